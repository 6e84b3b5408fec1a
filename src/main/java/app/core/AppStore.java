/*
 * Holds the signed-in user and the global app configuration in a lazily created singleton, caching
 * each in a field and mirroring it as JSON through PackageUtils under a fixed key. Readers call
 * getUser or getAppGlobalInfo, which return the cached object or, when the field is null, parse
 * the stored JSON and keep the result. Writers change the cached UserDto and then call saveUser to
 * persist it and update the account code in AppPrefs, and most of them also post a user UI event.
 * Config getters scan the CfgGlobalDto list for flagged entries and fall back to fixed defaults
 * when config is missing. Daily ad counters live in PackageUtils under keys ending in
 * DayUtil.today(), so each new day reads a different key.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.AppContext;
import collection.ListUtils;
import util.DayUtil;
import util.JsonUtil;
import logging.Logger;
import util.PackageUtils;

import com.apps.version_update.model.VersionInfo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.enums.RewardType;
import com.quavonex.playstar.data.model.AppGlobalInfoDto;
import com.quavonex.playstar.data.model.CfgGlobalDto;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.data.model.PlaqueAdvertisingVo;
import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.quavonex.playstar.data.model.UserDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Central store for app data: user and global config.
 * Keeps an in-memory cache backed by local persistence.
 */
public class AppStore {
  public static AppStore instance;

  // ===== In-memory cache =====
  public UserDto user;
  /**
   * Null until it is loaded from storage or saved; getAppGlobalInfo fills it from JSON_GLOBAL on
   * demand.
   */
  public AppGlobalInfoDto appGlobalInfo;
  /**
   * getLabels replaces a null list with an empty one, whereas cachedLabels is returned as stored
   * and may be null.
   */
  public List<LabelDto> labels;
  public List<LabelDto> cachedLabels;
  public List<DailyTaskDto> dailyTasks;

  /**
   * Kept in memory only and never persisted, so both start false each time the process starts.
   */
  public boolean adLoaded;
  public boolean interstitialLoaded;

  // Storage keys
  private static final String JSON_USER = "userDtoKey";
  private static final String JSON_GLOBAL = "AppGlobalInfoDtoKey";

  // Daily counters
  private static final String DAILY_INTERSTITIAL = "TodayInterstitialAdCountKey";
  private static final String DAILY_SPLASH = "TodaySplashAdCountKey";
  private static final String DAILY_BANNER = "TodayBannerAdCountKey";
  private static final String DAILY_NATIVE = "TodayNativeTemplateAdKey";

  public static boolean initialized = false;
  /**
   * The second null check inside the class lock stops two threads that both saw null from each
   * creating an instance.
   */
  public static AppStore getInstance() {
    if (instance == null) {
      synchronized (AppStore.class) {
        if (instance == null)
          instance = new AppStore();
      }
    }
    return instance;
  }

  // ==================== User operations ====================

  public void saveUser(Context context, UserDto userDto) {
    this.user = userDto;
    // Storage is written before the account code, and a null user also clears the account code to
    // an empty string.
    String jsonData = JsonUtil.toJson(userDto, UserDto.class);
    PackageUtils.putString(context, JSON_USER, jsonData);
    if (userDto != null) {
      AppPrefs.setAccountCode(context, userDto.getAccountCode());
    } else {
      AppPrefs.setAccountCode(context, "");
    }
  }

  public UserDto getUser() {
    // Returns the cached user if there is one, otherwise parses the stored JSON and caches the
    // result; with no stored JSON it returns null and tries storage again on the next call.
    UserDto memory = user;
    if (memory != null) {
      return memory;
    }
    String localData = PackageUtils.getString(JSON_USER);
    if (!TextUtils.isEmpty(localData)) {
      user = JsonUtil.fromJson(localData, UserDto.class, "getuserDto");
    }
    return user;
  }

  /**
   * Reads the raw stored JSON straight from storage without touching or filling the cache.
   */
  public String getUserJson() {
    return PackageUtils.getString(JSON_USER);
  }

  public void updateNickname(String nickname) {
    // Null or empty nicknames are ignored, leaving the stored user unchanged.
    if (TextUtils.isEmpty(nickname)) {
      return;
    }
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setNickname(nickname);
    // Persists first and then posts, so listeners that read the store again see the new value; the
    // other user setters below follow the same order.
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void updateLevel(int type) {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setLevel(type);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void setGoldAndDiamond(int gold, int diamond) {
    // Overwrites both balances with absolute values instead of adding to them, unlike addRewards.
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setGold(gold);
    userDto.setDiamond(diamond);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void setGoldDiamondAndActive(int gold, int diamond, long active) {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setGold(gold);
    userDto.setDiamond(diamond);
    userDto.setActive(active);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void markSignedIn() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setSignIn(1);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void addRewards(Map<RewardType, Integer> rewardItems) {
    // Each entry adds its amount to the matching balance, except VIP_REWARD_COUNT, which
    // overwrites its field; entries with a null key or value are skipped. For example, {WISH_COIN:
    // 5, CARD_NUM: 2} on a user with 10 wish coins and 1 card leaves 15 and 3.
    if (rewardItems == null || rewardItems.isEmpty()) {
      return;
    }
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    Iterator<Map.Entry<RewardType, Integer>> iterator = rewardItems.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<RewardType, Integer> entry = iterator.next();
      RewardType key = entry.getKey();
      Integer value = entry.getValue();
      if (key == null || value == null) {
        continue;
      }
      switch (key) {
        case WISH_COIN:
          userDto.setWishCoin(userDto.getWishCoin() + value);
          break;
        case WISH_COUPON:
          userDto.setWishVoucherNum(userDto.getWishVoucherNum() + value);
          break;
        case START_DUST:
          userDto.setStarDust(userDto.getStarDust() + value);
          break;
        case CARD_NUM:
          userDto.setCardNum(userDto.getCardNum() + value);
          break;
        case VIP_REWARD_COUNT:
          userDto.setIsWelfareRed(value);
          break;
        default:
          break;
      }
      // Saved and posted once per applied reward entry
      saveUser(AppContext.getContext(), userDto);
      EventPoster.postUserUIEvent();
    }
  }

  public void markQuestionnaireDone() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setIfQuestionnaire(1);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public void markCommented() {
    // Unlike the other mark methods, this one saves without posting a user UI event.
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setCommentFlag(1);
    saveUser(AppContext.getContext(), userDto);
  }

  public void recordVideoWatched() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    // Increments both today's count, which isDailyVideoLimitReached compares with
    // getDailyVideoMax, and the lifetime total.
    userDto.setVideoNum(userDto.getVideoNum() + 1);
    userDto.setTotalVideoNum(userDto.getTotalVideoNum() + 1);
    saveUser(AppContext.getContext(), userDto);
    Logger.debug("setTodayRewradAdCount: " + userDto.getVideoNum());
    EventPoster.postUserUIEvent();
  }

  public int getPerGoodsAdvertRate() {
    // Returns 0 when no config has been loaded or stored.
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null) {
      return 0;
    }
    return info.getPerGoodsAppearAdvert();
  }



  public boolean isThirdPartyBound() {
    // Called only so that the user is loaded into the field from storage; the result is then read
    // from the field.
    getUser();
    if (this.user == null) {
      return false;
    }
    return this.user.hasBindThird();
  }

  public void setReceiveState(int state) {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setIsReceive(state);
  }

  public int getGold() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getGold();
  }

  public int getDiamond() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getDiamond();
  }

  public int getVideoCount() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getVideoNum();
  }

  public void recordInterstitialAd(String pageName) {
    Context context = AppContext.getContext();
    // Reads today's count for this page and writes back one more, so a stored 2 becomes 3 under
    // page + key + today.
    int todayInterstitialAdCount = getTodayInterstitialAdCount(pageName) + 1;
    PackageUtils.putInt(context, pageName + DAILY_INTERSTITIAL + DayUtil.today(), todayInterstitialAdCount);
    Logger.debug(pageName + " setTodayInterstitialAdCount: " + todayInterstitialAdCount);
  }

  public int getTodayInterstitialAdCount(String pageName) {
    return PackageUtils.getInt(AppContext.getContext(), pageName + DAILY_INTERSTITIAL + DayUtil.today());
  }

  public void updateGold(int gold) {
    UserDto userDto = getUser();
    if (userDto == null) {
      return;
    }
    userDto.setGold(gold);
    saveUser(AppContext.getContext(), userDto);
    EventPoster.postUserUIEvent();
  }

  public boolean isQuestionnaireDone() {
    UserDto userDto = getUser();
    if (userDto == null || userDto.getIfQuestionnaire() != 1) {
      return false;
    }
    return true;
  }

  public boolean isCommentDone() {
    // With no user this reports true, the opposite default from isQuestionnaireDone.
    UserDto userDto = getUser();
    if (userDto == null) {
      return true;
    }
    return userDto.getCommentFlag() == 1;
  }

  public boolean isFriendRewarded() {
    UserDto userDto = getUser();
    if (userDto == null || userDto.getFriendReward() != 1) {
      return false;
    }
    return true;
  }

  public String getHeadAvatarUrl() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return "";
    }
    return userDto.getHeadAvatar();
  }

  public String getDisplayName() {
    UserDto userDto = getUser();
    if (userDto == null) {
      // Falls back to the localized tourist string when no user is stored.
      return AppContext.getString(R.string.tourist);
    }
    return userDto.getNickname();
  }

  public String getInviteUrl() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    // Scans the whole list, so when several entries are flagged the last one's value wins; returns
    // an empty string when none is flagged.
    String inviteUrl = "";
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return inviteUrl;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isInviteUrl()) {
        inviteUrl = cfg.getStrVal();
      }
    }
    return inviteUrl;
  }

  public String getExclusiveInviteCode() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return "";
    }
    return userDto.getExclusiveInviteCode();
  }

  public String getRegisterTime() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return "";
    }
    return userDto.getRegisterTime();
  }

  public long getActiveTime() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getActive();
  }

  public boolean isNewUserToday() {
    getUser();
    if (this.user == null) {
      return false;
    }
    return this.user.isNewerUserToday();
  }

  public int getTotalVideoNum() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getTotalVideoNum();
  }

  public int getLevel() {
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getLevel();
  }

  public int getDailyVideoMax() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    // Uses 35 when config is missing or no entry is flagged; as in the other full scans, the last
    // flagged entry wins.
    int dailyVideoMax = 35;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return dailyVideoMax;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isDailyVideoMax()) {
        dailyVideoMax = cfg.getIntVal();
      }
    }
    return dailyVideoMax;
  }

  public boolean isAdAllowed() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    // Returns true when the app is not a low version and the ad ignore switch is on, or when
    // loaded config reports audit; with no config only the first condition counts. For example,
    // audit true with the switch off still returns true.
    boolean versionLtMin = !AppContext.isLowVersion() && AppPrefs.isAdIgnoreSwitch();
    if (info == null) {
      return versionLtMin;
    }
    if (versionLtMin || info.isAudit()) {
      return true;
    }
    return false;
  }

  public boolean isSignedIn() {
    UserDto userDto = getUser();
    if (userDto == null || userDto.getSignIn() != 1) {
      return false;
    }
    return true;
  }

  /**
   * Signed in today by the server's flag, or marked signed locally by markSignedIn since the last
   * user refresh.
   */
  public boolean isSignedInToday() {
    UserDto userDto = getUser();
    return userDto != null && (userDto.hasSignInToday() || userDto.getSignIn() == 1);
  }

  /**
   * How long the loading indicator shows before the video confirm comes up, in milliseconds.
   */
  public long getAdShowDelay() {
    return 1000;
  }

  public boolean isReceiveDailyWelfare() {
    UserDto userDto = getUser();
    if (userDto == null) {
      // With no user, the daily welfare counts as already received.
      return true;
    }
    return userDto.isReceiveDailyWelfare();
  }

  public boolean shouldLoadAd() {
    getUser();
    if (this.user == null) {
      // With no user, ads load by default.
      return true;
    }
    return this.user.isLoadAd();
  }

  public boolean isNewWelfareOpen() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null) {
      return false;
    }
    return info.isOpenNewWelfare();
  }

  public boolean isBgmOpen() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null) {
      return false;
    }
    return info.isOpenBgm();
  }

  @SuppressLint("WrongConstant")
  public String getNoticeText() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null) {
      return "";
    }
    if (ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return "";
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      // Matches on the entry id rather than on a flag and returns the first match; returns an
      // empty string when no entry has that id.
      if (cfg.getId() == 50) {
        return cfg.getStrVal();
      }
    }
    return "";
  }

  @SuppressLint("WrongConstant")
  public String getReadTaskTip() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    // This default tip is returned when config is missing or no entry has id 51.
    String tips = "Read 3 different articles.";
    if (info == null) {
      return tips;
    }
    if (ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return tips;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.getId() == 51) {
        return cfg.getStrVal();
      }
    }
    return tips;
  }

  public void setUserDefaultPuzzleId(int id) {
    getUser().setDefaultPuzzleId(id);
  }

  public int getUserDefaultPuzzleId() {
    UserDto userDto = getUser();
    return userDto != null ? userDto.getDefaultPuzzleId() : 0;
  }

  public int getAppDefaultPuzzleId() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    return info == null ? 0 : info.getDefaultPuzzleId();
  }

  public void setLabels(List<LabelDto> list) {
    this.labels = list;
  }

  public List<LabelDto> getLabels() {
    // Never returns null: a missing list is replaced by an empty one that is stored in the field,
    // so later additions to it are kept.
    if (labels == null) {
      labels = new ArrayList<>();
    }
    return labels;
  }

  public void setCachedLabels(List<LabelDto> list) {
    this.cachedLabels = list;
  }

  public List<LabelDto> getCachedLabels() {
    return cachedLabels;
  }

  public AppGlobalInfoDto getAppGlobalInfo() {
    // Uses the same lazy load as getUser, reading from JSON_GLOBAL.
    AppGlobalInfoDto memory = this.appGlobalInfo;
    if (memory != null) {
      return memory;
    }
    String localJson = PackageUtils.getString(JSON_GLOBAL);
    if (!TextUtils.isEmpty(localJson)) {
      appGlobalInfo = JsonUtil.fromJson(localJson, AppGlobalInfoDto.class, "getAppGlobalInfoDto");
    }
    return appGlobalInfo;
  }

  public void saveAppGlobalInfo(AppGlobalInfoDto dto) {
    // Cache and storage are updated together, and no UI event is posted for config changes.
    this.appGlobalInfo = dto;
    String json = JsonUtil.toJson(dto, AppGlobalInfoDto.class);
    PackageUtils.putString(AppContext.getContext(), JSON_GLOBAL, json);
  }

  public VersionInfo getVersionInfo() {
    AppGlobalInfoDto dto = getAppGlobalInfo();
    if (dto == null) {
      return null;
    }
    return dto.getVersionInfo();
  }


  // ==================== App config ====================

  public boolean isInformationHidden() {
    AppGlobalInfoDto dto = getAppGlobalInfo();
    // Information is hidden when config is missing or the flag is 0; any other flag value shows
    // it.
    return dto == null || dto.getInformationFlag() == 0;
  }

  public String getCustomServiceEmail() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    String email = "";
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return email;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isCustomServiceEmail()) {
        email = cfg.getStrVal();
      }
    }
    return email;
  }

  public boolean isDailyVideoLimitReached() {
    return getVideoCount() >= getDailyVideoMax();
  }

  public boolean isGoogleScoreTriggered() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    boolean googleScoreTrigger = false;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return googleScoreTrigger;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isGoogleScoreTriggerCondition()) {
        // Unlike the other scans, this stops at the first flagged entry, and only an int value of
        // 1 turns it on.
        googleScoreTrigger = cfg.getIntVal() == 1;
        break;
      }
    }
    return googleScoreTrigger;
  }

  public int getNonTriggerIntVal() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    int nonTriggerIntVal = 1;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return nonTriggerIntVal;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      // Takes the int value of the last entry that is not the score trigger, so entries [trigger,
      // A=3, B=7] give 7; returns 1 when config or the list is empty.
      if (!cfg.isGoogleScoreTriggerCondition()) {
        nonTriggerIntVal = cfg.getIntVal();
      }
    }
    return nonTriggerIntVal;
  }

  public int getPuzzleStrengthIncrease() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    int puzzleStrengthIncrease = 0;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return puzzleStrengthIncrease;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isPuzzleIncreaseStrength()) {
        puzzleStrengthIncrease = cfg.getIntVal();
      }
    }
    return puzzleStrengthIncrease;
  }

  public String getGoldNotEnoughTip() {
    // Called to fill the cache, after which the field is read directly; returns null rather than
    // an empty string when config is missing.
    getAppGlobalInfo();
    AppGlobalInfoDto appGlobalData = appGlobalInfo;
    if (appGlobalData != null) {
      return appGlobalData.glodMoneyNotEnoughTipWord;
    }
    return null;
  }

  public int getPopupWindowFlag() {
    AppGlobalInfoDto dto = getAppGlobalInfo();
    return dto == null ? 0 : dto.getPopupWindowFlag();
  }

  public long getAdvertCoolingMillis() {
    getAppGlobalInfo();
    AppGlobalInfoDto dto = appGlobalInfo;
    if (dto != null) {
      // Config holds seconds, and multiplying by 1000L gives milliseconds in long arithmetic, so
      // 30 becomes 30000.
      return dto.getAdvertCoolingTime() * 1000L;
    }
    return 0;
  }

  public long getIncentiveVideoCoolingMillis() {
    getAppGlobalInfo();
    AppGlobalInfoDto dto = appGlobalInfo;
    if (dto != null) {
      return dto.getIncentiveVideoCoolingTime() * 1000L;
    }
    return 0;
  }

  public long getSignInShowDelayMillis() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    long signInShowDelay = 5000;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return signInShowDelay;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isSignInShowDelayTime()) {
        // Converts the flagged entry's seconds to milliseconds, so 3 becomes 3000; the last
        // flagged entry wins and the default is 5000 ms.
        signInShowDelay = cfg.getIntVal() * 1000;
      }
    }
    return signInShowDelay;
  }

  public int getRewardAdProbability() {
    // When ads are not allowed, 100 is returned without reading config, and missing config also
    // gives 100.
    if (!isAdAllowed()) {
      return 100;
    }
    AppGlobalInfoDto info = getAppGlobalInfo();
    return info == null ? 100 : info.getRewardAdProbability();
  }

  public long getActiveStamp() {
    // Reads the same field as getActiveTime.
    UserDto userDto = getUser();
    if (userDto == null) {
      return 0;
    }
    return userDto.getActive();
  }

  public List<PlaqueAdvertisingVo> getPlaqueAdvertisingList() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null) {
      // Returns a new empty list when config is missing.
      return new ArrayList<>();
    }
    return info.getPlaqueAdvertisingList();
  }

  public boolean isPuzzleSaveVideoOn() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    boolean on = false;
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return on;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (!cfg.isPuzzleSaveImageVideoSwitch()) {
        continue;
      }
      // The last flagged entry decides, and only an int value of 1 turns it on.
      on = cfg.getIntVal() == 1;
    }
    return on;
  }

  public boolean isPreloadAdOn() {
    getUser();
    if (this.user == null) {
      // Preloading defaults to on when no user is stored.
      return true;
    }
    return this.user.isPreloadAd();
  }

  public boolean isAdLoaded() {
    return adLoaded;
  }

  public void setAdLoaded(boolean loaded) {
    adLoaded = loaded;
  }

  public boolean isInterstitialLoaded() {
    return interstitialLoaded;
  }

  public void setInterstitialLoaded(boolean loaded) {
    interstitialLoaded = loaded;
  }

  public boolean isForceUpdate() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    if (info == null || info.getVersionInfo() == null) {
      return false;
    }
    return info.getVersionInfo().isVersionForceUpdate();
  }

  public ResourceSiteListVo getCurrentResourceSite(int siteId) {
    // Returns the first resource for siteId whose isCurrentTime check passes and skips other sites
    // and entries outside their time; null means none is active now.
    AppGlobalInfoDto dto = getAppGlobalInfo();
    if (dto == null || dto.getResourceSiteListVoList() == null) {
      return null;
    }
    for (ResourceSiteListVo resourceSite : dto.getResourceSiteListVoList()) {
      if (resourceSite.getAdSiteId() != siteId) {
        continue;
      }
      if (resourceSite.isCurrentTime()) {
        return resourceSite;
      }
    }
    return null;
  }

  public List<ResourceSiteListVo> getCurrentResourceSites(int siteId) {
    // Collects every matching current resource in list order instead of stopping at the first, and
    // returns an empty list rather than null when none matches.
    List<ResourceSiteListVo> resourceSites = new ArrayList<>();
    AppGlobalInfoDto dto = getAppGlobalInfo();
    if (dto == null || dto.getResourceSiteListVoList() == null) {
      return resourceSites;
    }
    for (ResourceSiteListVo resourceSite : dto.getResourceSiteListVoList()) {
      if (resourceSite.getAdSiteId() != siteId) {
        continue;
      }
      if (resourceSite.isCurrentTime()) {
        resourceSites.add(resourceSite);
      }
    }
    return resourceSites;
  }

  public boolean isGiftBoxVisible() {
    AppGlobalInfoDto info = getAppGlobalInfo();
    // Visible as soon as any entry is flagged; the entry's value is not read.
    if (info == null || ListUtils.isEmpty(info.getCfgGlobalDtoList())) {
      return false;
    }
    for (CfgGlobalDto cfg : info.getCfgGlobalDtoList()) {
      if (cfg.isGiftBoxShow()) {
        return true;
      }
    }
    return false;
  }

  public void recordSplashAd() {
    // Uses the same read, increment and write pattern as recordInterstitialAd, keyed only by the
    // day.
    int todaySplashAdCount = getTodaySplashAdCount() + 1;
    PackageUtils.putInt(AppContext.getContext(), DAILY_SPLASH + DayUtil.today(), todaySplashAdCount);
    Logger.debug("setTodaySplashAdCount: " + todaySplashAdCount);
  }

  public int getTodaySplashAdCount() {
    return PackageUtils.getInt(AppContext.getContext(), DAILY_SPLASH + DayUtil.today());
  }

  public void recordTodayBannerAd() {
    Context context = AppContext.getContext();
    // Today's banner count is incremented under DAILY_BANNER plus today's date.
    int todayBannerAdCount = getTodayBannerAdCount() + 1;
    PackageUtils.putInt(context, DAILY_BANNER + DayUtil.today(), todayBannerAdCount);
    Logger.debug("setTodayBannerAdCount: " + todayBannerAdCount);
  }

  public int getTodayBannerAdCount() {
    return PackageUtils.getInt(AppContext.getContext(), DAILY_BANNER + DayUtil.today());
  }

  public void recordNativeTemplateAd() {
    // Today's native template count is incremented under DAILY_NATIVE plus today's date.
    int todayNativeTemplateAdCount = getTodayNativeTemplateAdCount() + 1;
    PackageUtils.putInt(AppContext.getContext(), DAILY_NATIVE + DayUtil.today(), todayNativeTemplateAdCount);
    Logger.debug("setTodayNativeTemplateAd: " + todayNativeTemplateAdCount);
  }

  public int getTodayNativeTemplateAdCount() {
    return PackageUtils.getInt(AppContext.getContext(), DAILY_NATIVE + DayUtil.today());
  }
}
