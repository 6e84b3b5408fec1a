/*
 * Static helpers for the web screens. releaseWebView tears a DWebView down. handleThirdPartyScheme
 * lets shouldOverrideUrlLoading hand links for two external apps off by scheme prefix. The open
 * helpers launch those apps by package name, or show a toast when the app is absent. openWebPage
 * starts a page screen by class name.
 */
package com.brivirix.web;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;

import common.WebViewConfig;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.R;

import util.AppInfoUtils;
import util.ToastUtils;

public class WebViewUtils {

	public static void releaseWebView(DWebView dwebView) {
		if (dwebView == null) {
			return;
		}
		// The bridge object is removed and the view detached from its parent before loading stops
		// and destroy runs, so the view is no longer attached when it is destroyed.
		dwebView.removeJavascriptObject(null);
		ViewParent parent = dwebView.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(dwebView);
		}
		dwebView.stopLoading();
		dwebView.removeAllViewsInLayout();
		dwebView.setWebViewClient(null);
		dwebView.getSettings().setJavaScriptEnabled(false);
		dwebView.clearHistory();
		dwebView.clearView();
		dwebView.removeAllViews();
		// Any Throwable from destroy is swallowed, so release never fails the caller's onDestroy.
		try {
			dwebView.destroy();
		} catch (Throwable ignored) {
		}
	}

	/**
	 * 处理第三者的URL
	 */
	public static boolean handleThirdPartyScheme(Context context, String url) {
		// Prefix matching is case-sensitive; this one scheme launches one app, and the listed
		// group below launches the other.
		if (url.startsWith("weixin://")) {
			openWeChat(context);
			return true;
		} else if (
				url.startsWith("mqqapi://") || url.startsWith("mqq://")
						|| url.startsWith("mqqmdpass://") || url.startsWith("mqqwpa://")
						|| url.startsWith("mqqopensdkapi://") || url.startsWith("mqqflyticket://")
						|| url.startsWith("wtloginmqq://") || url.startsWith("imto://")
						|| url.startsWith("mqqvoipivr://")
						|| url.startsWith("mqqverifycode://") || url.startsWith("qqlitemqqdevlock://")
						|| url.startsWith("qapp://")) {
			openQQ(context);
			return true;
		}

		// False means no scheme matched, so the caller goes on to handle the URL itself.
		return false;
	}

	public static void openQQ(Context context) {
		// When the package is missing, a toast built from the bridge library's string resource is
		// shown and nothing is launched.
		if (!AppInfoUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
			ToastUtils.show(context.getString(R.string.not_installed_qq));
			return;
		}

		AppInfoUtils.launchApp(context, "com.tencent.mobileqq");
	}

	public static void openWeChat(Context context) {
		if (!AppInfoUtils.isAppInstalled(context, "com.tencent.mm")) {
			ToastUtils.show(context.getString(R.string.not_installed_wechat));
			return;
		}

		AppInfoUtils.launchApp(context, "com.tencent.mm");
	}

	/**
	 * The weburl extra is the key that WebViewActivity.parseIntent reads.
	 */
	public static void openWebPage(Context context, String url) {
		// The page opens in the activity AppApplication named in WebViewConfig.
		context.startActivity(new Intent().setClassName(context, WebViewConfig.activityName).putExtra("weburl", url));
	}
}
