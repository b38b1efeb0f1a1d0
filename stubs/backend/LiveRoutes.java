// Part of the backend stand-in: the live and dating endpoints (a host's live sessions, the dating gifts received
// and sent, the greetings), computed from the records below and the gifts sent through WalletRoutes.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveRoutes {
    /** ret of a live that doesn't exist, isn't the caller's or has ended. */
    public static final int RET_NO_SUCH_LIVE = 1701;
    /** The greetings a user sends for free each day; more are still sent, with the membership notice. */
    public static final int FREE_GREETS = 3;
    public static final String GREET_LIMIT_ALERT = "今日免费打招呼次数已用完，开通会员可继续打招呼";

    /** What these endpoints read: the live sessions, the greeting texts and the greetings sent. */
    public static class Records {
        public final Map<Integer, Live> lives = new ConcurrentHashMap<>();
        /** Greeting text id -> text. */
        public final Map<Integer, String> greetTexts = new ConcurrentHashMap<>();
        public final List<Greet> greets = new CopyOnWriteArrayList<>();
        /** Visits to users' dating pages, in the order they came. */
        public final List<Visit> visits = new CopyOnWriteArrayList<>();

        public Records() {
            greetTexts.put(1, "你好，很高兴认识你");
            greetTexts.put(2, "可以交个朋友吗？");
        }
    }

    public static class Live {
        public int id;
        public int uid;
        public boolean finished;
        /** The signed-in users who joined its room. */
        public final java.util.Set<Integer> viewers = ConcurrentHashMap.newKeySet();
    }

    public static class Visit {
        public int visitorUid;
        public int hostUid;
        public long time;
    }

    public static class Greet {
        public int fromUid;
        public int toUid;
        public String text;
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.live;

        // Opens a live for the signed-in host.
        server.route("/live/start", request -> {
            int uid = signedIn(state, request);
            Live live = new Live();
            live.id = state.nextId.incrementAndGet();
            live.uid = uid;
            records.lives.put(live.id, live);
            JSONObject data = new JSONObject();
            data.put("id", live.id);
            data.put("user", user(state, uid));
            return data;
        });

        // Ends the host's live: the gifts sent to it and the number of the host's ended lives.
        server.route("/live/finish", request -> {
            int uid = signedIn(state, request);
            Live live = records.lives.get(request.intParam("id", 0));
            if (live == null || live.uid != uid || live.finished) {
                throw new BackendServer.ApiError(RET_NO_SUCH_LIVE, "直播不存在或已结束");
            }
            live.finished = true;
            int gifts = 0;
            for (WalletRoutes.SentGift gift : state.wallet.sentGifts) {
                if (gift.paid && gift.toUid == uid && gift.targetId == live.id) {
                    gifts += gift.num;
                }
            }
            int ended = 0;
            for (Live each : records.lives.values()) {
                if (each.uid == uid && each.finished) {
                    ended++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("id", live.id);
            data.put("gift_num", String.valueOf(gifts));
            data.put("live_num", ended);
            data.put("user", user(state, uid));
            return data;
        });

        // A viewer joins live id's room (counted once while it runs): its host, its viewers, whether the viewer
        // follows the host and whether it ended.
        server.route("/live/room", request -> {
            Live live = records.lives.get(request.intParam("id", 0));
            if (live == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_LIVE, "直播不存在或已结束");
            }
            Integer me = state.userOf(request);
            if (me != null && !live.finished) {
                live.viewers.add(me);
            }
            JSONObject data = new JSONObject();
            data.put("id", live.id);
            data.put("look_num", live.viewers.size());
            data.put("is_follow", state.mypage.follows.contains(me + ":" + live.uid) ? 1 : 0);
            data.put("is_finish", live.finished ? 1 : 0);
            data.put("user", user(state, live.uid));
            return data;
        });

        server.route("/meet/gift-received", request -> gifts(state, signedIn(state, request), true, request.intParam("page", 1)));
        server.route("/meet/gift-sent", request -> gifts(state, signedIn(state, request), false, request.intParam("page", 1)));

        // Who visited the signed-in user's dating page: one row per visitor, latest visit first, 10 a page.
        server.route("/meet/visitor-list", request -> {
            int uid = signedIn(state, request);
            int page = Math.max(1, request.intParam("page", 1));
            Map<Integer, Integer> times = new LinkedHashMap<>();
            Map<Integer, Long> last = new LinkedHashMap<>();
            for (int i = records.visits.size() - 1; i >= 0; i--) {
                Visit visit = records.visits.get(i);
                if (visit.hostUid == uid) {
                    times.merge(visit.visitorUid, 1, Integer::sum);
                    last.putIfAbsent(visit.visitorUid, visit.time);
                }
            }
            List<Integer> visitors = new ArrayList<>(times.keySet());
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(visitors.size(), page * 10); i++) {
                int visitor = visitors.get(i);
                JSONObject data = new JSONObject();
                data.put("user_id", String.valueOf(visitor));
                data.put("username", state.users.get(visitor));
                data.put("avatar", state.avatar(visitor));
                JSONObject user = new JSONObject();
                user.put("data", data);
                JSONObject row = new JSONObject();
                row.put("user", user);
                row.put("times_desc", "来访" + times.get(visitor) + "次");
                row.put("last_access_desc", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(last.get(visitor))));
                rows.add(row);
            }
            return rows;
        });

        // Who gave user `id` the most popularity (the paid gifts sent to them), highest first, 10 a page.
        server.route("/rank/rank-list", request -> {
            int id = request.intParam("id", 0);
            int page = Math.max(1, request.intParam("page", 1));
            Map<Integer, Integer> given = new LinkedHashMap<>();
            for (WalletRoutes.SentGift gift : state.wallet.sentGifts) {
                if (gift.paid && gift.toUid == id) {
                    given.merge(gift.fromUid, gift.num, Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(given.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(ranked.size(), page * 10); i++) {
                JSONObject row = user(state, ranked.get(i).getKey());
                row.put("num", ranked.get(i).getValue());
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });

        // The dating charm rank: everyone by the gifts they received (type 0 this week, 1 in all), 10 a page,
        // with the place of user uid.
        server.route("/meet/charm-rank", request -> {
            Map<Integer, Integer> received = new LinkedHashMap<>();
            for (WalletRoutes.SentGift gift : state.wallet.sentGifts) {
                if (gift.paid && counts(gift, request.intParam("type", 0))) {
                    received.merge(gift.toUid, gift.num, Integer::sum);
                }
            }
            return rank(state, received, request.intParam("uid", 0), request.intParam("page", 1));
        });

        // The gift popularity of user uid: who sent them gifts, by the number (type 0 this week, 1 in all),
        // 10 a page, with the place of the signed-in user.
        server.route("/meet/popularity-rank", request -> {
            int uid = Integer.parseInt(request.require("uid"));
            Map<Integer, Integer> given = new LinkedHashMap<>();
            for (WalletRoutes.SentGift gift : state.wallet.sentGifts) {
                if (gift.paid && gift.toUid == uid && counts(gift, request.intParam("type", 0))) {
                    given.merge(gift.fromUid, gift.num, Integer::sum);
                }
            }
            Integer me = state.userOf(request);
            return rank(state, given, me == null ? 0 : me, request.intParam("page", 1));
        });

        // The greeting texts the user can send.
        server.route("/meet/greet-list", request -> {
            signedIn(state, request);
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String> text : records.greetTexts.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("id", text.getKey());
                item.put("text", text.getValue());
                list.add(item);
            }
            return list;
        });

        // Greets user uid with a greeting text; past the free greetings the answer carries the membership notice.
        server.route("/meet/greet", request -> {
            int from = signedIn(state, request);
            int to = request.intParam("uid", 0);
            String text = records.greetTexts.get(request.intParam("notifytext_id", 0));
            if (!state.users.containsKey(to)) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            if (text == null) {
                throw new BackendServer.ApiError(1, "招呼语不存在");
            }
            Greet greet = new Greet();
            greet.fromUid = from;
            greet.toUid = to;
            greet.text = text;
            records.greets.add(greet);
            int sent = 0;
            for (Greet each : records.greets) {
                if (each.fromUid == from) {
                    sent++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("uid", to);
            data.put("username", state.users.get(to));
            data.put("message", text);
            data.put("say_hi_alert", sent > FREE_GREETS ? GREET_LIMIT_ALERT : "");
            return data;
        });
    }

    /** One page (10) of the gifts user uid received (or sent), newest first, with the total count and the sums by gift. */
    private static JSONObject gifts(BackendState state, int uid, boolean received, int page) {
        List<WalletRoutes.SentGift> mine = new ArrayList<>();
        int total = 0;
        Map<String, Integer> byName = new LinkedHashMap<>();
        for (WalletRoutes.SentGift gift : state.wallet.sentGifts) {
            if (gift.paid && (received ? gift.toUid : gift.fromUid) == uid) {
                mine.add(0, gift);
                total += gift.num;
                byName.merge(giftName(state, gift.gid), gift.num, Integer::sum);
            }
        }
        JSONArray log = new JSONArray();
        for (int i = (Math.max(1, page) - 1) * 10; i < Math.min(mine.size(), Math.max(1, page) * 10); i++) {
            WalletRoutes.SentGift gift = mine.get(i);
            int other = received ? gift.fromUid : gift.toUid;
            JSONObject item = new JSONObject();
            item.put("uid", other);
            item.put("username", state.users.get(other));
            item.put("gift_name", giftName(state, gift.gid));
            item.put("gift_num", gift.num);
            item.put("time", gift.time);
            log.add(item);
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Integer> entry : byName.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("name", entry.getKey());
            item.put("num", entry.getValue());
            items.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("gifts_num", String.valueOf(total));
        data.put("log", log);
        data.put("items", items);
        return data;
    }

    /** Whether a gift counts in a rank of type 0 (the last seven days) or 1 (all time). */
    private static boolean counts(WalletRoutes.SentGift gift, int type) {
        return type == 1 || java.time.LocalDateTime.parse(gift.time.replace(' ', 'T'))
                .isAfter(java.time.LocalDateTime.now().minusDays(7));
    }

    /** One page (10) of the users by their sums, highest first, and user_send: the place of user uid. */
    private static JSONObject rank(BackendState state, Map<Integer, Integer> sums, int uid, int page) {
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (int i = (Math.max(1, page) - 1) * 10; i < Math.min(ranked.size(), Math.max(1, page) * 10); i++) {
            JSONObject row = user(state, ranked.get(i).getKey());
            row.put("num", ranked.get(i).getValue());
            list.add(row);
        }
        JSONObject mine = user(state, uid);
        int place = 0;
        for (int i = 0; i < ranked.size() && place == 0; i++) {
            place = ranked.get(i).getKey() == uid ? i + 1 : 0;
        }
        mine.put("rank", place == 0 ? "未上榜" : String.valueOf(place));
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("user_send", mine);
        return data;
    }

    private static String giftName(BackendState state, int gid) {
        for (WalletRoutes.Gift gift : state.wallet.gifts) {
            if (gift.gid == gid) {
                return gift.name;
            }
        }
        return "";
    }

    private static JSONObject user(BackendState state, int uid) {
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("username", state.users.get(uid));
        user.put("avatar", state.avatar(uid));
        return user;
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
