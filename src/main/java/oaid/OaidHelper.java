package oaid;

import android.content.Context;

import com.github.gzuliyujiang.oaid.IGetter;

/**
 * Reads the device's OAID through the provider DeviceHelper picked.
 */
public class OaidHelper {

    /**
     * A read OAID is stored through DeviceHelper before the callback runs, so the callback can
     * take it from DeviceHelper.getOaid. Errors are passed on unchanged.
     */
    public static void requestOaid(Context context, final OaidCallback callback) {
        final Context appContext = context.getApplicationContext();
        DeviceHelper.getProvider(appContext).doGet(new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                DeviceHelper.saveOaid(appContext, result);
                callback.onOAIDGetComplete(result);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                callback.onOAIDGetError(error);
            }
        });
    }
}
