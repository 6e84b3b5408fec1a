package startup;

import ads2.AdSdkProxy;
import ads2.AdTestMode;
import app.ads.AdSdkServiceImpl;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavonex.playstar.R;
import com.torvolia.core.api.TUSDK;

import adjust.AdjustSdkHelper;
import app.core.SoundPlayer;
import app.track.ScreenStateReceiver;
import network.NetworkManager;
import referrer.InstallReferrerTracker;
import stats.StatsManager;

/**
 * The app services that start once the user has agreed to the privacy policy
 * (AppWarmup.initAppServices runs this first).
 */
public class StartupInitializer {

    public static void init(Application application) {
        AdjustSdkHelper.initAdjust(application);
        // After Adjust, since the referrer is handed to Adjust's receiver too.
        InstallReferrerTracker.checkInstallReferrer(application);
        // The mediation SDK before any ad is loaded (AdSdkUtil.preloadAds in MainActivity).
        TUSDK.init(application, application.getString(R.string.top_on_app_id),
                application.getString(R.string.top_on_app_key));
        // The AdMob stack (ads/, ads2/) reads the app's side through AdSdkProxy and loads once its
        // SDK is initialized; the SDK stand-in is ready at once.
        AdSdkProxy.setDelegate(new AdSdkServiceImpl());
        AdTestMode.setInitializationComplete(true);
        SoundPlayer.getInstance().loadSounds();

        // Screen on/off can only be received by a receiver registered at runtime.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        application.registerReceiver(new ScreenStateReceiver(StatsManager.getTracker()), screenFilter);
        // The tracker's network stays off (AppInitTask) until now.
        NetworkManager.setEnabled(true);
    }
}
