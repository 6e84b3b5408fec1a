/*
 * Holds one user's account state as plain fields, each with a getter and setter, plus boolean
 * helpers that turn int flags into yes/no answers. Most helpers return true only when a flag
 * equals exactly 1, but isRookieGiftAvailable returns true on 0, and newUserGiftFlag starts at 1.
 * isAccountCancellation reads two fields together, and isNewerUserToday compares registerTime with
 * DayUtil.today(). Fields are independent and no call order is needed, except that
 * isNewerUserToday needs registerTime to be set first.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import util.DayUtil;

public class UserDto extends BaseModel {

    /**
     * Int flag read by isLoadAd; only the value 1 counts as on.
     */
    private int loadFlag;
    /**
     * Int flag read by isPreloadAd, with the same only-1-is-on rule as loadFlag.
     */
    private int preloadFlag;

    /**
     * Exact comparison: loadFlag 1 gives true, while 0, 2 or -1 all give false, so any nonzero
     * value other than 1 is treated as off.
     */
    public boolean isLoadAd() {
        return loadFlag == 1;
    }

    public boolean isPreloadAd() {
        return preloadFlag == 1;
    }

    public void setLoadFlag(int loadFlag) {
        this.loadFlag = loadFlag;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public int getLoadFlag() {
        return loadFlag;
    }

    public int getPreloadFlag() {
        return preloadFlag;
    }

    /**
     * commentFlag is declared further down the class; Java field order does not matter, and the
     * value defaults to 0 until set.
     */
    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    private int commentFlag;

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getTotalVideoNum() {
        return totalVideoNum;
    }

    public void setTotalVideoNum(int totalVideoNum) {
        this.totalVideoNum = totalVideoNum;
    }

    /**
     * videoNum and totalVideoNum are stored separately, and nothing here checks that videoNum
     * stays at or below totalVideoNum.
     */
    private int videoNum;

    private int totalVideoNum;

    private String token;
    private String accountId;
    private String nickname;
    private String headAvatar;
    /**
     * The balance fields gold, diamond and wishCoin are plain ints; their setters accept negative
     * values and do no clamping.
     */
    private int gold;// 金币
    private int diamond;// 钻石
    private int wishCoin;// 祈愿币
    private int signIn; // 签到看广告额外收益
    private String registerTime;
    private String oauthId;
    private String telephone;
    private int isBindingFacebook;// facebook绑定
    private int isBindingTelephone;// 手机号绑定
    private int isBindingWechatAccount;// 微信绑定
    private String randomId;
    private int isRegister;
    /**
     * isLogout and isOnceLogout are separate fields; isLogout() reads the first, while
     * isAccountCancellation reads only the second.
     */
    private int isLogout;// 0-未注销 1-已注销
    private int isOnceLogout; // 0-未注销过 1-注销过一次
    private int friendReward; // 是否有好友邀请奖励，0-没有，1-有奖励可领取
    private int isSignToday; // 今天是否已签到 1-是
    private int isWelfareRed; // vip福利小红点 1-显示
    private int isReceive; // 每日福利 0-没有，1-有奖励可领取
    private int level; // 等级
    private int cardNum; // 卡片数量
    private int inviteNum; // 已绑定新用户数量
    private int goodInviteNum; // 有效邀请数量
    /**
     * active is a long here, whereas VipLevelModel and VipWelfareModel keep their active counts as
     * int.
     */
    private long active;// 活跃值
    private int defaultPuzzleId;// 拼图id
    private String accessChannelCode;// 渠道号
    private int ifQuestionnaire;//1-需要填问卷，0-已经填写问卷不需要填问卷
    private String accountCode;
    private String exclusiveInviteCode;
    private int scorePopupFlag;
    private String inviterAccountId;
    private int ifSurpriseBox;
    private int activeGesturesFlag;
    private int isActivate;
    /**
     * Starts at 1, so a newly built instance reports no gift from isRookieGiftAvailable until the
     * flag is set to 0.
     */
    private int newUserGiftFlag = 1;//1-没有新人礼，0-有新人礼
    private int diamondExchangeActiveFlag;

    private int starDust;

    public int getStarDust() {
        return starDust;
    }

    public void setStarDust(int starDust) {
        this.starDust = starDust;
    }

    public long getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(long ticketNum) {
        this.ticketNum = ticketNum;
    }

    /**
     * ticketNum is a long, unlike most counters here, which are int.
     */
    private long ticketNum;

    public int getScorePopupFlag() {
        return scorePopupFlag;
    }

    public void setScorePopupFlag(int scorePopupFlag) {
        this.scorePopupFlag = scorePopupFlag;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public int getIfQuestionnaire() {
        return ifQuestionnaire;
    }

    public void setIfQuestionnaire(int ifQuestionnaire) {
        this.ifQuestionnaire = ifQuestionnaire;
    }

    public String getAccessChannelCode() {
        return accessChannelCode;
    }

    public void setAccessChannelCode(String accessChannelCode) {
        this.accessChannelCode = accessChannelCode;
    }

    public int getDefaultPuzzleId() {
        return defaultPuzzleId;
    }

    public void setDefaultPuzzleId(int defaultPuzzleId) {
        this.defaultPuzzleId = defaultPuzzleId;
    }

    public long getActive() {
        return active;
    }

    public void setActive(long active) {
        this.active = active;
    }

    public int getFriendReward() {
        return friendReward;
    }

    public void setFriendReward(int friendReward) {
        this.friendReward = friendReward;
    }

    public int getGoodInviteNum() {
        return goodInviteNum;
    }

    public void setGoodInviteNum(int goodInviteNum) {
        this.goodInviteNum = goodInviteNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsWelfareRed() {
        return isWelfareRed;
    }

    public void setIsWelfareRed(int isWelfareRed) {
        this.isWelfareRed = isWelfareRed;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    /**
     * Returns true when isReceive is 1; any other value, including the default 0, gives false.
     */
    public boolean isReceiveDailyWelfare() {
        return isReceive == 1;
    }

    /**
     * Reads through getIsWelfareRed() rather than the field, so it follows whatever that getter
     * returns; true only for 1.
     */
    public boolean showVipWelfareTip() {
        return getIsWelfareRed() == 1;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadAvatar() {
        return headAvatar;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getWishCoin() {
        return wishCoin;
    }

    public void setWishCoin(int wishCoin) {
        this.wishCoin = wishCoin;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getOauthId() {
        return oauthId;
    }

    public void setOauthId(String oauthId) {
        this.oauthId = oauthId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getIsBindingFacebook() {
        return isBindingFacebook;
    }

    /**
     * The setter parameter has a different name from the field, so the field is assigned without
     * "this."; renaming the parameter to match the field would turn the assignment into a no-op.
     */
    public void setIsBindingFacebook(int bindingFacebook) {
        isBindingFacebook = bindingFacebook;
    }

    public int getIsBindingTelephone() {
        return isBindingTelephone;
    }

    public void setIsBindingTelephone(int bindingTelephone) {
        isBindingTelephone = bindingTelephone;
    }

    public int getIsBindingWechatAccount() {
        return isBindingWechatAccount;
    }

    public void setIsBindingWechatAccount(int bindingWechatAccount) {
        isBindingWechatAccount = bindingWechatAccount;
    }

    /**
     * True only when isSignToday is 1; the value is whatever was last set and is not recomputed
     * from the current date.
     */
    public boolean hasSignInToday() {
        return getIsSignToday() == 1;
    }

    public boolean hasBindPhone() {
        return isBindingTelephone == 1;
    }

    public boolean hasBindWeChat() {
        return isBindingWechatAccount == 1;
    }

    /**
     * Checks only isBindingFacebook; hasBindPhone and hasBindWeChat each read their own field.
     */
    public boolean hasBindThird() {
        return isBindingFacebook == 1;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Shares the isRegister field with getIsRegister(): this method returns true for 1, while the
     * getter returns the raw int.
     */
    public boolean isRegister() {
        return isRegister == 1;
    }

    public boolean isLogout() {
        return isLogout == 1;
    }

    /**
     * Needs both conditions: isOnceLogout 1 with isBindingWechatAccount 0 gives true, isOnceLogout
     * 1 with isBindingWechatAccount 1 gives false, and isOnceLogout 0 always gives false; isLogout
     * plays no part.
     */
    public boolean isAccountCancellation() {
        return isOnceLogout == 1 && !hasBindWeChat();
    }

    public int getIsOnceLogout() {
        return isOnceLogout;
    }

    public void setIsOnceLogout(int isOnceLogout) {
        this.isOnceLogout = isOnceLogout;
    }

    public int getIsLogout() {
        return isLogout;
    }

    public void setIsLogout(int isLogout) {
        this.isLogout = isLogout;
    }

    public int getIsSignToday() {
        return isSignToday;
    }

    public void setIsSignToday(int isSignToday) {
        this.isSignToday = isSignToday;
    }

    public String getExclusiveInviteCode() {
        return exclusiveInviteCode;
    }

    public void setExclusiveInviteCode(String exclusiveInviteCode) {
        this.exclusiveInviteCode = exclusiveInviteCode;
    }

    public String getInviterAccountId() {
        return inviterAccountId;
    }

    public void setInviterAccountId(String inviterAccountId) {
        this.inviterAccountId = inviterAccountId;
    }

    /**
     * Plain substring test. registerTime must contain the text from DayUtil.today() in
     * the same date format, or this is always false. A null registerTime throws
     * NullPointerException.
     */
    public boolean isNewerUserToday() {
        // DayUtil.today() is called on every invocation and nothing is cached.
        return registerTime.contains(DayUtil.today());
    }

    public int getIfSurpriseBox() {
        return ifSurpriseBox;
    }

    public void setIfSurpriseBox(int ifSurpriseBox) {
        this.ifSurpriseBox = ifSurpriseBox;
    }

    public int getActiveGesturesFlag() {
        return activeGesturesFlag;
    }

    public void setActiveGesturesFlag(int activeGesturesFlag) {
        this.activeGesturesFlag = activeGesturesFlag;
    }

    public int getWishVoucherNum() {
        return wishVoucherNum;
    }

    public void setWishVoucherNum(int wishVoucherNum) {
        this.wishVoucherNum = wishVoucherNum;
    }

    /**
     * wishVoucherNum is kept apart from wishCoin; neither setter updates the other.
     */
    private int wishVoucherNum;
    private String lastCardPackageId;

    public String getLastCardPackageId() {
        return lastCardPackageId;
    }

    public void setLastCardPackageId(String lastCardPackageId) {
        this.lastCardPackageId = lastCardPackageId;
    }

    /**
     * True only when isActivate is exactly 1.
     */
    public boolean isAdjustActivate() {
        return getIsActivate() == 1;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public int getNewUserGiftFlag() {
        return newUserGiftFlag;
    }

    public void setNewUserGiftFlag(int newUserGiftFlag) {
        this.newUserGiftFlag = newUserGiftFlag;
    }

    /**
     * Inverted compared with the other flag helpers: 0 means available. With the default of 1,
     * this returns false.
     */
    public boolean isRookieGiftAvailable() {
        return getNewUserGiftFlag() == 0;
    }

    public int getVipProbability() {
        return vipProbability;
    }

    public void setVipProbability(int vipProbability) {
        this.vipProbability = vipProbability;
    }

    /**
     * Plain int with no range check; the setter stores any value as given.
     */
    private int vipProbability;

    public int getDiamondExchangeActiveFlag() {
        return diamondExchangeActiveFlag;
    }

    public void setDiamondExchangeActiveFlag(int diamondExchangeActiveFlag) {
        this.diamondExchangeActiveFlag = diamondExchangeActiveFlag;
    }
}
