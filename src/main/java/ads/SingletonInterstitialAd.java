/*
 * Process-wide interstitial manager whose unit id is taken once, at construction, from the entry
 * findLowestSortAd(2) returns.
 */
package ads;

import ads2.AdConfigManager;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import logging.Logger;

/* 插屏广告单例类 */
public class SingletonInterstitialAd extends InterstitialAdManager {
    public static volatile SingletonInterstitialAd instance;

    public SingletonInterstitialAd() {
        // The result is used without a null check, and later config changes do not reach an
        // existing instance.
        CfgAdvertiseDto cfgAdvertiseDto = AdConfigManager.getInstance().findLowestSortAd(2);
        this.adUnitId = cfgAdvertiseDto.getAdId();
        Logger.log(this.logTag + "初始化价格," + cfgAdvertiseDto.printMsg());
        // The base initializer already set logTag from the runtime class, so this yields the same
        // value.
        this.logTag = getClass().getSimpleName();
    }

    public static SingletonInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (SingletonInterstitialAd.class) {
                if (instance == null) {
                    instance = new SingletonInterstitialAd();
                }
            }
        }
        return instance;
    }

}
