/*
 * Final step of the reward-ad path. When the video-watch request succeeds, it opens the article
 * held by the RewardAdCallback in that callback's fragment. On failure the user stays on the list
 * and nothing opens.
 */
package com.quavonex.playstar.ui.fragment;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

public class ArticleDetailCallback implements ResponseCallback {
    public final RewardAdCallback rewardCallback;

    public ArticleDetailCallback(RewardAdCallback callback) {
        rewardCallback = callback;
    }

    @Override
    public void onFailure(ResponseBean error) {
    }

    @Override
    public void onSuccess(Object result) {
        rewardCallback.fragment.openArticleDetail(rewardCallback.dto);
    }
}
