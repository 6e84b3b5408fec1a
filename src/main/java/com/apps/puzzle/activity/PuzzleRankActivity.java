/*
 * Shows the puzzle challenge leaderboard: a podium for the top three, a scrolling list for the
 * rest, and a row for the current account. onCreate inflates the layout into RankViewHolder, which
 * every show method then reads. It sets up the title bar and list in initView, and only then calls
 * initData, so the request's callback finds the views ready. The callback splits the ranking list
 * returned by PuzzleApi: it removes up to three leading entries into the podium slots and hands
 * what remains to the lazily built PuzzleRankAdapter. Going back, by key or by the title bar,
 * posts a page-close event before the activity closes.
 */
package com.apps.puzzle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.PuzzleApi;

import callback.ResponseCallback;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import collection.ListUtils;

import com.apps.puzzle.adapter.PuzzleRankAdapter;
import com.apps.puzzle.model.PuzzleRankInfoVo;
import com.apps.puzzle.model.PuzzleRankListVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMCircleImageView;

import app.core.AppStore;
import app.core.EventPoster;
import app.core.ImageLoader;

import java.util.List;

import app.AppContext;

import ui.ViewUtils;

/**
 * Puzzle挑战排行榜页面
 */
public class PuzzleRankActivity extends BaseActivity {

    /**
     * Created in onCreate before initView and the request run; all view updates go through it, so
     * it must exist before any show method is called.
     */
    private RankViewHolder mViewHolder;
    private PuzzleRankAdapter mRankAdapter;

    /**
     * Builds the adapter on first use so initView and the request callback share one instance, and
     * the callback's data lands in the same adapter the RecyclerView shows.
     */
    private PuzzleRankAdapter getRankAdapter() {
        if (mRankAdapter == null) {
            mRankAdapter = new PuzzleRankAdapter();
        }
        return mRankAdapter;
    }

    /**
     * ▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉
     *                                              初始化View和数据
     * ▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉
     */
    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.titleBar);
        mViewHolder.titleBar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                // Routes the title-bar back button through onBackPressed so this path also posts
                // the page-close event.
                onBackPressed();
            }
        });
        // Attaching the adapter here, before any data arrives, lets the callback update the list
        // through the adapter alone.
        mViewHolder.rankRecycler.setAdapter(getRankAdapter());
    }

    private void initData() {
        requestRankData();
    }


    /**
     * ▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉
     *                                              请求数据
     * ▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉▉
     */
    private void requestRankData() {
        PuzzleApi.requestPuzzleRank(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object data) {
                // A null payload leaves every view as laid out, podium and account row included.
                if (data == null) {
                    return;
                }

                // The payload is read as an AppResponseDto whose data field holds a
                // PuzzleRankInfoVo with both the ranking list and the account's own entry.
                AppResponseDto dto = (AppResponseDto) data;
                PuzzleRankInfoVo rankModel = (PuzzleRankInfoVo) dto.data;
                List<PuzzleRankListVo> rankModels = rankModel.getPuzzleRankingVos();
                // 设置前3位数据
                if (!ListUtils.isEmpty(rankModels)) {
                    // remove(0) changes the response list itself, so after this block it holds
                    // only entries from fourth place on. Example: with five entries the podium
                    // gets entries one to three and the list gets the last two; with two entries
                    // the third slot gets a placeholder and the list is left empty.
                    PuzzleRankListVo first = rankModels.remove(0);
                    showFirstRankData(first);

                    if (rankModels.size() > 0) {
                        PuzzleRankListVo second = rankModels.remove(0);
                        showSecondsRankData(second);
                    } else {
                        // Passing null makes the slot show the default avatar, the no-data name
                        // and a pass count of 0.
                        showSecondsRankData(null);
                    }

                    if (rankModels.size() > 0) {
                        PuzzleRankListVo third = rankModels.remove(0);
                        showThirdRankData(third);
                    } else {
                        showThirdRankData(null);
                    }
                } else {
                    // With no entries all three podium slots show placeholders.
                    showFirstRankData(null);
                    showSecondsRankData(null);
                    showThirdRankData(null);
                }
                // 设置列表数据
                getRankAdapter().getDataHolder().setDataList(rankModels);
                // 设置个人数据
                showAccountRankData(rankModel.getAccountPuzzleRankVo());
            }
        });
    }

    /**
     * Hides the personal row when the response has no account entry; otherwise makes it visible
     * and fills rank, avatar, name and today's pass count. An entry without a rank index shows the
     * no-index string instead of a number.
     */
    private void showAccountRankData(@Nullable PuzzleRankListVo rankModel) {
        if (rankModel == null) {
            mViewHolder.myRankLayout.setVisibility(View.GONE);
            return;
        }
        mViewHolder.myRankLayout.setVisibility(View.VISIBLE);
        // 个人排位
        mViewHolder.indexText.setText(rankModel.hasRankIndex() ?
                String.valueOf(rankModel.getRankIndex()) :
                AppContext.getString(R.string.puzzle_rank_no_index));
        // 个人用户头像
        if (!TextUtils.isEmpty(rankModel.getHeadAvatar())) {
            // The avatar falls back in order: the entry's own URL, then the URL kept in AppStore,
            // then the bundled default image.
            ImageLoader.loadImage(mViewHolder.myHeadImage.getContext(),
                    rankModel.getHeadAvatar(), mViewHolder.myHeadImage);
        } else if (!TextUtils.isEmpty(AppStore.getInstance().getHeadAvatarUrl())) {
            ImageLoader.loadImage(mViewHolder.myHeadImage.getContext(),
                    AppStore.getInstance().getHeadAvatarUrl(),
                    mViewHolder.myHeadImage);
        } else {
            mViewHolder.myHeadImage.setImageResource(R.mipmap.pic_mrtx);
        }
        // 个人昵称
        mViewHolder.myNameText.setText(rankModel.getAccountName());
        // 个人通关数
        mViewHolder.myPassNumText.setText(AppContext.getString(R.string.puzzle_pass_level_others, rankModel.getTodayLevelNum()));
    }

    /**
     * Fills the first podium slot. A null entry gives the default avatar, the no-data name and a
     * pass count of 0 formatted with the top-three string, so the slot never keeps stale or empty
     * text.
     */
    private void showFirstRankData(@Nullable PuzzleRankListVo rankModel) {
        if (rankModel == null) {
            mViewHolder.firstHead.setImageResource(R.mipmap.pic_mrtx);
            mViewHolder.firstName.setText(R.string.puzzle_rank_no_data);
            mViewHolder.firstPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, 0));
            return;
        }

        // An empty avatar URL uses the bundled default image rather than starting a load.
        if (!TextUtils.isEmpty(rankModel.getHeadAvatar())) {
            ImageLoader.loadImage(mViewHolder.firstHead.getContext(),
                    rankModel.getHeadAvatar(), mViewHolder.firstHead);
        } else {
            mViewHolder.firstHead.setImageResource(R.mipmap.pic_mrtx);
        }
        // 昵称
        mViewHolder.firstName.setText(rankModel.getAccountName());
        // 通关数
        mViewHolder.firstPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, rankModel.getTodayLevelNum()));
    }

    /**
     * Same steps as showFirstRankData, applied to the second podium slot's views.
     */
    private void showSecondsRankData(@Nullable PuzzleRankListVo rankModel) {
        if (rankModel == null) {
            mViewHolder.secondHead.setImageResource(R.mipmap.pic_mrtx);
            mViewHolder.secondName.setText(R.string.puzzle_rank_no_data);
            mViewHolder.secondPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, 0));
            return;
        }

        if (!TextUtils.isEmpty(rankModel.getHeadAvatar())) {
            ImageLoader.loadImage(mViewHolder.secondHead.getContext(),
                    rankModel.getHeadAvatar(), mViewHolder.secondHead);
        } else {
            mViewHolder.secondHead.setImageResource(R.mipmap.pic_mrtx);
        }
        // 昵称
        mViewHolder.secondName.setText(rankModel.getAccountName());
        // 通关数
        mViewHolder.secondPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, rankModel.getTodayLevelNum()));
    }

    /**
     * Same steps as showFirstRankData, applied to the third podium slot's views.
     */
    private void showThirdRankData(@Nullable PuzzleRankListVo rankModel) {
        if (rankModel == null) {
            mViewHolder.thirdHead.setImageResource(R.mipmap.pic_mrtx);
            mViewHolder.thirdName.setText(R.string.puzzle_rank_no_data);
            mViewHolder.thirdPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, 0));
            return;
        }

        if (!TextUtils.isEmpty(rankModel.getHeadAvatar())) {
            ImageLoader.loadImage(mViewHolder.thirdHead.getContext(),
                    rankModel.getHeadAvatar(), mViewHolder.thirdHead);
        } else {
            mViewHolder.thirdHead.setImageResource(R.mipmap.pic_mrtx);
        }
        // 昵称
        mViewHolder.thirdName.setText(rankModel.getAccountName());
        // 通关数
        mViewHolder.thirdPassNum.setText(AppContext.getString(R.string.puzzle_pass_level_top_3, rankModel.getTodayLevelNum()));
    }

    /**
     * 启动当前界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Opens the leaderboard with no extras; everything shown comes from the request made in
        // onCreate.
        Intent intent = new Intent(context, PuzzleRankActivity.class);
        context.startActivity(intent);
    }

    /*--------------------------------------------------------生命周期------------------------------------------------------------------------*/

    @Override
    public void onBackPressed() {
        // Posts the close event with this class name before super, which finishes the activity, so
        // listeners hear of the close while it is still running.
        EventPoster.postPageCloseEvent(PuzzleRankActivity.class.getName());
        super.onBackPressed();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with a null parent, which is why the InflateParams lint warning is suppressed,
        // then uses the inflated root as the content view.
        mViewHolder = new RankViewHolder(
                getLayoutInflater().inflate(R.layout.activity_puzzle_rank, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        // initView runs before initData so the adapter is attached and the views are bound before
        // the request is sent.
        initView();
        initData();
    }

    /**
     * Looks up every view of the leaderboard layout once by id, so later updates avoid repeated
     * findViewById calls.
     */
    public static class RankViewHolder {

        public View rootView;
        // 前3名
        public XMAutoHeightImageView topThreeBg;
        public XMCircleImageView firstHead;
        public TextView firstName;
        public XMAutoHeightImageView firstBorder;
        public TextView firstPassNum;
        public XMCircleImageView secondHead;
        public TextView secondName;
        public XMAutoHeightImageView secondBorder;
        public TextView secondPassNum;
        public XMCircleImageView thirdHead;
        public TextView thirdName;
        public XMAutoHeightImageView thirdBorder;
        public TextView thirdPassNum;
        public ConstraintLayout topThreeLayout;
        public TextView rankRefreshLabel;
        // 排行榜列表
        public RecyclerView rankRecycler;
        // 个人排名
        public TextView indexText;
        public XMCircleImageView myHeadImage;
        public TextView myNameText;
        public TextView myPassNumText;
        public ConstraintLayout myRankLayout;
        // 标题栏
        public TitleNavigationbar titleBar;

        public RankViewHolder(View view) {
            rootView = view;
            topThreeBg = view.findViewById(R.id.iv_top_3_bg);
            firstHead = view.findViewById(R.id.iv_first_head);
            firstName = view.findViewById(R.id.tv_first_name);
            firstBorder = view.findViewById(R.id.iv_first_border);
            firstPassNum = view.findViewById(R.id.tv_first_pass_num);
            secondHead = view.findViewById(R.id.iv_second_head);
            secondName = view.findViewById(R.id.tv_second_name);
            secondBorder = view.findViewById(R.id.iv_second_border);
            secondPassNum = view.findViewById(R.id.tv_second_pass_num);
            thirdHead = view.findViewById(R.id.iv_third_head);
            thirdName = view.findViewById(R.id.tv_third_name);
            thirdBorder = view.findViewById(R.id.iv_third_border);
            thirdPassNum = view.findViewById(R.id.tv_third_pass_num);
            topThreeLayout = view.findViewById(R.id.layout_top_3);
            rankRefreshLabel = view.findViewById(R.id.tv_rank_refresh_label);
            rankRecycler = view.findViewById(R.id.rv_rank);
            indexText = view.findViewById(R.id.tv_index);
            myHeadImage = view.findViewById(R.id.iv_head);
            myNameText = view.findViewById(R.id.tv_name);
            myPassNumText = view.findViewById(R.id.tv_pass_num);
            myRankLayout = view.findViewById(R.id.layout_my_rank);
            titleBar = view.findViewById(R.id.view_title);
        }
    }

}
