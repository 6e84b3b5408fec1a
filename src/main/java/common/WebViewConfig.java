package common;

/**
 * Which activity opens a web page. AppApplication sets the class name at start, and
 * WebViewUtils.openWebPage starts that activity with the page in the "weburl" extra.
 */
public class WebViewConfig {

    public static String activityName;
}
