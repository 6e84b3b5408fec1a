package server;

import com.google.gson.JsonObject;

/** For tests: standing on the stand-in server that a player takes days to earn in the app. */
public final class Standing {

    private Standing() {
    }

    /** The player with this invite code reaches VIP 2 (3 login days, 20 videos, 200 activeness) and 3 invited friends. */
    public static void vip2WithThreeFriends(StubServer server, String inviteCode) {
        synchronized (server) {
            Account player = server.byInviteCode(inviteCode);
            player.loginDays = 3;
            player.totalVideos = 20;
            player.active = 200;
            for (int i = 1; i <= 3; i++) {
                JsonObject data = new JsonObject();
                data.addProperty("inviteCode", inviteCode);
                JsonObject request = new JsonObject();
                request.add("data", data);
                server.answer("friend-" + i, "user", "bind_invite", request);
            }
        }
    }
}
