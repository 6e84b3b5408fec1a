// Stand-in for the app's backend, which is not to be had. A plain JDK HTTP server that answers
// every <base>/mapi/<module>/<action> call of the app's API classes with the AppResponseDto
// envelope {"code":200,"msg":"","data":...}, keeping one in-memory account per device
// ("deviceId" header) so that each answer follows from the requests before it. It also serves
// /img/<name>.png, a solid placeholder image for every picture URL it hands out.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StubServer {

    static final int OK = 200, BAD_REQUEST = 400, AUTH_EXPIRED = 401, NOT_FOUND = 404, REFUSED = 1001;
    // Reward keys and types as the app reads them (RewardKey): 1 gold, 2 diamond, 3 active.
    static final int GOLD = 1, DIAMOND = 2, ACTIVE = 3;
    static final String[] KEYS = {"", "gold", "diamond", "active", "ticket", "health", "entity", "lucky_card", "jackpot_point", "special_entity"};

    static final int PUZZLE_STRENGTH = 5, JACKPOT_COST = 10, JACKPOT_VIDEO_STRENGTH = 20, SLOT_FREE = 3, SLOT_TASK_SPINS = 10,
            SLOT_TASK_GOLD = 300, OPEN_BOX_MAX = 3, LEFTOVER_BOX_RESET = 1, DIRECT_PASS_PER_DAY = 3, VIDEO_GOLD = 100, FRIEND_REWARD = 200, ROOKIE_GOLD = 300;
    // The video modules that pay gold: 2 (mall, slot machine, gift box) and 15 (exit dialog).
    static final List<Integer> GOLD_VIDEO_MODULES = Arrays.asList(2, 15);

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final Random mRandom = new Random();
    private final Map<String, Account> mByDevice = new HashMap<>();
    private final List<Account> mAccounts = new ArrayList<>();
    private final Map<String, Integer> mStock = new HashMap<>();
    private final List<String> mWinners = new ArrayList<>();
    private final List<String> mCalls = new ArrayList<>();
    private final Map<Account, String> mPushTokens = new HashMap<>();
    private Clock mClock = Clock.systemDefaultZone();
    private Map<String, Object> mVersion = map("version", 1, "url", "/update", "versionDesc", "", "needForceUpdate", 0);
    private HttpServer mServer;
    private String mHost;
    private String mLastDevice;
    private int mInformationFlag = 1;

    // ==================== Start and stop ====================

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getUrl());
    }

    /**
     * Listens on 127.0.0.1 at the port (0 picks a free one).
     */
    public synchronized void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        // Stops outside the lock: HttpServer.stop waits for a request in flight, which needs the lock.
        com.sun.net.httpserver.HttpServer server;
        synchronized (this) {
            server = mServer;
            mServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The push token the account of this device last sent, null when none.
     */
    public synchronized String getPushToken(String deviceId) {
        Account a = account(deviceId, false);
        return a == null ? null : mPushTokens.get(a);
    }

    /**
     * What the account of this device reported (app/report_info, first_install ...), oldest first.
     */
    public synchronized List<String> getReports(String deviceId) {
        List<String> out = new ArrayList<>();
        Account a = account(deviceId, false);
        for (Object report : a == null ? new ArrayList<>() : a.reports) {
            out.add(String.valueOf(report));
        }
        return out;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /**
     * The clock that decides the day: daily counters reset and sign-in moves on when it changes.
     */
    public synchronized void setClock(Clock clock) {
        mClock = clock;
    }

    /**
     * Publishes a release of the app: global_info offers it from now on.
     */
    public synchronized void publishVersion(int version, boolean forced, String description) {
        mVersion = map("version", version, "url", "/update/" + version, "versionDesc", description, "needForceUpdate", forced ? 1 : 0);
    }

    synchronized Map<String, Object> version() {
        Map<String, Object> version = new LinkedHashMap<>(mVersion);
        version.put("url", url((String) mVersion.get("url")));
        return version;
    }

    /**
     * Every call answered so far, "module/action {data}", oldest first: what tests read.
     */
    public synchronized List<String> calls() {
        return new ArrayList<>(mCalls);
    }

    /**
     * The user info (user/info's data) of each account still open, oldest first.
     */
    public synchronized List<Map<String, Object>> users() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : mAccounts) {
            if (mByDevice.containsValue(a)) {
                list.add(a.user());
            }
        }
        return list;
    }

    /**
     * For tests: the data the server answers the last caller's device for a call without parameters.
     */
    public synchronized JsonElement query(String module, String action) {
        Map<String, Object> answer = answer(mLastDevice, module, action, new JsonObject());
        return answer == null ? null : mGson.toJsonTree(answer.get("data"));
    }

    /**
     * The operators' switch for the second tab (global info's informationFlag): 1 wish draw, 0 articles.
     */
    public synchronized void setInformationFlag(int flag) {
        mInformationFlag = flag;
    }

    int informationFlag() {
        return mInformationFlag;
    }

    /**
     * For tests: makes the draws, spins and throws repeatable.
     */
    public synchronized void setSeed(long seed) {
        mRandom.setSeed(seed);
    }

    public synchronized Clock clock() {
        return mClock;
    }

    LocalDate today() {
        return LocalDate.now(mClock);
    }

    // ==================== HTTP ====================

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", image(path.substring(5)));
                return;
            }
            String[] parts = path.split("/");
            if (parts.length != 4 || !"mapi".equals(parts[1])) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = readBody(exchange.getRequestBody());
            Map<String, Object> answer;
            synchronized (this) {
                mHost = "http://" + exchange.getRequestHeaders().getFirst("Host");
                mLastDevice = exchange.getRequestHeaders().getFirst("deviceId");
                JsonElement request = body.trim().isEmpty() ? new JsonObject() : parse(body);
                answer = request == null || !request.isJsonObject() ? error(BAD_REQUEST, "Malformed request")
                        : answer(exchange.getRequestHeaders().getFirst("deviceId"), parts[2], parts[3], request.getAsJsonObject());
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A solid image whose colour follows from its name.
     */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    String url(String path) {
        return mHost + path;
    }

    String img(String name) {
        return url("/img/" + name + ".png");
    }

    long now() {
        return mClock.millis();
    }

    // ==================== Envelope and request helpers ====================

    static Map<String, Object> ok(Object data) {
        return map("code", OK, "msg", "", "data", data);
    }

    static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String str(JsonObject data, String key) {
        JsonElement e = data.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(JsonObject data, String key, int fallback) {
        try {
            String s = str(data, key);
            return empty(s) ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    static <T> List<T> page(List<T> list, JsonObject request) {
        JsonObject page = request.has("pageQueryReq") && request.get("pageQueryReq").isJsonObject()
                ? request.getAsJsonObject("pageQueryReq") : new JsonObject();
        int pageNum = Math.max(num(page, "page", 1), 1), size = Math.max(num(page, "pageSize", 10), 1);
        int from = Math.min((pageNum - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    // ==================== Accounts ====================

    Account account(String deviceId, boolean create) {
        String key = empty(deviceId) ? "guest" : deviceId;
        Account account = mByDevice.get(key);
        if (account == null && create) {
            account = new Account(this, mAccounts.size() + 1);
            mAccounts.add(account);
            mByDevice.put(key, account);
        }
        return account;
    }

    // ==================== Routing ====================

    Map<String, Object> answer(String deviceId, String module, String action, JsonObject request) {
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        String call = module + "/" + action;
        mCalls.add(call + " " + data);
        if (call.startsWith("advert/") || call.equals("adjust/event_info") || call.equals("home/recommended")) {
            return publicCall(call, request);
        }
        Account a = account(deviceId, true);
        a.newDay(today());
        if (call.equals("user/info")) {
            a.loggedOut = false;
            return ok(a.user());
        }
        if (a.loggedOut && !module.equals("app")) {
            return error(AUTH_EXPIRED, "Please log in again");
        }
        switch (call) {
            // ---- user ----
            case "user/share_info": return ok(a.ext());
            case "user/edit_nickname":
                if (empty(str(data, "nickname"))) return error(BAD_REQUEST, "Nickname is required");
                a.nickname = str(data, "nickname").trim();
                return ok(null);
            case "user/logout":
                a.loggedOut = true;
                return ok(null);
            case "user/cancel": {
                mByDevice.values().remove(a);
                Account next = account(deviceId, true);
                next.onceLogout = true;
                return ok(null);
            }
            case "user/bind_invite": return a.bindInvite(str(data, "inviteCode"));
            case "user/push_token":
                if (empty(str(data, "flashToken"))) return error(BAD_REQUEST, "flashToken is required");
                mPushTokens.put(a, str(data, "flashToken"));
                return ok(null);
            case "user/feedback":
                if (empty(str(data, "content"))) return error(BAD_REQUEST, "Feedback content is required");
                a.feedback.add(map("content", str(data, "content"), "email", str(data, "email"), "time", today().toString()));
                return ok(null);
            case "google/google_binding":
            case "facebook/facebook_binding":
                if (empty(str(data, "accessToken"))) return error(BAD_REQUEST, "accessToken is required");
                if (a.bound) return error(REFUSED, "Account already bound");
                a.bound = true;
                return ok(null);
            // ---- app ----
            case "app/global_info": return ok(Catalog.globalInfo(this));
            case "app/report_info":
            case "app/first_install":
            case "app/buried_point":
            case "app/interface_show":
                a.reports.add(call + " " + data);
                return ok(null);
            // ---- mall ----
            case "welfare/labels": return ok(Catalog.mallLabels(this));
            case "welfare/page": return ok(page(a.goods(str(data, "keyword"), str(data, "labelId")), request));
            case "welfare/click":
                if (Catalog.goods(str(data, "goodsId")) == null) return error(NOT_FOUND, "Unknown goods");
                a.reports.add(call + " " + data);
                return ok(null);
            case "welfare/exchange": return a.exchange(str(data, "goodsId"), str(data, "content"));
            case "welfare/records": return ok(page(a.records, request));
            // ---- articles ----
            case "information/labels": return ok(Catalog.articleLabels());
            case "information/page": return ok(page(Catalog.articles(this, str(data, "labelId")), request));
            // ---- tasks ----
            case "task/new_user_list": return ok(a.noviceTasks());
            case "task/daily_list": return ok(a.dailyTasks());
            case "task/active_list": return ok(a.activeTasks());
            case "task/receive_new_user": return a.receiveNovice(str(data, "taskId"));
            case "task/receive_daily": return a.receiveDaily(str(data, "taskId"));
            case "task/receive_active": return a.receiveActive(str(data, "taskId"));
            case "task/new_user_gift": return ok(a.rookieGiftReceived ? new ArrayList<>() : List.of(map("rewardNum", ROOKIE_GOLD, "rewardType", GOLD)));
            case "task/receive_new_user_gift": return a.receiveRookieGift(str(data, "categoryId"));
            case "task/watch_video": return a.watchVideo(num(data, "moduleKey", Integer.MIN_VALUE));
            // ---- activeness to gold ----
            case "active/exchange_list": return ok(a.activeExchangeList());
            case "active/exchange_gold": return a.exchangeActiveGold(str(data, "id"));
            // ---- sign-in, friends, questionnaire, VIP ----
            case "sign/list": return ok(a.signList());
            case "sign/receive": return a.signIn(num(data, "signType", 1));
            case "friend/list": return ok(a.friendList());
            case "friend/receive": return a.receiveFriend(num(data, "friendId", Integer.MIN_VALUE));
            case "questionnaire/list": return ok(Catalog.questionnaire());
            case "questionnaire/submit": return a.submitQuestionnaire(data.get("questionnaireDtoList"));
            case "vip/info": return ok(a.vipInfo());
            case "vip/daily": return a.vipDaily();
            // ---- slot machine ----
            case "slot/images": return ok(Catalog.slotPictures(this));
            case "slot/reward_list": return ok(Catalog.slotRewards(this));
            case "slot/video_list": return ok(Arrays.asList(3, 6, 9));
            case "slot/join_info": return ok(a.slotJoinInfo(0, 0));
            case "slot/gold_task": return ok(a.slotGoldTask(0));
            case "slot/join": return a.slotJoin();
            case "slot/receive_gold": return a.slotReceiveGold();
            // ---- puzzle ----
            case "puzzle/list": return ok(a.puzzleList());
            case "puzzle/account_info": return ok(a.puzzleInfo());
            case "puzzle/strength":
                a.health += PUZZLE_STRENGTH;
                return ok(a.puzzleInfo());
            case "puzzle/toggle_debris":
                if (a.health <= 0) return error(REFUSED, "Not enough strength");
                a.health--;
                return ok(a.puzzleInfo());
            case "puzzle/pass": return a.passLevel(str(data, "id"), false);
            case "puzzle/direct_pass": return a.passLevel(str(data, "id"), true);
            case "puzzle/rank": return ok(rank(a, true));
            case "puzzle/image_saved":
                a.imagesSaved++;
                return ok(null);
            // ---- prize pool ----
            case "jackpot/info": return ok(a.jackpotInfo());
            case "jackpot/join": return a.jackpotJoin();
            case "jackpot/strength":
                // paid for a watched video, which counts like any other (so is a ticket)
                a.videosToday++;
                a.totalVideos++;
                a.jackpotStrength += JACKPOT_VIDEO_STRENGTH;
                return ok(a.jackpotInfo());
            case "jackpot/rank": return ok(rank(a, false));
            // ---- wish draw ----
            case "wish/config": return ok(Catalog.wishConfig(this, mWinners));
            case "wish/probability": return ok(Catalog.wishProbabilities());
            case "wish/account_info": return ok(a.wishInfo());
            case "wish/video_reward":
                a.videosToday++;
                a.totalVideos++;
                a.tickets++;
                return ok(map("rewardNum", 1, "upgradeVo", null));
            case "wish/draw": return a.wishDraw();
            case "wish/open_card": return a.openLuckyCard(str(data, "id"));
            case "wish/special_reward": return a.receiveSpecial(str(data, "id"));
            case "wish/entity_info": return a.submitEntity(str(data, "id"), str(data, "content"));
            // ---- hidden box ----
            case "box/info": return ok(a.boxInfo());
            case "box/open": return a.openBox(num(data, "position", Integer.MIN_VALUE));
            default: return null;
        }
    }

    private Map<String, Object> publicCall(String call, JsonObject request) {
        switch (call) {
            case "adjust/event_info": return ok(Catalog.adjustEvents());
            case "home/recommended": return ok(page(Catalog.recommended(), request));
            default: return ok(null);
        }
    }

    void winner(Account a, String prize) {
        mWinners.add(0, a.nickname + " won " + prize);
        if (mWinners.size() > 10) {
            mWinners.remove(10);
        }
    }

    int stock(String goodsId, int initial) {
        return mStock.computeIfAbsent(goodsId, k -> initial);
    }

    void takeStock(String goodsId) {
        mStock.put(goodsId, mStock.get(goodsId) - 1);
    }

    Account byInviteCode(String code) {
        for (Account a : mAccounts) {
            if (a.inviteCode.equals(code)) {
                return a;
            }
        }
        return null;
    }

    Account byId(int id) {
        return id >= 1 && id <= mAccounts.size() ? mAccounts.get(id - 1) : null;
    }

    Random random() {
        return mRandom;
    }

    /**
     * Today's ranking of every account: puzzle levels passed, or prize-pool points.
     */
    private Map<String, Object> rank(Account me, boolean puzzle) {
        List<Account> ranked = new ArrayList<>();
        for (Account a : mByDevice.values()) {
            if ((puzzle ? a.puzzleToday : a.jackpotPoints) > 0) {
                ranked.add(a);
            }
        }
        ranked.sort((x, y) -> puzzle ? y.puzzleToday - x.puzzleToday : y.jackpotPoints - x.jackpotPoints);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size() && i < 50; i++) {
            rows.add(rankRow(ranked.get(i), i + 1, puzzle));
        }
        Object mine = rankRow(me, ranked.indexOf(me) + 1, puzzle);
        return map("accountPuzzleRankVo", mine, "puzzleRankingVos", rows);
    }

    private Map<String, Object> rankRow(Account a, int index, boolean puzzle) {
        Map<String, Object> row = map("accountName", a.nickname, "headAvatar", img("avatar_" + a.id),
                "rankIndex", index, "listingStatus", index > 0 ? 1 : 0);
        row.put(puzzle ? "todayLevelNum" : "passNum", puzzle ? a.puzzleToday : a.jackpotPoints);
        return row;
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    static long midnightAfter(LocalDate day) {
        return day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
