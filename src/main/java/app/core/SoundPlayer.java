/*
 * Singleton owning one SoundPool and the ids of sounds loaded from raw resources. loadSounds must
 * run before the play methods make any sound, because the ids stay 0 until then and each play
 * method returns early on 0 or when AppUtils reports sound disabled.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.quavonex.playstar.R;

import app.AppContext;

public class SoundPlayer {

    public static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public SoundPool soundPool;
    public int clickSoundId; // 点击声音
    public int congratulationSoundId; // 中奖声音
    public int drawSoundId; // 转动声音

    // 获取SoundPool，首次调用时创建
    public final SoundPool getSoundPool() {
        // Created on first use with up to 10 simultaneous streams. The empty load listener means
        // nothing waits for SoundPool's asynchronous loading to finish.
        if (soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {

                }
            });
        }
        return soundPool;
    }

    /**
     * 加载各种不同的声音
     */
    public void loadSounds() {
        // Each load returns an id straight away; a play call before that sample finishes loading
        // may produce no sound.
        clickSoundId = getSoundPool().load(AppContext.getContext(), R.raw.btn_click, 1);
        drawSoundId = getSoundPool().load(AppContext.getContext(), R.raw.draw, 1);
        congratulationSoundId = getSoundPool().load(AppContext.getContext(), R.raw.congratulation_get, 1);
    }

    /**
     * 点击的声音
     */
    public void playClick() {
        // 1. 是否播放
        if (!AppUtils.isSoundEnabled()) {
            return;
        }

        // 2. 获取对应的声音
        if (clickSoundId == 0) {
            return;
        }
        // Full left and right volume, priority 11, no loop, normal playback rate.
        getSoundPool().play(clickSoundId, 1, 1, 11, 0, 1);
    }

    public void playCongratulation() {
        // 1. 是否播放
        if (!AppUtils.isSoundEnabled()) {
            return;
        }

        // 2. 获取对应的声音
        if (congratulationSoundId == 0) {
            return;
        }
        getSoundPool().play(congratulationSoundId, 1, 1, 11, 0, 1);
    }
}
