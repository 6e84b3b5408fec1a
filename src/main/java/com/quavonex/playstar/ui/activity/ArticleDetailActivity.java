/*
 * Shows one InformationPageDto passed as a Serializable intent extra. start puts it under
 * KEY_ARTICLE, and onCreate reads it back and fills the title bar, headline, view count, picture
 * and text. onDestroy posts a page-close event naming this class.
 */
package com.quavonex.playstar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.article.InformationPageDto;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import app.core.EventPoster;
import app.core.ImageLoader;

/**
 * One article: title, views, picture and text. Closing it posts a PageCloseEvent, on which ArticleFragment
 * shows its plaque ad.
 */
public class ArticleDetailActivity extends BaseActivity {

    private static final String KEY_ARTICLE = "key_article";

    public static void start(Activity activity, InformationPageDto data) {
        activity.startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra(KEY_ARTICLE, data));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_article_detail);

        TitleNavigationbar titlebar = findViewById(R.id.titlebar);
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });

        // If the extra is missing, the screen stays open with an empty layout; the back listener
        // is set before this return, so back still closes it.
        InformationPageDto data = (InformationPageDto) getIntent().getSerializableExtra(KEY_ARTICLE);
        if (data == null) {
            return;
        }
        titlebar.setTitleText(data.getTitle());
        ((TextView) findViewById(R.id.tv_article_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tv_page_view)).setText(getString(R.string.article_detail_page_view, data.getPageView()));
        // ImageLoader gets mActivity, which BaseActivity sets before super.onCreate.
        ImageLoader.loadImage(mActivity, data.getPicture(), (ImageView) findViewById(R.id.iv_picture));
        ((TextView) findViewById(R.id.tv_content)).setText(data.getContent());
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy and keyed by this class's full name, so listeners can tell
        // which page closed.
        EventPoster.postPageCloseEvent(ArticleDetailActivity.class.getName());
        super.onDestroy();
    }
}
