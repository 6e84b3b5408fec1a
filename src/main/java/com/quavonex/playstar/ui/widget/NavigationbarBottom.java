/*
 * Turns a layout of fixed tab views into a bottom tab bar that tracks the selected tab and reports
 * taps to a listener. The constructor inflates the tab layout. setup must run before any other
 * method, because it fills the parallel icon, title and click-time arrays that every later call
 * indexes by tab position. Taps go through onClick, which matches the tapped view's id against
 * tabIds, updates selected state and calls the listener. Red-point badges are looked up by
 * position on each call rather than cached.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.playstar.R;

import ui.ViewUtils;

import app.AppContext;

import app.core.AppStore;

@SuppressLint("NewApi")
public class NavigationbarBottom extends LinearLayout implements View.OnClickListener {
    public Context context;
    public View rootView;
    /**
     * Parallel to tabIds: entry i holds the icon and title child views of the tab whose id is
     * tabIds[i]. All these arrays are null until setup runs.
     */
    public ImageView[] iconViews;
    public TextView[] titleViews;
    public int[] tabIds;
    /**
     * Only onClick consults this flag; setSelectedTab changes selection regardless of it.
     */
    public boolean showCheckedState = true;
    /**
     * Per-tab time, in epoch milliseconds, of the last tap counted as a fresh selection. It starts
     * at 0, so a tab's first tap is never a reselect.
     */
    public long[] lastClickTimes;

    public NavigationbarBottom(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NavigationbarBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        // In the layout editor nothing is inflated, so rootView stays null and the red-point
        // methods do nothing.
        if (isInEditMode()) {
            return;
        }
        // Passing this bar as parent attaches the layout's views directly into it, and the
        // returned root is the bar itself, which later id lookups search.
        rootView = LayoutInflater.from(context).inflate(R.layout.tab_bottom, this);
    }

    public final void initTabs() {
        // The arrays are sized from tabIds, so tabIds must be set first. Each id must exist in the
        // inflated layout, or the lookup below yields null and the next call throws.
        lastClickTimes = new long[tabIds.length];
        iconViews = new ImageView[tabIds.length];
        titleViews = new TextView[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            lastClickTimes[i] = 0;
            View rootView = this.rootView.findViewById(tabIds[i]);
            rootView.setVisibility(VISIBLE);
            iconViews[i] = rootView.findViewById(R.id.img_bottom);
            titleViews[i] = rootView.findViewById(R.id.tv_bottom);
            rootView.setOnClickListener(this);
            // When AppStore allows ads, the tab at position 1 is hidden after it has been wired
            // up. Its array entries stay valid, so setSelectedTab can still target it.
            if (AppStore.getInstance().isAdAllowed() && i == 1) {
                rootView.setVisibility(GONE);
            }
        }
    }

    /**
     * All arrays are matched by position. imgSelectorRes needs at least as many entries as tabIds,
     * while titlesRes may be shorter, null or empty.
     */
    public void setup(int[] tabIds, int[] imgSelectorRes, int[] titlesRes) {
        this.tabIds = tabIds;
        initTabs();
        setImgSelectorRes(imgSelectorRes);
        setTitlesRes(titlesRes);
    }

    private void setImgSelectorRes(int[] imgSelectorRes) {
        for (int i = 0; i < tabIds.length; i++) {
            iconViews[i].setImageResource(imgSelectorRes[i]);
        }
    }

    private void setTitlesRes(int[] titlesRes) {
        // Null or empty titles hide every title view. A shorter array labels only the first tabs:
        // with 4 tabs and 2 titles, tabs 2 and 3 keep whatever text the layout gave them.
        if (titlesRes == null || titlesRes.length == 0) {
            for (TextView titleView : titleViews) {
                titleView.setVisibility(GONE);
            }
        } else {
            for (int i = 0; i < tabIds.length; i++) {
                if (i < titlesRes.length) {
                    titleViews[i].setText(context.getString(titlesRes[i]));
                }
            }
        }
    }

    public void setTitlesColorRes(int res) {
        for (int i = 0; i < tabIds.length; i++) {
            // The same color state list resource goes to each title, so the color can follow the
            // selected state set elsewhere in this class.
            titleViews[i].setTextColor(context.getResources().getColorStateList(res));
        }
    }

    /**
     * Marks only the tab at index as selected and clears the rest. The array is only indexed when
     * the loop counter equals index, so an out-of-range index leaves every tab unselected instead
     * of throwing.
     */
    public void setSelectedTab(int index) {
        int i = 0;
        for (int tab : tabIds) {
            if (i == index) {
                iconViews[index].setSelected(true);
                titleViews[index].setSelected(true);
            } else {
                iconViews[i].setSelected(false);
                titleViews[i].setSelected(false);
            }
            i++;
        }
    }

    public void setShowCheckedState(boolean showCheckedState) {
        this.showCheckedState = showCheckedState;
    }

    /**
     * Leaves the badge's visibility untouched and moves it along its ConstraintLayout circle
     * constraint instead. With unread messages it sits at 60 degrees and 12 dp, otherwise at 45
     * degrees and 30 dp. The flag is also stored as the badge's tag.
     */
    public void setRedPointState(int position, boolean hasUnReadMsg) {
        if (rootView != null) {
            int tabId = tabIds[position];
            View tabView = rootView.findViewById(tabId);
            View redPoint = tabView.findViewById(R.id.iv_red_point);
            redPoint.setTag(hasUnReadMsg);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) redPoint.getLayoutParams();
            int angle = hasUnReadMsg ? 60 : 45;
            int radius = hasUnReadMsg ? 12 : 30;
            radius = ViewUtils.dpToPx(radius);
            params.circleAngle = angle;
            params.circleRadius = radius;
            redPoint.setLayoutParams(params);
        }
    }

    /**
     * Visibility is handled separately from the positioning in setRedPointState; both find the
     * badge through the tab id at that position.
     */
    public void showRedPoint(int position){
        if (rootView != null) {
            int tabId = tabIds[position];
            View tabView = rootView.findViewById(tabId);
            View redPoint = tabView.findViewById(R.id.iv_red_point);
            redPoint.setVisibility(VISIBLE);
        }
    }

    public void hideRedPoint(int position){
        if (rootView != null) {
            int tabId = tabIds[position];
            View tabView = rootView.findViewById(tabId);
            View redPoint = tabView.findViewById(R.id.iv_red_point);
            redPoint.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab view registered in initTabs has this bar as its click listener, so v is one of
        // those views.
        int targetId = v.getId();
        int i = 0;
        for (int tab : tabIds) {
            if (tab == targetId) {
                if (showCheckedState) {
                    iconViews[i].setSelected(true);
                    titleViews[i].setSelected(true);
                }
                // The listener always gets onTabSelected first, and the reselect check follows.
                // Taps at 1000 and 1300 ms give selected, then selected plus reselected. The
                // stored time stays 1000, because only taps more than 500 ms after it are
                // recorded, so a tap at 1400 is also a reselect.
                if (delegate != null) {
                    delegate.onTabSelected(i);
                    //500ms 内再次点击视为重复选中
                    if (System.currentTimeMillis() - lastClickTimes[i] > 500) {
                        lastClickTimes[i] = System.currentTimeMillis();
                    } else {
                        delegate.onTabReselected(i);
                    }
                }
            } else {
                if (showCheckedState) {
                    iconViews[i].setSelected(false);
                    titleViews[i].setSelected(false);
                }
            }
            i++;
        }
    }

    /**
     * With this null, taps only update selected state and no click times are recorded.
     */
    public OnTabChangeListener delegate;

    public interface OnTabChangeListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    public void setDelegate(OnTabChangeListener delegate) {
        this.delegate = delegate;
    }
}
