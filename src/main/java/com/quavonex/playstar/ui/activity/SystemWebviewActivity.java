/*
 * Loads the URL passed in the "weburl" extra into a WebView and shows each page's title in the
 * title bar, whose back action finishes the screen. onCreate must run parseIntent before initData,
 * because initData loads the stored url, and initView before initData, because that is where the
 * WebView is found and configured. The settings enable JavaScript and DOM storage, and turn off
 * file access, content access and password saving.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import logging.Logger;

public class SystemWebviewActivity extends BaseActivity {

    TitleNavigationbar titlebar;
    WebView  webView;
    String  url;


    /**
     * The URL travels as the "weburl" string extra, the same key parseIntent reads.
     */
    public static void start(Context context, String weburl) {
        Intent intent = new Intent(
                context, SystemWebviewActivity.class
        );
        intent.putExtra("weburl", weburl);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_sysrem_webview);
        // Stores the url field, which initData reads.
        parseIntent(getIntent());

        initView();
        initData();
    }
    public void initData(){

        webView.loadUrl(url);
    }
    public void initView(){
        titlebar=findViewById(R.id.titlebar);
        // Only the back action finishes; the right and close actions keep the title bar's own
        // behaviour.
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }

            @Override
            public void onCloseClick() {
                super.onCloseClick();
            }
        });
        webView=findViewById(R.id.webview);

        // The title bar text follows the title of whatever page the WebView reports, including
        // pages reached by links.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titlebar.setTitleText(title);
            }
        });

        // Wide viewport combined with overview mode makes pages lay out at their declared width
        // and start zoomed out to fit the screen.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled for the loaded pages.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // File URLs and content provider URIs cannot be loaded, and pages loaded from file URLs
        // get no file or cross-origin access.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSavePassword(false);
    }
    @Override
    public void onClick(View view){
        super.onClick(view);

        view.getId();
    }
    public void parseIntent(Intent intent){

         // Null when the extra is missing; the value is logged and then passed unchanged to
         // loadUrl.
         url  = intent.getStringExtra("weburl");
        Logger.log("url: "+url);

    }
}
