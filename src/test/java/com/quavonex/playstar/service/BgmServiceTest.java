package com.quavonex.playstar.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.media.AudioManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core.ActivityTracker;
import server.StubServer;
import support.AppRun;

/**
 * J03: the main screen binds the music service, which plays; Mine's sound toggle pauses and resumes
 * it, and so do the app's trips to the background and another app's hold on the audio focus.
 */
@RunWith(RobolectricTestRunner.class)
public class BgmServiceTest {

    @Test
    public void musicPlaysAndFollowsTheSoundToggle() throws Exception {
        // The device can play any sound file.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Robolectric keeps static state between tests; a new process has no screens yet.
        ActivityTracker.INSTANCE.startedCount = 0;
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // The system creates the service the main screen bound.
        BgmService service = Robolectric.buildService(BgmService.class, new Intent(main, BgmService.class)).create().get();
        service.onBind(new Intent(main, BgmService.class));
        AppRun.idle(300);
        assertTrue(service.mediaPlayer.isPlaying());

        AppRun.click(main, "Me");
        AppRun.click(main, "Not now");
        main.findViewById(R.id.iv_music).performClick();
        AppRun.idle(300);
        assertFalse(service.mediaPlayer.isPlaying());
        main.findViewById(R.id.iv_music).performClick();
        AppRun.idle(300);
        assertTrue(service.mediaPlayer.isPlaying());

        // In the background the music pauses; back in front it plays again.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        AppRun.idle(300);
        assertFalse(service.mediaPlayer.isPlaying());
        instrumentation.callActivityOnStart(main);
        AppRun.idle(300);
        assertTrue(service.mediaPlayer.isPlaying());

        // A call holds the audio focus for a while: the music pauses, then plays again.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.mediaPlayer.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.mediaPlayer.isPlaying());
        server.stop();
    }
}
