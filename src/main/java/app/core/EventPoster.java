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
 * Static helpers that each build one event and pass it to c_2.c().k, so the payload for each event
 * type is built in one place.
 */
public class EventPoster {

    public static void postBgmEvent(String flag) {
        c_2.c().k(new BgmEvent(flag));
    }

    public static void postLoadingSuccessEvent(String pageName) {
        c_2.c().k(new LoadingSuccessOneEvent(pageName));
    }

    /**
     * The event carries loadingAction.getName(), not the enum itself; a null loadingAction throws
     * here and nothing is posted.
     */
    public static void postLoadingTotalNumIncrease(LoadingAction loadingAction, int totalNum) {
      LoadingTotalNumIncreaseEvent loadingTotalNumIncreaseEvent =   new LoadingTotalNumIncreaseEvent(loadingAction.getName(), totalNum);
        c_2.c().k(loadingTotalNumIncreaseEvent);
    }

    public static void postPageCloseEvent(String pageName) {
        c_2.c().k(new PageCloseEvent(pageName));
    }

    public static void postRefreshActiveEvent() {
        c_2.c().k(new RefreshActiveEvent());
    }

    public static void postRefreshMallEvent(GoodsInfoModel goodsInfoModelMainVo) {
        // Every mall refresh posted from here carries the fixed tag "GOOD_LUCKY_DRAW", whatever
        // goods model is passed.
        c_2.c().k(new RefreshMallEvent("GOOD_LUCKY_DRAW", goodsInfoModelMainVo));
    }

    public static void postRookieCategoryEvent(String category) {
        RookieCategoryEvent rookieCategoryEvent = new RookieCategoryEvent();
        // categoryId is set as a field after construction and stays null if category is null.
        rookieCategoryEvent.categoryId = category;
        c_2.c().k(rookieCategoryEvent);
    }

    public static void postTaskRefreshEvent() {
        c_2.c().k(new TaskRefreshEvent());
    }

    public static void postUserDataEvent() {
        c_2.c().k(new UserDataEvent());
    }

    public static void postUserUIEvent() {
        c_2.c().k(new UserUIEvent());
    }
}
