/*
 * Data holder for a single puzzle level: its number, reward amount, cleared flag and image string.
 */
package com.apps.puzzle.model;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class PuzzleLevelInfoVo extends BaseModel {
    private int levelNum;
    private int rewardNum;
    private boolean isCleared;
    private String image;

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public boolean isCleared() {
        return isCleared;
    }

    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Two entries are equal when their level numbers match, whatever their reward, image or
     * cleared state, so list lookups such as contains or indexOf find a level by number alone;
     * null or any other type is never equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PuzzleLevelInfoVo) {
            return this.getLevelNum() == ((PuzzleLevelInfoVo) obj).getLevelNum();
        }
        return false;
    }
}
