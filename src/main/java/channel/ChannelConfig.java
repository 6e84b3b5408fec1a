package channel;

/**
 * The distribution channel this build is made for. AppApplication hands it to AppContext at start.
 */
public class ChannelConfig {

    // Same channel as the one AppApplication gives AdReportManager.
    public static String channel = "huawei";
}
