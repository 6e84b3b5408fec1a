package com.quavonex.playstar.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavonex.playstar.R;

import app.core.SoundPlayer;

/**
 * Base of the app's screens: mActivity/mContext, a main-looper handler that is cleared on destroy,
 * the click sound and the transparent status bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;                         /*activity*/
    protected Context mContext;                           /*上下文引用*/
    protected Handler mHandler;                           /*handler*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super so that anything the subclass runs after super.onCreate can use them.
        mActivity = this;
        mContext = this;
        mHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
    }

    /**
     * true draws the content under a transparent status bar; false gives the bar back its default.
     */
    public void setStatusBarTransparent(boolean transparent) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click except the music button plays the click sound, so overrides should call
        // super.onClick.
        if (v.getId() != R.id.iv_music)
            SoundPlayer.getInstance().playClick();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
