/*
 * Handles the server reply after a reward video. It shows the gold reward dialog, whose closing is
 * handled by DialogCloseCallback, and adds the reward to the cached gold.
 */
package app.core;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.WatchVideoResultDto;

import callback.ResponseCallback;

public class WatchVideoCallback implements ResponseCallback {
    public final ActionCallback callback;

    public WatchVideoCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ResponseBean httpReq) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj == null) {
            return;
        }
        AppResponseDto<WatchVideoResultDto> response = (AppResponseDto<WatchVideoResultDto>) obj;
        WatchVideoResultDto completeVideoDto = response.data;

        RewardHelper.showGoldRewardDefault(callback.activity, "tp013", completeVideoDto.getRewardNum(),
                new DialogCloseCallback(this));

        // The new total is computed from the cached gold; for example, 500 plus a reward of 30
        // stores 530.
        int goldInc = completeVideoDto.getRewardNum();
        int oldGold = AppStore.getInstance().getGold();
        int newGold = oldGold + goldInc;
        AppStore.getInstance().updateGold(newGold);
    }
}
