package user;

import com.quavonex.playstar.data.model.UserDto;

import app.core.AppStore;

/**
 * Ids of the signed-in user.
 */
public class UserIds {

    /**
     * The account id of the stored user, or "" when no user is stored, so per-user keys still
     * have a stable form before sign-in.
     */
    public static String getUserId() {
        UserDto user = AppStore.getInstance().getUser();
        return user == null ? "" : user.getAccountId();
    }
}
