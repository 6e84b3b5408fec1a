package j1;

import android.app.Activity;

import com.apps.rookie.dialog.RookieGiftDialog;
import com.apps.rookie.dialog.RookieGiftRewardDialog;
import com.apps.rookie.model.NewUserRewardDto;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.List;

import app.api.PlayStarApi;
import app.core.AppStore;
import app.core.EventPoster;
import callback.ResponseCallback;

/**
 * The new user's gift: RookieGiftDialog shows the reward and the mall categories; the picked
 * category claims the gift, RookieGiftRewardDialog shows what came in and the mall turns to that
 * category.
 */
public class RookieGiftHelper {

    public static void showRookieGift(final Activity activity) {
        PlayStarApi.fetchNewUserGift(activity, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                RookieGiftDialog dialog = new RookieGiftDialog(activity);
                dialog.setGiftRewardList(AppStore.getInstance().getLabels());
                dialog.setRewardList(((AppResponseDto<List<NewUserRewardDto>>) data).data);
                dialog.setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onSelect(Object... objects) {
                        receiveGift(activity, (LabelDto) objects[0]);
                    }
                });
                dialog.show();
            }
        });
    }

    private static void receiveGift(final Activity activity, final LabelDto label) {
        PlayStarApi.receiveNewUserGift(activity, label.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                TaskRewardVo reward = ((AppResponseDto<TaskRewardVo>) data).data;
                AppStore.getInstance().setGoldDiamondAndActive(reward.getGold(), reward.getDiamond(), reward.getActive());
                RookieGiftRewardDialog dialog = new RookieGiftRewardDialog(activity);
                dialog.setRewardNum(reward.getRewardNum());
                dialog.show();
                EventPoster.postRookieCategoryEvent(label.getId());
                // The user comes back without the gift flag.
                PlayStarApi.fetchUserInfo(activity);
            }
        });
    }
}
