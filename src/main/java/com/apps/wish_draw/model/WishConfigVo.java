/*
 * Plain data holder for the wish-draw settings, with getters and setters only; any meaning of the
 * values is decided by the code that reads them.
 */
package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.data.model.RoundListVo;

import java.util.List;

/**
 * Wish-draw settings: push ad flag and probability, rule text, prize previews and the winners
 * marquee.
 */
public class WishConfigVo extends BaseModel {
    /**
     * Kept as the int the server sends; this class does not interpret it.
     */
    private int wishPushNeedAd;
    private int wishPushProbability;
    private String wishRule;
    /**
     * Both lists stay null until set, as nothing here replaces null with an empty list, so readers
     * must check for null before iterating.
     */
    private List<RewardPreviewVo> rewardPreviews;
    private List<RoundListVo> roundListVos;

    public int getWishPushNeedAd() {
        return wishPushNeedAd;
    }

    public void setWishPushNeedAd(int wishPushNeedAd) {
        this.wishPushNeedAd = wishPushNeedAd;
    }

    public int getWishPushProbability() {
        return wishPushProbability;
    }

    public void setWishPushProbability(int wishPushProbability) {
        this.wishPushProbability = wishPushProbability;
    }

    public String getWishRule() {
        return wishRule;
    }

    public void setWishRule(String wishRule) {
        this.wishRule = wishRule;
    }

    public List<RewardPreviewVo> getRewardPreviews() {
        return rewardPreviews;
    }

    public void setRewardPreviews(List<RewardPreviewVo> rewardPreviews) {
        this.rewardPreviews = rewardPreviews;
    }

    public List<RoundListVo> getRoundListVos() {
        return roundListVos;
    }

    public void setRoundListVos(List<RoundListVo> roundListVos) {
        this.roundListVos = roundListVos;
    }
}
