package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import app.AppContext;

/**
 * Keeps user data records on the device while syncing is enabled, and turns a referrer URL into
 * JSON.
 */
public class UserSync {

    private static volatile boolean sEnabled = true;

    public static void applyEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /**
     * Stores the record under its name; sync writes it at once, otherwise in the background.
     */
    public static void saveData(String name, String content, String source, String target, Map attributes, boolean sync) {
        if (!sEnabled || TextUtils.isEmpty(name)) {
            return;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("content", content);
            record.put("source", source);
            record.put("target", target);
            if (attributes != null) {
                record.put("attributes", new JSONObject(attributes));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = AppContext.getContext()
                .getSharedPreferences("user_sync", Context.MODE_PRIVATE).edit().putString(name, record.toString());
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The query parameters of the URL as a JSON object, e.g. "x?utm_source=a&utm_medium=b" gives
     * {"utm_source":"a","utm_medium":"b"}. A URL without a query gives {}.
     */
    public static String urlToJson(String url) {
        JSONObject json = new JSONObject();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return json.toString();
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                json.put(decode(key), decode(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
