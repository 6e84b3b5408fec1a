package com.quavonex.playstar.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;
import support.AppRun;

/** J03: the main screen binds the music service, which plays; Mine's sound toggle pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class BgmServiceTest {

    @Test
    public void musicPlaysAndFollowsTheSoundToggle() throws Exception {
        // The device can play any sound file.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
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
        server.stop();
    }
}
