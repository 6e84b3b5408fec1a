/*
 * Keeps the list of ad slot configurations, reading it from stored JSON and falling back to a
 * built-in default list when nothing is stored. getAdList loads and caches the stored list, and
 * buildDefaultAdList returns it or builds defaults from string resources. The three lookup methods
 * scan that result, filtered by ad type and by AdSdkProxy.isPaidUser(). saveAdList replaces both
 * the cached field and the stored JSON. Slots of one type are ranked by their sort value, starting
 * at 1, so callers can step from the lowest one to higher ones until isLastAd holds.
 */
package ads2;

import android.text.TextUtils;

import cn.ixritia.adlibrary.R;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import reflect.ResponseTypeToken;
import util.JsonUtil;
import util.PackageUtils;

/**
 * 广告渠道配置的管理者
 */
public class AdConfigManager {
    public static AdConfigManager instance;
    /**
     * Cached configuration list, null until it is loaded or saved; an empty list is treated as not
     * cached, so storage is read again.
     */
    public List<CfgAdvertiseDto> adList;

    public static AdConfigManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            // 双重保险，减少synchronized的使用阻碍
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public List<CfgAdvertiseDto> getAdList() {
        if (adList != null && !adList.isEmpty()) {
            return adList;
        }
        // Reads the JSON that saveAdList writes under the same key.
        String string = PackageUtils.getString("CfgAdvertiseDtoKey001");
        // When nothing is stored, a fresh empty list is returned without caching it, so the next
        // call checks storage again.
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        adList = JsonUtil.fromJson(string, new ResponseTypeToken<List<CfgAdvertiseDto>>() {
        }.getType());
        return adList;
    }

    /**
     * 没有缓存的配置时，编写六类广告渠道的默认数据
     */
    public final List<CfgAdvertiseDto> buildDefaultAdList() {
        // A stored, non-empty list wins. The defaults below are built only when none exists, and
        // they are never kept in adList, so every such call rebuilds them.
        List<CfgAdvertiseDto> resultList = getAdList();
        if (resultList != null && !resultList.isEmpty()) {
            return resultList;
        }
        // For each of six ad kinds, every id yields two entries, one plain and one marked with
        // setNewer, and each group is numbered by sort from 1. Three reward ids, for example, give
        // sorts 1, 2, 3 twice, which is six entries; the full default list holds 24.
        resultList = new ArrayList<>();
        List<String> ids1 = new ArrayList<>();
        ids1.add(AppContext.getString(R.string.google_admob_reward_id));
        ids1.add(AppContext.getString(R.string.google_admob_reward_min_id));
        ids1.add(AppContext.getString(R.string.google_admob_reward_lower_id));
        int i = 0;
        for (String id : ids1) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setRewardInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        // Resetting the counter makes the setNewer copies reuse sorts 1 to n instead of continuing
        // at n+1.
        i = 0;
        for (String id : ids1) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setRewardInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }
        List<String> ids2 = new ArrayList<>();
        ids2.add(AppContext.getString(R.string.google_admob_interstitial_id));
        i = 0;
        for (String id : ids2) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setInterstitialInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        i = 0;
        for (String id : ids2) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setInterstitialInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }
        List<String> ids3 = new ArrayList<>();
        ids3.add(AppContext.getString(R.string.google_admob_banner_id));
        i = 0;
        for (String id : ids3) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setBannerInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        i = 0;
        for (String id : ids3) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setBannerInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }
        List<String> ids4 = new ArrayList<>();
        ids4.add(AppContext.getString(R.string.google_admob_splash_id));
        i = 0;
        for (String id : ids4) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setSplashInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        i = 0;
        for (String id : ids4) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setSplashInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }

        List<String> ids5 = new ArrayList<>();
        ids5.add(AppContext.getString(R.string.google_admob_nativetemplate_id));
        ids5.add(AppContext.getString(R.string.google_admob_nativetemplate_min_id));
        ids5.add(AppContext.getString(R.string.google_admob_nativetemplate_lower_id));
        i = 0;
        for (String id : ids5) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setNativeInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        i = 0;
        for (String id : ids5) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setNativeInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }

        List<String> ids6 = new ArrayList<>();
        ids6.add(AppContext.getString(R.string.google_admob_interstitial_reward_id));
        ids6.add(AppContext.getString(R.string.google_admob_interstitial_reward_min_id));
        ids6.add(AppContext.getString(R.string.google_admob_interstitial_reward_lower_id));
        i = 0;
        for (String id : ids6) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setInterstitialRewardInfo(id);
            dto.setSort(++i);
            resultList.add(dto);
        }
        i = 0;
        for (String id : ids6) {
            CfgAdvertiseDto dto = new CfgAdvertiseDto();
            dto.setInterstitialRewardInfo(id);
            dto.setNewer();
            dto.setSort(++i);
            resultList.add(dto);
        }
        return resultList;
    }

    /**
     * 优先获取同类型最小(先)的广告渠道
     *
     * @param adLabel 要匹配的广告类型
     * @return 同类型最小的广告渠道
     */
    public CfgAdvertiseDto findLowestSortAd(int adLabel) {
        // Keeps the matching entry with the smallest sort; on equal sorts the first one in list
        // order stays. The result is null when no entry matches the label and the current paid
        // state.
        List<CfgAdvertiseDto> resultList = buildDefaultAdList();
        CfgAdvertiseDto lowestSortAd = null;
        for (CfgAdvertiseDto bean : resultList) {
            if (bean.isSameAdType(adLabel) && bean.isSameUserType(AdSdkProxy.isPaidUser())) {
                if (lowestSortAd == null || (bean.getSort() < lowestSortAd.getSort())) {
                    lowestSortAd = bean;
                }
            }
        }
        if (lowestSortAd != null) {
            return lowestSortAd;
        }
        return null;
    }

    /**
     * 根据上一个广告位获取获取下一个广告位
     *
     * @param lastAd 上一个广告实体
     * @return 下一个广告实体 - 假如为 null 表示已到达最大的广告位了
     */
    public CfgAdvertiseDto findNextAd(CfgAdvertiseDto lastAd) {
        // lastAd must not be null. This returns the first entry in list order whose sort is
        // greater than lastAd's, which need not be the smallest such sort. With the ascending
        // defaults, sort 1 leads to sort 2, and after sort 3 the result is null.
        List<CfgAdvertiseDto> resultList = buildDefaultAdList();
        CfgAdvertiseDto lowestSortAd = null;
        for (CfgAdvertiseDto bean : resultList) {
            if (bean.isSameAdType(lastAd.getAdType()) && bean.isSameUserType(AdSdkProxy.isPaidUser())) {
                if (bean.getSort() > lastAd.getSort()) {
                    lowestSortAd = bean;
                    break;
                }
            }
        }
        return lowestSortAd;
    }

    /**
     * 判断当前广告位是否为最后一个
     */
    public boolean isLastAd(CfgAdvertiseDto lastAd) {
        // Uses the same filter and comparison as findNextAd, so for the same list and paid state
        // it returns true exactly when findNextAd would return null.
        List<CfgAdvertiseDto> resultList = buildDefaultAdList();
        for (CfgAdvertiseDto bean : resultList) {
            if (bean.isSameAdType(lastAd.getAdType()) && bean.isSameUserType(AdSdkProxy.isPaidUser())) {
                if (bean.getSort() > lastAd.getSort()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void saveAdList(List<CfgAdvertiseDto> list) {
        // Sets the cache before persisting, so getAdList returns a non-empty saved list without
        // reading storage.
        this.adList = list;
        String info = JsonUtil.toJson(this.adList, new ResponseTypeToken<List<CfgAdvertiseDto>>() {
        }.getType());
        PackageUtils.putString(AppContext.getContext(), "CfgAdvertiseDtoKey001", info);
    }
}
