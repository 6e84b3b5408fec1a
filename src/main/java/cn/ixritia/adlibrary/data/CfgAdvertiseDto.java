package cn.ixritia.adlibrary.data;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * One AdMob ad unit of the ad config (global info's advertiseDtos, or the built-in defaults): its
 * ad type, its place in the price order of that type (sort, lowest first) and whether it serves
 * new users or paying users.
 */
public class CfgAdvertiseDto extends BaseModel {

    public static final int TYPE_REWARD = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_SPLASH = 4;
    public static final int TYPE_NATIVE = 5;
    public static final int TYPE_INTERSTITIAL_REWARD = 6;

    private String adId;
    private int adType;
    private int sort;
    /**
     * 1 for a unit served to new users, 0 for one served to paying users.
     */
    private int newer;

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setNewer() {
        this.newer = 1;
    }

    public void setRewardInfo(String adId) {
        setInfo(TYPE_REWARD, adId);
    }

    public void setInterstitialInfo(String adId) {
        setInfo(TYPE_INTERSTITIAL, adId);
    }

    public void setBannerInfo(String adId) {
        setInfo(TYPE_BANNER, adId);
    }

    public void setSplashInfo(String adId) {
        setInfo(TYPE_SPLASH, adId);
    }

    public void setNativeInfo(String adId) {
        setInfo(TYPE_NATIVE, adId);
    }

    public void setInterstitialRewardInfo(String adId) {
        setInfo(TYPE_INTERSTITIAL_REWARD, adId);
    }

    private void setInfo(int adType, String adId) {
        this.adType = adType;
        this.adId = adId;
    }

    public boolean isSameAdType(int adType) {
        return this.adType == adType;
    }

    /**
     * A paying user gets the paying users' units, any other user the new users' units.
     */
    public boolean isSameUserType(boolean isPaidUser) {
        return isPaidUser == (newer == 0);
    }

    public String printMsg() {
        return "adType=" + adType + ", sort=" + sort + ", newer=" + newer + ", adId=" + adId;
    }
}
