package app.core;

import com.quavonex.playstar.data.constant.LoadingAction;
import com.quavonex.playstar.data.event.BgmEvent;
import com.quavonex.playstar.data.event.LoadingSuccessOneEvent;
import com.quavonex.playstar.data.event.LoadingTotalNumIncreaseEvent;
import com.quavonex.playstar.data.event.PageCloseEvent;
import com.quavonex.playstar.data.event.RefreshActiveEvent;
import com.quavonex.playstar.data.event.RefreshMallEvent;
import com.quavonex.playstar.data.event.RookieCategoryEvent;
import com.quavonex.playstar.data.event.TaskRefreshEvent;
import com.quavonex.playstar.data.event.UserDataEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;

import fd.c_2;

/**
 * Static helpers that each build one event and post it on the default EventBus, so the payload for each event
 * type is built in one place.
 */
public class EventPoster {

    public static void postBgmEvent(String flag) {
        EventBus.getDefault().post(new BgmEvent(flag));
    }

    public static void postLoadingSuccessEvent(String pageName) {
        EventBus.getDefault().post(new LoadingSuccessOneEvent(pageName));
    }

    /**
     * The event carries loadingAction.getName(), not the enum itself; a null loadingAction throws
     * here and nothing is posted.
     */
    public static void postLoadingTotalNumIncrease(LoadingAction loadingAction, int totalNum) {
      LoadingTotalNumIncreaseEvent loadingTotalNumIncreaseEvent =   new LoadingTotalNumIncreaseEvent(loadingAction.getName(), totalNum);
        EventBus.getDefault().post(loadingTotalNumIncreaseEvent);
    }

    public static void postPageCloseEvent(String pageName) {
        EventBus.getDefault().post(new PageCloseEvent(pageName));
    }

    public static void postRefreshActiveEvent() {
        EventBus.getDefault().post(new RefreshActiveEvent());
    }

    public static void postRefreshMallEvent(GoodsInfoModel goodsInfoModelMainVo) {
        // Every mall refresh posted from here carries the fixed tag "GOOD_LUCKY_DRAW", whatever
        // goods model is passed.
        EventBus.getDefault().post(new RefreshMallEvent("GOOD_LUCKY_DRAW", goodsInfoModelMainVo));
    }

    public static void postRookieCategoryEvent(String category) {
        RookieCategoryEvent rookieCategoryEvent = new RookieCategoryEvent();
        // categoryId is set as a field after construction and stays null if category is null.
        rookieCategoryEvent.categoryId = category;
        EventBus.getDefault().post(rookieCategoryEvent);
    }

    public static void postTaskRefreshEvent() {
        EventBus.getDefault().post(new TaskRefreshEvent());
    }

    public static void postUserDataEvent() {
        EventBus.getDefault().post(new UserDataEvent());
    }

    public static void postUserUIEvent() {
        EventBus.getDefault().post(new UserUIEvent());
    }
}
