/*
 * Builds the profile tab. It shows the user's avatar, name, gold and red-dot flags from the
 * AppStore singleton, lists novice and daily tasks in two RecyclerViews, shows a resource-site
 * banner, and routes taps on its tiles to dialogs and activities. onCreateView inflates the
 * layout, onViewCreated caches the views in ViewHolder and wires listeners, and onActivityCreated
 * fills in data, so every data method assumes mViewHolder is already set. The task lists come from
 * two network calls whose callbacks push lists into lazily created adapters, and the novice list
 * is also cached in AppStore.dailyTasks for reuse when the view is rebuilt. Pull-to-refresh and
 * TaskRefreshEvent both re-run the two requests, while UserUIEvent redraws the user header and
 * stops the refresh spinner.
 */
package com.quavonex.playstar.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.ItemClickCallback;
import app.api.PlayStarApi;
import app.api.TaskHandler;
import app.core.AppPrefs;
import app.core.AppStore;
import app.core.AppUtils;
import app.core.EventPoster;
import app.core.ImageLoader;
import app.core.RankIconHelper;
import app.core.SoundPlayer;
import callback.ResponseCallback;
import app.puzzle.PuzzleManager;
import ui.ViewUtils;
import collection.ListUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.TaskRefreshEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.quavonex.playstar.ui.activity.AboutActivity;
import com.quavonex.playstar.ui.activity.ExchangeRecordActivity;
import com.quavonex.playstar.ui.activity.FeedbackActivity;
import com.quavonex.playstar.ui.activity.InviteFriendActivity;
import com.quavonex.playstar.ui.activity.VipWelfareActivity;
import com.quavonex.playstar.ui.adapter.MineTaskAdapter;
import com.quavonex.playstar.ui.adapter.ResourceSiteBannerAdapter;
import com.quavonex.playstar.ui.dialog.BindAccountDialog;
import com.quavonex.playstar.ui.dialog.SignInDialog;
import com.quavonex.playstar.ui.fragment.base.BaseEventFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMCircleImageView;

import java.util.Iterator;
import java.util.List;

public class MineFragment extends BaseEventFragment {
    /**
     * Holds the view references for the current layout; it is created in onViewCreated and read by
     * every update method.
     */
    private ViewHolder mViewHolder;
    /**
     * Both task adapters are created lazily by their getters, which also register the click
     * callback once, so code should reach them through the getters rather than through these
     * fields.
     */
    private MineTaskAdapter mNoviceTaskAdapter;
    private MineTaskAdapter mDailyTaskAdapter;
    private ResourceSiteBannerAdapter mBannerAdapter;

    /**
     * Lazily creates the banner adapter so initBannerData and later data updates share one
     * instance.
     */
    private ResourceSiteBannerAdapter getBannerAdapter() {
        if (mBannerAdapter == null) {
            mBannerAdapter = new ResourceSiteBannerAdapter();
        }
        return mBannerAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mViewHolder = new ViewHolder(rootView);
        initView(rootView);
    }

    /**
     * Creates the novice adapter on first use. A tap on a completed task is dispatched again only
     * if it is a game task, and otherwise does nothing; an incomplete task that is available
     * claims its reward; any other task is dispatched so the user can go and do it.
     */
    private MineTaskAdapter getNoviceTaskAdapter() {
        if (mNoviceTaskAdapter == null) {
            mNoviceTaskAdapter = new MineTaskAdapter();
            mNoviceTaskAdapter.getCallbackHolder().addCallback(new ItemClickCallback<DailyTaskDto>() {
                @Override
                public void onItemClick(View view, DailyTaskDto item, int adapterPosition) {
                    SoundPlayer.getInstance().playClick();
                    if (item.isTaskComplete()) {
                        if (item.isGameTask()) {
                            TaskHandler.getInstance().dispatchTask(mActivity, item);
                        }
                    } else {
                        if (item.isTaskAvailable()) {
                            TaskHandler.getInstance().claimTaskReward(mActivity, item);
                        } else {
                            TaskHandler.getInstance().dispatchTask(mActivity, item);
                        }
                    }
                }
            });
        }
        return mNoviceTaskAdapter;
    }

    /**
     * Follows the same pattern as the novice adapter, but completion is judged differently and
     * reward claims go through claimTaskRewardWithRetry.
     */
    private MineTaskAdapter getDailyTaskAdapter() {
        if (mDailyTaskAdapter == null) {
            mDailyTaskAdapter = new MineTaskAdapter();
            mDailyTaskAdapter.getCallbackHolder().addCallback(new ItemClickCallback<DailyTaskDto>() {
                @Override
                public void onItemClick(View view, DailyTaskDto item, int adapterPosition) {
                    SoundPlayer.getInstance().playClick();
                    // Because && binds tighter than ||, this reads (video task and its video part
                    // complete) or (not a video task and task complete). For example, a video task
                    // whose isTaskComplete is true but whose isWatchVideoTaskComplete is false
                    // falls to the else branch, where it is either claimed or dispatched.
                    if ((item.isWatchVideoTask() && item.isWatchVideoTaskComplete()) || !item.isWatchVideoTask() && item.isTaskComplete()) {
                        if (item.isGameTask()) {
                            TaskHandler.getInstance().dispatchTask(mActivity, item);
                        }
                    } else {
                        if (item.isTaskAvailable()) {
                            TaskHandler.getInstance().claimTaskRewardWithRetry(mActivity, item);
                        } else {
                            TaskHandler.getInstance().dispatchTask(mActivity, item);
                        }
                    }
                }
            });
        }
        return mDailyTaskAdapter;
    }

    /**
     * Wires listeners only; data is loaded later, in onActivityCreated.
     */
    private void initView(View rootView) {
        ViewUtils.fitStatusBar(mViewHolder.topLayout);
        mViewHolder.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull fires three independent requests, and the spinner stops on whichever path
                // calls setRefreshing(false), including a UserUIEvent handled in onMessageEvent.
                PlayStarApi.fetchUserInfo(mActivity);
                // 刷新每日任务
                requestDailyTaskList();
                // 刷新新手任务
                requestNoviceTaskList();
            }
        });

        // Adapters are attached before any data arrives; the request callbacks later fill them
        // through their data holders.
        mViewHolder.noviceTaskList.setAdapter(getNoviceTaskAdapter());
        mViewHolder.dailyTaskList.setAdapter(getDailyTaskAdapter());

        // All these views share this fragment as their click listener, and onClick dispatches on
        // the view id, so each id wired here needs a matching case there.
        mViewHolder.balanceLayout.setOnClickListener(this);
        mViewHolder.settingIcon.setOnClickListener(this);
        mViewHolder.shareText.setOnClickListener(this);
        mViewHolder.signInText.setOnClickListener(this);
        mViewHolder.exchangeRecordText.setOnClickListener(this);
        mViewHolder.feedbackText.setOnClickListener(this);
        mViewHolder.musicIcon.setOnClickListener(this);
        mViewHolder.vipBgIcon.setOnClickListener(this);
        // The name-area view is looked up directly instead of through ViewHolder; tapping it opens
        // account binding only when no third-party account is bound.
        rootView.findViewById(R.id.tv_head).setOnClickListener(this);
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so mViewHolder is ready for the data
     * methods.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initBannerData();
        PuzzleManager.getInstance().release();
    }

    /**
     * Runs each time the activity is created. A banner click hands the tapped item its own onClick
     * with the host activity, and the banner and its card are hidden together when the store
     * returns no sites for the argument 12.
     */
    private void initBannerData() {
        mViewHolder.bannerView.setAdapter(getBannerAdapter());
        mViewHolder.bannerView.setOnBannerListener(new OnBannerListener<ResourceSiteListVo>() {
            @Override
            public void OnBannerClick(ResourceSiteListVo data, int position) {
                data.onClick(mActivity);
            }
        });
        List<ResourceSiteListVo> currentResourceSites = AppStore.getInstance().getCurrentResourceSites(12);
        // A null or empty list hides both the banner and its card, so no blank card space remains.
        if (ListUtils.isEmpty(currentResourceSites)) {
            mViewHolder.bannerView.setVisibility(View.GONE);
            mViewHolder.bannerLayout.setVisibility(View.GONE);
        } else {
            mViewHolder.bannerView.setVisibility(View.VISIBLE);
            mViewHolder.bannerLayout.setVisibility(View.VISIBLE);
            getBannerAdapter().setDatas(currentResourceSites);
        }
    }

    /**
     * Header data is read from the store synchronously. Daily tasks are always fetched, while the
     * novice list is fetched only if nothing is cached yet; otherwise the cached list is shown
     * without a network call.
     */
    private void initData() {
        initUserData();
        requestDailyTaskList();
        // Null means no fetch has succeeded yet; an empty cached list is not null, so it is
        // rendered (and hidden) rather than fetched again.
        if (AppStore.getInstance().dailyTasks == null) {
            requestNoviceTaskList();
        } else {
            initNoviceTaskList(AppStore.getInstance().dailyTasks);
        }
        // The music icon's selected state mirrors the sound setting, and onClick flips it.
        mViewHolder.musicIcon.setSelected(AppUtils.isSoundEnabled());
    }

    /**
     * Shows the novice section only if at least one task is still incomplete.
     */
    private void initNoviceTaskList(List<DailyTaskDto> dailyTasks) {
        if (ListUtils.isEmpty(dailyTasks)) {
            mViewHolder.noviceTaskGroup.setVisibility(View.GONE);
        } else {
            mViewHolder.noviceTaskGroup.setVisibility(View.VISIBLE);
            // Completed tasks are removed in place through the iterator, which avoids
            // ConcurrentModificationException. Because the caller paths pass the same list object
            // stored in AppStore.dailyTasks, the cached list loses those entries too. Example:
            // three tasks with one complete leave two shown; three complete leave an empty list
            // and a hidden group.
            Iterator<DailyTaskDto> iterator = dailyTasks.iterator();
            while (iterator.hasNext()) {
                DailyTaskDto dto = iterator.next();
                if (dto.isTaskComplete()) {
                    iterator.remove();
                }
            }
            if (ListUtils.isEmpty(dailyTasks)) {
                mViewHolder.noviceTaskGroup.setVisibility(View.GONE);
            }
        }
        // Runs in every case, so a null or emptied list clears the adapter.
        getNoviceTaskAdapter().getDataHolder().setDataList(dailyTasks);
    }

    /**
     * 初始化用户数据
     */
    private void initUserData() {
        // Falls back to the bundled default avatar when the URL is null or empty.
        String image = AppStore.getInstance().getHeadAvatarUrl();
        if (TextUtils.isEmpty(image)) {
            mViewHolder.headImage.setImageResource(R.mipmap.morentouxiang);
        } else {
            ImageLoader.loadImage(mViewHolder.headImage.getContext(), image, mViewHolder.headImage);
        }
        mViewHolder.levelIcon.setImageResource(RankIconHelper.getMineIcon());
        mViewHolder.nameText.setText(AppStore.getInstance().getDisplayName());
        mViewHolder.goldText.setText(String.valueOf(AppStore.getInstance().getGold()));
        // These red dots stay visible while today's sign-in or the daily welfare is still pending.
        ViewUtils.setVisible(mViewHolder.signInRedPoint, !AppStore.getInstance().isSignedInToday());
        ViewUtils.setVisible(mViewHolder.redPointView, !AppStore.getInstance().isReceiveDailyWelfare());
    }

    /**
     * Fetches the novice tasks, caches the result in AppStore.dailyTasks and renders it. The cast
     * of info is unchecked, so the response must be an AppResponseDto holding a DailyTaskDto list.
     */
    private void requestNoviceTaskList() {
        PlayStarApi.fetchTaskList(mActivity, new ResponseCallback() {
            @Override
            public void onSuccess(Object info) {
                // A null result stops the spinner and leaves the current list unchanged.
                if (info == null) {
                    mViewHolder.swipeRefresh.setRefreshing(false);
                    return;
                }
                AppResponseDto<List<DailyTaskDto>> response = (AppResponseDto<List<DailyTaskDto>>) info;
                List<DailyTaskDto> list = response.data;
                AppStore.getInstance().dailyTasks = list;
                initNoviceTaskList(list);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });
    }

    /**
     * Fetches the daily tasks and hands them straight to the daily adapter without caching; unlike
     * the novice list, completed items are kept here.
     */
    private void requestDailyTaskList() {
        PlayStarApi.fetchDailyTaskList(mActivity, new ResponseCallback() {
            @Override
            public void onSuccess(Object info) {
                if (info == null) {
                    mViewHolder.swipeRefresh.setRefreshing(false);
                    return;
                }
                AppResponseDto<List<DailyTaskDto>> response = (AppResponseDto<List<DailyTaskDto>>) info;
                List<DailyTaskDto> list = response.data;
                getDailyTaskAdapter().getDataHolder().setDataList(list);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {
                // A failure stops the refresh spinner and keeps the current list.
                mViewHolder.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * The lint suppression allows switching on R.id values, which are not compile-time constants
     * in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_head:
                if (!AppStore.getInstance().isThirdPartyBound()) {
                    // 去绑定账号
                    new BindAccountDialog(mActivity).show();
                }
                break;
            case R.id.layout_balance:
                // 获取金币
                AppUtils.showEarnGold(mActivity);
                break;
            case R.id.iv_setting:
                // 设置
                AboutActivity.start(mActivity);
                break;
            case R.id.tv_share:
                // 邀请好友赚金币
                InviteFriendActivity.start(mActivity);
                break;
            case R.id.tv_sign_in:
                // 签到
                new SignInDialog(mActivity).show();
                break;
            case R.id.tv_exchange_record:
                // 兑换记录
                ExchangeRecordActivity.start(mActivity);
                break;
            case R.id.tv_feedback:
                // 客服反馈
                FeedbackActivity.start(mActivity);
                break;
            case R.id.iv_vip_bg:
                // 福利
                VipWelfareActivity.start(mActivity);
                break;
            case R.id.iv_music:
                // 音效
                final boolean select = !view.isSelected();
                view.setSelected(select);
                AppPrefs.setSoundEffectEnabled(mContext, select);
                if (!select) {
                    EventPoster.postBgmEvent("pause");
                } else {
                    AppUtils.playSoundIfEnabled();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // This is where the spinner stops after a successful pull, and the header is rebuilt from
        // the store.
        if (event instanceof UserUIEvent) {
            mViewHolder.swipeRefresh.setRefreshing(false);
            initUserData();
        } else if (event instanceof TaskRefreshEvent) {
            // Re-fetches both lists after a task state change; the novice request also overwrites
            // the cache.
            requestDailyTaskList();
            requestNoviceTaskList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Looks up each view of fragment_mine once. findViewById returns null for an id that is not in
     * the layout, so a renamed id fails at first use rather than here.
     */
    public static final class ViewHolder {

        public View rootView;
        // 顶部
        public ImageView settingIcon;
        public TextView goldText;
        public LinearLayout balanceLayout;
        public ImageView headBorderIcon;
        public XMCircleImageView headImage;
        public Space levelTargetSpace;
        public ImageView levelBgIcon;
        public ImageView levelIcon;
        public TextView nameText;
        public ImageView musicIcon;
        public View signInRedPoint;
        public ImageView vipBgIcon;

        public ConstraintLayout topLayout;

        // 新手任务
        public Group noviceTaskGroup;
        public RecyclerView noviceTaskList;
        public Space noviceTargetSpace;
        public XMAutoHeightImageView noviceTitleBgImage;
        public TextView noviceTitleText;

        // 每日任务
        public RecyclerView dailyTaskList;
        public Space dailyTargetSpace;
        public XMAutoHeightImageView dailyTitleBgImage;
        public TextView dailyTitleText;

        public SwipeRefreshLayout swipeRefresh;

        /**
         * Typed with the banner's data and adapter classes so setAdapter and OnBannerListener work
         * with ResourceSiteListVo items.
         */
        public Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> bannerView;
        public CardView bannerLayout;

        // 分享有奖
        public TextView shareText;
        public ConstraintLayout functionBorderLayout1;
        public TextView signInText;
        // 兑换记录
        public TextView exchangeRecordText;
        // 客服反馈
        public TextView feedbackText;
        public View redPointView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            settingIcon = rootView.findViewById(R.id.iv_setting);
            goldText = rootView.findViewById(R.id.tv_gold);
            balanceLayout = rootView.findViewById(R.id.layout_balance);
            headBorderIcon = rootView.findViewById(R.id.iv_head_border);
            headImage = rootView.findViewById(R.id.iv_head);
            levelTargetSpace = rootView.findViewById(R.id.space_level_target);
            levelBgIcon = rootView.findViewById(R.id.iv_level_bg);
            levelIcon = rootView.findViewById(R.id.iv_level);
            nameText = rootView.findViewById(R.id.tv_name);
            musicIcon = rootView.findViewById(R.id.iv_music);
            signInRedPoint = rootView.findViewById(R.id.iv_sign_in_red_point);
            vipBgIcon = rootView.findViewById(R.id.iv_vip_bg);

            topLayout = rootView.findViewById(R.id.layout_top);

            signInText = rootView.findViewById(R.id.tv_sign_in);

            shareText = rootView.findViewById(R.id.tv_share);
            exchangeRecordText = rootView.findViewById(R.id.tv_exchange_record);
            feedbackText = rootView.findViewById(R.id.tv_feedback);
            functionBorderLayout1 = rootView.findViewById(R.id.layout_function_border_1);

            noviceTaskGroup = rootView.findViewById(R.id.group_novice_task);
            noviceTaskList = rootView.findViewById(R.id.rv_novice_task);
            noviceTargetSpace = rootView.findViewById(R.id.space_novice_target);
            noviceTitleBgImage = rootView.findViewById(R.id.iv_novice_title_bg);
            noviceTitleText = rootView.findViewById(R.id.tv_novice_title);


            dailyTaskList = rootView.findViewById(R.id.rv_daily_task);
            dailyTargetSpace = rootView.findViewById(R.id.space_daily_target);
            dailyTitleBgImage = rootView.findViewById(R.id.iv_daily_title_bg);
            dailyTitleText = rootView.findViewById(R.id.tv_daily_title);

            swipeRefresh = rootView.findViewById(R.id.view_swipe_refresh);

            bannerView = rootView.findViewById(R.id.view_banner);
            bannerLayout = rootView.findViewById(R.id.layout_banner);
            redPointView = rootView.findViewById(R.id.iv_red_point);
        }
    }
}
