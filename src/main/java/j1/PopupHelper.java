package j1;

import android.app.Activity;

import com.quavonex.playstar.data.model.UserDto;

import app.core.AppStore;

/**
 * The popup a few seconds after the main screen opens: the rookie gift, while the user still has
 * one to pick.
 */
public class PopupHelper {

    public static void showPopup(Activity activity) {
        UserDto user = AppStore.getInstance().getUser();
        if (user != null && user.isRookieGiftAvailable()) {
            RookieGiftHelper.showRookieGift(activity);
        }
    }
}
