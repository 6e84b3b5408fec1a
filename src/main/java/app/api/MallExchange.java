/*
 * Runs the mall's redemption flow, which reports the click, checks stock and balance and then
 * shows a confirmation dialog. Only after the user confirms are the activity and VIP requirements
 * checked and the goods' jump type dispatched. A successful exchange reduces the currency the
 * goods cost in the local AppStore, updates the goods and posts a mall refresh event. A separate
 * flow shows a video ad and credits the gold the server returns. Mall labels are fetched and
 * cached the same way ItemListLoader caches information labels.
 */
package app.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.enums.RewardKey;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.data.model.WatchVideoResultDto;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.CommitInfoDialog;
import com.quavonex.playstar.ui.dialog.CommonTipDialog;
import com.quavonex.playstar.ui.dialog.ExchangeConfirmDialog;
import com.quavonex.playstar.ui.dialog.InsufficientActiveDialog;
import com.quavonex.playstar.ui.dialog.MallVipTipDialog;
import com.brivirix.web.WebViewUtils;

import java.util.List;

import app.ads.AdSdkUtil;
import app.core.AppStore;
import app.core.EventPoster;
import app.core.RewardHelper;
import callback.ResponseCallback;
import app.AppContext;

import util.AppInfoUtils;
import util.ToastUtils;

/**
 * 商城-商品兑换功能类
 */
public class MallExchange {

    /**
     * 看视频奖励金币
     */
    public static void watchVideoReward(Activity activity) {
        // The public name only delegates to claimVideoReward.
        claimVideoReward(activity);
    }

    /**
     * 检查活跃度是否达到
     * @return 活跃度未达标时，返回true
     */
    public static boolean checkActive(Activity activity, GoodsInfoModel goodsInfo) {
        return showActiveDialog(activity, goodsInfo);
    }

    /**
     * 检查VIP等级是否达到
     * @return VIP等级未达到时，返回true
     */
    public static boolean checkVipLevel(Activity activity, GoodsInfoModel goodsInfo) {
        return showVipDialog(activity, goodsInfo);
    }

    /**
     * 采集用户信息兑换商品
     */
    public static void commitInfoExchange(Activity activity, GoodsInfoModel goodsInfo) {
        showCommitInfoDialog(activity, goodsInfo);
    }

    /**
     * 兑换实物商品、直达链接商品成功后回调接口
     */
    public static void exchangeGoods(Activity activity, GoodsInfoModel goodsInfo, String extraInfo, ResponseCallback callback) {
        doExchange(activity, goodsInfo, extraInfo, callback);
    }

    /**
     * 判断金币是否足够
     * @return 兑换商品所需金币小于或等于用户拥有金币时，返回true
     */
    public static boolean hasEnoughGold(GoodsInfoModel goodsInfo) {
        int cost = goodsInfo.getPrice();
        int hasGold = AppStore.getInstance().getGold();
        // An equal balance is enough: a price of 100 with 100 gold returns true.
        if (hasGold >= cost) {
            return true;
        }
        return false;
    }

    /**
     * 显示活跃值未达标弹框
     * @return 活跃度未达标时，返回true
     */
    public static boolean showActiveDialog(Activity activity, GoodsInfoModel goodsInfo) {
        // Goods that do not require activity pass at once, with no dialog shown.
        if (!goodsInfo.isNeedActive()) {
            return false;
        }
        int need = goodsInfo.getActive();
        long has = AppStore.getInstance().getActiveTime();
        // The int requirement is widened to long for comparison with the stored activity time.
        if (need > has) {
            InsufficientActiveDialog dialog1 = new InsufficientActiveDialog(activity);
            dialog1.setNeedStarNum(need, has);
            dialog1.setDialogCallback(new BaseDialog.DialogCallback() {

                @Override
                public void onConfirm() {
                    super.onConfirm();
                    // Confirming the dialog takes the user to the game page.
                    MainActivity.startPageGame(activity);
                }
            });
            dialog1.show();
            return true;
        }
        return false;
    }

    /**
     * 显示vip等级不达标弹框
     * @return VIP等级不达标时，返回true
     */
    public static boolean showVipDialog(Activity activity, GoodsInfoModel goodsInfo) {
        int needVipLevel = goodsInfo.getNeedLevelNum();
        // A dialog is shown only when the required level is strictly higher than the user's level.
        if (needVipLevel > AppStore.getInstance().getLevel()) {
            //弹出VIP不足对话框
            MallVipTipDialog vipDialog = new MallVipTipDialog(activity);
            vipDialog.setNeedVipLevel(needVipLevel);
            vipDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 兑换商品
     */
    public static void exchange(Activity activity, GoodsInfoModel goodsInfo) {
        // A null goods object ends the flow before any request is made or dialog is shown.
        if (goodsInfo == null) {
            return;
        }

        // Limited accounts stop here, before the click is reported.
        if (goodsInfo.isOpenLimited()) {
            ToastUtils.show(AppContext.getString(R.string.mall_exchange_account_limited));
            return;
        }

        // The click is reported before the stock and balance checks, so it is recorded even when
        // the exchange stops below.
        PlayStarApi.clickWelfare(activity, goodsInfo.getId());

        if (!goodsInfo.hasStock()) {
            ToastUtils.show(AppContext.getString(R.string.mall_goods_no_stock));
            return;
        }

        //检查钱
        int cost = goodsInfo.getPrice();
        // When the goods cost diamonds, a shortfall only shows a toast, while a gold shortfall
        // below opens a dialog offering more gold.
        if (goodsInfo.isCostDiamond()) {
            int diamond = AppStore.getInstance().getDiamond();
            if (diamond < cost) {
                ToastUtils.show(AppContext.getString(R.string.mall_diamond_not_enough));
                return;
            }
        } else {
            boolean isEnough = hasEnoughGold(goodsInfo);
            if (!isEnough) {
                //金币不足
                CommonTipDialog tipDialog = new CommonTipDialog(activity, "tp003");
                // A server-supplied tip is shown under a separate title in smaller text; without
                // one, the default message becomes the dialog content.
                String tip = AppStore.getInstance().getGoldNotEnoughTip();
                if (!TextUtils.isEmpty(tip)) {
                    tipDialog.setTitleText(activity.getString(R.string.mall_gold_not_enough));
                    tipDialog.setDialogContent(tip);
                    tipDialog.setDialogContentSize(12);
                } else {
                    tipDialog.setDialogContent(R.string.mall_gold_not_enough);
                }
                tipDialog.setOperationCancel(R.string.text_ok);
                tipDialog.setOperationConfirm(R.string.mall_currency_get);
                tipDialog.setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming starts the video flow that credits gold.
                        watchVideoReward(activity);
                    }
                });
                tipDialog.show();
                return;
            }
        }

        //显示兑换确认对话框
        ExchangeConfirmDialog exchangeConfirmDialog = new ExchangeConfirmDialog(activity);
        exchangeConfirmDialog.setCommodityInfo(goodsInfo.getPicture(),
                goodsInfo.getName(), goodsInfo.getPrice());
        exchangeConfirmDialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // The activity and VIP checks run only after the user confirms; each one shows its
                // own dialog when it fails and ends the flow.
                if(checkActive(activity, goodsInfo)) {
                    return;
                }
                if (checkVipLevel(activity, goodsInfo)) {
                    return;
                }

                int jumpType = goodsInfo.getJumpType();
                // Type 1 collects user information before exchanging, types 2 and 3 open the link
                // and then exchange, and any other value does nothing after confirmation.
                switch (jumpType) {
                    case 1:
                        //接口采集信息，兑换成功
                        commitInfoExchange(activity, goodsInfo);
                        break;
                    case 2: //直接跳转H5, 跳转之后立即兑换成功
                        //在线程第三方WEB界面
                        WebViewUtils.openWebPage(activity, goodsInfo.getLinkUrl());
                        // The exchange request is sent right after the page opens, without waiting
                        // for anything on that page, and with no callback.
                        exchangeGoods(activity, goodsInfo, null, null);
                        break;
                    case 3:
                        //在App外部(系统浏览器, Google Play)中打开
                        AppInfoUtils.openExternal(activity, goodsInfo.getLinkUrl());
                        exchangeGoods(activity, goodsInfo, null, null);
                        break;
                    default:
                        break;
                }
            }
        });
        exchangeConfirmDialog.show();
    }

    /**
     * 显示提交信息对话框
     */
    public static void showCommitInfoDialog(Activity activity, GoodsInfoModel goodsInfo) {
        CommitInfoDialog commitInfoDialog = new CommitInfoDialog(activity);
        commitInfoDialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object... values) {
                // Null values are ignored; otherwise the first value is treated as the user's text
                // and sent as the exchange's extra information.
                if (values == null) {
                    return;
                }
                String content = (String) values[0];
                exchangeGoods(activity, goodsInfo, content, new ResponseCallback() {
                    @Override
                    public void onError(ResponseBean responseBean) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The dialog marks the commit as successful only on success; errors are
                        // ignored, so the dialog is left as it was.
                        commitInfoDialog.processCommitSuccess();
                    }
                });
            }
        });
        commitInfoDialog.show();
    }

    /**
     * 一次广告赠送金币
     */
    public static void claimVideoReward(Activity activity) {
        // The reward is requested from the server only after the video flow reports success.
        AdSdkUtil.showVideoConfirm(activity, "sp101", new ResponseCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object object) {
                PlayStarApi.watchVideoByModule(activity, 2, new ResponseCallback() {
                    @Override
                    public void onError(ResponseBean responseBean) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The credited amount comes from the server response, and the local gold
                        // is raised by it: 500 gold plus a 50 reward stores 550.
                        if (result == null) {
                            return;
                        }
                        AppResponseDto watchVideoResultDto = (AppResponseDto) result;
                        WatchVideoResultDto data = (WatchVideoResultDto) watchVideoResultDto.data;
                        RewardVo rewardVo = new RewardVo();
                        RewardKey rewardKey = RewardKey.GOLD;
                        rewardVo.setRewardKey(rewardKey.getKey());
                        rewardVo.setRewardNum(data.getRewardNum());
                        rewardVo.setRewardName(rewardKey.getName());
                        RewardHelper.showReward(activity, "tp013", rewardVo, null);

                        int gold = AppStore.getInstance().getGold() + data.getRewardNum();
                        AppStore.getInstance().updateGold(gold);
                    }
                });
            }
        });
    }

    /**
     * 兑换商品
     * @param extraInfo 兑换时，需要上传信息
     */
    public static void doExchange(Activity activity, GoodsInfoModel goodsInfo,
                                   String extraInfo, ResponseCallback callback) {
        // Balances change only after the server returns a non-null result; errors are passed to the callback.
        PlayStarApi.exchangeWelfare(activity, goodsInfo.getId(), extraInfo, new ResponseCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onError(responseBean);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    return;
                }

                // Only the currency the goods cost is reduced; for example, a price of 300 paid in
                // gold with 1000 gold stores 700 and leaves diamonds unchanged.
                int cost = goodsInfo.getPrice();
                int gold;
                int diamond;
                if (goodsInfo.isCostDiamond()) {
                    diamond = AppStore.getInstance().getDiamond() - cost;
                    gold = AppStore.getInstance().getGold();
                } else {
                    diamond = AppStore.getInstance().getDiamond();
                    gold = AppStore.getInstance().getGold() - cost;
                }


                AppStore.getInstance().setGoldAndDiamond(gold, diamond);
                // The goods are updated before the refresh event is posted, so listeners receive
                // the goods in their updated state.
                goodsInfo.processExchangeOnce();
                EventPoster.postRefreshMallEvent(goodsInfo);

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Fetches mall labels and stores the list in AppStore before forwarding the result, following
     * the same order and null handling as ItemListLoader.
     */
    public static void fetchMallList(ResponseCallback callback) {
        PlayStarApi.fetchWelfareLabels(AppContext.getContext(), new ResponseCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onError(responseBean);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    AppResponseDto appResponseDto = (AppResponseDto) result;
                    List list = (List) appResponseDto.data;
                    AppStore.getInstance().setLabels(list);
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
