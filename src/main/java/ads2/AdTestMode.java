package ads2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.AppContext;
import util.PackageUtils;

/**
 * Ad Test Mode toggle
 */
public class AdTestMode {
    /**
     * False until the ad SDK has finished initializing.
     */
    public static boolean initializationComplete = false;

    /**
     * A null error counts as no fill not met. Otherwise the NO_FILL code or the eCPM-floor message
     * counts. getMessage() is read without a null check.
     */
    public static boolean isNoFill(LoadAdError loadAdError) {
        if (loadAdError == null) {
            return false;
        }
        return loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL
                || loadAdError.getMessage().contains("No ads meet eCPM floor");
    }

    /**
     * True while the ad SDK has not finished initializing, so no ad is loaded yet.
     */
    public static boolean isInitializationIncomplete() {
        return !initializationComplete;
    }

    /**
     * 读取是否开启测试资源广告位的缓存内容
     */
    public static boolean readTestAdFlag() {
        // Persisted flag, false when never written. It is separate from the in-memory
        // initializationComplete field.
        return PackageUtils.getBoolean("KEY_TEST_AD_ENABLED", false);
    }

    /**
     * Set once the ad SDK has finished initializing.
     */
    public static void setInitializationComplete(boolean complete) {
        initializationComplete = complete;
    }

    /**
     * 切换是否开启测试资源广告位状态
     *
     * @return 最新的测试资源广告位状态
     */
    public static boolean toggleTestAd() {
        // Flips the stored flag and returns the new value, e.g. stored false gives true.
        boolean adTestMode = readTestAdFlag();
        PackageUtils.putBoolean(AppContext.getContext(), "KEY_TEST_AD_ENABLED", !adTestMode);
        // return the latest status when toggle mode
        return !adTestMode;
    }
}
