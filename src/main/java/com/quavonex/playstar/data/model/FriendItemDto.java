/*
 * Holds one invited friend's avatar, id, name and reward status, and isAvailable tells whether
 * that status equals AVAILABLE.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class FriendItemDto extends BaseModel {
    /**
     * These are the status codes; isAvailable tests only for AVAILABLE, so NOT_ACTIVATED, RECEIVED
     * and any other value, including the unset default 0, read as not available.
     */
    public static final int NOT_ACTIVATED = 1;
    public static final int AVAILABLE = 2;
    public static final int RECEIVED = 3;

    private String friendHeadAvatar;
    //1.未激活 2可领取 3已领取
    private int status;
    private int friendId;
    private String friendName;

    public String getFriendHeadAvatar() {
        return friendHeadAvatar;
    }

    public int getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAvailable() {
        return getStatus() == AVAILABLE;
    }

    public void setFriendHeadAvatar(String friendHeadAvatar) {
        this.friendHeadAvatar = friendHeadAvatar;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
