package l1;

import android.app.Activity;

import app.core.AppStore;

/**
 * A tab switch on the main screen is the event that brings the rating prompt, when the server's
 * config turns that trigger on and the user has not rated yet; once per run.
 */
public class TabStatsReporter {

    private static boolean sScoreShown;

    public static void report(Activity activity) {
        if (sScoreShown || !AppStore.getInstance().isGoogleScoreTriggered()
                || AppStore.getInstance().isCommentDone()) {
            return;
        }
        sScoreShown = true;
        GoogleScoreHelper.submitFakeScore(activity);
    }
}
