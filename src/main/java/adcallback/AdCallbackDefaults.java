package adcallback;

import s7.AdCallback;

import logging.Logger;

/**
 * The default bodies of AdCallback's show, click, reward and failure events: they log the event.
 */
public class AdCallbackDefaults {

    public static void showDefault(AdCallback callback) {
        Logger.log(callback.getClass().getName() + " onAdShow");
    }

    public static void clickDefault(AdCallback callback) {
        Logger.log(callback.getClass().getName() + " onAdClick");
    }

    public static void rewardDefault(AdCallback callback, Number number) {
        Logger.log(callback.getClass().getName() + " onReward " + number);
    }

    public static void failedDefault(AdCallback callback, int code, String message) {
        Logger.log(callback.getClass().getName() + " onAdFailed " + code + "," + message);
    }
}
