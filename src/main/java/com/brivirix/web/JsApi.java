/*
 * Exposes native actions to page script as a dsbridge object that WebViewActivity registers. The
 * callback methods take the script argument as data and answer through the CompletionHandler,
 * mostly via JsCallbacks. The hosting activity is held until destroy clears it. User details are
 * read from AppPrefs and AppStore.
 */
package com.brivirix.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdSdkUtil;
import app.AppContext;
import bridge.JsCallbacks;
import app.core.AppPrefs;
import app.core.AppStore;
import util.AppInfoUtils;
import logging.Logger;
import wendu.dsbridge.CompletionHandler;

public class JsApi {

	Activity mActivity;

	public JsApi(Activity context) {
		this.mActivity = context;
	}

	/**
	 * The cast is unchecked, so an argument that is not a JSONObject throws ClassCastException.
	 */
	private JSONObject getJsonObject(Object data) {
		return (JSONObject) data;
	}

	public void destroy() {
		mActivity = null;
	}

	@JavascriptInterface
	public void getUserInfo(final Object data, final CompletionHandler<Object> handler) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("ssid", AppPrefs.getAccountCode(mActivity));
			obj.put("appName", AppInfoUtils.getAppName(mActivity));
			// If the stored user JSON fails to parse, the ssid and appName already put stay, and
			// the handler still gets success with them.
			final JSONObject user = new JSONObject(AppStore.getInstance().getUserJson());
			obj.put("user", user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log("getUserInfo: " + obj);
		JsCallbacks.successWithData(handler, obj);
	}

	@JavascriptInterface
	public void pop(Object data, CompletionHandler<Object> handler) {
		// The activity is finished before success is reported to the page.
		mActivity.finish();
		JsCallbacks.success(handler);
	}

	@JavascriptInterface
	public void push(Object data, CompletionHandler<Object> handler) {
		final JSONObject obj = getJsonObject(data);
		try {
			// A missing url key lands in the catch and reports failure instead of opening a page.
			final String url = obj.getString("url");
			WebViewActivity.start(mActivity, url);
			JsCallbacks.success(handler);
		} catch (JSONException e) {
			e.printStackTrace();
			JsCallbacks.fail(handler);
		}
	}

	@JavascriptInterface
	public void testAsyn(Object msg, CompletionHandler<String> handler) {
		handler.complete(msg + " [ asyn call]");
	}

	@JavascriptInterface
	public String testSyn(Object msg) {
		return msg + "［syn call］";
	}

	@JavascriptInterface
	public void watchAdVideo(final Object data, final CompletionHandler<Object> handler) {
		// Methods marked @JavascriptInterface run off the UI thread, so showing the ad is posted
		// to the main handler.
		AppContext.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				JSONObject obj = getJsonObject(data);
				String adKey = null;
				try {
					// getString throws when adKey is absent, which leaves adKey null so the
					// default key below is used.
					adKey = obj.getString("adKey");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(TextUtils.isEmpty(adKey)){
					adKey = "reward_video_default_ad";
				}
				// The page hears success or failure only when the ad callback fires, not when this
				// method returns.
				AdSdkUtil.playVideoAd(mActivity, adKey, new ResponseCallback() {
					@Override
					public void onFailure(ResponseBean t) {
						JsCallbacks.fail(handler);
					}

					@Override
					public void onSuccess(Object t) {
						JsCallbacks.success(handler);
					}
				});
			}
		});
	}

}
