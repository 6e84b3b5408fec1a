/*
 * Carries app-wide settings for ads, the slot machine, puzzles, invites, contact details, version
 * info and feature switches as a flat bean of getters and setters. Several int switches are read
 * through boolean helpers that treat exactly 1 as on and every other value, including the default
 * 0, as off. isAudit combines auditStatus with versionNumber, and cfgGlobalDtoList holds further
 * settings told apart by id. List getters hand out the stored lists as they are, so they stay null
 * until set.
 */
package com.quavonex.playstar.data.model;

import com.google.gson.annotations.SerializedName;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import com.apps.version_update.model.VersionInfo;

import java.util.List;

public class AppGlobalInfoDto extends BaseModel {
    /**
     * Plain int and String settings default to 0 and null until assigned, and this class applies
     * no range checks to any of them.
     */
    private int userNotOperationTime;
    private String email;
    private String description;
    private int defaultPage;
    private int leftoverBoxReset;
    private int surpriseBox;
    private String dustDescription;
    /**
     * slotMachineSpeedStart and slotMachineSpeedEnd form a start/end pair, but nothing here
     * enforces start <= end.
     */
    private int slotMachineSpeedStart;
    private int slotMachineSpeedEnd;
    private int slotMachineFreeTime;
    private int rewardAdProbability;
    private String qqGroup;
    private String qq;
    private VersionInfo versionInfo;
    private String invitePictureUrl;
    private String inviteH5Url;
    private int incentiveVideoCoolingTime;
    private int informationFlag;
    /**
     * These lists default to null, not to an empty list, so code that reads them must check for
     * null first.
     */
    private List<PlaqueAdvertisingVo> plaqueAdvertisingList;
    private List<ResourceSiteListVo> resourceSiteListVoList;
    private int defaultPuzzleId;
    private String advertTypeRate;
    private int slotMachineFreeJoinNum;
    private int backgroundCuttingTime;
    private int advertCoolingTime;
    private int popupWindowFlag;
    private int openBoxMax;
    private int backgroundSoundSwitch;
    /**
     * videoNumStart and videoNumEnd are likewise an unchecked start/end pair.
     */
    private int videoNumStart;
    private int videoNumEnd;
    private int bindingPlatformGoldReward;
    private int perGoodsAppearAdvert;
    /**
     * Only a getter exists for this list, so it stays null unless the field is written by other
     * means, such as Gson's reflective field binding.
     */
    private List<CfgAdvertiseDto> advertiseDtos;//广告配置列表
    private int auditStatus;//审核状态1待审核, 2通过, 3失败
    private int versionNumber;
    /**
     * Each entry's meaning is fixed by its id, which CfgGlobalDto's helpers test. The list may
     * hold any mix of ids, and nothing here removes duplicates.
     */
    private List<CfgGlobalDto> cfgGlobalDtoList;
    private int wishDrawingSwitch;//许愿功能开关 0关闭 1开启
    /**
     * This field is public and has no accessors, so it is read and written directly, unlike every
     * other setting in the class.
     */
    public String glodMoneyNotEnoughTipWord;
    private int newWelfareSwitch;//新人等级开关 0关闭 1开启
    /**
     * The Gson annotation binds the JSON key wishVideoIcon to this field. Renaming the Java field
     * therefore leaves the wire name unchanged, but editing the annotation value breaks the
     * mapping.
     */
    @SerializedName("wishVideoIcon")
    private int wishVideoIconSwitch;//许愿卷看广告图标开关 0关闭 1开启

    /**
     * True only when auditStatus is 1 and versionNumber is at most 32. Status 1 with versionNumber
     * 30 gives true, status 1 with 33 gives false, and status 2 gives false whatever the number.
     */
    public boolean isAudit() {
        //审核状态1待审核 2通过 3失败
        return auditStatus == 1 && versionNumber <= 32;
    }

    public int getAdvertCoolingTime() {
        return advertCoolingTime;
    }

    public void setAdvertCoolingTime(int advertCoolingTime) {
        this.advertCoolingTime = advertCoolingTime;
    }

    public int getPopupWindowFlag() {
        return popupWindowFlag;
    }

    public void setPopupWindowFlag(int popupWindowFlag) {
        this.popupWindowFlag = popupWindowFlag;
    }

    public int getBackgroundCuttingTime() {
        return backgroundCuttingTime;
    }

    public void setBackgroundCuttingTime(int backgroundCuttingTime) {
        this.backgroundCuttingTime = backgroundCuttingTime;
    }

    public int getSlotMachineFreeJoinNum() {
        return slotMachineFreeJoinNum;
    }

    public void setSlotMachineFreeJoinNum(int slotMachineFreeJoinNum) {
        this.slotMachineFreeJoinNum = slotMachineFreeJoinNum;
    }

    public String getAdvertTypeRate() {
        return advertTypeRate;
    }

    public void setAdvertTypeRate(String advertTypeRate) {
        this.advertTypeRate = advertTypeRate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getUserNotOperationTime() {
        return userNotOperationTime;
    }

    public void setUserNotOperationTime(int userNotOperationTime) {
        this.userNotOperationTime = userNotOperationTime;
    }

    public int getDefaultPuzzleId() {
        return defaultPuzzleId;
    }

    public void setDefaultPuzzleId(int defaultPuzzleId) {
        this.defaultPuzzleId = defaultPuzzleId;
    }

    public int getIncentiveVideoCoolingTime() {
        return incentiveVideoCoolingTime;
    }

    public void setIncentiveVideoCoolingTime(int incentiveVideoCoolingTime) {
        this.incentiveVideoCoolingTime = incentiveVideoCoolingTime;
    }

    public int getInformationFlag() {
        return informationFlag;
    }

    public void setInformationFlag(int informationFlag) {
        this.informationFlag = informationFlag;
    }

    public int getRewardAdProbability() {
        return rewardAdProbability;
    }

    public void setRewardAdProbability(int rewardAdProbability) {
        this.rewardAdProbability = rewardAdProbability;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getDefaultPage() {
        return defaultPage;
    }

    public void setDefaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
    }

    public int getSlotMachineFreeTime() {
        return slotMachineFreeTime;
    }

    public void setSlotMachineFreeTime(int slotMachineFreeTime) {
        this.slotMachineFreeTime = slotMachineFreeTime;
    }

    public int getSlotMachineSpeedStart() {
        return slotMachineSpeedStart;
    }

    public void setSlotMachineSpeedStart(int slotMachineSpeedStart) {
        this.slotMachineSpeedStart = slotMachineSpeedStart;
    }

    public int getSlotMachineSpeedEnd() {
        return slotMachineSpeedEnd;
    }

    public void setSlotMachineSpeedEnd(int slotMachineSpeedEnd) {
        this.slotMachineSpeedEnd = slotMachineSpeedEnd;
    }

    public String getDustDescription() {
        return dustDescription;
    }

    public void setDustDescription(String dustDescription) {
        this.dustDescription = dustDescription;
    }

    public int getSurpriseBox() {
        return surpriseBox;
    }

    public void setSurpriseBox(int surpriseBox) {
        this.surpriseBox = surpriseBox;
    }

    public int getLeftoverBoxReset() {
        return leftoverBoxReset;
    }

    public void setLeftoverBoxReset(int leftoverBoxReset) {
        this.leftoverBoxReset = leftoverBoxReset;
    }

    public String getInviteH5Url() {
        return inviteH5Url;
    }

    public void setInviteH5Url(String inviteH5Url) {
        this.inviteH5Url = inviteH5Url;
    }

    public String getInvitePictureUrl() {
        return invitePictureUrl;
    }

    public void setInvitePictureUrl(String invitePictureUrl) {
        this.invitePictureUrl = invitePictureUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOpenBoxMax() {
        return openBoxMax;
    }

    public void setOpenBoxMax(int openBoxMax) {
        this.openBoxMax = openBoxMax;
    }

    public int getBackgroundSoundSwitch() {
        return backgroundSoundSwitch;
    }

    public void setBackgroundSoundSwitch(int backgroundSoundSwitch) {
        this.backgroundSoundSwitch = backgroundSoundSwitch;
    }

    /**
     * Only the exact value 1 counts as on. The values 0, 2 and any negative number all give false.
     */
    public boolean isOpenBgm() {
        return backgroundSoundSwitch == 1;
    }

    public int getVideoNumStart() {
        return videoNumStart;
    }

    public void setVideoNumStart(int videoNumStart) {
        this.videoNumStart = videoNumStart;
    }

    public int getVideoNumEnd() {
        return videoNumEnd;
    }

    public void setVideoNumEnd(int videoNumEnd) {
        this.videoNumEnd = videoNumEnd;
    }

    public int getBindingPlatformGoldReward() {
        return bindingPlatformGoldReward;
    }

    public void setBindingPlatformGoldReward(int bindingPlatformGoldReward) {
        this.bindingPlatformGoldReward = bindingPlatformGoldReward;
    }

    /**
     * Returns the stored list itself, so additions or removals by the caller change this object.
     */
    public List<CfgGlobalDto> getCfgGlobalDtoList() {
        return cfgGlobalDtoList;
    }

    public void setCfgGlobalDtoList(List<CfgGlobalDto> cfgGlobalDtoList) {
        this.cfgGlobalDtoList = cfgGlobalDtoList;
    }

    public int getPerGoodsAppearAdvert() {
        return perGoodsAppearAdvert;
    }

    public void setPerGoodsAppearAdvert(int perGoodsAppearAdvert) {
        this.perGoodsAppearAdvert = perGoodsAppearAdvert;
    }

    /**
     * Returns the stored reference directly. It is null when the field was never written.
     */
    public List<CfgAdvertiseDto> getAdvertiseDtos() {
        return advertiseDtos;
    }

    public List<PlaqueAdvertisingVo> getPlaqueAdvertisingList() {
        return plaqueAdvertisingList;
    }

    public void setPlaqueAdvertisingList(List<PlaqueAdvertisingVo> plaqueAdvertisingList) {
        this.plaqueAdvertisingList = plaqueAdvertisingList;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<ResourceSiteListVo> getResourceSiteListVoList() {
        return resourceSiteListVoList;
    }

    public void setResourceSiteListVoList(List<ResourceSiteListVo> resourceSiteListVoList) {
        this.resourceSiteListVoList = resourceSiteListVoList;
    }

    public int getWishDrawingSwitch() {
        return wishDrawingSwitch;
    }

    public void setWishDrawingSwitch(int wishDrawingSwitch) {
        this.wishDrawingSwitch = wishDrawingSwitch;
    }


    /**
     * Reads wishDrawingSwitch: 1 gives true and every other value gives false.
     */
    public boolean isDrawSwitch() {
        return wishDrawingSwitch == 1;
    }

    //新人福利功能开关打开
    public boolean isOpenNewWelfare() {
        // An unset field is 0 and gives false, so the feature stays off unless the value 1
        // arrives.
        return newWelfareSwitch == 1;
    }

    public int getNewWelfareSwitch() {
        return newWelfareSwitch;
    }

    public void setNewWelfareSwitch(int newWelfareSwitch) {
        this.newWelfareSwitch = newWelfareSwitch;
    }

    /**
     * Reads the field bound to the wishVideoIcon key, where 1 gives true.
     */
    public boolean isOpenWishVideoIcon() {
        return wishVideoIconSwitch==1;
    }

    public int getWishVideoIconSwitch() {
        return wishVideoIconSwitch;
    }

    public void setWishVideoIconSwitch(int wishVideoIconSwitch) {
        this.wishVideoIconSwitch = wishVideoIconSwitch;
    }
}
