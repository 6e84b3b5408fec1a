// Stand-in for the app's backend (see StubServer): one user's state on the stand-in server, and
// the rules by which each call changes it (balances, tasks, sign-in, games, exchanges).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.ACTIVE;
import static server.StubServer.BAD_REQUEST;
import static server.StubServer.DIAMOND;
import static server.StubServer.GOLD;
import static server.StubServer.KEYS;
import static server.StubServer.NOT_FOUND;
import static server.StubServer.REFUSED;
import static server.StubServer.empty;
import static server.StubServer.error;
import static server.StubServer.map;
import static server.StubServer.ok;

class Account {

    private static final int TODO = 1, AVAILABLE = 2, RECEIVED = 3;

    final StubServer s;
    final int id;
    final String accountCode, inviteCode, registerTime;
    String nickname;
    boolean bound, onceLogout, loggedOut, questionnaireDone, slotTaskReceived, vipDailyReceived;
    boolean signedToday, signDoubled, rookieGiftReceived, surpriseBox;
    int gold = 1000, diamond = 10, active, tickets = 3;
    int loginDays, videosToday, totalVideos, invitesToday, signDays, lastSignReward;
    int slotFreeUsed, slotVideoJoins, slotSpinsToday;
    int health = 20, directPassToday, puzzleToday, levelsPassed, imagesSaved;
    int jackpotStrength = 30, jackpotPos, jackpotPoints, jackpotJoins;
    int boxOpenedToday, nextPoolId = 1, inviterId;
    LocalDate day;
    final Map<String, Integer> dailyClaims = new HashMap<>(), activeConverts = new HashMap<>(), exchanged = new HashMap<>();
    final Set<String> noviceClaimed = new HashSet<>(), activeClaimed = new HashSet<>();
    final Map<Integer, Integer> cleared = new HashMap<>();
    final List<Integer> friends = new ArrayList<>(), boxPositions = new ArrayList<>();
    final Set<Integer> friendsRewarded = new HashSet<>();
    final List<Map<String, Object>> pool = new ArrayList<>();
    final List<Object> records = new ArrayList<>(), feedback = new ArrayList<>(), reports = new ArrayList<>();

    Account(StubServer server, int id) {
        this.s = server;
        this.id = id;
        this.accountCode = String.format("U%06d", id);
        this.inviteCode = String.format("INV%04d", id);
        this.nickname = "Player" + id;
        this.registerTime = server.today().toString();
    }

    /**
     * The first call of a day counts a login day and starts the daily counters afresh.
     */
    void newDay(LocalDate today) {
        if (today.equals(day)) {
            return;
        }
        day = today;
        loginDays++;
        videosToday = invitesToday = slotFreeUsed = slotSpinsToday = directPassToday = puzzleToday = 0;
        jackpotPoints = jackpotJoins = boxOpenedToday = 0;
        signedToday = signDoubled = slotTaskReceived = vipDailyReceived = false;
        dailyClaims.clear();
        activeConverts.clear();
        activeClaimed.clear();
        if (signDays >= 7) {
            signDays = 0;
        }
    }

    // ==================== Balances and VIP ====================

    int vipLevel() {
        int level = 0;
        for (int i = 0; i < Catalog.VIP.length; i++) {
            int[] need = Catalog.VIP[i];
            if (loginDays >= need[0] && totalVideos >= need[1] && friends.size() >= need[2] && active >= need[3]) {
                level = i;
            }
        }
        return level;
    }

    void add(int type, int num) {
        if (type == GOLD) gold += num;
        else if (type == DIAMOND) diamond += num;
        else if (type == ACTIVE) active += num;
    }

    static Object upgrade(int before, int after) {
        return after > before ? map("beforeLevel", before, "afterLevel", after, "isUpgrade", 1) : null;
    }

    /**
     * Pays a reward and answers with the balances after it (TaskRewardVo).
     */
    Map<String, Object> grant(int type, int num) {
        int before = vipLevel();
        add(type, num);
        return map("id", 0, "rewardType", type, "rewardNum", num, "gold", gold, "diamond", diamond, "active", active,
                "isFirst", 0, "rewards", null, "upgradeVo", upgrade(before, vipLevel()));
    }

    static Object reward(int type, int num, StubServer s) {
        return map("rewardKey", KEYS[type], "rewardName", KEYS[type], "rewardNum", num, "rewardIcon", s.img("reward_" + KEYS[type]));
    }

    // ==================== User ====================

    int goodFriends() {
        int n = 0;
        for (int friendId : friends) {
            if (s.byId(friendId).totalVideos >= 3) n++;
        }
        return n;
    }

    boolean friendRewardWaiting() {
        for (Object f : friendList()) {
            if ((Integer) ((Map) f).get("status") == AVAILABLE) return true;
        }
        return false;
    }

    Map<String, Object> user() {
        Map<String, Object> u = map("token", "t" + accountCode, "accountId", String.valueOf(id), "accountCode", accountCode,
                "nickname", nickname, "headAvatar", s.img("avatar_" + id), "gold", gold, "diamond", diamond, "wishCoin", 0,
                "signIn", signedToday ? 1 : 0, "registerTime", registerTime, "oauthId", bound ? "oauth" + id : null, "telephone", null,
                "isBindingFacebook", bound ? 1 : 0, "isBindingTelephone", 0, "isBindingWechatAccount", 0, "randomId", accountCode,
                "isRegister", 1, "isLogout", 0, "isOnceLogout", onceLogout ? 1 : 0, "friendReward", friendRewardWaiting() ? 1 : 0,
                "isSignToday", signedToday ? 1 : 0, "isWelfareRed", vipDailyReceived ? 0 : 1, "isReceive", vipDailyReceived ? 1 : 0,
                "level", vipLevel(), "cardNum", 0, "inviteNum", friends.size(), "goodInviteNum", goodFriends(), "active", active,
                "defaultPuzzleId", 1, "accessChannelCode", "default", "ifQuestionnaire", questionnaireDone ? 1 : 0,
                "exclusiveInviteCode", inviteCode, "scorePopupFlag", 1, "inviterAccountId", inviterId == 0 ? null : String.valueOf(inviterId));
        u.putAll(map("ifSurpriseBox", surpriseBox ? 1 : 0, "activeGesturesFlag", 1, "isActivate", 1, "newUserGiftFlag", rookieGiftReceived ? 1 : 0,
                "diamondExchangeActiveFlag", 1, "starDust", 0, "ticketNum", tickets, "wishVoucherNum", tickets,
                "lastCardPackageId", null, "vipProbability", 0, "loadFlag", 1, "preloadFlag", 1, "commentFlag", 0,
                "videoNum", videosToday, "totalVideoNum", totalVideos));
        return u;
    }

    Map<String, Object> ext() {
        return map("id", id, "accountId", id, "gold", gold, "diamond", diamond, "videoNum", videosToday, "shareNum", 0,
                "inviteNum", friends.size(), "goodInviteNum", goodFriends(), "joinPuzzleNum", levelsPassed,
                "joinSlotMachineNum", slotSpinsToday, "totalVideoNum", totalVideos, "totalShareNum", 0,
                "totalInviteNum", friends.size(), "lastPuzzleCategoryId", 1, "active", active, "timeZone", "UTC",
                "resetDate", day.toString(), "createTime", registerTime, "updateTime", day.toString());
    }

    Map<String, Object> bindInvite(String code) {
        if (empty(code)) return error(BAD_REQUEST, "Invite code is required");
        Account inviter = s.byInviteCode(code.trim());
        if (inviter == null) return error(NOT_FOUND, "Unknown invite code");
        if (inviter == this) return error(REFUSED, "You cannot invite yourself");
        if (inviterId != 0) return error(REFUSED, "Invite code already used");
        inviterId = inviter.id;
        inviter.friends.add(id);
        inviter.invitesToday++;
        return ok(null);
    }

    // ==================== Mall ====================

    Map<String, Object> goodsVo(Object[] g) {
        return map("id", g[0], "name", g[1], "labelId", g[2], "price", g[3], "priceType", g[4],
                "inventory", s.stock((String) g[0], (Integer) g[5]), "exchangeNum", g[6],
                "accountExchangeNum", exchanged.getOrDefault(g[0], 0), "welfareExchangeNum", g[6],
                "active", g[7], "isNeedActive", (Integer) g[7] > 0 ? 1 : 0, "needLevelNum", g[8], "inviteNum", 0,
                "jumpType", g[9], "linkUrl", s.url("/goods/" + g[0]),
                "picture", s.img("goods_" + g[0]));
    }

    List<Object> goods(String keyword, String labelId) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : Catalog.GOODS) {
            if (!empty(labelId) && !labelId.equals(g[2])) continue;
            if (!empty(keyword) && !((String) g[1]).toLowerCase().contains(keyword.trim().toLowerCase())) continue;
            list.add(goodsVo(g));
        }
        return list;
    }

    Map<String, Object> exchange(String goodsId, String content) {
        Object[] g = Catalog.goods(goodsId);
        if (g == null) return error(NOT_FOUND, "Unknown goods");
        int price = (Integer) g[3];
        boolean diamonds = (Integer) g[4] == 2;
        if ((Integer) g[9] == 1 && (empty(content) || !content.contains("@"))) return error(BAD_REQUEST, "A valid e-mail address is required");
        if (s.stock(goodsId, (Integer) g[5]) <= 0) return error(REFUSED, "Out of stock");
        if (exchanged.getOrDefault(goodsId, 0) >= (Integer) g[6]) return error(REFUSED, "Exchange limit reached");
        if ((diamonds ? diamond : gold) < price) return error(REFUSED, diamonds ? "Not enough diamonds" : "Not enough gold");
        if (active < (Integer) g[7]) return error(REFUSED, "Not enough active");
        if (vipLevel() < (Integer) g[8]) return error(REFUSED, "VIP level too low");
        add(diamonds ? DIAMOND : GOLD, -price);
        s.takeStock(goodsId);
        exchanged.merge(goodsId, 1, Integer::sum);
        addRecord((String) g[1], s.img("goods_" + g[0]), price, (Integer) g[4], 1);
        return ok(goodsVo(g));
    }

    void addRecord(String name, String picture, int price, int priceType, int type) {
        records.add(0, map("id", records.size() + 1, "goodsName", name, "picture", picture, "price", price,
                "priceType", priceType, "exchangeTime", day.toString(), "status", "Processing", "type", type, "inviteNum", 0));
    }

    // ==================== Tasks ====================

    static Map<String, Object> task(String id, String name, int type, int num, int done, int status, int rewardType, int reward, String remark) {
        return map("id", id, "taskName", name, "taskType", type, "taskNum", num, "completeNum", Math.min(done, num),
                "status", status, "rewardType", rewardType, "rewardNum", reward, "diamondRewardNum", rewardType == DIAMOND ? reward : 0,
                "remark", remark, "picture", null);
    }

    static int status(boolean claimed, int done, int num) {
        return claimed ? RECEIVED : done >= num ? AVAILABLE : TODO;
    }

    /**
     * Novice tasks: bind an account, pass a puzzle level, spin the slot machine.
     */
    List<Object> noviceTasks() {
        int[][] spec = {{1, bound ? 1 : 0, 500}, {5, levelsPassed, 200}, {6, slotSpinsToday > 0 || noviceClaimed.contains("n3") ? 1 : 0, 200}};
        String[] names = {"Bind your account", "Pass a puzzle level", "Spin the slot machine"};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < spec.length; i++) {
            String taskId = "n" + (i + 1);
            list.add(task(taskId, names[i], spec[i][0], 1, spec[i][1], status(noviceClaimed.contains(taskId), spec[i][1], 1), GOLD, spec[i][2], ""));
        }
        return list;
    }

    /**
     * Daily tasks: d1 pays once per watched video (up to 5), d2-d4 once their game was played,
     * d5 once the other four are claimed.
     */
    List<Object> dailyTasks() {
        List<Object> list = new ArrayList<>();
        int videoClaims = dailyClaims.getOrDefault("d1", 0);
        list.add(task("d1", "Watch videos", 2, 5, videoClaims, videoClaims >= 5 ? RECEIVED : TODO, GOLD, 50, ""));
        list.add(task("d2", "Pass a puzzle level", 5, 1, puzzleToday, status(dailyClaims.containsKey("d2"), puzzleToday, 1), GOLD, 100, ""));
        list.add(task("d3", "Spin the slot machine 3 times", 6, 3, slotSpinsToday, status(dailyClaims.containsKey("d3"), slotSpinsToday, 3), GOLD, 100, ""));
        list.add(task("d4", "Throw the dice once", 8, 1, jackpotJoins, status(dailyClaims.containsKey("d4"), jackpotJoins, 1), DIAMOND, 5, ""));
        int done = (videoClaims >= 5 ? 1 : 0) + (dailyClaims.containsKey("d2") ? 1 : 0) + (dailyClaims.containsKey("d3") ? 1 : 0) + (dailyClaims.containsKey("d4") ? 1 : 0);
        list.add(task("d5", "Complete every daily task", 7, 4, done, status(dailyClaims.containsKey("d5"), done, 4), GOLD, 200,
                "Complete the other daily tasks first."));
        return list;
    }

    List<Object> activeTasks() {
        int[][] spec = {{1, signedToday ? 1 : 0, 1}, {2, videosToday, 3}, {3, invitesToday, 1}, {6, puzzleToday, 1}, {7, slotSpinsToday, 3}, {8, jackpotJoins, 1}};
        String[] names = {"Sign in", "Watch 3 videos", "Invite a friend", "Pass a puzzle level", "Spin 3 times", "Throw the dice"};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < spec.length; i++) {
            int type = spec[i][0];
            list.add(map("id", type, "taskName", names[i], "taskType", type, "taskNum", spec[i][2],
                    "completeNum", Math.min(spec[i][1], spec[i][2]), "rewardNum", 10,
                    "status", status(activeClaimed.contains(String.valueOf(type)), spec[i][1], spec[i][2])));
        }
        return list;
    }

    static Map<String, Object> find(List<Object> tasks, String taskId) {
        for (Object t : tasks) {
            if (String.valueOf(((Map) t).get("id")).equals(taskId)) return (Map<String, Object>) t;
        }
        return null;
    }

    Map<String, Object> receiveNovice(String taskId) {
        Map<String, Object> t = find(noviceTasks(), taskId);
        if (t == null) return error(NOT_FOUND, "Unknown task");
        if ((Integer) t.get("status") != AVAILABLE) return error(REFUSED, "Task not finished or already claimed");
        noviceClaimed.add(taskId);
        return ok(grant(GOLD, (Integer) t.get("rewardNum")));
    }

    Map<String, Object> receiveDaily(String taskId) {
        Map<String, Object> t = find(dailyTasks(), taskId);
        if (t == null) return error(NOT_FOUND, "Unknown task");
        if ("d1".equals(taskId)) {
            int claims = dailyClaims.getOrDefault("d1", 0);
            if (claims >= 5 || videosToday <= claims) return error(REFUSED, "Watch a video first");
        } else if ((Integer) t.get("status") != AVAILABLE) {
            return error(REFUSED, "Task not finished or already claimed");
        }
        dailyClaims.merge(taskId, 1, Integer::sum);
        if ("d5".equals(taskId)) {
            Map<String, Object> vo = grant(GOLD, 200);
            add(DIAMOND, 5);
            vo.put("diamond", diamond);
            vo.put("rewards", List.of(map("rewardType", GOLD, "rewardNum", 200), map("rewardType", DIAMOND, "rewardNum", 5)));
            return ok(vo);
        }
        return ok(grant((Integer) t.get("rewardType"), (Integer) t.get("rewardNum")));
    }

    /**
     * The new user's gift: once, for a mall category the user picks.
     */
    Map<String, Object> receiveRookieGift(String categoryId) {
        if (Catalog.mallLabel(categoryId) == null) return error(NOT_FOUND, "Unknown category");
        if (rookieGiftReceived) return error(REFUSED, "Gift already received");
        rookieGiftReceived = true;
        return ok(grant(GOLD, StubServer.ROOKIE_GOLD));
    }

    Map<String, Object> receiveActive(String taskId) {
        Map<String, Object> t = find(activeTasks(), taskId);
        if (t == null) return error(NOT_FOUND, "Unknown task");
        if ((Integer) t.get("status") != AVAILABLE) return error(REFUSED, "Task not finished or already claimed");
        activeClaimed.add(taskId);
        return ok(grant(ACTIVE, (Integer) t.get("rewardNum")));
    }

    /**
     * A watched rewarded video: counts towards the video tasks and VIP; modules 2 and 15 pay
     * gold, module 19 gives a slot machine spin.
     */
    Map<String, Object> watchVideo(int moduleKey) {
        if (moduleKey == Integer.MIN_VALUE) return error(BAD_REQUEST, "moduleKey is required");
        if (videosToday >= 30) return error(REFUSED, "Daily video limit reached");
        int before = vipLevel();
        videosToday++;
        totalVideos++;
        int rewardNum = 0;
        if (StubServer.GOLD_VIDEO_MODULES.contains(moduleKey)) {
            rewardNum = StubServer.VIDEO_GOLD;
            gold += rewardNum;
        } else if (moduleKey == 19) {
            rewardNum = 1;
            slotVideoJoins++;
        }
        return ok(map("rewardNum", rewardNum, "upgradeVo", upgrade(before, vipLevel())));
    }

    // ==================== Activeness to gold ====================

    List<Object> activeExchangeList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Catalog.ACTIVE_GOLD.length; i++) {
            int[] o = Catalog.ACTIVE_GOLD[i];
            String optionId = "a" + (i + 1);
            list.add(map("id", optionId, "active", o[0], "gold", o[1], "exchangeNum", o[2],
                    "hasExchangeNum", activeConverts.getOrDefault(optionId, 0)));
        }
        return list;
    }

    /**
     * Spends an option's activeness for its gold, up to its uses of the day (ExchangeResultVo).
     */
    Map<String, Object> exchangeActiveGold(String optionId) {
        Map<String, Object> o = find(activeExchangeList(), optionId);
        if (o == null) return error(NOT_FOUND, "Unknown exchange option");
        int cost = (Integer) o.get("active"), reward = (Integer) o.get("gold");
        if ((Integer) o.get("hasExchangeNum") >= (Integer) o.get("exchangeNum")) return error(REFUSED, "No exchanges left today");
        if (active < cost) return error(REFUSED, "Not enough active");
        active -= cost;
        gold += reward;
        activeConverts.merge(optionId, 1, Integer::sum);
        return ok(map("id", Integer.parseInt(optionId.substring(1)), "costType", ACTIVE, "costNum", cost, "rewardType", GOLD,
                "rewardNum", reward, "gold", gold, "diamond", diamond, "active", active));
    }

    // ==================== Sign-in, friends, questionnaire, VIP ====================

    List<Object> signList() {
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            int status = d <= signDays ? RECEIVED : (d == signDays + 1 && !signedToday ? AVAILABLE : TODO);
            list.add(map("id", d, "day", d, "rewardNum", 20 * d, "rewardType", GOLD, "status", status));
        }
        return list;
    }

    /**
     * Type 1 signs today in (the next day of the week); type 2 pays today's amount once more.
     */
    Map<String, Object> signIn(int signType) {
        if (signType == 1) {
            if (signedToday) return error(REFUSED, "Already signed in today");
            signedToday = true;
            signDays++;
            lastSignReward = 20 * signDays;
            return ok(grant(GOLD, lastSignReward));
        }
        if (signType == 2) {
            if (!signedToday || signDoubled) return error(REFUSED, "Nothing to double today");
            signDoubled = true;
            return ok(grant(GOLD, lastSignReward));
        }
        return error(BAD_REQUEST, "Unknown sign type");
    }

    List<Object> friendList() {
        List<Object> list = new ArrayList<>();
        for (int friendId : friends) {
            Account f = s.byId(friendId);
            int status = friendsRewarded.contains(friendId) ? RECEIVED : f.totalVideos >= 3 ? AVAILABLE : 1;
            list.add(map("friendId", friendId, "friendName", f.nickname, "friendHeadAvatar", s.img("avatar_" + friendId), "status", status));
        }
        return list;
    }

    Map<String, Object> receiveFriend(int friendId) {
        if (!friends.contains(friendId)) return error(NOT_FOUND, "Unknown friend");
        if (friendsRewarded.contains(friendId) || s.byId(friendId).totalVideos < 3) return error(REFUSED, "No reward for this friend yet");
        friendsRewarded.add(friendId);
        return ok(grant(GOLD, StubServer.FRIEND_REWARD));
    }

    Map<String, Object> submitQuestionnaire(JsonElement answers) {
        JsonArray list = StubServer.array(answers);
        if (list == null) return error(BAD_REQUEST, "Answers are required");
        Set<String> answered = new HashSet<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) return error(BAD_REQUEST, "Malformed answer");
            JsonObject answer = e.getAsJsonObject();
            String qid = StubServer.str(answer, "id");
            if (find(Catalog.questionnaire(), qid) == null) return error(NOT_FOUND, "Unknown question");
            int type = StubServer.num(answer, "answerType", 0);
            if (type < 1 || type > 4) return error(BAD_REQUEST, "Every question needs an answer");
            answered.add(qid);
        }
        if (answered.size() < Catalog.questionnaire().size()) return error(BAD_REQUEST, "Every question needs an answer");
        questionnaireDone = true;
        return ok(null);
    }

    Map<String, Object> vipInfo() {
        List<Object> levels = new ArrayList<>();
        int level = vipLevel();
        for (int i = 0; i < Catalog.VIP.length; i++) {
            int[] v = Catalog.VIP[i];
            levels.add(map("id", String.valueOf(i), "level", i, "loginDayNum", v[0], "watchVideoNum", v[1], "inviteNum", v[2],
                    "active", v[3], "isReceiveLevelReward", i <= level ? 1 : 0,
                    "levelRewardList", List.of(reward(DIAMOND, 10 * i, s)), "dayRewardList", dayRewards(i)));
        }
        return map("level", level, "nextReceiveTime", vipDailyReceived ? StubServer.midnightAfter(day) : 0, "loginDayNum", loginDays,
                "watchVideoNum", totalVideos, "inviteNum", friends.size(), "active", active,
                "isReceiveDayReward", vipDailyReceived ? 1 : 0, "welfareListVos", levels);
    }

    List<Object> dayRewards(int level) {
        List<Object> list = new ArrayList<>();
        list.add(reward(GOLD, Catalog.VIP[level][4], s));
        if (Catalog.VIP[level][5] > 0) list.add(reward(DIAMOND, Catalog.VIP[level][5], s));
        return list;
    }

    Map<String, Object> vipDaily() {
        if (vipDailyReceived) return error(REFUSED, "Today's welfare already received");
        vipDailyReceived = true;
        int level = vipLevel();
        add(GOLD, Catalog.VIP[level][4]);
        add(DIAMOND, Catalog.VIP[level][5]);
        return ok(dayRewards(level));
    }

    // ==================== Slot machine ====================

    Map<String, Object> slotJoinInfo(int prizeId, int rewardNum) {
        return map("freeJoinCount", slotFreeUsed, "joinCount", slotVideoJoins, "id", prizeId, "rewardNum", rewardNum);
    }

    Map<String, Object> slotGoldTask(int receiveNum) {
        return map("taskId", 1, "joinNum", StubServer.SLOT_TASK_SPINS, "actualJoinNum", slotSpinsToday, "receive", slotTaskReceived ? 2 : 1,
                "rewardNum", StubServer.SLOT_TASK_GOLD, "receiveNum", receiveNum, "gold", gold);
    }

    /**
     * A spin uses a free spin of the day or one bought with a video; picture i wins with the
     * chance in Catalog.SLOT, id 0 loses.
     */
    Map<String, Object> slotJoin() {
        if (slotFreeUsed < StubServer.SLOT_FREE) slotFreeUsed++;
        else if (slotVideoJoins > 0) slotVideoJoins--;
        else return error(REFUSED, "No spins left, watch a video for one");
        slotSpinsToday++;
        int roll = s.random().nextInt(100), prizeId = 0, rewardNum = 0;
        for (int i = 0, sum = 0; i < Catalog.SLOT.length; i++) {
            sum += Catalog.SLOT[i][0];
            if (roll < sum) {
                prizeId = i + 1;
                rewardNum = Catalog.SLOT[i][1];
                break;
            }
        }
        gold += rewardNum;
        return ok(slotJoinInfo(prizeId, rewardNum));
    }

    Map<String, Object> slotReceiveGold() {
        if (slotTaskReceived) return error(REFUSED, "Already received today");
        if (slotSpinsToday < StubServer.SLOT_TASK_SPINS) return error(REFUSED, "Spin " + StubServer.SLOT_TASK_SPINS + " times first");
        slotTaskReceived = true;
        gold += StubServer.SLOT_TASK_GOLD;
        return ok(slotGoldTask(StubServer.SLOT_TASK_GOLD));
    }

    // ==================== Puzzle ====================

    Map<String, Object> level(int puzzleId, int levelNum) {
        return map("levelNum", levelNum, "rewardNum", 50 + 10 * levelNum, "isCleared", levelNum <= cleared.getOrDefault(puzzleId, 0),
                "image", s.img("puzzle_" + puzzleId + "_" + levelNum));
    }

    List<Object> puzzleList() {
        List<Object> list = new ArrayList<>();
        for (int p = 1; p <= Catalog.PUZZLES.length; p++) {
            List<Object> levels = new ArrayList<>();
            for (int l = 1; l <= Catalog.PUZZLE_LEVELS; l++) {
                levels.add(level(p, l));
            }
            list.add(map("id", p, "name", Catalog.PUZZLES[p - 1], "list", levels));
        }
        return list;
    }

    Map<String, Object> puzzleInfo() {
        return map("healthNum", health, "totalDirectPassNum", StubServer.DIRECT_PASS_PER_DAY, "directPassNumNow", directPassToday,
                "levelNum", levelsPassed);
    }

    /**
     * Passes the first level not yet cleared of the puzzle (the first level again once all are).
     */
    Map<String, Object> passLevel(String puzzleIdText, boolean direct) {
        int puzzleId;
        try {
            puzzleId = empty(puzzleIdText) ? 1 : Integer.parseInt(puzzleIdText.trim());
        } catch (NumberFormatException e) {
            puzzleId = 0;
        }
        if (puzzleId < 1 || puzzleId > Catalog.PUZZLES.length) return error(NOT_FOUND, "Unknown puzzle");
        if (direct) {
            if (directPassToday >= StubServer.DIRECT_PASS_PER_DAY) return error(REFUSED, "No direct passes left today");
            directPassToday++;
        }
        int done = cleared.getOrDefault(puzzleId, 0);
        int levelNum = done < Catalog.PUZZLE_LEVELS ? done + 1 : 1;
        cleared.put(puzzleId, Math.max(done, levelNum));
        puzzleToday++;
        levelsPassed++;
        Map<String, Object> level = level(puzzleId, levelNum);
        return ok(map("puzzleLevelInfoVo", level, "taskRewardVo", grant(GOLD, (Integer) level.get("rewardNum"))));
    }

    // ==================== Prize pool ====================

    Map<String, Object> jackpotInfo() {
        return map("joinOneJackpotCost", StubServer.JACKPOT_COST, "totalJoinNum", jackpotJoins, "totalVal", jackpotPoints,
                "haveNum", jackpotStrength, "lastId", jackpotPos + 1, "watchVideoRewardNum", StubServer.JACKPOT_VIDEO_STRENGTH,
                "prizeList", Catalog.jackpotPrizes(s));
    }

    /**
     * A throw costs strength, moves 1-6 cells round the board and pays the cell landed on.
     */
    Map<String, Object> jackpotJoin() {
        if (jackpotStrength < StubServer.JACKPOT_COST) return error(REFUSED, "Not enough strength");
        jackpotStrength -= StubServer.JACKPOT_COST;
        int val = 1 + s.random().nextInt(6);
        jackpotPos = (jackpotPos + val) % Catalog.JACKPOT.length;
        jackpotJoins++;
        int[] cell = Catalog.JACKPOT[jackpotPos];
        if (cell[0] == 8) jackpotPoints += cell[1];
        else add(cell[0], cell[1]);
        return ok(map("haveNum", jackpotStrength, "totalVal", jackpotPoints, "totalJoinNum", jackpotJoins, "val", val,
                "prize", Catalog.jackpotPrizes(s).get(jackpotPos)));
    }

    // ==================== Wish draw ====================

    Map<String, Object> wishInfo() {
        long earliest = 0;
        for (Map<String, Object> p : pool) {
            p.put("inviteNumNow", friends.size());
            p.put("vipLevelNow", vipLevel());
            long end = (Long) p.get("endTime");
            if (earliest == 0 || end < earliest) earliest = end;
        }
        return map("id", id, "ticketNum", tickets, "drawPoolInfoList", pool, "earliestEndTime", earliest);
    }

    /**
     * One ticket per draw. Gold, diamonds and active are paid at once; a lucky card, an entity
     * and a special entity go into the pool, to be claimed within 3 days.
     */
    Map<String, Object> wishDraw() {
        if (tickets < 1) return error(REFUSED, "No tickets left, watch a video for one");
        tickets--;
        int roll = s.random().nextInt(100), sum = 0;
        Object[] prize = Catalog.WISH[0];
        for (Object[] p : Catalog.WISH) {
            sum += (Integer) p[3];
            if (roll < sum) {
                prize = p;
                break;
            }
        }
        int key = (Integer) prize[0], num = (Integer) prize[2];
        int before = vipLevel();
        if (key <= ACTIVE) {
            add(key, num);
        } else {
            boolean special = key == 9;
            pool.add(map("id", nextPoolId++, "rewardKey", KEYS[key], "rewardName", prize[1], "rewardNum", num,
                    "rewardPicture", s.img("wish_" + KEYS[key]), "needInviteNum", special ? 3 : 0, "inviteNumNow", friends.size(),
                    "needVipLevel", special ? 2 : 0, "vipLevelNow", vipLevel(), "exchangeId", 0,
                    "endTime", StubServer.midnightAfter(s.today().plusDays(2))));
            s.winner(this, (String) prize[1]);
        }
        Map<String, Object> r = (Map<String, Object>) reward(key, num, s);
        r.put("rewardName", prize[1]);
        return ok(map("rewardVos", List.of(r), "upgradeVo", upgrade(before, vipLevel())));
    }

    Map<String, Object> poolEntry(String poolId) {
        for (Map<String, Object> p : pool) {
            if (String.valueOf(p.get("id")).equals(poolId)) return p;
        }
        return null;
    }

    Map<String, Object> openLuckyCard(String poolId) {
        Map<String, Object> p = poolEntry(poolId);
        if (p == null) return error(NOT_FOUND, "Unknown reward");
        if (!"lucky_card".equals(p.get("rewardKey"))) return error(BAD_REQUEST, "Not a lucky card");
        pool.remove(p);
        int before = vipLevel();
        add(GOLD, 500);
        return ok(map("rewardVos", List.of(reward(GOLD, 500, s)), "upgradeVo", upgrade(before, vipLevel())));
    }

    Map<String, Object> receiveSpecial(String poolId) {
        Map<String, Object> p = poolEntry(poolId);
        if (p == null) return error(NOT_FOUND, "Unknown reward");
        if (!"special_entity".equals(p.get("rewardKey"))) return error(BAD_REQUEST, "Not a special reward");
        if ((Long) p.get("endTime") < s.now()) return error(REFUSED, "The reward has expired");
        if (vipLevel() < (Integer) p.get("needVipLevel")) return error(REFUSED, "VIP level too low");
        if (friends.size() < (Integer) p.get("needInviteNum")) return error(REFUSED, "Invite more friends first");
        p.put("exchangeId", p.get("id"));
        return ok(map("id", p.get("id")));
    }

    Map<String, Object> submitEntity(String poolId, String content) {
        Map<String, Object> p = poolEntry(poolId);
        if (p == null) return error(NOT_FOUND, "Unknown reward");
        if (empty(content)) return error(BAD_REQUEST, "Delivery details are required");
        if ("lucky_card".equals(p.get("rewardKey"))) return error(BAD_REQUEST, "Open the lucky card instead");
        if ("special_entity".equals(p.get("rewardKey")) && (Integer) p.get("exchangeId") == 0) return error(REFUSED, "Unlock the reward first");
        pool.remove(p);
        addRecord((String) p.get("rewardName"), (String) p.get("rewardPicture"), 0, 1, 2);
        return ok(null);
    }

    // ==================== Hidden box ====================

    /**
     * The account has the hidden box from its first look at it (the app asks once the user took it).
     */
    Map<String, Object> boxInfo() {
        surpriseBox = true;
        return map("status", 1, "freeNumNow", boxOpenedToday, "position", new ArrayList<>(boxPositions));
    }

    Map<String, Object> openBox(int position) {
        if (position < 1 || position > 9) return error(NOT_FOUND, "Unknown box");
        if (boxOpenedToday >= StubServer.OPEN_BOX_MAX) return error(REFUSED, "No boxes left today");
        if (boxPositions.contains(position)) return error(REFUSED, "Box already opened");
        boxOpenedToday++;
        boxPositions.add(position);
        Map<String, Object> info = boxInfo();
        // The opened boxes stay open across days until no more than the reset number is left.
        if (9 - boxPositions.size() <= StubServer.LEFTOVER_BOX_RESET) {
            boxPositions.clear();
        }
        return ok(info);
    }
}
