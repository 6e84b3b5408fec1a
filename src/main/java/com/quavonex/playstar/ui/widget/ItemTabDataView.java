/*
 * A list row view that inflates include_item_tab_data into itself and offers setters for the
 * title, the content text and the "more" icon. Clicks on the item_view child are forwarded to an
 * optional ItemClickDelegate, so the owner reacts through setDelegate instead of its own listener.
 */
package com.quavonex.playstar.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavonex.playstar.R;

@SuppressLint("NewApi")
public class ItemTabDataView extends LinearLayout implements View.OnClickListener {
    public ItemClickDelegate delegate;
    public Context context;
    public View rootView;
    public TextView titleView;
    public TextView contentView;
    public ImageView moreView;

    public ItemTabDataView(Context context) {
        super(context);
        this.context = context;
        // Both constructors call initViews, so the child views exist before any setter runs;
        // initViews is final, so no subclass override runs during construction.
        initViews();
    }

    public ItemTabDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // With this as the root the layout is attached here and the call returns this view, so
        // rootView is the row itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.include_item_tab_data, this);
        titleView = rootView.findViewById(R.id.tv_name);
        contentView = rootView.findViewById(R.id.tv_desc);
        moreView = rootView.findViewById(R.id.iv_more);
        // Only item_view gets the listener, so onClick ignores other views.
        rootView.findViewById(R.id.item_view).setOnClickListener(this);
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_view){
            // With no delegate set, a click does nothing.
            if (delegate != null){
                delegate.onItemClick();
            }
        }
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
        // Setting content also makes it visible, so content the layout hides appears once text is
        // given.
        contentView.setVisibility(VISIBLE);
    }
    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setDelegate(ItemClickDelegate delegate) {
        this.delegate = delegate;
    }

    public interface ItemClickDelegate{
        void onItemClick();
    }

    public void setMoreVisibility(boolean isVisibility){
        if (isVisibility){
            moreView.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when it is
            // hidden.
            moreView.setVisibility(INVISIBLE);
        }
    }
    public void setTitleText(CharSequence str) {
        titleView.setText(str);
    }
}
