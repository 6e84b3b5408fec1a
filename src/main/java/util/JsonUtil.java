package util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import logging.Logger;

/**
 * JSON to objects and back, on Gson. Text that does not parse gives null.
 */
public class JsonUtil {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return fromJson(json, type, null);
    }

    /**
     * @param tag named in the log when the text does not parse (e.g. the request URL)
     */
    public static <T> T fromJson(String json, Type type, String tag) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            Logger.log("JsonUtil.fromJson failed (" + tag + "): " + e);
            return null;
        }
    }

    public static String toJson(Object object, Type type) {
        return sGson.toJson(object, type);
    }
}
