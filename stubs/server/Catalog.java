// Stand-in for the app's backend (see StubServer): the fixed content the stand-in server hands
// out, i.e. the settings, goods, articles, games' boards and prize tables that the backend's
// operators would configure.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.StubServer.map;

class Catalog {

    // Goods: id, name, labelId, price, priceType (1 gold, 2 diamond), stock, per-account limit,
    // needed active (0 = none), needed VIP level, jumpType (1 e-mail, 2 H5 page, 3 browser).
    static final Object[][] GOODS = {
            {"g1", "Gift card 5", "1", 500, 1, 50, 3, 0, 0, 1},
            {"g2", "Gift card 10", "1", 900, 1, 20, 2, 100, 1, 1},
            {"g3", "Game voucher", "1", 5, 2, 30, 1, 0, 0, 2},
            {"g4", "Wireless earbuds", "2", 20000, 1, 5, 1, 500, 2, 1},
            {"g5", "Phone stand", "2", 300, 1, 100, 5, 0, 0, 3},
            {"g6", "Water bottle", "3", 200, 1, 1, 5, 0, 0, 3},
            {"g7", "Umbrella", "3", 3, 2, 10, 1, 0, 1, 1},
    };
    static final String[][] MALL_LABELS = {{"1", "Cards"}, {"2", "Digital"}, {"3", "Daily"}};
    static final String[][] ARTICLE_LABELS = {{"1", "News"}, {"2", "Tips"}};
    // VIP levels: login days, videos watched, friends invited, active needed; daily gold, diamond.
    static final int[][] VIP = {
            {0, 0, 0, 0, 20, 0}, {1, 5, 0, 50, 40, 1}, {3, 20, 1, 200, 60, 2},
            {7, 50, 2, 500, 80, 3}, {15, 100, 5, 1000, 100, 4}, {30, 200, 10, 3000, 150, 5},
    };
    // Activeness to gold options: active spent, gold paid, uses per day.
    static final int[][] ACTIVE_GOLD = {{10, 100, 3}, {30, 350, 2}, {60, 800, 1}};
    static final String[] PUZZLES = {"Mountains", "Seaside", "City"};
    static final int PUZZLE_LEVELS = 5;
    // Slot machine pictures 1..6: chance in percent and gold won; the rest of 100 loses.
    static final int[][] SLOT = {{30, 50}, {20, 100}, {10, 200}, {5, 500}, {2, 1000}, {1, 5000}};
    // Prize pool cells: reward key index (StubServer.KEYS), amount, high value.
    static final int[][] JACKPOT = {
            {1, 50, 0}, {8, 5, 0}, {2, 2, 0}, {1, 100, 0}, {3, 10, 0},
            {1, 500, 1}, {8, 10, 0}, {2, 10, 1}, {1, 200, 0}, {3, 30, 0},
    };
    // Wish draw prizes: reward key index, name, amount, chance in percent, rarity.
    static final Object[][] WISH = {
            {1, "Gold", 100, 50, "Common"}, {2, "Diamond", 5, 25, "Common"}, {3, "Active", 20, 15, "Common"},
            {7, "Lucky card", 1, 6, "Rare"}, {6, "Headphones", 1, 3, "Epic"}, {9, "Smartphone", 1, 1, "Legendary"},
    };

    static Object[] goods(String id) {
        for (Object[] goods : GOODS) {
            if (goods[0].equals(id)) {
                return goods;
            }
        }
        return null;
    }

    static List<Object> mallLabels(StubServer s) {
        List<Object> list = new ArrayList<>();
        for (String[] label : MALL_LABELS) {
            list.add(map("id", label[0], "name", label[1], "icon", s.img("label_" + label[0])));
        }
        return list;
    }

    static String[] mallLabel(String id) {
        for (String[] label : MALL_LABELS) {
            if (label[0].equals(id)) return label;
        }
        return null;
    }

    static List<Object> articleLabels() {
        List<Object> list = new ArrayList<>();
        for (String[] label : ARTICLE_LABELS) {
            list.add(map("id", label[0], "name", label[1], "icon", null));
        }
        return list;
    }

    /**
     * Twelve articles, six per label; every third needs a rewarded video (flag 1) first.
     */
    static List<Object> articles(StubServer s, String labelId) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String label = ARTICLE_LABELS[(i - 1) % ARTICLE_LABELS.length][0];
            if (labelId != null && !labelId.equals(label)) {
                continue;
            }
            list.add(map("id", String.valueOf(i), "labelId", label, "title", "Article " + i, "picture", s.img("article_" + i),
                    "pageView", 100 * i, "flag", i % 3 == 0 ? 1 : 0, "content", "The text of article " + i + "."));
        }
        return list;
    }

    static List<Object> questionnaire() {
        List<Object> list = new ArrayList<>();
        String[] topics = {"Why are you leaving?", "What did you like most?", "Would you come back?"};
        for (int i = 0; i < topics.length; i++) {
            list.add(map("id", "q" + (i + 1), "questionnaireTopic", topics[i], "answerOne", "Option A", "answerTwo", "Option B",
                    "answerThree", "Option C", "answerFour", "Option D", "checkIndex", 0));
        }
        return list;
    }

    static Map<String, Object> globalInfo(StubServer s) {
        List<Object> cfg = Arrays.asList(
                cfg(1, null, 30), cfg(2, "support@example.com", 0), cfg(6, null, 100), cfg(7, null, StubServer.PUZZLE_STRENGTH),
                cfg(9, null, 0), cfg(10, s.url("/invite"), 0), cfg(11, null, 1),
                cfg(12, null, 60), cfg(13, null, 5), cfg(46, null, 1), cfg(48, null, 1),
                cfg(50, s.url("/read"), 0), cfg(51, "Read 3 different articles.", 0));
        List<Object> plaques = new ArrayList<>();
        for (String key : new String[]{"cp101", "cp103", "cp105", "cp108", "cp014", "cp015", "cp017", "cp018", "cp020"}) {
            plaques.add(map("pageKey", key, "switchOn", true, "probability", 10000));
        }
        List<Object> sites = new ArrayList<>();
        int[][] siteSpec = {{3, 1}, {3, 3}, {9, 1}, {12, 2}};
        for (int i = 0; i < siteSpec.length; i++) {
            sites.add(map("id", String.valueOf(i + 1), "adSiteId", siteSpec[i][0], "title", "Banner " + (i + 1),
                    "pic", s.img("banner_" + (i + 1)), "openType", 1, "h5Url", String.valueOf(siteSpec[i][1]),
                    "startTime", "", "endTime", ""));
        }
        return map("userNotOperationTime", 60, "email", "support@example.com", "description", "", "defaultPage", 0,
                "leftoverBoxReset", StubServer.LEFTOVER_BOX_RESET, "surpriseBox", 1, "dustDescription", "", "slotMachineSpeedStart", 20,
                "slotMachineSpeedEnd", 60, "slotMachineFreeTime", 3, "rewardAdProbability", 50, "qqGroup", "", "qq", "",
                "versionInfo", s.version(),
                "invitePictureUrl", s.img("invite"), "incentiveVideoCoolingTime", 0, "informationFlag", s.informationFlag(),
                "plaqueAdvertisingList", plaques, "resourceSiteListVoList", sites, "defaultPuzzleId", 1,
                "advertTypeRate", "", "slotMachineFreeJoinNum", StubServer.SLOT_FREE, "backgroundCuttingTime", 30,
                "advertCoolingTime", 0, "popupWindowFlag", 1, "openBoxMax", StubServer.OPEN_BOX_MAX,
                "backgroundSoundSwitch", 1, "videoNumStart", 1, "videoNumEnd", 3, "bindingPlatformGoldReward", 500,
                "perGoodsAppearAdvert", 2, "advertiseDtos", new ArrayList<>(), "auditStatus", 2, "versionNumber", 1,
                "cfgGlobalDtoList", cfg, "wishDrawingSwitch", 1, "glodMoneyNotEnoughTipWord", "Watch a video to earn more gold.",
                "newWelfareSwitch", 1, "wishVideoIconSwitch", 1);
    }

    private static Object cfg(int id, String strVal, int intVal) {
        return map("id", id, "strVal", strVal, "intVal", intVal, "intStart", 0, "intEnd", 0, "text", "");
    }

    static List<Object> slotPictures(StubServer s) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= SLOT.length; i++) {
            list.add(map("id", i, "picture", s.img("slot_" + i)));
        }
        return list;
    }

    static List<Object> slotRewards(StubServer s) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= SLOT.length; i++) {
            list.add(map("id", String.valueOf(i), "icon", s.img("slot_" + i), "probability", SLOT[i - 1][0] + "%",
                    "rewardIcon", s.img("gold"), "rewardNum", SLOT[i - 1][1]));
        }
        return list;
    }

    static List<Object> jackpotPrizes(StubServer s) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < JACKPOT.length; i++) {
            String key = StubServer.KEYS[JACKPOT[i][0]];
            list.add(map("id", i + 1, "name", key + " x" + JACKPOT[i][1], "picture", s.img("prize_" + key),
                    "rewardNum", JACKPOT[i][1], "type", key, "isHighValue", JACKPOT[i][2]));
        }
        return list;
    }

    static Map<String, Object> wishConfig(StubServer s, List<String> winners) {
        List<Object> previews = new ArrayList<>();
        List<Object> rounds = new ArrayList<>();
        for (Object[] prize : WISH) {
            previews.add(map("name", prize[1], "image", s.img("wish_" + StubServer.KEYS[(Integer) prize[0]])));
        }
        for (String winner : winners) {
            rounds.add(map("roundData", winner));
        }
        return map("wishPushNeedAd", 1, "wishPushProbability", 50, "wishRule",
                "One ticket per draw. Watch a video for a ticket. Big prizes stay in your pool for 3 days.",
                "rewardPreviews", previews, "roundListVos", rounds);
    }

    static List<Object> wishProbabilities() {
        List<Object> list = new ArrayList<>();
        for (Object[] prize : WISH) {
            list.add(map("welfareName", prize[1], "rewardProbability", prize[3] + "%", "rarity", prize[4]));
        }
        return list;
    }

    static List<Object> adjustEvents() {
        return Arrays.asList(
                map("id", "1", "eventType", 1, "identificationCode", "ev_video_5", "adjustName", "video_5",
                        "eventExplain", "Watched 5 videos", "videoNum", 5, "ecpm", 0, "accountLtv", 0),
                map("id", "2", "eventType", 2, "identificationCode", "ev_ecpm", "adjustName", "ecpm",
                        "eventExplain", "eCPM above 0.5", "videoNum", 0, "ecpm", 0.5, "accountLtv", 0),
                map("id", "3", "eventType", 3, "identificationCode", "ev_ltv", "adjustName", "ltv",
                        "eventExplain", "Lifetime value above 1", "videoNum", 0, "ecpm", 0, "accountLtv", 1.0));
    }

    static List<Object> recommended() {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            list.add(map("id", String.valueOf(i), "name", "Recommended " + i));
        }
        return list;
    }
}
