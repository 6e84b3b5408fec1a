/*
 * Runs the mall screen: a header with the coin balance and a surprise-box entrance, a banner of
 * resource sites, a novice task row, and a category strip kept in step with a ViewPager of
 * MallListFragment pages. onViewCreated builds MallViewHolder and wires views in initView, then
 * onActivityCreated fills them through initData, so each data method relies on mViewHolder already
 * being set. Category labels come from AppStore or, when it has none, from MallExchange. The
 * novice task is fetched 3.5 seconds later through the inherited mHandler, and the task it picks
 * is stored as the tag of taskBindView. Clicks and events delivered to onMessageEvent (balance
 * updates, account binding, category jumps, task refresh) reuse that tag and the same init
 * methods.
 */
package com.quavonex.playstar.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdSdkUtil;

import anim.BitmapDecoder;

import app.api.MallExchange;
import app.api.PlayStarApi;
import app.api.TaskHandler;

import app.AppContext;

import box.HiddenBoxLauncher;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;

import collection.ListUtils;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.BindFacebookEvent;
import com.quavonex.playstar.data.event.PageCloseEvent;
import com.quavonex.playstar.data.event.RookieCategoryEvent;
import com.quavonex.playstar.data.event.TaskRefreshEvent;
import com.quavonex.playstar.data.event.ThirdAccountBindEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.quavonex.playstar.ui.activity.SearchActivity;
import com.quavonex.playstar.ui.adapter.MallCategoryAdapter;
import com.quavonex.playstar.ui.adapter.MallTabAdapter;
import com.quavonex.playstar.ui.adapter.ResourceSiteBannerAdapter;
import com.quavonex.playstar.ui.dialog.CommitInfoDialog;
import com.quavonex.playstar.ui.dialog.GiftBoxDialog;
import com.quavonex.playstar.ui.fragment.base.BaseEventFragment;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMAutoSizeTextView;

import app.core.AppStore;
import app.core.SoundPlayer;

import app.miravel.MiraVelManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listener.ItemClickCallback;

import callback.ResponseCallback;

import tab.TabAware;

import ui.ViewUtils;

/**
 * Implements TabAware with empty hooks; the four clickable views wired in initView pass this
 * fragment as their listener and arrive in onClick.
 */
public class MallFragment extends BaseEventFragment implements TabAware {

    private MallCategoryAdapter mCategoryAdapter;
    private ResourceSiteBannerAdapter mBannerAdapter;
    private MallTabAdapter mMallTabAdapter;
    private MallViewHolder mViewHolder;

    /**
     * Holds the deferred novice-task fetch as one instance so onDestroy can remove exactly the
     * callback that initData posted, and a pending fetch does not run after the fragment is
     * destroyed.
     */
    private Runnable lazyInitRunnable = new Runnable() {
        @Override
        public void run() {
            initNoviceTask();
        }
    };


    /**
     * Created lazily so initView and initBannerData share one adapter instance whichever runs
     * first.
     */
    private ResourceSiteBannerAdapter getBannerAdapter() {
        if (mBannerAdapter == null) {
            mBannerAdapter = new ResourceSiteBannerAdapter();
        }
        return mBannerAdapter;
    }

    /**
     * Built once; the select listener and the click callback link the category list to
     * contentPager: a click selects the label, the selection moves the pager to that label's
     * index, and the pager's onPageSelected in turn selects the label at the new page.
     */
    private MallCategoryAdapter getCategoryAdapter() {
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new MallCategoryAdapter();
            mCategoryAdapter.getSelectManager().addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<LabelDto>() {
                @Override
                public void onSelectChange(LabelDto item, boolean isSelected) {
                    // Deselection events are ignored; only the newly selected label moves the
                    // pager.
                    if(!isSelected){
                        return;
                    }
                    // The label's index in the adapter data matches the page index, because
                    // initVpgAdapter builds pages from the same list in the same order.
                    int position = getCategoryAdapter().getDataHolder().indexOf(item);
                    mViewHolder.contentPager.setCurrentItem(position, true);
                }
            });
            mCategoryAdapter.getCallbackHolder().addCallback(new ItemClickCallback<LabelDto>() {
                @Override
                public void onItemClick(View v, LabelDto item, int position) {
                    SoundPlayer.getInstance().playClick();
                    mCategoryAdapter.getSelectManager().setSelected(item, true);
                    // A full refresh makes every row redraw its selection state, not just the
                    // clicked one.
                    mCategoryAdapter.notifyDataSetChanged();
                    mViewHolder.categoryList.smoothScrollToPosition(position);
                }
            });
        }
        return mCategoryAdapter;
    }

    /**
     * Creates the adapter on the first call only; later calls return it and ignore the list passed
     * in.
     */
    private MallTabAdapter getMallTabAdapter(List<LabelDto> labelDtoList) {
        if (mMallTabAdapter == null) {
            mMallTabAdapter = new MallTabAdapter(this, labelDtoList);
        }
        return mMallTabAdapter;
    }

    private void initBannerData() {
        List<ResourceSiteListVo> currentResourceSites = AppStore.getInstance().getCurrentResourceSites(3);
        // The banner and its card container are both hidden when AppStore returns no sites, and
        // both shown again otherwise, so a later call can restore them.
        if (ListUtils.isEmpty(currentResourceSites)) {
            mViewHolder.bannerView.setVisibility(View.GONE);
            mViewHolder.bannerContainer.setVisibility(View.GONE);
            return;
        }
        mViewHolder.bannerView.setVisibility(View.VISIBLE);
        mViewHolder.bannerContainer.setVisibility(View.VISIBLE);
        getBannerAdapter().setDatas(currentResourceSites);
    }

    private void initCategoryData() {
        List<LabelDto> labels = AppStore.getInstance().getLabels();
        if(!ListUtils.isEmpty(labels)){
            getCategoryAdapter().getDataHolder().setDataList(labels);
            initVpgAdapter(labels);
            return;
        }
        // Network fallback used only when AppStore has no labels; a null response or a failure
        // leaves the category list and the pager empty.
        MallExchange.fetchMallList(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data==null)
                    return;
                List<LabelDto> labels = (List<LabelDto>) ((AppResponseDto) data).data;
                // With ads allowed, the list is cut to the single label whose id is "7" if one
                // exists (e.g. ids [1, 7, 9] become [7]); if none matches, the full list is kept.
                // The category strip is made visible only on the other branch.
                if (AppStore.getInstance().isAdAllowed()) {
                    for (LabelDto labelDto : labels) {
                        if ("7".equals(labelDto.getId())) {
                            // Clearing the list being iterated works here only because break
                            // leaves the loop before the iterator is used again.
                            labels.clear();
                            labels.add(labelDto);
                            break;
                        }
                    }
                } else {
                    mViewHolder.categoryList.setVisibility(View.VISIBLE);
                }
                getCategoryAdapter().getDataHolder().setDataList(labels);
                initVpgAdapter(labels);
            }


            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // User and banner data come from AppStore at once, categories may wait on the network, and
        // the novice task is deferred by the delayed runnable.
        initUserData();
        initBannerData();
        initCategoryData();
        mHandler.postDelayed(lazyInitRunnable, 3500);
    }

    /**
     * Fetches the task list, keeps the full list in AppStore, then narrows a copy to Facebook-bind
     * tasks that are not complete; the first one left becomes taskBindView's tag and its reward is
     * highlighted in the task text. Which container is toggled depends on isAdAllowed:
     * affirmationView when true, noviceTaskLayout otherwise. Also runs on TaskRefreshEvent.
     */
    private void initNoviceTask() {
        PlayStarApi.fetchTaskList(mActivity, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data==null){
                    return;
                }
                List<DailyTaskDto> noviceDailyTask = (List<DailyTaskDto>) ((AppResponseDto) data).data;
                // AppStore keeps this same list object, so the filtering below works on a copy
                // and leaves the stored tasks intact.
                AppStore.getInstance().dailyTasks=noviceDailyTask;
                if (ListUtils.isEmpty(noviceDailyTask)) {
                    if (AppStore.getInstance().isAdAllowed()) {
                        mViewHolder.affirmationView.setVisibility(View.GONE);
                    } else {
                        mViewHolder.noviceTaskLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                if (AppStore.getInstance().isAdAllowed()) {
                    mViewHolder.affirmationView.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.noviceTaskLayout.setVisibility(View.VISIBLE);
                }
                //过滤
                noviceDailyTask = new ArrayList<>(noviceDailyTask);
                Iterator<DailyTaskDto> iterator = noviceDailyTask.iterator();
                while (iterator.hasNext()) {
                    DailyTaskDto next = iterator.next();
                    // Drops each task that is not a Facebook-bind task and each completed one;
                    // e.g. [bind incomplete, bind complete, other] leaves only the first.
                    if (!next.isBindFaceBookTask() || next.isTaskComplete()) {
                        iterator.remove();
                    }
                }
                // The container is hidden again here because the step above may already have shown
                // it before filtering left nothing.
                if (ListUtils.isEmpty(noviceDailyTask)) {
                    if (AppStore.getInstance().isAdAllowed()) {
                        mViewHolder.affirmationView.setVisibility(View.GONE);
                    } else {
                        mViewHolder.noviceTaskLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                if (AppStore.getInstance().isAdAllowed()) {
                    mViewHolder.affirmationView.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.noviceTaskLayout.setVisibility(View.VISIBLE);
                }
                // Only the first remaining task is shown; onClick and the bind events read it back
                // from this tag.
                DailyTaskDto dailyTaskDto = noviceDailyTask.get(0);
                mViewHolder.taskBindView.setTag(dailyTaskDto);

                String coinText = String.valueOf(dailyTaskDto.getRewardNum());
                String content = AppContext.getString(R.string.mall_novice_task_desc, coinText);
                // indexOf takes the first occurrence of the number in the formatted text; e.g.
                // with reward 50 and text "Bind and get 50 coins", start is 13 and end 15, so just
                // those two digits are coloured. The formatted text has to contain the number for
                // the span range to be valid.
                int coinTextStartIndex = content.indexOf(coinText);
                int coinTextEndIndex = coinTextStartIndex + coinText.length();
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan coinTextSpan = new ForegroundColorSpan(AppContext.getColor(R.color.color_mall_novice_task_highlight));
                spannableString.setSpan(coinTextSpan, coinTextStartIndex, coinTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.taskContentText.setText(spannableString);
                spannableString.removeSpan(coinTextSpan);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });
    }

    /**
     * Shows the gold balance from AppStore; the surprise-box entrance is animated and visible only
     * when both MiraVelManager checks are true, and otherwise its animation is cleared and it is
     * hidden. Called from initData and on UserUIEvent.
     */
    private void initUserData() {
        int gold = AppStore.getInstance().getGold();
        mViewHolder.coinRemainderText.setText(String.valueOf(gold));
        boolean showhiddenboxEntrance = MiraVelManager.getInstance().hasUserSurpriseBox() && MiraVelManager.getInstance().hasSurpriseBox();//显示惊喜盲盒
        if (showhiddenboxEntrance) {
            mViewHolder.miraVelEntrance.startAnimation(BitmapDecoder.createAnimation(5));
        } else {
            mViewHolder.miraVelEntrance.clearAnimation();

        }
        ViewUtils.setVisible(mViewHolder.miraVelEntrance, showhiddenboxEntrance);

    }

    /**
     * Runs from onViewCreated before any data exists: attaches adapters and listeners and sets the
     * gift-box float state, while content arrives later through initData.
     */
    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.topLayout);
        mViewHolder.categoryList.setAdapter(getCategoryAdapter());
        ViewUtils.setScrollFactor(mViewHolder.categoryList, 0.27f);
        // Ties the banner to this fragment's lifecycle so its playback follows the fragment.
        mViewHolder.bannerView.addBannerLifecycleObserver(this);
        mViewHolder.bannerView.setAdapter(getBannerAdapter());
        mViewHolder.bannerView.setOnBannerListener(new OnBannerListener<ResourceSiteListVo>() {
            @Override
            public void OnBannerClick(ResourceSiteListVo data, int position) {
                // Each banner item handles its own click with the host activity.
                data.onClick(mActivity);
            }
        });
        mViewHolder.bannerView.start();
        mViewHolder.contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting by page index keeps the category strip in step when the user swipes
                // the pager directly.
                getCategoryAdapter().getSelectManager().setSelected(position, true);
                getCategoryAdapter().notifyDataSetChanged();
                mViewHolder.categoryList.smoothScrollToPosition(position);
            }
        });
        // Each of the four views routes to this fragment's onClick, which dispatches on view id.
        mViewHolder.miraVelEntrance.setOnClickListener(this);
        mViewHolder.searchText.setOnClickListener(this);
        mViewHolder.floatAdView.setOnClickListener(this);
        mViewHolder.taskBindView.setOnClickListener(this);

        // The floating gift-box SVGA view is shown and animated only when AppStore allows it,
        // otherwise hidden with its animation stopped.
        if (AppStore.getInstance().isGiftBoxVisible()) {
            mViewHolder.floatAdView.setVisibility(View.VISIBLE);
            mViewHolder.floatAdView.startAnimation();
        } else {
            mViewHolder.floatAdView.setVisibility(View.GONE);
            mViewHolder.floatAdView.stopAnimation();
        }
    }

    /**
     * Builds one MallListFragment page per label, using the label name as its title and the label
     * id as its per-page value at the same index; the fragments array is passed with every slot
     * null. Null or empty input leaves the pager without an adapter, and any exception while
     * creating or setting the adapter is printed with the pager left unchanged.
     */
    private void initVpgAdapter(List<LabelDto> categoryData) {
        if(ListUtils.isEmpty(categoryData))
            return;
        int size = categoryData.size();
        Fragment[] fragments = new Fragment[size];
        String[] classNames = new String[size];
        String[] titles = new String[size];
        String[] labels = new String[size];
        for (int i = 0; i < categoryData.size(); i++) {
            LabelDto labelDto = categoryData.get(i);
            classNames[i] = MallListFragment.class.getName();
            titles[i] = labelDto.getName();
            labels[i] = labelDto.getId();
        }
        try {
            TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles, classNames, labels);
            mViewHolder.contentPager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickBox() {
        new GiftBoxDialog(mActivity).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here because mViewHolder, created in onViewCreated, already exists by this
        // point.
        initData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Case ids match the ids looked up in MallViewHolder for the same views.
        switch (v.getId()) {
            case R.id.iv_hidden_box_entrance:
                HiddenBoxLauncher.open(mActivity);
                break;
            case R.id.layout_search:
                SearchActivity.start(mActivity);
                PlayStarApi.reportBuriedPoint(mActivity, 1, null);
                break;
            case R.id.iv_ad_float:
                onClickBox();
                break;
            case R.id.tv_task_bind:
                // No tag means the novice task has not loaded or nothing passed the filter; a
                // completed task does nothing, an available one is claimed, and any other is
                // handed to TaskHandler to be carried out.
                if (v.getTag() == null) {
                    return;
                }
                DailyTaskDto dailyTaskDto = (DailyTaskDto) v.getTag();
                if (dailyTaskDto.isTaskComplete()) {
                    return;
                }
                if (dailyTaskDto.isTaskAvailable()) {
                    TaskHandler.getInstance().claimTaskReward(mActivity, dailyTaskDto);
                } else {
                    TaskHandler.getInstance().dispatchTask(mActivity, dailyTaskDto);
                }

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the floating gift-box animation started in initView.
        if(mViewHolder.floatAdView!=null) {
            mViewHolder.floatAdView.stopAnimation();
            mViewHolder.floatAdView.clear();
        }
        mHandler.removeCallbacks(lazyInitRunnable);
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // UserUIEvent refreshes only the header balance and the surprise-box entrance.
        if (baseEvent instanceof UserUIEvent) {
            initUserData();
        } else if (baseEvent instanceof PageCloseEvent) {
            String type = baseEvent.getType();
            // The plaque ad with placement "cp107" is shown only when the closed page is
            // CommitInfoDialog, matched by class name.
            if (CommitInfoDialog.class.getName().equals(type)) {
                AdSdkUtil.showPlaqueAd(mActivity, "cp107");
            }
        } else if (baseEvent instanceof BindFacebookEvent) {
            //绑定FaceBook后触发FaceBook发奖
            if (mViewHolder.taskBindView.getTag() == null) {
                return;
            }
            // Both binding events go straight to claimTaskReward for the task stored by
            // initNoviceTask.
            DailyTaskDto dailyTaskDto = (DailyTaskDto) mViewHolder.taskBindView.getTag();
            TaskHandler.getInstance().claimTaskReward(mActivity, dailyTaskDto);
        } else if (baseEvent instanceof ThirdAccountBindEvent) {
            if (mViewHolder.taskBindView.getTag() == null) {
                return;
            }
            DailyTaskDto dailyTaskDto = (DailyTaskDto) mViewHolder.taskBindView.getTag();
            TaskHandler.getInstance().claimTaskReward(mActivity, dailyTaskDto);
        } else if (baseEvent instanceof RookieCategoryEvent) {
            RookieCategoryEvent eventData = (RookieCategoryEvent) baseEvent;
            List<LabelDto> dtoList = AppStore.getInstance().getLabels();
            // Counts labels until one whose id equals the event's category id; e.g. ids [a, b, c]
            // with category b stop at 1. With no match the count reaches the list size, which
            // ViewPager clamps to its last page, and a null or empty list keeps page 0.
            int initSelected=0;
            if(dtoList!=null && !dtoList.isEmpty()) {
                Iterator<LabelDto> iterator = dtoList.iterator();
                while (iterator.hasNext() && !iterator.next().getId().equals(eventData.categoryId)) {
                    initSelected++;
                }
            }
            mViewHolder.contentPager.setCurrentItem(initSelected);
        } else if (baseEvent instanceof TaskRefreshEvent) {
            // Re-fetches immediately, without the 3.5-second delay used on first load.
            initNoviceTask();
        }
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabUnchecked() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // mViewHolder must exist before initView and before onActivityCreated calls initData.
        mViewHolder = new MallViewHolder(view);
        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Looks up each view once from the inflated fragment_mall layout; the fields are public so the
     * fragment reads them directly.
     */
    public static final class MallViewHolder {
        public View rootView;
        public ImageView miraVelEntrance;
        public TextView searchText;
        public ImageView coinIcon;
        public TextView coinRemainderText;
        public ConstraintLayout coinRemainderLayout;
        public Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> bannerView;
        public CardView bannerContainer;
        public ImageView taskIcon;
        public XMAutoSizeTextView taskContentText;
        public TextView taskBindView;
        public ConstraintLayout noviceTaskLayout;
        public View affirmationView;
        public ConstraintLayout topLayout;
        public RecyclerView categoryList;
        public ViewPager contentPager;
        public SVGAImageView floatAdView;


        public MallViewHolder(View rootView) {
            this.rootView = rootView;
            this.miraVelEntrance = rootView.findViewById(R.id.iv_hidden_box_entrance);
            this.searchText = rootView.findViewById(R.id.layout_search);
            this.coinIcon = rootView.findViewById(R.id.iv_coin);
            this.coinRemainderText = rootView.findViewById(R.id.tv_coin_remainder);
            this.coinRemainderLayout = rootView.findViewById(R.id.layout_coin_remainder);
            this.bannerView = rootView.findViewById(R.id.view_banner);
            this.bannerContainer = rootView.findViewById(R.id.layout_banner);
            this.taskIcon = rootView.findViewById(R.id.iv_task_icon);
            this.taskContentText = rootView.findViewById(R.id.tv_task_content);
            this.taskBindView = rootView.findViewById(R.id.tv_task_bind);
            this.noviceTaskLayout = rootView.findViewById(R.id.layout_novice_task);
            this.affirmationView = rootView.findViewById(R.id.tv_affirmation);
            this.topLayout = rootView.findViewById(R.id.layout_top);
            this.categoryList = rootView.findViewById(R.id.rv_category);
            this.contentPager = rootView.findViewById(R.id.vpg_content);
            this.floatAdView = rootView.findViewById(R.id.iv_ad_float);
        }
    }

}
