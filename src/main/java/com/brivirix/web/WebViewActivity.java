/*
 * Hosts a single page in a DWebView built in code. start packs the URL, and optionally right-hand
 * title text, into the intent. onCreate reads it, builds the title bar and web view, then loads
 * the URL. The page calls back through JsApi, the WebViewClient routes links,
 * OfflineWebInterceptor may serve requests, and image picks go through startActivityForResult.
 * onDestroy undoes the setup step by step and clears cached data for the loaded URL.
 */
package com.brivirix.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import java.util.HashMap;
import java.util.Map;

import app.ads.WebCacheCleaner;
import app.AppContext;
import app.offline.OfflineWebInterceptor;

import wendu.dsbridge.DWebView;

import util.AppInfoUtils;
import utils.CrashFileWriter;
import logging.Logger;

public class WebViewActivity extends BaseActivity {

    static Delegate delegate;
    private static final int FILECHOOSER_NORMAL_REQ_CODE = 1;
    private static final int FILECHOOSER_LOLLIPOP_REQ_CODE = 2;
    private ValueCallback<Uri> filePathCallbackNormal;
    /**
     * This is the callback WebView waits on for the current file chooser. It is answered and
     * cleared in onActivityResult, or answered with null if a new chooser opens first.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    TitleNavigationbar titlebar;

    FrameLayout webViewParent;

    TextView tv_debug;

    /**
     * 加载的URL
     */
    String url;

    DWebView dwebView;

    /**
     * 标题右侧的文字
     */
    String rightText;

    private JsApi mJsApi;

    /**
     * The back button and the back key both end here: page history is walked first, and the
     * activity closes only once none is left.
     */
    private void backClick() {
        if (dwebView.canGoBack()) {
            dwebView.goBack();
        } else {
            finish();
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the empty title set in initView.
                titlebar.setTitleText(title);
                Logger.log("UserAgent: " + view.getSettings().getUserAgentString());
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null, so its page request ends before
                // the new callback takes its place.
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(null);
                    filePathCallbackLollipop = null;
                }
                filePathCallbackLollipop = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_LOLLIPOP_REQ_CODE);
                // Returning true tells WebView that the app shows the chooser and will call
                // filePathCallback itself.
                return true;
            }

        };
    }

    private WebViewClient getWebClient() {
        // Start times are keyed by the activity's url field, not the callback's url, so each
        // onPageStarted overwrites the one entry. onPageFinished logs time since the latest start:
        // a start at 1000 ms and a finish at 1350 ms logs 350.
        Map<String, Long> pageTimes = new HashMap<>();
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageTimes.containsKey(WebViewActivity.this.url)) {
                    Logger.log(WebViewActivity.this.url + " ,onPageFinished Times: " + (System.currentTimeMillis() - pageTimes.get(WebViewActivity.this.url)));
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageTimes.put(WebViewActivity.this.url, System.currentTimeMillis());
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A non-null response from the offline interceptor is served instead of the
                // network; null falls back to WebView's normal loading. The request overload below
                // does the same.
                WebResourceResponse response = OfflineWebInterceptor.getInstance().interceptUrl(mActivity.getApplicationContext(), view, url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 处理第三者的地址
                if (WebViewUtils.handleThirdPartyScheme(mContext, url)) {
                    return true;
                }

                // Checked after the scheme test and before the http test, so an https link ending
                // in .apk is downloaded rather than loaded.
                if (url.endsWith(".apk")) {
                    CrashFileWriter.download(mContext, url);
                    return true;
                }

                // 非 http(s) 的地址交给外部处理
                if (!url.startsWith("https://")
                        && !url.startsWith("http://")) {
                    AppInfoUtils.openExternal(mContext, url);
                    return true;
                }

                // Every branch returns true, so WebView never follows a link on its own; http(s)
                // links are loaded into this same view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                WebResourceResponse response = OfflineWebInterceptor.getInstance().interceptRequest(mActivity.getApplicationContext(), webView, webResourceRequest);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
    }

    private void initData() {
        // dwebView must already exist, so initView has to run first; the url from the intent is
        // passed as is, even when null.
        dwebView.loadUrl(url);
    }

    private void initView() {
        titlebar = (TitleNavigationbar) findViewById(R.id.titlebar);
        titlebar.setTitleText("");
        // rightText is filled by parseIntent, which onCreate runs before this.
        titlebar.setRightText(rightText);
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // 右侧按钮暂无处理
                if (delegate != null) {
                }
            }
        });
        webViewParent = (FrameLayout) findViewById(R.id.webViewParent);
        tv_debug = (TextView) findViewById(R.id.tv_debug);

        initWebView();
    }

    private void initWebView() {
        // The view is built with the application context and added to the parent here rather than
        // inflated, so onDestroy can detach and destroy it by itself.
        dwebView = new DWebView(mContext.getApplicationContext(), null);
        webViewParent.addView(dwebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mJsApi = new JsApi(mActivity);
        // A null namespace puts JsApi's methods at the top level of the bridge.
        dwebView.addJavascriptObject(mJsApi, null);

        // 初始化Web
        webViewClient = getWebClient();
        dwebView.setWebViewClient(webViewClient);

        // chrome client
        webChromeClient = getWebChromeClient();
        dwebView.setWebChromeClient(webChromeClient);

        WebSettings settings = dwebView.getSettings();
        // 追加 UserAgent
       settings.setUserAgentString(settings.getUserAgentString() + " Pubstar/1.0.32");

        // Inspecting page content remotely is switched on only when the build is not a release.
        if (AppContext.isRelease()) {
            // 正式环境关闭调试
            DWebView.setWebContentsDebuggingEnabled(false);
        } else {
            DWebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // This is the same extra key that start and WebViewUtils.openWebPage write.
        url = intent.getStringExtra("weburl");
        rightText = intent.getStringExtra("rightText");
        Logger.log("url: " + url);
    }

    public static void start(Context context, String url) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("weburl", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String rightText, Delegate delegate) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("rightText", rightText);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_NORMAL_REQ_CODE) {
            if (filePathCallbackNormal == null) return;
            // A cancelled pick or a missing intent hands the page null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;
        } else if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE) {
            if (filePathCallbackLollipop == null) return;
            // parseResult turns the result code and intent into a Uri array, or null when
            // cancelled. The callback is then cleared so the next chooser starts fresh.
            filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallbackLollipop = null;
        }
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // The order matters: parseIntent fills url and rightText for initView, and initView
        // creates dwebView before initData loads it.
        parseIntent();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // JsApi drops its activity reference first, so the bridge object no longer points at this
        // activity.
        if (mJsApi != null) {
            mJsApi.destroy();
            mJsApi = null;
        }
        //先将WebView从父控件中移除
        if (webViewParent != null) {
            // removeAllViews also removes any other children of the parent.
            webViewParent.removeView(dwebView);
            webViewParent.removeAllViews();
        }

        if (webViewClient != null) {
            // The clients are detached before release so no page callback reaches this activity
            // while the view is torn down.
            dwebView.setWebViewClient(null);
            webViewClient = null;
        }
        if (webChromeClient != null) {
            dwebView.setWebChromeClient(null);
            webChromeClient = null;
        }

        // 释放WebView
        WebViewUtils.releaseWebView(dwebView);
        dwebView = null;

        // url still holds the loaded address because it is a plain field, unaffected by the view
        // being destroyed.
        WebCacheCleaner.clear(url);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through backClick, so history is walked before
        // the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//返回键
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface Delegate {

    }
}
