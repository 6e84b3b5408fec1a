/*
 * Keeps two sets of counters, one for rewarded videos and one for interstitial reward ads, and
 * picks which kind to show next from a "video:interstitial" rate held in the global config. One
 * set counts shows in the current rotation and the other counts shows today. The counters are
 * stored through PackageUtils together with a server-clock timestamp, and loadCounts zeroes them
 * all when that timestamp falls on a different day. reload runs parseRate and then loadCounts.
 * recordAdShown increments the counters, starts a new rotation once both rates are met, and saves.
 * Until parseRate runs, both rates are 0, so getAdType returns 1.
 */
package app.ads;

import android.text.TextUtils;

import com.quavonex.playstar.data.model.AppGlobalInfoDto;

import app.core.AppStore;
import app.core.AppUtils;
import app.device.ServerClock;

import app.AppContext;
import util.DayUtil;
import util.DateUtils;
import util.PackageUtils;

/**
 * 广告次数缓存工具
 */
public class AdCountManager {

    /**
     * 激励视频当前累计次数
     */
    public int videoCount;
    /**
     * 插屏激励广告当前累计次数
     */
    public int interstitialCount;

    /**
     * 激励视频显示次数配置
     */
    public int videoRate;
    /**
     * 插屏激励广告显示次数配置
     */
    public int interstitialRate;

    /**
     * 今日激励视频累计有效次数
     */
    public int todayVideoCount;
    /**
     * 今日插屏激励广告累计有效次数
     */
    public int todayInterstitialCount;


    /**
     * Single shared instance, created on first use by getInstance.
     */
    public static AdCountManager instance;

    public static AdCountManager getInstance(){
        // The second null check inside the lock means two threads that both pass the first check
        // still create only one instance.
        if (instance == null) {
            synchronized (AdCountManager.class) {
                if (instance == null) {
                    instance = new AdCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取本次广告类型
     * @return 1,激励视频 2,插屏激励
     */
    public int getAdType() {
        logCounts();
        // With rate "3:1", videoCount 0 to 2 gives 1 and videoCount 3 with interstitialCount 0
        // gives 2. Once both limits are met, recordAdShown resets the counts. A rate of "0:0"
        // falls through both branches and returns 1.
        int adType = 1;
        if (videoCount < videoRate) {
            adType = 1;
        } else if (interstitialCount < interstitialRate) {
            adType = 2;
        }
        return adType;
    }

    public void reload() {
        // Rates come from the current global config and counts from storage; the two steps read
        // separate sources, so neither depends on the other.
        parseRate();
        loadCounts();
    }

    /**
     * 解析广告显示次数配置
     */
    public final void parseRate() {
        AppGlobalInfoDto globalInfo = AppStore.getInstance().getAppGlobalInfo();
        AppUtils.logMessage("激励视频:激励插屏次数配置 = "+(globalInfo == null ? "全局配置为空！" : globalInfo.getAdvertTypeRate()));
        // A missing config or an empty rate string falls back to 1:0, so every ad is treated as a
        // video.
        if (globalInfo == null || TextUtils.isEmpty(globalInfo.getAdvertTypeRate())) {
            this.videoRate = 1;
            this.interstitialRate = 0;
            return;
        }

        String advertTypeRate = globalInfo.getAdvertTypeRate();

        // A value without a colon gets the same 1:0 fallback.
        if (!advertTypeRate.contains(":")) {
            this.videoRate = 1;
            this.interstitialRate = 0;
            return;
        }

        // Each half is parsed on its own, so one bad half keeps the other. "3:1" gives 3 and 1,
        // and "x:2" gives 1 and 2. "3:" splits to one element, so split[1] throws and is caught,
        // giving 0. Negative numbers are accepted as they are.
        String[] split = advertTypeRate.split(":");
        try {
            this.videoRate = Integer.parseInt(split[0]);
        } catch (Exception e) {
            e.printStackTrace();
            this.videoRate = 1;
        }
        try {
            this.interstitialRate = Integer.parseInt(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
            this.interstitialRate = 0;
        }
    }


    public final void loadCounts() {
        long lastTime = PackageUtils.getLong(AppContext.getContext(), "ad_count_cache_time");
        long currentTime = ServerClock.getInstance().getTime();
        AppUtils.logMessage("上次更新时间："+DayUtil.formatTime(lastTime)+"\n" +
                "当前时间："+ DayUtil.formatTime(currentTime));
        // The stored time is the moment of the last save, not the start of a day, so any save made
        // on an earlier day triggers the reset.
        boolean isSameDay = DateUtils.isSameDay(lastTime, currentTime);
        AppUtils.logMessage("是否是同一天："+isSameDay);
        // On a new day all four counters are zeroed and written back with a fresh timestamp, so
        // later loads on the same day read the stored values.
        if (!isSameDay) {
            this.videoCount = 0;
            this.interstitialCount = 0;
            this.todayVideoCount = 0;
            this.todayInterstitialCount = 0;
            //保存次数
            saveCounts();
        } else {
            this.videoCount = PackageUtils.getInt(AppContext.getContext(), "video_ad_count");
            this.interstitialCount = PackageUtils.getInt(AppContext.getContext(), "interstitial_ad_count");
            this.todayVideoCount = PackageUtils.getInt(AppContext.getContext(), "video_ad_today_total_count");
            this.todayInterstitialCount = PackageUtils.getInt(AppContext.getContext(), "interstitial_ad_today_total_count");
        }
        logCounts();
    }

    public final void logCounts() {
        AppUtils.logMessage("广告次数缓存时间："+DayUtil.formatTime(PackageUtils.getLong(AppContext.getContext(), "ad_count_cache_time")) +"\n" +
                "当前激励视频累计次数："+videoCount +"\n" +
                "当前插屏激励广告累计次数："+interstitialCount+"\n" +
                "\n" +
                "今日激励视频累计次数："+todayVideoCount +"\n" +
                "今日插屏激励广告累计次数："+todayInterstitialCount
                );
    }

    /**
     * Each save stamps the current server time, so the day check in loadCounts always compares
     * against the most recent save.
     */
    public final void saveCounts() {
        long time = ServerClock.getInstance().getTime();
        PackageUtils.putLong(AppContext.getContext(), "ad_count_cache_time", time);
        PackageUtils.putInt(AppContext.getContext(), "video_ad_count", videoCount);
        PackageUtils.putInt(AppContext.getContext(), "interstitial_ad_count", interstitialCount);

        PackageUtils.putInt(AppContext.getContext(), "video_ad_today_total_count", todayVideoCount);
        PackageUtils.putInt(AppContext.getContext(), "interstitial_ad_today_total_count", todayInterstitialCount);

    }

    /**
     * 记录本次广告播放
     * @param adType 广告类型 1: 激励视频 2: 插屏激励广告
     */
    public void recordAdShown(int adType) {
        // An unknown type changes no counter, but the reset check and the save still run.
        switch (adType) {
            case 1:
                this.videoCount++;
                this.todayVideoCount++;
                break;
            case 2:
                this.interstitialCount++;
                this.todayInterstitialCount++;
                break;
            default:
                break;
        }

        // 如果两者都达到上限，则重置
        if (videoCount >= videoRate && interstitialCount >= interstitialRate) {
            this.videoCount = 0;
            this.interstitialCount = 0;
        }

        logCounts();
        saveCounts();
    }
}
