/*
 * Lists the user's friends and lets the user claim a share reward for each friend. initData loads
 * the list into a lazily built adapter. Tapping an available row posts the claim, shows the reward
 * dialog followed by a plaque ad, refreshes user data and marks that row claimed in place without
 * reloading the list.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.FriendItemDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.adapter.MyFriendAdapter;

import callback.ResponseCallback;

import java.util.List;

import listener.ItemClickCallback;

import app.ads.AdSdkUtil;
import app.api.PlayStarApi;
import app.core.EventPoster;
import app.core.RewardHelper;

public class MyFriendDialog extends BaseDialog {

    private MyFriendAdapter mAdapter;

    public MyFriendDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp012");
    }

    /**
     * Built on first use, so initView and the network callbacks share one adapter instance and one
     * click listener.
     */
    private MyFriendAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyFriendAdapter();
            mAdapter.getCallbackHolder().addCallback(new ItemClickCallback<FriendItemDto>() {
                @Override
                public void onItemClick(View itemView, FriendItemDto item, int position) {
                    // Rows whose isAvailable is false ignore taps and send no request.
                    if (!item.isAvailable()) {
                        return;
                    }
                    processReceiveFriendReward(item);
                }
            });
        }
        return mAdapter;
    }

    private void processReceiveFriendReward(FriendItemDto itemDto) {
        PlayStarApi.receiveShareReward(getOwnerActivity(), itemDto.getFriendId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                // A null response ends here, with no reward shown and no change to the row.
                if (t == null) {
                    return;
                }
                AppResponseDto<TaskRewardVo> vo = (AppResponseDto<TaskRewardVo>) t;
                TaskRewardVo data = vo.data;
                // The plaque ad waits until the reward dialog is dismissed, so it appears after
                // the reward dialog instead of over it.
                RewardHelper.showTaskReward(getOwnerActivity(), null, data, new DialogCallback() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        AdSdkUtil.showPlaqueAd(getOwnerActivity(), "cp018");
                    }
                });
                EventPoster.postUserDataEvent();
                //刷新好友列表
                itemDto.setStatus(3);
                int index = getAdapter().getDataHolder().indexOf(itemDto);
                getAdapter().notifyItemChanged(index);
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    private void requestFriendList() {
        PlayStarApi.fetchFriendList(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto<List<FriendItemDto>> vo = (AppResponseDto<List<FriendItemDto>>) t;
                List<FriendItemDto> data = vo.data;
                // Replaces the adapter's contents with the server list; a null response leaves the
                // current list as it is.
                getAdapter().getDataHolder().setDataList(data);
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    @Override
    public void initData() {
        requestFriendList();
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click registered with this dialog closes it, and only the close icon is registered
        // here.
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_my_friend;
    }
}
