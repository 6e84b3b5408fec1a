/*
 * Lists mall goods, with native ad banners mixed into the same list. getItemViewType sends
 * GoodsBannerModel entries to GoodsBannerViewHolder and every other entry to GoodsInfoViewHolder.
 * Goods rows show picture, name, price and exchange count, and forward taps on the row or its
 * operation button to the adapter's item-click callbacks. Banner rows show a native ad at most
 * once per attachment and track that in the model's ad-impression flag.
 */
package com.quavonex.playstar.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.mall.GoodsBannerModel;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMAutoSizeTextView;

import app.ads.AdSdkUtil;
import app.AppContext;
import app.core.ImageLoader;
import app.api.MallExchange;
import ui.ViewUtils;

public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsInfoModel> {
    public static final int VIEW_TYPE_BANNER = 1;

    @Override
    public int getItemViewType(int position) {
        // The type is chosen by the item's runtime class, so a GoodsBannerModel anywhere in the
        // list becomes a banner row; other items keep the parent's type.
        GoodsInfoModel adapterModel = getDataHolder().getDataAt(position);
        if (adapterModel instanceof GoodsBannerModel) {
            return VIEW_TYPE_BANNER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<GoodsInfoModel> viewHolder, GoodsInfoModel data, int position) {
    }

    @Override
    public BaseRecyclerViewHolder<GoodsInfoModel> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            return new GoodsBannerViewHolder(viewGroup);
        }
        return new GoodsInfoViewHolder(viewGroup);
    }

    public static final class GoodsInfoViewHolder extends BaseRecyclerViewHolder<GoodsInfoModel> {
        private ImageView imageView;
        private LottieAnimationView animView;
        private TextView exchangeView;
        private TextView nameView;
        private XMAutoSizeTextView priceView;
        private ImageView operationView;

        @Override
        public void onInit() {
            imageView = findViewById(R.id.iv_image);
            animView = findViewById(R.id.iv_anim);
            exchangeView = findViewById(R.id.tv_exchange);
            nameView = findViewById(R.id.tv_name);
            priceView = findViewById(R.id.tv_price);
            operationView = findViewById(R.id.iv_operation);
        }

        @Override
        public void onBindData(GoodsInfoModel data, int position) {
            ImageLoader.loadPlaceholderImage(imageView.getContext(), data.getPicture(), imageView);
            // The animation runs only at positions 0, 1 and 2; cancelling it elsewhere matters
            // because a recycled holder that last showed position 1 would otherwise keep playing
            // at position 7.
            ViewUtils.setVisible(animView, position < 3);
            if (position < 3) {
                animView.playAnimation();
            } else {
                animView.cancelAnimation();
            }
            exchangeView.setText(AppContext.getString(R.string.mall_exchange_num, data.getWelfareExchangeNum()));
            nameView.setText(data.getName());
            priceView.setText(String.valueOf(data.getPrice()));
            // Enabled follows stock, while selected separately requires enough gold and no open
            // limit, so the two states can combine in any way.
            operationView.setEnabled(data.hasStock());
            operationView.setSelected(MallExchange.hasEnoughGold(data) && !data.isOpenLimited());
            // Both listeners pass the same data and position; only the clicked view v lets the
            // callback tell a row tap from an operation tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getCallbackHolder().notifyItemClick(v, data, position);
                }
            });
            operationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getCallbackHolder().notifyItemClick(v, data, position);
                }
            });
        }

        private GoodsInfoViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_goods_list);
        }
    }

    public static final class GoodsBannerViewHolder extends BaseRecyclerViewHolder<GoodsInfoModel> {
        private TemplateView adView;
        private View.OnAttachStateChangeListener attachListener;

        @Override
        public void onInit() {
            adView = findViewById(R.id.view_template);
        }

        @Override
        public void onBindData(GoodsInfoModel data, int position) {
            // Removing the previous listener keeps one per holder; otherwise each rebind would
            // stack another listener holding an older data object.
            if (attachListener != null) {
                itemView.removeOnAttachStateChangeListener(attachListener);
            }
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Clearing the flag on detach lets the ad be shown again the next time this
                    // banner is bound after scrolling back.
                    if (data instanceof GoodsBannerModel) {
                        ((GoodsBannerModel) data).setAdImpression(false);
                    }
                }
            };
            itemView.addOnAttachStateChangeListener(attachListener);
            // The cast holds because this holder is only created for VIEW_TYPE_BANNER, which
            // getItemViewType returns only for GoodsBannerModel items.
            GoodsBannerModel model = (GoodsBannerModel) data;
            // A banner already shown while still attached is not loaded again on rebind.
            if (model.isAdImpression()) {
                return;
            }
            Activity activity = null;
            // The ad call needs an Activity, and only a BaseActivity context is accepted; any
            // other context skips the ad for this bind.
            if (itemView.getContext() instanceof BaseActivity) {
                activity = (Activity) itemView.getContext();
            }
            if (activity == null) {
                return;
            }
            boolean isSuccess = AdSdkUtil.showNativeAdInGroup(activity, adView, "tp101");
            // Storing the result means a failed show is retried on the next bind, while a success
            // prevents reloads until detach.
            model.setAdImpression(isSuccess);
            if (AppContext.isAdAutoHide()) {
                ViewUtils.setVisible(adView, isSuccess);
            }
            if (AppContext.isDebug()) {
                itemView.setBackgroundColor(0xFFFF0000);
            }

            // Preloading happens only after a successful show, so repeated failures do not start
            // further preloads.
            if (isSuccess) {
                AdSdkUtil.preloadNativeAd(itemView.getContext());
            }
        }

        private GoodsBannerViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_commodity_native_ad);
        }
    }
}
