/*
 * Builds device descriptions and identifiers from Build fields plus three values kept through
 * PackageUtils under "SpSerial", "SpAndroid" and "SpImei". initDeviceIds fills the Android ID and
 * serial slots only when they are empty, and stores each value after StringEncoder.encode, so the
 * cached getters return the encoded forms. getDeviceInfoJson and getDeviceInfoString report the
 * same core fields in two formats. getDeviceInfoHash and getDeviceFingerprint pass their assembled
 * text through StringEncoder.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.DeviceUtil;
import util.PackageUtils;
import util.StringEncoder;

public class DeviceInfo {

    public static String getDeviceInfoJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("BRAND", Build.BRAND);
            obj.put("MODEL", Build.MODEL);
            obj.put("RELEASE", Build.VERSION.RELEASE);
            obj.put("MANUFACTURER", DeviceUtil.getManufacturer());
            obj.put("SDK_INT", Build.VERSION.SDK_INT);
            // The serial and Android ID are read from the store, not from Build or Settings, so
            // they hold only what initDeviceIds, saveSerial or saveAndroidId last stored.
            obj.put("SERIAL", getCachedSerial(context));
            obj.put("ANDROID_ID", getCachedAndroidId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Encodes the whole JSON text, so any change to the fields put into it changes the result.
     */
    public static String getDeviceInfoHash(Context context) {
        return StringEncoder.encode(getDeviceInfoJson(context));
    }

    public static String getDeviceInfoString(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("brand:").append(Build.BRAND);
        sb.append(",model:").append(Build.MODEL);
        sb.append(",release:").append(Build.VERSION.RELEASE);
        sb.append(",manufacturer:").append(DeviceUtil.getManufacturer());
        sb.append(",serial:").append(getCachedSerial(context));
        sb.append(",android_id:").append(getCachedAndroidId(context));
        String str = sb.toString();
        sb.delete(0, sb.length());
        return str;
    }

    /**
     * Build.SERIAL is encoded before storage, so getCachedSerial returns the encoded form and not
     * the raw serial.
     */
    public static void cacheBuildSerial(Context context) {
        saveSerial(context, StringEncoder.encode(Build.SERIAL));
    }

    public static String getCachedSerial(Context context) {
        return PackageUtils.getString("SpSerial");
    }

    public static void saveSerial(Context context, String serial) {
        PackageUtils.putString(context, "SpSerial", serial);
    }

    public static String getEmptyImei(Context context) {
        return "";
    }

    public static String getCachedImei(Context context) {
        return PackageUtils.getString("SpImei");
    }

    /**
     * Reads the Android ID from secure settings on every call; it stores the encoded value but
     * returns the raw one to the caller.
     */
    public static String loadAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        saveAndroidId(context, StringEncoder.encode(androidId));
        return androidId;
    }

    public static void saveAndroidId(Context context, String androidId) {
        PackageUtils.putString(context, "SpAndroid", androidId);
    }

    public static String getCachedAndroidId(Context context) {
        return PackageUtils.getString("SpAndroid");
    }

    /**
     * Each identifier is fetched only when its cached slot is empty, so repeated calls leave
     * values stored earlier untouched.
     */
    public static void initDeviceIds(Context context) {
        if (TextUtils.isEmpty(getCachedAndroidId(context))) {
            loadAndroidId(context);
        }
        if (TextUtils.isEmpty(getCachedImei(context))) {
        	getEmptyImei(context);
        }
        if (TextUtils.isEmpty(getCachedSerial(context))) {
            cacheBuildSerial(context);
        }
    }

    /**
     * Concatenates the cached Android ID and many Build fields without separators, then encodes
     * the whole string; the result changes if the cached ID or any of those fields changes.
     */
    public static String getDeviceFingerprint(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(getCachedAndroidId(context));
        sb.append(DeviceUtil.getManufacturer());
        sb.append(Build.BOARD);
        sb.append(Build.BRAND);
        sb.append(Build.CPU_ABI);
        sb.append(Build.DEVICE);
        sb.append(Build.DISPLAY);
        sb.append(Build.HOST);
        sb.append(Build.ID);
        sb.append(Build.MANUFACTURER);
        sb.append(Build.MODEL);
        sb.append(Build.PRODUCT);
        sb.append(Build.TAGS);
        sb.append(Build.TYPE);
        sb.append(Build.USER);
        String fp = StringEncoder.encode(sb.toString());
        sb.delete(0, sb.length());
        return fp;
    }
}
