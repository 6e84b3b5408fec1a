/*
 * Holds, in a lazily created singleton, the Adjust event configs and per-token statistics. Each
 * collection is parsed from a stored JSON string under a fixed key on first use, then cached in
 * memory, and written back by the save methods. shouldReport compares one statistics model with
 * its config to decide whether an event is due.
 */
package adjust;

import com.brivirix.adjust.model.AdjustEventDto;
import com.brivirix.adjust.model.AdjustEventStatisticsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppContext;
import reflect.ResponseTypeToken;
import util.JsonUtil;
import logging.Logger;
import util.PackageUtils;

public class AdjustEventStore {

    public static AdjustEventStore instance;

    public List<AdjustEventDto> eventConfigs;

    public Map<String/*identificationCode*/, AdjustEventStatisticsModel> eventStatistics;

    /**
     * The inner null check stops two threads that both saw no instance from each creating one.
     */
    public static AdjustEventStore getInstance() {

        if (null == instance) {
            synchronized (AdjustEventStore.class) {
                if (null == instance) {
                    instance = new AdjustEventStore();
                }
            }
        }

        return instance;
    }

    /**
     * 判断事件是否需要上报
     *
     * @param dto     事件配置数据
     * @param model   事件统计数据--该对象包含该用户在该事件的统计数据
     * @return  true:需要上报  false：不需要上报
     */
    public boolean shouldReport(AdjustEventDto dto, AdjustEventStatisticsModel model) {

        // Once marked reported, an event is never due again.
        if (model.isReported()) return false;

        Logger.log("Adjust", "Adjust" +
                ">>>event token：" + dto.getIdentificationCode()
                + "  event类型：" + dto.getEventType()
                + "  视频数条件：" + dto.getVideoNum()
                + "  ecpm条件：" + dto.getEcpm()
                + "  LTV条件：" + dto.getAccountLtv());

        // Type 1 and any unknown type need only the count. Type 2 also needs the average ecpm and
        // type 3 the average LTV to reach the configured value. With videoNum 5 and ecpm 100, a
        // count of 5 and an average of 120 is due.
        switch (dto.getEventType()) {
            default:
                return model.getNum() >= dto.getVideoNum();

            case 2:
                return model.getNum() >= dto.getVideoNum() && model.getAverageEcpm() >= dto.getEcpm();

            case 3:
                return model.getNum() >= dto.getVideoNum() && model.getAverageLtv() >= dto.getAccountLtv();
        }
    }

    /**
     * 获取adjust事件配置数据
     *
     * @return  需要上报的事件配置数据
     */
    public List<AdjustEventDto> getEventConfigs() {
        // The cached list itself is returned, so callers share one instance.
        if (eventConfigs != null) {
            return eventConfigs;
        }
        Type type = new ResponseTypeToken<List<AdjustEventDto>>() {
        }.getType();
        eventConfigs = (List<AdjustEventDto>) JsonUtil.fromJson(PackageUtils.getString("KEY_EVENT_CONFIG"), type);

        // When parsing gives null, an empty list is cached, and the stored string is not read
        // again until saveEventConfigs replaces the cache.
        if (eventConfigs == null) {
            eventConfigs = new ArrayList<>();
        }
        return eventConfigs;
    }

    /**
     * 获取事件的统计数据
     * @param identificationCode 事件的标识码（event token）
     * @return  该事件的统计数据，不存在时新建
     */
    public AdjustEventStatisticsModel getStatistics(String identificationCode) {

        // Guarantees the map is non-null before lookup.
        loadStatistics();

        AdjustEventStatisticsModel model;

        // New models are put into the map so that saveStatistics persists them.
        if (eventStatistics.containsKey(identificationCode)) {
            model = eventStatistics.get(identificationCode);
        } else {
            model = new AdjustEventStatisticsModel(identificationCode);
            eventStatistics.put(identificationCode, model);
        }

        return model;
    }

    /**
     * 加载事件的统计数据
     */
    public void loadStatistics() {
        if (eventStatistics != null) {
            return;
        }
        Type type = new ResponseTypeToken<Map<String, AdjustEventStatisticsModel>>() {}.getType();

        eventStatistics = (Map<String, AdjustEventStatisticsModel>) JsonUtil.fromJson(PackageUtils.getString("KEY_EVENT_STATISTICS"), type);

        if (eventStatistics == null) {
            eventStatistics = new HashMap<>();
        }
    }

    /**
     * 保存adjust事件配置数据
     */
    public void saveEventConfigs(List<AdjustEventDto> configs) {
        // The given list becomes the cache directly and is also serialized.
        this.eventConfigs = configs;

        Type type = new ResponseTypeToken<List<AdjustEventDto>>() {
        }.getType();
        String json = JsonUtil.toJson(eventConfigs, type);

        PackageUtils.putString(AppContext.getContext(), "KEY_EVENT_CONFIG", json);
    }

    /**
     * 保存统计数据
     */
    public void saveStatistics() {

        // Saving before any load writes an empty map over the stored statistics.
        if (eventStatistics == null) {
            eventStatistics = new HashMap<>();
        }
        Type type = new ResponseTypeToken<Map<String, AdjustEventStatisticsModel>>() {
        }.getType();

        String json = JsonUtil.toJson(eventStatistics, type);

        PackageUtils.putString(AppContext.getContext(), "KEY_EVENT_STATISTICS", json);
    }

}
