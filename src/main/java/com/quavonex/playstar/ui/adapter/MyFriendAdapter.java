/*
 * Shows the friend list. Each row holds an avatar, a name and an action button whose text and
 * enabled state depend on the friend's status code. The avatar loads from the friend's URL or
 * falls back to a default image. Taps on the button are passed back to the adapter's item-click
 * callbacks with the friend item and its position.
 */
package com.quavonex.playstar.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.FriendItemDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMRoundedImageView;

import app.core.ImageLoader;

public class MyFriendAdapter extends BaseRecyclerAdapter<FriendItemDto> {
    /**
     * Left empty; each row is filled in the view holder's onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<FriendItemDto> holder, FriendItemDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<FriendItemDto> onCreateVHolder(ViewGroup parent, int viewType) {
        return new MyFriendViewHolder(parent);
    }

    public static final class MyFriendViewHolder extends BaseRecyclerViewHolder<FriendItemDto> {

        public XMRoundedImageView imageView;
        public TextView nameView;
        public TextView operationView;

        public MyFriendViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_friend);
        }

        @Override
        public void onInit() {
            imageView = findViewById(R.id.iv_image);
            nameView = findViewById(R.id.tv_name);
            operationView = findViewById(R.id.tv_operation);
        }

        @Override
        public void onBindData(FriendItemDto data, int pos) {
            // The URL must be non-empty both as given and after trimming, so a value made only of
            // spaces, such as "  ", also gets the default image.
            if (!TextUtils.isEmpty(data.getFriendHeadAvatar()) && !TextUtils.isEmpty(data.getFriendHeadAvatar().trim())) {
                ImageLoader.loadImage(imageView.getContext(), data.getFriendHeadAvatar(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.moren_qietu);
            }

            nameView.setText(data.getFriendName());

            // Only status 2 enables the button, so only friends in that state can be tapped
            // through to a reward claim. Statuses 1 and 3 show their text on a disabled button.
            switch (data.getStatus()) {
                case 1://未激活
                    operationView.setEnabled(false);
                    operationView.setText(R.string.my_friend_operation_not_activated);
                    break;
                case 2://已激活未领取
                    operationView.setEnabled(true);
                    operationView.setText(R.string.my_friend_operation_receive);
                    break;
                case 3://已领取
                    operationView.setEnabled(false);
                    operationView.setText(R.string.my_friend_operation_has_received);
                    break;
            }

            // The listener is set on every bind whatever the status. Taps on a disabled view do
            // not reach it, so in practice only an enabled status produces a click callback.
            operationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getCallbackHolder().notifyItemClick(v, data, pos);
                }
            });
        }
    }
}
