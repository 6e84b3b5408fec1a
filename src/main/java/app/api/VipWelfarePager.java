/*
 * Drives the VIP welfare screen: it steps a ViewPager2 through VIP levels with a tap throttle and
 * runs the watch-ad reward flow. showAdThenVipReward chains a video prompt, a watch-video report
 * for module 21 and fetchVipLevelReward, each starting from the previous onSuccess. The reward
 * fetch shows the items, sets the receive state in AppStore and reloads welfare data through
 * loadVipWelfare, which hands it to the registered listener. The singleton holds the listener and
 * the last accepted swipe time, both shared by all callers.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.VipLevelModel;
import com.quavonex.playstar.data.model.VipWelfareModel;

import java.util.Calendar;
import java.util.List;

import app.ads.AdSdkUtil;
import app.core.AppStore;
import app.core.EventPoster;
import app.core.RewardHelper;
import callback.ResponseCallback;
import collection.ListUtils;

public class VipWelfarePager {

    public static VipWelfarePager instance;
    /**
     * Only one listener is held; setListener replaces any earlier one, and welfare data that
     * arrives while it is null is discarded.
     */
    public VipWelfareListener listener;
    public long lastSwipeTime;

    public interface VipWelfareListener {
        void showVipWelfareInfo(VipWelfareModel model);
    }

    public static VipWelfarePager getInstance() {
        if (instance == null) {
            synchronized (VipWelfarePager.class) {
                if (instance == null) {
                    instance = new VipWelfarePager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the level after the given one in list order, the same level when it is already last,
     * and null for a null or empty list. If the model is not in the list, indexOf gives -1 and the
     * first level is returned.
     */
    public VipLevelModel getNextVipLevel(List<VipLevelModel> vipLevels, VipLevelModel vipLevelModel){
        if(ListUtils.isEmpty(vipLevels)){
            return null;
        }
        int index = vipLevels.indexOf(vipLevelModel);
        if(index == vipLevels.size() - 1){
            return vipLevelModel;
        }
        return vipLevels.get(index + 1);
    }

    public void showAdThenVipReward(Activity activity) {
        AdSdkUtil.showVideoConfirm(activity, "sp122", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object data) {
                PlayStarApi.watchVideoByModule(activity, 21, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean error) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        fetchVipLevelReward(activity);
                    }
                });
            }
        });
    }

    /**
     * 限制quickSwitch间隔，设置光标位置
     */
    public void switchPage(ViewPager2 vpBg, boolean quickSwitch, int levelSize) {
        // A call 300 ms or less after the last accepted switch is dropped and does not move
        // lastSwipeTime. With an accepted switch at 1000 ms, a call at 1200 ms is ignored and one
        // at 1350 ms goes through.
        long snapTime = Calendar.getInstance().getTimeInMillis();
        if (snapTime - lastSwipeTime > 300) {
            if (quickSwitch) {
                //上一个
                previousPage(vpBg);
            } else {
                nextPage(vpBg, levelSize);
            }
            lastSwipeTime = snapTime;
        }
    }

    public void nextPage(ViewPager2 vpBg, int levelSize){
        int index = vpBg.getCurrentItem();
        // levelSize bounds the last page: with 5 levels, index 4 stays put.
        if (index >= levelSize - 1) {
            return;
        }
        vpBg.setCurrentItem(index + 1, true);
    }

    public void previousPage(ViewPager2 vpBg){
        int index = vpBg.getCurrentItem();
        if (index == 0) {
            return;
        }
        vpBg.setCurrentItem(index - 1, true);
    }

    public final void fetchVipLevelReward(Activity context) {
        PlayStarApi.fetchDailyWelfare(context, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object data) {

                if (data == null) {
                    return;
                }
                AppResponseDto dto = (AppResponseDto) data;
                // The payload is kept as a raw list and wrapped in a CommonRewardVo so
                // showCommonReward can display every item at once.
                List commonRewardVos = (List) dto.data;

                CommonRewardVo rewardVo = new CommonRewardVo();
                rewardVo.setRewardVos(commonRewardVos);
                RewardHelper.showCommonReward(context, "tp001", rewardVo, null);

                AppStore.getInstance().setReceiveState(1);
                EventPoster.postUserUIEvent();
                loadVipWelfare(context);
            }
        });
    }

    public void loadVipWelfare(Context context) {
        PlayStarApi.fetchWelfareInfo(context, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                AppResponseDto dto = (AppResponseDto) data;
                VipWelfareModel welfareModel = (VipWelfareModel) dto.data;

                if (listener != null) {
                    listener.showVipWelfareInfo(welfareModel);
                }
            }

            @Override
            public void onFailure(ResponseBean error) {

            }
        });
    }

    public void setListener(VipWelfareListener listener) {
        this.listener = listener;
    }
}
