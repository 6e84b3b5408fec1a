/*
 * Shows a prize-pool leaderboard: onCreate inflates the layout into a RankViewHolder, styles the
 * status bar, then initView attaches the list adapter and initData asks the server for the
 * ranking. When the response arrives, the first three entries are taken off the ranking list to
 * fill the podium slots, and the rest are handed to the adapter. The caller's own rank fills the
 * bottom panel, or the panel is hidden when there is none. The holder and the lazily built adapter
 * are the shared state, and the holder must exist before any view method runs.
 */
package com.apps.pool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.pool.adapter.PrizePoolRankAdapter;
import com.apps.pool.model.AccountJackpotRankVo;
import com.apps.pool.model.JackpotRankInfoVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMCircleImageView;
import com.zhang.library.view.XMStrokeTextView;

import api.JackpotRankApi;

import callback.ResponseCallback;

import collection.ListUtils;

import app.core.AppStore;
import app.core.ImageLoader;

import java.util.List;

import app.AppContext;

import ui.ViewUtils;

/**
 * 奖池排行榜页面
 */
public class PrizePoolRankActivity extends BaseActivity {
    /**
     * Assigned in onCreate before initView and initData, and read by every show method, including
     * the network callback.
     */
    private RankViewHolder mViewHolder;

    /**
     * No extras are passed, so the page always loads its whole content itself after starting.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, PrizePoolRankActivity.class));
    }

    /**
     * The layout is inflated with a null parent, so the root's layout_* attributes are not
     * resolved against a parent; the lint warning for that is silenced.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is built before setContentView and before initView and initData, because
        // those calls and the response callback reach views only through it.
        mViewHolder = new RankViewHolder(getLayoutInflater().inflate(R.layout.activity_prize_pool_rank,null));
        setContentView(mViewHolder.rootView);

        // 状态栏设置
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        // initView runs first so the adapter is already attached when the response later fills it
        // with data.
        initView();
        initData();
    }

    /**
     * The back image registers this activity as its listener, so all click handling happens in
     * BaseActivity's onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 初始化view
     */
    private void initView(){
        ViewUtils.fitStatusBar(mViewHolder.topLayout);

        // getRankAdapter creates the adapter on first use; the response callback later fetches
        // this same instance to set the list.
        mViewHolder.rankRecyclerView.setAdapter(getRankAdapter());
        mViewHolder.indexText.setTextColor(Color.WHITE);
        mViewHolder.nameText.setTextColor(Color.WHITE);
        mViewHolder.passNumText.setTextColor(Color.WHITE);
        mViewHolder.backImage.setOnClickListener(this);

        // Sets the same white text colours as the three lines above it, so calling it again
        // changes nothing.
        initMyRankView();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        requestRankData();
    }

    /**
     * 初始化我的排行数据布局
     */
    private void initMyRankView(){
        mViewHolder.indexText.setTextColor(Color.WHITE);
        mViewHolder.nameText.setTextColor(Color.WHITE);
        mViewHolder.passNumText.setTextColor(Color.WHITE);
    }

    /**
     * 设置前三名布局的用户昵称
     * @param textView 前三名布局昵称text
     * @param userName 用户昵称
     */
    private void setTopThreeUserName(TextView textView,String userName){
        // Pads the name with one space on each side, e.g. "Amy" becomes " Amy "; a null name is
        // shown as " null " by string concatenation.
        textView.setText(" " + userName + " ");
    }

    /**
     * 设置前三名布局的通关卡号
     * @param textView 前三名布局通关卡号text
     * @param passNum  通关卡号
     */
    private void setTopThreePassNumInfo(TextView textView,int passNum){
        // Pads the number the same way, e.g. 12 becomes " 12 "; empty podium slots pass 0 and show
        // " 0 ".
        textView.setText(" " + passNum + " ");
    }

    /**
     * 请求排行榜数据
     */
    private void requestRankData(){
        JackpotRankApi.loadJackpotRank(mActivity, new ResponseCallback() {
            // Runs only when the request succeeds; the whole response is handled in one pass here.
            @Override
            public void onSuccess(Object data) {
                // A null payload leaves every view exactly as it was, with no placeholders set.
                if(data==null){
                    return;
                }
                // The unchecked cast relies on this API delivering an AppResponseDto wrapping a
                // JackpotRankInfoVo.
                AppResponseDto<JackpotRankInfoVo> dto = (AppResponseDto<JackpotRankInfoVo>)data;
                JackpotRankInfoVo jackpotRankInfoVo = dto.data;
                // The list is changed in place: each remove(0) takes the next podium entry, so
                // only entries from rank four on are left for the adapter.
                List<AccountJackpotRankVo> rankVos =  jackpotRankInfoVo.getPuzzleRankingVos();
                // Example: with 5 entries, ranks 1 to 3 fill the podium and the adapter gets 2;
                // with 2 entries, the third slot shows the placeholder and the adapter gets an
                // empty list.
                if(!ListUtils.isEmpty(rankVos)){
                    AccountJackpotRankVo accountJackpotRankVo = rankVos.remove(0);
                    showFirstRankData(accountJackpotRankVo);
                    if(rankVos.size()>0){
                        accountJackpotRankVo = rankVos.remove(0);
                        showSecondsRankData(accountJackpotRankVo);
                    }else{
                        showSecondsRankData(null);
                    }
                    if(rankVos.size()>0){
                        accountJackpotRankVo = rankVos.remove(0);
                        showThirdRankData(accountJackpotRankVo);
                    }else{
                        showThirdRankData(null);
                    }
                }else{
                    // A null or empty list resets all three podium slots to the placeholder
                    // avatar, no-data text and a pass number of 0.
                    showFirstRankData(null);
                    showSecondsRankData(null);
                    showThirdRankData(null);
                }
                // Whatever is left after the podium removals is passed here, whether or not any
                // entries were taken off.
                getRankAdapter().getDataHolder().setDataList(rankVos);

                // The caller's own rank is a separate field of the response; a null value hides
                // the personal panel.
                AccountJackpotRankVo accountJackpotRankVo = jackpotRankInfoVo.getAccountPuzzleRankVo();
                showAccountRankData(accountJackpotRankVo);
            }

            // Failures are ignored, so the page keeps whatever the layout or an earlier response
            // showed.
            @Override
            public void onFailure(ResponseBean bean) {
            }
        });
    }


    /**
     * 展示第一名排行数据
     * @param rankVo 排行榜数据
     */
    private void showFirstRankData(@Nullable AccountJackpotRankVo rankVo){
        // With no entry the slot shows the default avatar, the no-data string and 0, and the name
        // padding is skipped.
        if (rankVo == null){
            mViewHolder.firstHeadImage.setImageResource(R.mipmap.morentouxiang);
            mViewHolder.firstNameText.setText(R.string.prize_pool_rank_no_data);
            setTopThreePassNumInfo(mViewHolder.firstPassNumText,0);
            return;
        }
        // An empty avatar URL falls back to the bundled default image instead of calling the
        // loader.
        if (!TextUtils.isEmpty(rankVo.getHeadAvatar())){
            ImageLoader.loadImage(mViewHolder.firstHeadImage.getContext(),rankVo.getHeadAvatar(),
                    mViewHolder.firstHeadImage);
        }else{
            mViewHolder.firstHeadImage.setImageResource(R.mipmap.morentouxiang);
        }
        setTopThreeUserName(mViewHolder.firstNameText,rankVo.getAccountName());
        setTopThreePassNumInfo(mViewHolder.firstPassNumText,rankVo.getPassNum());
    }

    /**
     * 展示第二名排行数据
     * @param rankVo 排行榜数据
     */
    private void showSecondsRankData(@Nullable AccountJackpotRankVo rankVo){
        // Same fill rules as the first slot, applied to the second podium views.
        if (rankVo == null){
            mViewHolder.secondHeadImage.setImageResource(R.mipmap.morentouxiang);
            mViewHolder.secondNameText.setText(R.string.prize_pool_rank_no_data);
            setTopThreePassNumInfo(mViewHolder.secondPassNumText,0);
            return;
        }
        if (!TextUtils.isEmpty(rankVo.getHeadAvatar())){
            ImageLoader.loadImage(mViewHolder.secondHeadImage.getContext(),rankVo.getHeadAvatar(),
                    mViewHolder.secondHeadImage);
        }else{
            mViewHolder.secondHeadImage.setImageResource(R.mipmap.morentouxiang);
        }
        setTopThreeUserName(mViewHolder.secondNameText,rankVo.getAccountName());
        setTopThreePassNumInfo(mViewHolder.secondPassNumText,rankVo.getPassNum());
    }

    /**
     * 展示第三名排行数据
     * @param rankVo 排行榜数据
     */
    private void showThirdRankData(@Nullable AccountJackpotRankVo rankVo){
        // Same fill rules as the first slot, applied to the third podium views.
        if (rankVo == null){
            mViewHolder.thirdHeadImage.setImageResource(R.mipmap.morentouxiang);
            mViewHolder.thirdNameText.setText(R.string.prize_pool_rank_no_data);
            setTopThreePassNumInfo(mViewHolder.thirdPassNumText,0);
            return;
        }
        if (!TextUtils.isEmpty(rankVo.getHeadAvatar())){
            ImageLoader.loadImage(mViewHolder.thirdHeadImage.getContext(),rankVo.getHeadAvatar(),
                    mViewHolder.thirdHeadImage);
        }else{
            mViewHolder.thirdHeadImage.setImageResource(R.mipmap.morentouxiang);
        }
        setTopThreeUserName(mViewHolder.thirdNameText,rankVo.getAccountName());
        setTopThreePassNumInfo(mViewHolder.thirdPassNumText,rankVo.getPassNum());
    }

    /**
     * 展示我的排名数据
     * @param rankVo 我的排名数据
     */
    private void showAccountRankData(@Nullable AccountJackpotRankVo rankVo){
        // With no personal rank the whole panel is removed from layout, so none of its fields are
        // updated.
        if (rankVo == null){
            mViewHolder.myRankLayout.setVisibility(View.GONE);
            return;
        }
        mViewHolder.myRankLayout.setVisibility(View.VISIBLE);
        // If the record reports no rank index, a no-index string is shown in place of a number.
        mViewHolder.indexText.setText(rankVo.hasRankIndex() ? String.valueOf(rankVo.getRankIndex())
                : AppContext.getString(R.string.prize_pool_rank_no_index));
        // The avatar falls back in order: the record's own URL, then the URL kept in AppStore,
        // then the bundled default image.
        if (!TextUtils.isEmpty(rankVo.getHeadAvatar())){
            ImageLoader.loadImage(mViewHolder.headImage.getContext(),rankVo.getHeadAvatar(),mViewHolder.headImage);
        }else {
            String url = AppStore.getInstance().getHeadAvatarUrl();
            if(!TextUtils.isEmpty(url)){
                ImageLoader.loadImage(mViewHolder.headImage.getContext(),AppStore.getInstance().getHeadAvatarUrl(),mViewHolder.headImage);
            }else{
                mViewHolder.headImage.setImageResource(R.mipmap.morentouxiang);
            }
        }
        mViewHolder.nameText.setText(rankVo.getAccountName());
        // The pass count is formatted into a localized sentence, then located in it so that only
        // the digits are coloured.
        String passNum = String.valueOf(rankVo.getPassNum());
        String passNumInfo = AppContext.getString(
                R.string.prize_pool_pass_level_others,passNum);
        // indexOf takes the first match, e.g. for a count of 7 the first "7" in the formatted text
        // gets the colour.
        int indexStart = passNumInfo.indexOf(passNum);
        // The end index is exclusive and capped at the length, so the span never runs past the end
        // of the string.
        int indexEnd = Math.min(indexStart+passNum.length(),passNumInfo.length());
        SpannableString spanString = new SpannableString(passNumInfo);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#98C6FF"));
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge of
        // the span.
        spanString.setSpan(span, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewHolder.passNumText.setText(spanString);
        spanString.removeSpan(span);
    }

    /**
     * Created lazily by getRankAdapter; one instance serves both initView and the response
     * callback.
     */
    private PrizePoolRankAdapter mRankAdapter;
    /**
     * 获取排行adapter
     * @return 排行adapter
     */
    private PrizePoolRankAdapter getRankAdapter(){
        // Builds the adapter on the first call and returns the same object on every later call.
        if (mRankAdapter == null){
            mRankAdapter = new PrizePoolRankAdapter();
        }
        return mRankAdapter;
    }


    /**
     * 排行榜页面view holder
     */
    public static class RankViewHolder {
        public View rootView;
        public ConstraintLayout topLayout;
        public ImageView backImage;
        /** 个人排行布局 **/
        public ConstraintLayout myRankLayout;
        public TextView passNumText;
        public TextView nameText;
        public XMCircleImageView headImage;
        public Guideline headLeftGuideline;
        public TextView indexText;
        public RecyclerView rankRecyclerView;
        public TextView rankRefreshLabel;
        /** 前三名布局 **/
        public ConstraintLayout layoutTop3;
        public TextView thirdPassNumText;
        public Guideline thirdTextTopGuideline;
        public ImageView thirdBorderImage;
        public Space thirdBorderSpace;
        public ImageView thirdIconImage;
        public XMStrokeTextView thirdNameText;
        public Space thirdNameSpace;
        public XMAutoHeightImageView thirdNameBgImage;
        public XMCircleImageView thirdHeadImage;
        public Guideline thirdBorderHorizontalGuideline;
        public Guideline thirdBorderTopGuideline;
        public XMStrokeTextView secondPassNumText;
        public ImageView secondBorderImage;
        public Space secondBorderSpace;
        public XMStrokeTextView secondNameText;
        public ImageView secondIconImage;
        public XMAutoHeightImageView secondNameBgImage;
        public Space secondNameSpace;
        public XMCircleImageView secondHeadImage;
        public XMStrokeTextView firstPassNumText;
        public Space firstCrownSpace;
        public ImageView firstBorderImage;
        public XMStrokeTextView firstNameText;
        public ImageView firstIconImage;
        public XMAutoHeightImageView firstNameBgImage;
        public Space firstNameSpace;
        public XMCircleImageView firstHeadImage;
        public XMAutoHeightImageView baseImage;
        public Space topThreeTargetSpace;
        public ImageView topThreeBgImage;

        /**
         * The root must be the inflated rank layout, because every lookup below searches only
         * inside it.
         */
        public RankViewHolder(View view) {
            rootView = view;
            topThreeBgImage = rootView.findViewById(R.id.iv_top_3_bg);
            topThreeTargetSpace = rootView.findViewById(R.id.space_top_3_target);
            baseImage = rootView.findViewById(R.id.iv_base);
            firstHeadImage = rootView.findViewById(R.id.iv_first_head);
            firstNameSpace = rootView.findViewById(R.id.space_first_name);
            firstNameBgImage = rootView.findViewById(R.id.iv_first_name_bg);
            firstIconImage = rootView.findViewById(R.id.iv_first_icon);
            firstNameText = rootView.findViewById(R.id.tv_first_name);
            firstBorderImage = rootView.findViewById(R.id.iv_first_border);
            firstCrownSpace = rootView.findViewById(R.id.space_first_crown);
            firstPassNumText = rootView.findViewById(R.id.tv_first_pass_num);
            secondHeadImage = rootView.findViewById(R.id.iv_second_head);
            secondNameSpace = rootView.findViewById(R.id.space_second_name);
            secondNameBgImage = rootView.findViewById(R.id.iv_second_name_bg);
            secondIconImage = rootView.findViewById(R.id.iv_second_icon);
            secondNameText = rootView.findViewById(R.id.tv_second_name);
            secondBorderSpace = rootView.findViewById(R.id.space_second_border);
            secondBorderImage = rootView.findViewById(R.id.iv_second_border);
            secondPassNumText = rootView.findViewById(R.id.tv_second_pass_num);
            thirdBorderTopGuideline = rootView.findViewById(R.id.guide_third_border_top);
            thirdBorderHorizontalGuideline = rootView.findViewById(R.id.guide_third_border_horizontal);
            thirdHeadImage = rootView.findViewById(R.id.iv_third_head);
            thirdNameSpace = rootView.findViewById(R.id.space_third_name);
            thirdNameBgImage = rootView.findViewById(R.id.iv_third_name_bg);
            thirdIconImage = rootView.findViewById(R.id.iv_third_icon);
            thirdNameText = rootView.findViewById(R.id.tv_third_name);
            thirdBorderSpace = rootView.findViewById(R.id.space_third_border);
            thirdBorderImage = rootView.findViewById(R.id.iv_third_border);
            thirdTextTopGuideline = rootView.findViewById(R.id.guide_third_text_top);
            thirdPassNumText = rootView.findViewById(R.id.tv_third_pass_num);
            layoutTop3 = rootView.findViewById(R.id.layout_top_3);
            rankRefreshLabel = rootView.findViewById(R.id.tv_rank_refresh_label);
            rankRecyclerView = rootView.findViewById(R.id.rv_rank);
            indexText = rootView.findViewById(R.id.tv_index);
            headLeftGuideline = rootView.findViewById(R.id.guide_head_left);
            headImage = rootView.findViewById(R.id.iv_head);
            nameText = rootView.findViewById(R.id.tv_name);
            passNumText = rootView.findViewById(R.id.tv_pass_num);
            myRankLayout = rootView.findViewById(R.id.layout_my_rank);
            backImage = rootView.findViewById(R.id.iv_back);
            topLayout = rootView.findViewById(R.id.layout_top);
        }
    }
}
