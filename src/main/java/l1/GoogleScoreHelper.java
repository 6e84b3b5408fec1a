package l1;

import android.app.Activity;

import com.apps.score.dialog.FakeGoogleScoreDialog;
import com.apps.score.dialog.FakeScoreSuccessDialog;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.api.PlayStarApi;
import app.core.AppStore;
import callback.ResponseCallback;

/**
 * The rating prompt. Four stars or more go to the store review, which FakeGoogleScoreDialog starts
 * itself; a lower rating sends its text as feedback and thanks the user.
 */
public class GoogleScoreHelper {

    public static void submitFakeScore(final Activity activity) {
        BaseDialog dialog = new FakeGoogleScoreDialog(activity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onSubmit(Object... objects) {
                int starNum = (Integer) objects[0];
                String content = (String) objects[1];
                AppStore.getInstance().markCommented();
                if (starNum >= 4) {
                    return;
                }
                PlayStarApi.submitFeedback(activity, content, "", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        new FakeScoreSuccessDialog(activity).show();
                    }
                });
            }
        });
        dialog.show();
    }
}
