/*
 * Feeds ad activity into Adjust in two ways. reportEcpm walks the stored event configs, updates
 * each event's statistics, asks the store whether the event is due, sends it, marks it reported
 * and then persists all statistics. The four show methods send revenue events with fixed tokens
 * directly. fetchAdjustEvents downloads the config list and saves it in the store, where
 * reportEcpm later reads it.
 */
package adjust;

import android.content.Context;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.brivirix.adjust.model.AdjustEventDto;
import com.brivirix.adjust.model.AdjustEventStatisticsModel;

import java.util.List;

import app.core.AppPrefs;
import app.core.AppUtils;

import app.AppContext;
import callback.ResponseCallback;
import collection.ListUtils;
import logging.Logger;

public class AdjustEventReporter {

    /**
     * 上报广告变现
     * 处理逻辑：
     * 1.先判断目标上报的event的类型，即eventType
     * 〈1〉若eventType ==  1（广告数量上报） 则对应事件的广告数量加1
     * 〈2〉若eventType ==  2（广告ecpm上报） 则对应事件的广告变现总收益增加
     * 2.判断事件是否满足上报的条件，即event上的videoNum的ecpm值和accountLtv值的是不是符合上传要求
     * 符合条件则上报该事件到adjust
     */
    public static void reportEcpm(Long ecpm) {

        // A null ecpm returns before any statistics are loaded or saved.
        if (ecpm == null) return;

        Logger.log("Adjust", "Adjust>>>ecpm = " + ecpm);
        List<AdjustEventDto> configList = AdjustEventStore.getInstance().getEventConfigs();

        // With no configs, the method returns before statistics are saved.
        if (ListUtils.isEmpty(configList)) return;

        for (AdjustEventDto dto : configList) {

            // Returns the cached model, or creates and registers one, so changes made below are
            // included in the later save.
            AdjustEventStatisticsModel statisticsModel = AdjustEventStore.getInstance().getStatistics(dto.getIdentificationCode());

            // Type 1 counts one ad and type 2 adds the ecpm. Other types change no counter here
            // but are still checked for reporting.
            switch (dto.getEventType()) {
                case 1:
                    statisticsModel.increaseNum();
                    break;

                case 2:
                    statisticsModel.increaseEcpm(ecpm);
                    break;
            }

            Logger.log("Adjust", "Adjust>>>事件统计数据：" + statisticsModel.toString());

            // The store returns false for events already marked reported, so each token is sent at
            // most once per saved statistics state.
            if (!AdjustEventStore.getInstance().shouldReport(dto, statisticsModel)) continue;

            Logger.log("Adjust", "事件上报,event token = " + dto.getIdentificationCode());
            // The account code is passed so the event gets a per-account order id.
            AdjustSdkHelper.sendEvent(dto.getIdentificationCode(), AppPrefs.getAccountCode(AppContext.getContext()));
            statisticsModel.setReported(true);
        }

        // Saved once after the loop, so the counters of every event updated above are persisted
        // together.
        AdjustEventStore.getInstance().saveStatistics();
    }

    public static void reportBannerShow(String orderId, Long adClosePrice){
        try {
            // The price is divided by 1000, so 2500 becomes 2.5 revenue and null becomes 0. The
            // catch keeps any failure from reaching the caller.
            AdjustSdkHelper.trackRevenueEvent("l77a3i",adClosePrice!=null ? adClosePrice/1000.0f :0, orderId);
            String msg = "发送Banner广告展示事件，事件orderId = "+orderId+"  广告ecpm = "+adClosePrice;
            AppUtils.logMessage(msg);
            Logger.log(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void reportInterstitialShow(String orderId, Long adClosePrice){
        try {
            AdjustSdkHelper.trackRevenueEvent("6k0n1v",adClosePrice!=null ? adClosePrice/1000.0f :0, orderId);
            String msg = "发送插屏广告展示事件，事件orderId = "+orderId+"  广告ecpm = "+adClosePrice;
            AppUtils.logMessage(msg);
            Logger.log(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void reportOpenScreenShow(String orderId, Long adClosePrice){
        try {
            AdjustSdkHelper.trackRevenueEvent("5dir4i",adClosePrice!=null ? adClosePrice/1000.0f :0, orderId);
            String msg = "发送开屏广告展示事件，事件orderId = "+orderId+"  广告ecpm = "+adClosePrice;
            AppUtils.logMessage(msg);
            Logger.log(msg);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public static void reportRewardedShow(String orderId, Long adClosePrice){
        try {
            AdjustSdkHelper.trackRevenueEvent("gixq6s",adClosePrice!=null ? adClosePrice/1000.0f :0, orderId);
            String msg = "发送激励视频广告展示事件，事件orderId = "+orderId+"  广告ecpm = "+adClosePrice;
            AppUtils.logMessage(msg);
            Logger.log(msg);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A failed request leaves the previously stored configs in use.
     */
    public static void fetchAdjustEvents(Context context){

        AdjustEventConfigRequest.fetchEventInfo(context, new ResponseCallback() {

            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object responseDto) {

                // A null response leaves the stored configs untouched.
                if (responseDto == null) return;

                // The unchecked cast relies on the response type token given in the config
                // request.
                List<AdjustEventDto> dtos = ((AppResponseDto<List<AdjustEventDto>>) responseDto).data;

                AdjustEventStore.getInstance().saveEventConfigs(dtos);
            }
        });
    }
}
