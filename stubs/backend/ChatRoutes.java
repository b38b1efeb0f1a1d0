// Part of the backend stand-in: the chat endpoints outside the IM server (people nearby, the wallet's
// messages), computed from the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoutes {
    public static final int NEARBY_PAGE_SIZE = 20;
    public static final int WALLET_PAGE_SIZE = 10;
    public static final int PRIVATE_PAGE_SIZE = 10;
    /** ret of a conversation the caller is not part of. */
    public static final int RET_NOT_YOURS = 1;
    /** ret of a user no account has. */
    public static final int RET_NO_SUCH_USER = 2;

    /** What these endpoints read. */
    public static class Records {
        /** Each user's last known place: {latitude, longitude}. */
        public final Map<Integer, double[]> positions = new ConcurrentHashMap<>();
        /** Each user's gender: 1 male, 2 female. */
        public final Map<Integer, Integer> genders = new ConcurrentHashMap<>();
        /** The wallet's messages to each user, oldest first. */
        public final Map<Integer, List<JSONObject>> walletMessages = new ConcurrentHashMap<>();

        /** The big expressions (their picture addresses) each user has collected. */
        public final Map<Integer, List<String>> expressions = new ConcurrentHashMap<>();
        /** The private message conversations by plid: the two users, and the messages (from, text) oldest first. */
        public final Map<Integer, int[]> privateMembers = new ConcurrentHashMap<>();
        public final Map<Integer, List<JSONObject>> privateMessages = new ConcurrentHashMap<>();

        /** A private message from one user to another, in their conversation (opened on the first message); its plid. */
        public int addPrivateMessage(BackendState state, int from, int to, String text) {
            Integer plid = null;
            for (Map.Entry<Integer, int[]> entry : privateMembers.entrySet()) {
                int[] members = entry.getValue();
                if ((members[0] == from && members[1] == to) || (members[0] == to && members[1] == from)) {
                    plid = entry.getKey();
                }
            }
            if (plid == null) {
                plid = state.nextId.incrementAndGet();
                privateMembers.put(plid, new int[]{from, to});
            }
            JSONObject message = new JSONObject();
            message.put("msgfromid", String.valueOf(from));
            message.put("msgfrom", state.users.get(from));
            message.put("message", text);
            // seq orders the conversations; dateline is the time the lists show
            message.put("seq", state.nextId.incrementAndGet());
            message.put("dateline", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
            privateMessages.computeIfAbsent(plid, k -> new CopyOnWriteArrayList<>()).add(message);
            return plid;
        }

        public void addWalletMessage(BackendState state, int uid, String title, String content) {
            JSONObject message = new JSONObject();
            message.put("id", state.nextId.incrementAndGet());
            message.put("title", title);
            message.put("content", content);
            message.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            walletMessages.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(message);
        }
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.chat;
        registerPrivateMessages(server);

        // Whether the caller has collected the expression: status 1 yes, 0 no.
        server.route("/expression/collect-state", request -> {
            int me = signedIn(state, request);
            JSONObject data = new JSONObject();
            data.put("status", records.expressions.getOrDefault(me, new ArrayList<>()).contains(request.require("id")) ? 1 : 0);
            return data;
        });

        // Adds the expression to the caller's collection, once.
        server.route("/expression/collect", request -> {
            int me = signedIn(state, request);
            String id = request.require("id");
            List<String> mine = records.expressions.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
            if (mine.contains(id)) {
                throw new BackendServer.ApiError(RET_NOT_YOURS, "已经添加过了");
            }
            mine.add(id);
            JSONObject data = new JSONObject();
            data.put("id", mine.size());
            data.put("url", id);
            return data;
        });

        // The caller's place is stored; the others with a place come nearest first, of the asked gender (0 any).
        server.route("/chat/nearby", request -> {
            int me = signedIn(state, request);
            final double latitude = Double.parseDouble(request.require("latitude"));
            final double longitude = Double.parseDouble(request.require("longitude"));
            records.positions.put(me, new double[]{latitude, longitude});
            int gender = request.intParam("gender", 0);
            int page = Math.max(1, request.intParam("page", 1));
            List<Integer> others = new ArrayList<>();
            for (Integer uid : records.positions.keySet()) {
                if (uid != me && (gender == 0 || gender == records.genders.getOrDefault(uid, 0))) {
                    others.add(uid);
                }
            }
            others.sort(Comparator.comparingDouble(uid -> distanceKm(records.positions.get(uid), latitude, longitude)));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * NEARBY_PAGE_SIZE; i < Math.min(others.size(), page * NEARBY_PAGE_SIZE); i++) {
                int uid = others.get(i);
                JSONObject user = new JSONObject();
                user.put("uid", uid);
                user.put("username", state.users.get(uid));
                user.put("avatar", state.avatar(uid));
                user.put("gender", records.genders.getOrDefault(uid, 0));
                user.put("distance", String.format(Locale.US, "%.2fkm", distanceKm(records.positions.get(uid), latitude, longitude)));
                JSONObject info = state.mypage.friendInfo.get(uid);
                user.put("sign", info == null || info.getString("declaration") == null ? "" : info.getString("declaration"));
                list.add(user);
            }
            return list;
        });

        // A chat user's card (an incoming call's caller): name and avatar of the user whose IM name (their uid) is asked.
        server.route("/chat/user-info", request -> {
            signedIn(state, request);
            String name = request.require("uid");
            Integer uid = name.matches("\\d{1,9}") ? Integer.valueOf(name) : null;
            if (uid == null || !state.users.containsKey(uid)) {
                throw new BackendServer.ApiError(RET_NO_SUCH_USER, "用户不存在");
            }
            JSONObject user = new JSONObject();
            user.put("username", state.users.get(uid));
            user.put("avatar", state.avatar(uid));
            return user;
        });

        // The wallet's messages to the caller, newest first, a page after the message last_id (0: the newest page).
        server.route("/wallet/messages", request -> {
            int me = signedIn(state, request);
            long lastId = request.intParam("last_id", 0);
            List<JSONObject> all = new ArrayList<>(records.walletMessages.getOrDefault(me, new ArrayList<>()));
            all.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("id")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject message : all) {
                if ((lastId == 0 || message.getLongValue("id") < lastId) && list.size() < WALLET_PAGE_SIZE) {
                    list.add(message);
                }
            }
            JSONObject data = new JSONObject();
            data.put("detail_url", WalletRoutes.recordPage(request, me));
            data.put("list", list);
            return data;
        });
    }

    /** A page of the caller's conversations, the latest message first: the other user and the last message. */
    static void registerPrivateMessages(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.chat;

        server.route("/message/private-list", request -> {
            int me = signedIn(state, request);
            int page = Math.max(1, request.intParam("page", 1));
            List<Integer> mine = new ArrayList<>();
            for (Map.Entry<Integer, int[]> entry : records.privateMembers.entrySet()) {
                if (entry.getValue()[0] == me || entry.getValue()[1] == me) {
                    mine.add(entry.getKey());
                }
            }
            mine.sort(Comparator.comparingLong((Integer plid) -> last(records, plid).getLongValue("seq")).reversed());
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PRIVATE_PAGE_SIZE; i < Math.min(mine.size(), page * PRIVATE_PAGE_SIZE); i++) {
                int plid = mine.get(i);
                int[] members = records.privateMembers.get(plid);
                int other = members[0] == me ? members[1] : members[0];
                JSONObject last = last(records, plid);
                JSONObject item = new JSONObject();
                item.put("plid", String.valueOf(plid));
                item.put("touid", String.valueOf(other));
                item.put("username", state.users.get(other));
                item.put("icon", state.avatar(other));
                item.put("lastmessage", last.getString("message"));
                item.put("dateline", last.getString("dateline"));
                list.add(item);
            }
            return list;
        });

        // A page of one conversation's messages, oldest first; only its two users may read it.
        server.route("/message/private-history", request -> {
            int me = signedIn(state, request);
            int plid = request.intParam("plid", 0);
            int[] members = records.privateMembers.get(plid);
            if (members == null || (members[0] != me && members[1] != me)) {
                throw new BackendServer.ApiError(RET_NOT_YOURS, "无权查看该私信");
            }
            int page = Math.max(1, request.intParam("page", 1));
            List<JSONObject> messages = records.privateMessages.get(plid);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PRIVATE_PAGE_SIZE; i < Math.min(messages.size(), page * PRIVATE_PAGE_SIZE); i++) {
                list.add(messages.get(i));
            }
            return list;
        });
    }

    private static JSONObject last(Records records, int plid) {
        List<JSONObject> messages = records.privateMessages.get(plid);
        return messages.get(messages.size() - 1);
    }

    /** The great-circle distance between two places, in kilometres. */
    static double distanceKm(double[] place, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - place[0]);
        double dLng = Math.toRadians(longitude - place[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(place[0])) * Math.cos(Math.toRadians(latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
