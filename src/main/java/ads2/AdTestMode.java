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
     * Test Ad is default Enabled
     */
    public static boolean testAdDisabled = false;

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
     * 是否开启测试资源广告位
     * true  表示开启测试资源广告位
     * false 表示关闭测试资源广告位
     */
    public static boolean isTestAdEnabled() {
        return !testAdDisabled;
    }

    /**
     * 读取是否开启测试资源广告位的缓存内容
     */
    public static boolean readTestAdFlag() {
        // Persisted flag, false when never written. It is separate from the in-memory
        // testAdDisabled field.
        return PackageUtils.getBoolean("KEY_TEST_AD_ENABLED", false);
    }

    /**
     * 设置是否禁用测试资源广告位的功能
     *
     * @param disabledFlag
     *          false 允许使用测试的功能
     *          true  禁用测试的功能
     */
    public static void setTestAdDisabled(boolean disabledFlag) {
        testAdDisabled = disabledFlag;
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
