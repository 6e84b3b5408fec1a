/*
 * Shows label categories as a text list in which one position is selected through the adapter's
 * select manager. Each row's holder asks the manager whether its own position is selected, then
 * marks the name view as selected and bold or plain. A change in selection shows on screen only
 * once the affected rows are bound again.
 */
package com.quavonex.playstar.ui.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.LabelDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class LabelCategoryAdapter extends BaseRecyclerAdapter<LabelDto> {

    public LabelCategoryAdapter() {
        super();
        // The holder reads this select mode back through isSelected(pos) every time it binds a
        // row.
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
    }

    /**
     * Left empty; each row's content is set in the view holder's own onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<LabelDto> holder, LabelDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<LabelDto> onCreateVHolder(ViewGroup parent, int viewType) {
        return new LabelCategoryViewHolder(parent);
    }

    public static final class LabelCategoryViewHolder extends BaseRecyclerViewHolder<LabelDto> {

        public TextView nameView;

        public LabelCategoryViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_category);
        }

        @Override
        public void onInit() {
            nameView = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindData(LabelDto data, int pos) {
            // Selection is looked up by position rather than by item, so it follows the row index
            // if the data list is reordered.
            final boolean checked = getAdapter().getSelectManager().isSelected(pos);
            nameView.setSelected(checked);

            nameView.setText(data.getName());
            // Both the bold and the plain typeface are set explicitly, because holders are reused
            // and would otherwise keep the weight of the row they showed before.
            nameView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
