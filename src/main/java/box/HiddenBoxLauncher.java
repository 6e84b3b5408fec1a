package box;

import android.app.Activity;

import com.apps.hidden.dialog.MiraVelDialog;
import com.apps.hidden.model.SurpriseBoxInfoVo;
import com.quavonex.playstar.data.model.AppResponseDto;

import app.api.PlayStarApi;
import callback.ResponseCallback;

/**
 * Opens the hidden-box grid: the account's box info (boxes opened today and where) is fetched
 * first, then MiraVelDialog shows it.
 */
public class HiddenBoxLauncher {

    public static void open(final Activity activity) {
        PlayStarApi.fetchSurpriseBoxInfo(activity, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                MiraVelDialog dialog = new MiraVelDialog(activity);
                // Shown first, so the grid is laid out before the reveal and shuffle measure it.
                dialog.show();
                dialog.setBoxInfo(((AppResponseDto<SurpriseBoxInfoVo>) data).data);
            }
        });
    }
}
