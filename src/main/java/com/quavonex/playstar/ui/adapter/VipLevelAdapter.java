/*
 * Lists VIP levels as selectable numbers, with one position selected through the adapter's select
 * manager. The item count depends on an app-wide flag. With the flag on, the full data list is
 * shown; with it off, the count is the user's stored level plus one. Each holder shows the item's
 * level number as text.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.VipLevelModel;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.AppStore;

import app.AppContext;

public class VipLevelAdapter extends BaseRecyclerAdapter<VipLevelModel> {

    public VipLevelAdapter() {
        super();

        // Sets the SINGLE_MUST_ONE select mode on this adapter's select manager.
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
    }

    /**
     * Left empty; the holder's onBindData sets the level text.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<VipLevelModel> holder, VipLevelModel data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<VipLevelModel> onCreateVHolder(ViewGroup parent, int viewType) {
        return new VipLevelViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // Otherwise only list levels up to the current one
        if (AppContext.isVipLevelsShown()) {
            return super.getItemCount();
        }
        // The count comes from the stored level, not from the list size. For example, level 3
        // gives 4 rows (positions 0 to 3), and empty data gives 0 rows whatever the level.
        return isDataEmpty() ? 0 : AppStore.getInstance().getLevel() + 1;
    }

    public static final class VipLevelViewHolder extends BaseRecyclerViewHolder<VipLevelModel> {

        public TextView levelView;

        public VipLevelViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vip_level);
        }

        @Override
        public void onInit() {
            levelView = findViewById(R.id.tv_level);
        }

        @Override
        public void onBindData(VipLevelModel data, int pos) {
            // The level number from the item is shown as plain text, for example 5 becomes "5".
            levelView.setText(String.valueOf(data.getLevel()));
        }
    }
}
