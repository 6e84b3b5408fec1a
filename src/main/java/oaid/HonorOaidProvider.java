/*
 * Supplies the advertising identifier from AdvertisingIdClient to an IGetter callback. doGet
 * checks for a context and a callback, then runs loadOaidInfo on a new single-thread executor so
 * the lookup happens off the caller's thread; shutdown lets that one task finish and then releases
 * the thread. loadOaidInfo turns a null info, a limited flag or any exception into an
 * OAIDException, and otherwise passes the id on. Both outcomes are posted through mainHandler, so
 * the callback runs on the main looper.
 */
package oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IOAID;
import com.github.gzuliyujiang.oaid.OAIDException;
import com.github.gzuliyujiang.oaid.OAIDLog;
import com.hihonor.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HonorOaidProvider implements IOAID {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;

    public HonorOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean supported() {
        // With no context there is nothing to query, so the provider reports itself unsupported.
        if (context == null) return false;
        return AdvertisingIdClient.isAdvertisingIdAvailable(context);
    }

    @Override
    public void doGet(final IGetter callback) {
        // A null context or callback returns silently, and no callback ever fires.
        if (context == null || callback == null) return;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadOaidInfo(callback);
            }
        });
        executor.shutdown();
    }

    public final void postOaidError(final IGetter callback, final OAIDException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOAIDGetError(exception);
            }
        });
    }

    public final void postOaidComplete(final IGetter callback, final String oaid) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOAIDGetComplete(oaid);
            }
        });
    }

    public final void loadOaidInfo(final IGetter callback) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info == null) {
                postOaidError(callback, new OAIDException("Advertising identifier info is null"));
                return;
            }
            // When the limited flag is set, the id is not passed on and the callback gets an error
            // instead.
            if (info.isLimit) {
                postOaidError(callback, new OAIDException("User has disabled advertising identifier"));
                return;
            }
            postOaidComplete(callback, info.id);
        } catch (Exception e) {
            OAIDLog.print(e);
            postOaidError(callback, new OAIDException(e));
        }
    }
}
