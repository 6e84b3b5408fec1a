/*
 * Middle step of the reward-ad path started in ArticleListFragment. It carries the fragment and
 * the tapped article, both public so ArticleDetailCallback can read them. On success it calls
 * watchVideoByModule with module 1 and hands itself to a new ArticleDetailCallback, which later
 * opens the article. A failure does nothing.
 */
package com.quavonex.playstar.ui.fragment;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.article.InformationPageDto;

import callback.ResponseCallback;

import app.api.PlayStarApi;

public class RewardAdCallback implements ResponseCallback {
    public final ArticleListFragment fragment;
    public final InformationPageDto dto;

    public RewardAdCallback(ArticleListFragment fragment, InformationPageDto dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onFailure(ResponseBean error) {

    }

    @Override
    public void onSuccess(Object result) {
        PlayStarApi.watchVideoByModule(fragment.getActivity(), 1, new ArticleDetailCallback(this));
    }
}
