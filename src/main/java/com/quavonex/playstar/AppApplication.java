/*
 * Sets up process-wide state when the app starts. onCreate stores the application context and
 * channel, starts ad reporting and gives WebView a data directory suffix per process. It then runs
 * initLibraries and warms caches, and starts further app services only once the privacy agreement
 * is accepted. On a first launch, recorded in the "app" preferences, it initialises an attribution
 * SDK, sends the attribution result to the backend as a first-install report, and then requests
 * the OAID and hands it to GetOaidManager. Memory callbacks are passed on to AppWarmup, and the
 * class gives WorkManager its configuration.
 */
package com.quavonex.playstar;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import r7.AdReportManager;

import app.api.PlayStarApi;

import channel.ChannelConfig;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.ui.activity.SystemWebviewActivity;
import com.reyun.plugin.oaid.GetOaidManager;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;

import logging.Logger;
import common.WebViewConfig;

import app.AppConfigManager;
import app.AppContext;

import log.DebugLogSwitch;

import oaid.DeviceHelper;
import oaid.OaidCallback;
import oaid.OaidHelper;

import org.json.JSONObject;

import ui.privacy.PrivacyAgreementDialogs;

import startup.StartupHelper;

import stats.StatsManager;

import app.core.AppWarmup;

public class AppApplication extends Application implements Configuration.Provider {


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that secondary dex files are loaded before onCreate touches
        // any class in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContext is filled before every later step; initLibraries sets the context again, to
        // the Application itself rather than getApplicationContext().
        AppContext.setContext(getApplicationContext());
        AppContext.setChannel(ChannelConfig.channel);
        
        // The ad reporting channel is a fixed literal and does not depend on ChannelConfig.channel
        // set just above.
        AdReportManager.setChannel("huawei");
        AdReportManager.init(getApplicationContext());
        // WebView needs its own data directory in every non-main process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check; a
            // process whose name differs from the package name is a secondary process.
            if (!getPackageName().equals(Application.getProcessName())) {
                WebView.setDataDirectorySuffix(Application.getProcessName());
            }
        }

        initLibraries();

        // Caches are warmed whether or not the user has consented; only the services below wait
        // for consent.
        AppWarmup.initCaches(this);

        // If the agreement is not yet accepted, app services are not started in this onCreate.
        if (PrivacyAgreementDialogs.isAgreed(this)) {
            AppWarmup.initAppServices(this);
        }
        
        // Called on every process start, including secondary processes; the isFirstOpen preference
        // limits the work to the first launch.
        initSolarEngineOnFirstOpen();
        
    }


    /**
     * The flag defaults to true and is written false before the SDK is initialised, so attribution
     * and the OAID request are attempted at most once until app data is cleared, and a failure is
     * not retried on later launches.
     */
    public final void initSolarEngineOnFirstOpen() {
        SharedPreferences sharedPreferences = getSharedPreferences("app", MODE_PRIVATE);
        boolean isFirstOpen = sharedPreferences.getBoolean("isFirstOpen", true);
        if (isFirstOpen) {
            DeviceHelper.prepare(this);
            sharedPreferences.edit().putBoolean("isFirstOpen", false).apply();

            SolarEngineConfig config = new SolarEngineConfig.Builder()
                    .isDebugModel(true)
                    .build();

            // The attribution callback arrives asynchronously; on success the whole attribution
            // JSON is forwarded as a string, and the report's outcome is only logged.
            config.setOnAttributionListener(new OnAttributionListener() {
                @Override
                public void onAttributionSuccess(JSONObject data) {
                    Log.e("SolarEngineManager", data.toString());
            PlayStarApi.reportAppFirstInstall(getApplicationContext(), data.toString(), new callback.ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("SolarEngineManager", "report success");
                }

                @Override
                public void onFailure(ResponseBean error) {
                    Log.e("SolarEngineManager", "report fail:" + error.getErrorCodeStr());
                }
            });
                }

                @Override
                public void onAttributionFail(int code) {
                    Log.e("SolarEngineManager", "onAttributionFail:" + code);
                }
            });

            // preInit comes before initialize, and both are given the same app key string.
            SolarEngineManager.getInstance().preInit(this, "YOUR_SOLAR_ENGINE_APP_KEY");

            SolarEngineManager.getInstance().initialize(
                    this,
                    "YOUR_SOLAR_ENGINE_APP_KEY",
                    config,
                    new OnInitializationCallback() {
                        @Override
                        public void onInitializationCompleted(int resultCode) {
                            String distinctId = SolarEngineManager.getInstance().getDistinctId();
                            Log.e("SolarEngineManager", "distinct_id:" + distinctId);
                            Log.e("SolarEngineManager", "initialize:" + resultCode);
                            
                            // The OAID is requested only after initialisation completes, whatever
                            // resultCode is.
                            fetchOaid();
                        }
                    }
            );
        }
    }
    
    /**
     * A failed request does nothing, so GetOaidManager keeps no value; on success the oaid
     * argument is not used, and the value read back from DeviceHelper is stored and logged
     * instead.
     */
    public final void fetchOaid() {
        OaidHelper.requestOaid(this, new OaidCallback() {
            @Override
            public void onOAIDGetError(Exception error) {
            }
            
            @Override
            public void onOAIDGetComplete(String oaid) {
                String finalOaid = DeviceHelper.getOaid(getApplicationContext());
                GetOaidManager.getInstance().setOaid(finalOaid);
                
                Log.e("getOAID", finalOaid);
            }
        });
    }

    /**
     * Fixes the environment, build stamp and base URL on AppContext before the stats, logging,
     * startup and config managers are initialised; debug logging is switched from
     * AppContext.isDebug() after the environment is set.
     */
    public final void initLibraries() {
        AppContext.init(this);
        AppContext.setContext(this);

        AppContext.setEnv("release");
        AppContext.setBuildDate("2025/06/18 11:06:17");
        AppContext.setBaseUrl("https://api.example");

        StatsManager.init(this.getApplicationContext());

        DebugLogSwitch.setEnabled(AppContext.isDebug());
        Logger.init(this);

        StartupHelper.init(this);
        AppConfigManager.getInstance().init(this);

        // Stores the fully qualified class name as a string in a static field of WebViewConfig.
        WebViewConfig.activityName = SystemWebviewActivity.class.getName();

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory signal clears AppWarmup's memory outright, while onTrimMemory passes the
        // trim level through.
        AppWarmup.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppWarmup.trimMemory(this, level);

    }



    /**
     * WorkManager starts on first use; its work runs in the app's main process, named after the
     * package.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
