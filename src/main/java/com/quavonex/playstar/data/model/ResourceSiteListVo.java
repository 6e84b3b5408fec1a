/*
 * Describes one resource-site entry, with picture, title, time window and link, and acts on a tap.
 * onClick records an event and then uses openType to decide how to treat h5Url: as a numeric
 * in-app page code for openByType, as a web page, or as an external link. isCurrentTime checks
 * whether the server clock falls inside the entry's start and end times.
 */
package com.quavonex.playstar.data.model;

import android.app.Activity;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.apps.puzzle.activity.PuzzleGameActivity;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.InviteFriendActivity;
import com.quavonex.playstar.ui.activity.SlotMachineActivity;
import com.brivirix.web.WebViewUtils;

import app.device.ServerClock;
import app.AppContext;

import app.core.AppUtils;

import util.AppInfoUtils;
import util.TimeUtils;
import util.ToastUtils;

public class ResourceSiteListVo extends BaseModel {
    private int adSiteId;
    private String endTime;
    private String h5Url;
    private String id;
    private int openType;
    private String pic;
    private String startTime;
    private String title;

    // h5Url holds the number of the in-app page to open
    public final void openByType(Activity activity) {
        // A null or empty h5Url opens nothing and shows no toast.
        if (TextUtils.isEmpty(h5Url)) {
            return;
        }
        // A non-numeric h5Url makes parseInt throw; the catch only logs it, so nothing opens. Code
        // 4 is accepted and does nothing, and any other number shows the default toast. For
        // example, "2" opens InviteFriendActivity and "9" shows the toast.
        try {
            switch (Integer.parseInt(this.h5Url)) {
                case 1:
                    SlotMachineActivity.start(activity);
                    break;
                case 2:
                    InviteFriendActivity.start(activity);
                    break;
                case 3:
                    PuzzleGameActivity.start(activity);
                    break;
                case 4:
                    break;
                default:
                    ToastUtils.show(AppContext.getString(R.string.resource_site_default_toast));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAdSiteId() {
        return adSiteId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPic() {
        return pic;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrentTime() {
        // Only when both times are empty does the entry count as always current. If just one is
        // empty, both are still passed to TimeUtils.parseTime.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            return true;
        }
        long start = TimeUtils.parseTime(startTime);
        long end = TimeUtils.parseTime(endTime);
        // Compares against ServerClock's time, not the device clock, and both ends of the window
        // are inclusive.
        long time = ServerClock.getInstance().getTime();
        return time >= start && time <= end;
    }

    public void onClick(Activity activity) {
        // The event is recorded before openType is checked, so it is logged even for type 0 or an
        // unsupported type.
        AppUtils.recordEscalation(activity, 8);
        int type = this.openType;
        // Type 0 is ignored silently, while any type that is not 0 to 3, negative values included,
        // shows the not-supported toast.
        if (type == 0) {
            return;
        }
        // 1 treats h5Url as a page number for openByType. 2 opens it through WebViewUtils, and 3
        // through AppInfoUtils.openExternal.
        if (type == 1) {
            openByType(activity);
            return;
        }
        if (type == 2) {
            WebViewUtils.openWebPage(activity, h5Url);
            return;
        }
        if (type == 3) {
            AppInfoUtils.openExternal(activity, h5Url);
        } else {
            ToastUtils.show(activity.getString(R.string.not_supported_version));
        }
    }

    public void setAdSiteId(int adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
