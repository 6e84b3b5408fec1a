/*
 * Debug screen whose buttons trigger rewarded, rewarded-interstitial, interstitial and app-open
 * ads through singleton managers, and flip a test-ad flag held by AdTestMode. The flag's state is
 * shown on the test-ad button's label, which is refreshed when the screen is created and after
 * each toggle.
 */
package cn.ixritia.adlibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.ixritia.adlibrary.R;

import com.google.android.ads.nativetemplates.TemplateView;

import ads.AppOpenAdManager;
import ads.RewardedAdManager;
import ads.RewardedInterstitialManager;
import ads.SingletonInterstitialAd;

import ads2.AdTestMode;

public class TestAdActivity extends Activity implements View.OnClickListener {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, TestAdActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        // Runs after setContentView, because the button lookup needs the inflated layout.
        updateTestAdButton();
    }

    public final void updateTestAdButton() {
        boolean b = AdTestMode.readTestAdFlag();
        // The label is the Chinese prompt for enabling test ads, followed by the "on" character
        // when the flag is true and the "off" character otherwise.
        String text = "是否启用测试广告：" + (b ? "开" : "关");
        Button btn_test_ad = findViewById(R.id.btn_test_ad);
        btn_test_ad.setText(text);
    }

    public void showTemplateAd() {
        TemplateView templateView = findViewById(R.id.view_template);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reward_ad) {
            String rewardId = "reward_video_default_ad";
            // Both rewarded buttons request the same ad id.
            RewardedAdManager.getInstance().loadAndShow(this, rewardId, null);
        } else if (v.getId() == R.id.btn_interstitial_reward_ad) {
            String rewardId = "reward_video_default_ad";
            RewardedInterstitialManager.getInstance().loadAndShow(this, rewardId, null);
        } else if (v.getId() == R.id.btn_tp_interstitial_ad) {
            String adId = "interstitial_default_ad";
            SingletonInterstitialAd.getInstance().showInterstitial(this, adId, null);
        } else if (v.getId() == R.id.btn_splash_ad) {
            // Load and show are called back to back on the same click; what show does before
            // loading finishes is up to AppOpenAdManager.
            AppOpenAdManager.getInstance().loadAd(this);
            AppOpenAdManager.getInstance().showAd(this);
        } else if (v.getId() == R.id.btn_native_ad) {
            showTemplateAd();
        } else if (v.getId() == R.id.btn_test_ad) {
            AdTestMode.toggleTestAd();
            updateTestAdButton();
        }
    }
}
