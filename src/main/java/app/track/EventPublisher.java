/*
 * Receives tracked events. EventPublishTask calls publishEvent, passing its page name as
 * reportMethod and its immediate flag as isBatchReport, and ReportTask hands a publisher to
 * NetworkManager.report.
 */
package app.track;

import java.util.Map;

public interface EventPublisher {

    /**
     * 设置batch参数
     */
    void setBatchSize(int batchSize);

    /**
     * 上报事件数据
     */
    void publishEvent(String eventName, String reportMethod, String eventDetail,
                      Map<String, String> customMap, boolean isBatchReport);

    /**
     * 上报带类型的事件数据
     */
    void publishEventWithType(String content, String account, String eventName,
                              String account1, Map<String, String> customMap);

}
