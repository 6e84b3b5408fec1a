package state;

import android.content.Context;

import com.quavonex.playstar.data.model.UserDto;

import app.core.AppStore;

/**
 * Whether the signed-in user has bound a phone number.
 */
public class BindPhoneState {

    private static final String PREFS_NAME = "bind_phone_state";

    public static boolean phoneBound;

    /**
     * Loads the value stored by the last start.
     */
    public static void restore(Context context) {
        phoneBound = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("phone_bound", false);
    }

    /**
     * Takes the value from the stored user and keeps it; without a user the restored value stays.
     */
    public static void start(Context context) {
        UserDto user = AppStore.getInstance().getUser();
        if (user == null) {
            return;
        }
        phoneBound = user.hasBindPhone();
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("phone_bound", phoneBound)
                .apply();
    }
}
