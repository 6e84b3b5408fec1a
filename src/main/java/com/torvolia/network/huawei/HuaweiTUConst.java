/*
 * Shared constants for the Huawei adapter: extra keys, reward extra keys, currency codes, the
 * network firm id, debug format ids and splash orientation values.
 */
package com.torvolia.network.huawei;

public class HuaweiTUConst {

    /**
     * EXTRA
     */
    public static final String CUSTOM_DISLIKE = "huawei_request_custom_dislike";
    public static final String HUAWEI_SPLASH_ORIENTATION = "huawei_splash_orientation";

    public static class REWARD_EXTRA {
        public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "huawei_reward_amount";
        public static final String REWARD_EXTRA_KEY_REWARD_NAME = "huawei_reward_name";
    }


    public static class CURRENCY {
        /**
         * The constant is named RMB, but its value is the ISO 4217 code "CNY".
         */
        public static final String RMB = "CNY";
        public static final String USD = "USD";
    }

    /**
     * Same value as DEBUGGER_CONFIG.Huawei_NETWORK.
     */
    public static final int NETWORK_FIRM_ID = 39;

    public static class DEBUGGER_CONFIG {
        public static final int Huawei_SPLASH_IMAGE = 1;
        public static final int Huawei_SPLASH_VIDEO = 2;

        /**
         * Interstitial ids repeat the splash values 1 and 2, so these ids only mean something
         * together with their ad format.
         */
        public static final int Huawei_INTERSTITIAL_IMAGE = 1;
        public static final int Huawei_INTERSTITIAL_VIDEO = 2;

        /**
         * Native ids run the other way from splash: video is 1 and image is 2.
         */
        public static final int Huawei_NATIVE_VIDEO = 1;
        public static final int Huawei_NATIVE_IMAGE = 2;
        public static final int Huawei_NATIVE_BIG_IMAGE = 3;

        public static final int Huawei_NETWORK = 39;

    }


    /**
     * 华为开屏方向
     */
    public static final int HUAWEI_ORIENTATION_PORTRAIT = 1;
    public static final int HUAWEI_ORIENTATION_LANDSCAPE = 2;
}
