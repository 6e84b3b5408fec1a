/*
 * Shows a full-screen box-opening SVGA animation for the wish draw flow. When the animation view
 * reports that it has finished, the activity returns RESULT_OK to its caller and closes. About 150
 * ms later it may show an interstitial ad, if the ad policy allows one. Pressing back also returns
 * RESULT_OK, so a caller gets the same result whether the animation ends or the user leaves early.
 */
package com.apps.wish_draw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import adconfig.AdPolicy;
import app.ads.AdSdkUtil;
import ui.ViewUtils;

/**
 * 许愿探宝-功能页-开盒动画
 */
public class WishDrawOpenAnimActivity extends BaseActivity {


    /**
     * Uses request code 0x100, which the fragment can match in its result handler. Passing 0, 0 to
     * overridePendingTransition removes the enter and exit transitions.
     */
    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), WishDrawOpenAnimActivity.class);
        fragment.startActivityForResult(intent, 0x100);
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Starts the activity without asking for a result, from any Context, so no result code reaches
     * the caller.
     */
    public static void startForTest(Context fragment) {
        Intent intent = new Intent(fragment, WishDrawOpenAnimActivity.class);
        fragment.startActivity(intent);
    }
    private OpenAnimViewHolder mViewHolder;

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, because a result
        // set after finishing would not be delivered.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with a null parent, and the holder then looks up the animation views from that
        // root.
        mViewHolder = new OpenAnimViewHolder(getLayoutInflater().inflate(R.layout.activity_wish_draw_open_anim, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        initView();
    }

    @Override
    public void onDestroy() {
        // Stops the animation with clear set to true, then clears the view so its frames are
        // dropped before the activity is destroyed.
        if (mViewHolder.boxAnimView != null) {
            mViewHolder.boxAnimView.stopAnimation(true);
            mViewHolder.boxAnimView.clear();
        }
        super.onDestroy();
    }

    private void initView() {
        mViewHolder.boxAnimView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Finish and result happen first; the ad check is posted on the base class
                // mHandler to run 150 ms later, still using mActivity as its context.
                setResult(Activity.RESULT_OK);
                finish();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkInterstitialAd();
                    }
                }, 150);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private void checkInterstitialAd() {
        // The ad is shown under the fixed placement key "cp009" only when the shared AdPolicy
        // reports interstitials as enabled.
        if (AdPolicy.getInstance().isInterstitialEnabled()) {
            //是否展示插屏广告
            AdSdkUtil.showPlaqueAd(mActivity, "cp009");
        }
    }

    /**
     * Looks up both SVGA views once from the inflated root; onDestroy releases only boxAnimView.
     */
    public static final class OpenAnimViewHolder {
        public View rootView;
        public SVGAImageView cubeLightView, boxAnimView;

        public OpenAnimViewHolder(View rootView) {
            this.rootView = rootView;
            this.cubeLightView = rootView.findViewById(R.id.iv_cube_light);
            this.boxAnimView = rootView.findViewById(R.id.iv_box_anim);
        }
    }
}
