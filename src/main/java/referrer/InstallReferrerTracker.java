/*
 * Reads the app's install referrer once through the Install Referrer client and hands it on.
 * checkInstallReferrer returns early when a stored flag shows an earlier success. Otherwise it
 * runs getInstallReferrerFromClient on a one-off background thread. On an OK response the referrer
 * goes through trackReferrer to postReferrerToReceivers, which forwards it to the Google Analytics
 * and Adjust receivers and caches a JSON form. The flag is written only after a successful read,
 * so failed or unsupported attempts are retried on a later call.
 */
package referrer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.AppContext;
import logging.Logger;
import util.PackageUtils;
import network.UserSync;

public class  InstallReferrerTracker {

    public static final String TAG = "za.b";

    /**
     * Delegates straight to postReferrerToReceivers with no extra processing.
     */
    public static void trackReferrer(Context context, final String referrer) {
        postReferrerToReceivers(context,referrer);
    }

    /**
     * 检查并获取安装来源 referrer, 仅在尚未获取过时执行.
     *
     * @param context Application Context.
     */
    public static void checkInstallReferrer(final Context context) {
        Logger.debug(TAG,"checkInstallReferrer");
        // The "checkedInstallReferrer112" flag is set only in the OK branch below, so a false or
        // absent value means no read has succeeded yet.
        if(PackageUtils.getBoolean(context,"checkedInstallReferrer112")){
            Logger.debug(TAG,"getInstallReferrerFromClient exist");
            //Already requested
            return;
        }

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        // The referrer is fetched on a separate thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runInstallReferrerFetch(context, referrerClient));
        // shutdown() lets the already submitted fetch finish and then stops the single worker
        // thread, so the executor does not outlive its one task.
        executor.shutdown();
    }

    /**
     * 连接 Install Referrer 服务并读取 referrer, 成功后记录已获取标记.
     *
     * @param referrerClient Install Referrer client.
     */
    public static void getInstallReferrerFromClient(final Context context, final InstallReferrerClient referrerClient) {
        Logger.debug(TAG,"getInstallReferrerFromClient");
        // startConnection returns at once; the outcome arrives in this listener, which is also
        // where the connection is closed.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Logger.debug(TAG,"InstallReferrerClient.InstallReferrerResponse.OK");
                        try {
                            String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();
                            trackReferrer(context, referrerUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.debug(TAG,"onInstallReferrerServiceDisconnected RemoteException："+e);
                            // On a read failure the connection is closed and the method returns
                            // before the flag is written, so the next checkInstallReferrer tries
                            // again.
                            referrerClient.endConnection();
                            return;
                        }
                        // Reached only when reading and forwarding the referrer threw nothing.
                        PackageUtils.putBoolean(AppContext.getContext(),"checkedInstallReferrer112",true);
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Logger.debug(TAG,"InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED");
                        //API not available on the current Play Store app
                        referrerClient.endConnection();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Logger.debug(TAG,"InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE");
                        //Connection couldn't be established
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Only logs; no reconnect is attempted here.
                Logger.debug(TAG,"onInstallReferrerServiceDisconnected");
            }
        });
    }

    public static void runInstallReferrerFetch(final Context context, final InstallReferrerClient referrerClient) {
        getInstallReferrerFromClient(context, referrerClient);
    }

    public static void postReferrerToReceivers(final Context context, final String referrer) {
        // Posting to the main handler runs the receivers and the cache write on the main thread,
        // whatever thread the listener callback used.
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Builds an intent shaped like the install-referrer broadcast and hands it
                // directly to each receiver's onReceive instead of broadcasting it.
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);

                // Sending referrer to Google Analytics
                new CampaignTrackingReceiver().onReceive(AppContext.getContext(), intent);

                // Sending referrer to Adjust
                new AdjustReferrerReceiver().onReceive(AppContext.getContext(), intent);


                // A null or empty referrer still reaches both receivers but is not cached.
                if (!TextUtils.isEmpty(referrer)) {
                    String referrerUrl = referrer;
                    if (!referrerUrl.contains("?")) {
                        referrerUrl = "https://:google?" + referrer;
                    }
                    String jsonReferrerUrl = UserSync.urlToJson(referrerUrl);
                    PackageUtils.putString(context,"googleReferrerUrl",jsonReferrerUrl);//cache json data
                    Logger.info("google referrerUrl: "+referrer+",json: "+
                            jsonReferrerUrl+",url: "+referrerUrl);
                }
            }
        });
    }
}
