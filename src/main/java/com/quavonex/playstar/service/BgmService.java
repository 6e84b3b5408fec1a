/*
 * Plays a looping background track through one lazily built MediaPlayer and keeps it in step with
 * audio focus and with BgmEvent messages from EventBus. Binding or starting the service calls
 * startPlayback, which plays only when sound is enabled and focus is held or granted. Focus
 * callbacks pause the track and later resume it, while play, pause and stop events drive the
 * player directly. AppStore.initialized is set true whenever playback starts and false whenever it
 * pauses, stops or the service is destroyed. onCreate registers with EventBus; onDestroy
 * unregisters, releases the player and abandons focus.
 */
package com.quavonex.playstar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.BgmEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.AppContext;

import org.greenrobot.eventbus.ThreadMode;

import app.core.AppUtils;
import app.core.AppStore;

import logging.Logger;

public class BgmService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "BgmService";
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    /**
     * Set from the result of the focus request and cleared on every focus loss. While it is true,
     * startPlayback starts the player without asking for focus again.
     */
    public boolean hasAudioFocus;
    /**
     * Set when a focus loss paused the track, so that regaining focus plays it again. A pause or
     * stop event clears it.
     */
    public boolean pausedForFocusLoss;

    public AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Never returns null. MediaPlayer.create gives null when the resource cannot be prepared, and
     * the checks below then fall back to a bare MediaPlayer. After stop or onDestroy sets the
     * field to null, the next call builds a fresh player.
     */
    public final MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            // 创建MediaPlayer对象
            try {
                mediaPlayer = MediaPlayer.create(AppContext.getContext(), R.raw.primary_bgm);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
            }
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Does nothing while sound is disabled. With focus held, it starts the player only if it is
     * not already playing. Otherwise it asks for focus and starts only when the request is
     * granted, so a refused request leaves the track silent.
     */
    public final void startPlayback() {
        if (!AppUtils.isSoundEnabled()) {
            return;
        }
        // 如果已经持有焦点，直接开始播放
        if (hasAudioFocus) {
            if (!getMediaPlayer().isPlaying()) {
                // 如果未在播放，则开始播放
                getMediaPlayer().start();
                AppStore.initialized = true;
            }
            return;
        }
        // 请求音频焦点
        int result = getAudioManager().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        Logger.log(TAG, "requestAudioFocus result = " + result);
        if (hasAudioFocus) {
            // 开始播放
            getMediaPlayer().start();
            AppStore.initialized = true;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Losing focus clears the flag and pauses the player; gaining focus plays it again only
        // if the loss paused it.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.log(TAG, "loss");
                // 永久失去焦点
                hasAudioFocus = false;
                pauseForFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.log(TAG, "loss_transient");
                // 暂时失去焦点
                hasAudioFocus = false;
                pauseForFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger.log(TAG, "loss_transient_can_duck");
                // 暂时失去焦点，可降低音量
                hasAudioFocus = false;
                pauseForFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                Logger.log(TAG, "gain");
                // 获得焦点
                hasAudioFocus = true;
                if (pausedForFocusLoss) {
                    pausedForFocusLoss = false;
                    startPlayback();
                }
                break;
            // Any other focus code clears the flag without pausing, so the next startPlayback asks
            // for focus again.
            default:
                Logger.log(TAG, "focusChange = " + focusChange);
                hasAudioFocus = false;
                break;
        }
    }

    /**
     * The flag is set only when something was actually playing, so a GAIN does not restart a track
     * that a pause or stop event had already silenced.
     */
    private void pauseForFocusLoss() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            AppStore.initialized = false;
            pausedForFocusLoss = true;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 当绑定到此 Service 时会走此方法
        Logger.log(TAG, "BGmService>>>onBind()");
        // Binding starts playback; the returned plain Binder offers no methods to the client.
        startPlayback();
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册事件总线
        Logger.log(TAG, "BGmService>>>onCreate()");
        // The subscriber is sticky, so registering here can deliver an already posted sticky event
        // straight away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 在 Service 销毁时停止音频播放
        Logger.log(TAG, "BGmService>>>onDestroy()");
        // Unregistering first stops events from reaching the player while it is being released.
        // The field is then set to null so getMediaPlayer builds a new player if needed.
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            int result = audioManager.abandonAudioFocus(this);
            Logger.log(TAG, "abandonAudioFocus result = " + result);
        }
        AppStore.initialized = false;
        super.onDestroy();
    }

    /**
     * 接收背景音乐事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // The subscription takes any BaseEvent, so events of other types are ignored here.
        if (!(event instanceof BgmEvent)) return;
        Logger.log(TAG, "BGmService>>>onMessageEvent()>>>type = " + event.getType());
        switch (event.getType()) {
            case "play":
                if (!AppUtils.isSoundEnabled()) {
                    break;
                }
                startPlayback();
                break;
            // A stopped MediaPlayer cannot start again without being prepared, so it is released
            // and the field cleared; the next play builds a new one through getMediaPlayer.
            case "stop":
                pausedForFocusLoss = false;
                if (getMediaPlayer().isPlaying()) {
                    getMediaPlayer().stop();
                    AppStore.initialized = false;
                    getMediaPlayer().release();
                    mediaPlayer = null;
                }
                break;
            // Pausing keeps the player, so a later play resumes the track. Clearing
            // pausedForFocusLoss stops a later focus gain from restarting it.
            case "pause":
                pausedForFocusLoss = false;
                if (getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                    AppStore.initialized = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 启动音频播放
        Logger.log(TAG, "BGmService>>>onStartCommand()");
        // Every start command tries playback; the result of the superclass call is returned
        // unchanged.
        startPlayback();
        return super.onStartCommand(intent, flags, startId);
    }

}
