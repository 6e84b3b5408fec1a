/*
 * Reads settings for the box, video range and idle timeout from the global info and user records
 * held by AppStore, and substitutes fixed defaults when either record is missing. getInstance
 * lazily creates one shared manager with double-checked locking. isInMiraVelRange compares
 * AppStore's video count with the configured start and end. enableSurpriseBox is the only method
 * that writes: it sets the user's flag, saves the user, and posts a UI event.
 */
package app.miravel;

import com.quavonex.playstar.data.model.AppGlobalInfoDto;
import com.quavonex.playstar.data.model.UserDto;

import app.AppContext;

import app.core.AppStore;
import app.core.EventPoster;

import logging.Logger;

public class MiraVelManager {

    public static MiraVelManager instance;

    public static MiraVelManager getInstance() {
        if (instance == null) {
            synchronized (MiraVelManager.class) {
                if (instance == null) {
                    instance = new MiraVelManager();
                }
            }
        }
        return instance;
    }

    public int getOpenBoxMax() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        return dto == null ? 0 : dto.getOpenBoxMax();
    }

    public int getLeftoverBoxReset() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        // With no global info the default is 1, unlike the 0 returned by the other integer
        // getters.
        return dto == null ? 1 : dto.getLeftoverBoxReset();
    }

    /**
     * Converts the configured seconds to milliseconds: missing info gives 15000, a stored 0 gives
     * 3000, and e.g. 20 gives 20000.
     */
    public long getIdleTimeoutMillis() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        if (dto == null) {
            return 15000;
        }
        int second = dto.getUserNotOperationTime();
        if (second == 0) {
            return 3000;
        } else {
            return second * 1000;
        }
    }

    public final int getVideoRangeEnd() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        return dto == null ? 0 : dto.getVideoNumEnd();
    }

    public final int getVideoRangeStart() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        return dto == null ? 0 : dto.getVideoNumStart();
    }

    public boolean hasUserSurpriseBox() {
        UserDto dto = AppStore.getInstance().getUser();
        // Only an exact value of 1 counts as enabled; any other value, or a missing user, reads as
        // false.
        return dto != null && dto.getIfSurpriseBox() == 1;
    }

    public boolean hasSurpriseBox() {
        AppGlobalInfoDto dto = AppStore.getInstance().getAppGlobalInfo();
        if (dto != null) {
            return dto.getSurpriseBox() == 1;
        }
        return false;
    }

    /**
     * 当前的作品编号是否在隐藏宝箱适用的范围内
     */
    public boolean isInMiraVelRange() {
        int videoNum = AppStore.getInstance().getVideoCount();
        int start = getVideoRangeStart();
        int end = getVideoRangeEnd();
        Logger.debug("MiraVel", "videoNum = " + videoNum + "  rangeStart = " + start + "  rangeEnd = " + end);
        // Both bounds are inclusive; with no global info both are 0, so only a video count of 0
        // passes.
        return videoNum >= start && videoNum <= end;
    }

    /**
     * Sets the flag on the user held by AppStore, saves that user through AppStore, then posts the
     * UI event; does nothing when no user is held.
     */
    public void enableSurpriseBox() {
        UserDto user = AppStore.getInstance().getUser();
        if (user == null) return;
        user.setIfSurpriseBox(1);
        AppStore.getInstance().saveUser(AppContext.getContext(), user);
        EventPoster.postUserUIEvent();
    }
}
