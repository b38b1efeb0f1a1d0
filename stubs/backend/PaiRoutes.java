// Part of the backend stand-in: the pai feed's endpoints (post details, the home's header, hot posts, replies, active users, topics,
// recommended friends, clearing the location), computed from the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaiRoutes {
    /** ret of a post that was deleted or never was; the detail page shows the text in its empty view. */
    public static final int RET_POST_GONE = 1202;
    /** ext.type of a picture post and of a video post. */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_VIDEO = 1;
    /** Module type of a post in a detail's feed, of a reply, and the row kind of a video in the video list. */
    public static final int MODULE_POST = 125;
    public static final int MODULE_REPLY = 1;
    public static final int ITEM_VIDEO = 127;

    /** What these endpoints read. */
    public static class Records {
        /** Each post's title and type, by side id. */
        public final Map<String, String> titles = new ConcurrentHashMap<>();
        public final Map<String, Integer> types = new ConcurrentHashMap<>();
        /** The users of each tab of the active list, in order. */
        public final Map<Integer, List<Integer>> active = new ConcurrentHashMap<>();
        /** The users active in the last 24 hours, most recent first. */
        public final List<Integer> active24h = new CopyOnWriteArrayList<>();
        /** The topics, oldest first. */
        public final List<String> topics = new CopyOnWriteArrayList<>();
        /** The users recommended as friends, and the ads above them (titles). */
        public final List<Integer> recommended = new CopyOnWriteArrayList<>();
        public final List<String> recommendAds = new CopyOnWriteArrayList<>();
        /** How many days ago each post was made, by side id (0 today when missing). */
        public final Map<String, Integer> ages = new ConcurrentHashMap<>();
        /** The replies to each post, oldest first, by side id. */
        public final Map<String, List<Reply>> replies = new ConcurrentHashMap<>();
        /** The links of the pai home's carousel ads, in order. */
        public final List<String> topAds = new CopyOnWriteArrayList<>();
        /** The users whose location others can see. */
        public final Set<Integer> located = ConcurrentHashMap.newKeySet();
        /** Who made each post, by side id. */
        public final Map<String, Integer> authors = new ConcurrentHashMap<>();
        /** The width and height of each video post's video, by side id (720 x 1280 when missing). */
        public final Map<String, int[]> videoSizes = new ConcurrentHashMap<>();
        /** The pictures or video of each published post (type, key, url, width, height), by side id. */
        public final Map<String, JSONArray> attaches = new ConcurrentHashMap<>();

        /** A new post (with an empty like list) and its side id. */
        public String addPost(BackendState state, String title, int type) {
            String sideId = state.addPaiPost();
            titles.put(sideId, title);
            types.put(sideId, type);
            return sideId;
        }
    }

    /** A reply to a post (replyTo 0) or to one of its replies. */
    public static class Reply {
        public final int id;
        public final int uid;
        public final int replyTo;
        public final String content;

        public Reply(int id, int uid, int replyTo, String content) {
            this.id = id;
            this.uid = uid;
            this.replyTo = replyTo;
            this.content = content;
        }
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.pai;

        // A post as feed modules, ext.type telling a video from a picture post: a video post as the video list's row; a
        // picture post as its text, pictures, likes and the caller's like, then its replies (those to the post, each
        // with the replies to it).
        server.route("/side/view-side", request -> {
            String sideId = request.require("side_id");
            String title = records.titles.get(sideId);
            if (title == null) {
                throw new BackendServer.ApiError(RET_POST_GONE, "该动态已被删除");
            }
            JSONObject ext = new JSONObject();
            ext.put("type", records.types.get(sideId));
            ext.put("title", title);
            JSONObject data = new JSONObject();
            data.put("head", new JSONArray());
            data.put("feed", TYPE_VIDEO == records.types.get(sideId)
                    ? new JSONArray(java.util.Collections.singletonList(videoRow(state, sideId, state.userOf(request))))
                    : pictureFeed(state, sideId, state.userOf(request)));
            data.put("ext", ext);
            return data;
        });

        // A page of one tab of the active users, as text rows.
        server.route("/side/active-list", request -> {
            List<Integer> users = records.active.getOrDefault(request.intParam("tab_id", 0), new CopyOnWriteArrayList<>());
            return BackendRoutes.page(users.size(), request.intParam("page", 1),
                    i -> BackendRoutes.textRow(users.get(i), state.users.get(users.get(i))));
        });

        // A page of the users active in the last 24 hours, with whether the caller follows each.
        server.route("/side/active-24h", request -> {
            Integer me = state.userOf(request);
            int size = request.intParam("page_size", BackendRoutes.PAGE_SIZE);
            int from = Math.max(0, (request.intParam("page", 1) - 1) * size);
            JSONArray list = new JSONArray();
            for (int i = from; i < Math.min(records.active24h.size(), from + size); i++) {
                int uid = records.active24h.get(i);
                JSONObject user = new JSONObject();
                user.put("user_id", uid);
                user.put("username", state.users.get(uid));
                user.put("avatar", "");
                user.put("is_followed", me != null && state.mypage.follows.contains(me + ":" + uid) ? 1 : 0);
                list.add(user);
            }
            return list;
        });

        // The newest topics first, a page at a time, as text rows.
        server.route("/side/new-topics", request -> {
            List<String> topics = records.topics;
            int count = topics.size();
            return BackendRoutes.page(count, request.intParam("page", 1),
                    i -> BackendRoutes.textRow(count - i, topics.get(count - 1 - i)));
        });

        // The topics ranked by how many posts name them (#topic#), a page at a time, as text rows.
        server.route("/side/topic-rank", request -> {
            List<String> ranked = new java.util.ArrayList<>(records.topics);
            Map<String, Integer> counts = new java.util.HashMap<>();
            for (String topic : ranked) {
                int count = 0;
                for (String title : records.titles.values()) {
                    count += title.contains("#" + topic + "#") ? 1 : 0;
                }
                counts.put(topic, count);
            }
            ranked.sort((a, b) -> counts.get(b) - counts.get(a));
            return BackendRoutes.page(ranked.size(), request.intParam("page", 1),
                    i -> BackendRoutes.textRow(records.topics.indexOf(ranked.get(i)) + 1, ranked.get(i)));
        });

        // A page of the recommended friends; the caller is not recommended to themself.
        server.route("/meet/recommend-list", request -> {
            Integer me = state.userOf(request);
            List<Integer> users = new java.util.ArrayList<>(records.recommended);
            users.remove(me);
            JSONArray list = new JSONArray();
            int from = Math.max(0, (request.intParam("page", 1) - 1) * BackendRoutes.PAGE_SIZE);
            for (int i = from; i < Math.min(users.size(), from + BackendRoutes.PAGE_SIZE); i++) {
                JSONObject user = new JSONObject();
                user.put("user_id", users.get(i));
                user.put("user_name", state.users.get(users.get(i)));
                user.put("avatar", "");
                user.put("updated_at", i + 1);
                list.add(user);
            }
            return list;
        });

        server.route("/meet/recommend-ads", request -> {
            JSONArray ads = new JSONArray();
            for (int i = 0; i < records.recommendAds.size(); i++) {
                JSONObject ad = new JSONObject();
                ad.put("id", i + 1);
                ad.put("title", records.recommendAds.get(i));
                ad.put("image", "");
                ad.put("url", "");
                ads.add(ad);
            }
            return ads;
        });

        // The most liked posts of today (type 0), this week (1) or this month (2), a page at a time.
        server.route("/side/hot-list", request -> {
            int type = request.intParam("type", 0);
            int days = type == 1 ? 7 : type == 2 ? 30 : 1;
            Integer me = state.userOf(request);
            List<String> hot = new java.util.ArrayList<>();
            for (String sideId : records.titles.keySet()) {
                if (records.ages.getOrDefault(sideId, 0) < days) {
                    hot.add(sideId);
                }
            }
            hot.sort((a, b) -> state.paiLikes.get(b).size() - state.paiLikes.get(a).size());
            return postPage(state, records, hot, request.intParam("page", 1), me);
        });

        // A page of the signed-in user's posts (type 0) or of the posts they replied to (type 1), newest first.
        server.route("/side/my-list", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            int type = request.intParam("type", 0);
            List<String> mine = new java.util.ArrayList<>();
            for (String sideId : records.titles.keySet()) {
                boolean replied = false;
                for (Reply reply : records.replies.getOrDefault(sideId, java.util.Collections.emptyList())) {
                    replied |= reply.uid == me;
                }
                if (type == 1 ? replied : me.equals(records.authors.get(sideId))) {
                    mine.add(sideId);
                }
            }
            mine.sort((a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
            return postPage(state, records, mine, request.intParam("page", 1), me);
        });

        // The pai home's header: the carousel's ads, the topics (newest first) and today's most liked posts.
        server.route("/side/recommend", request -> {
            JSONArray ads = new JSONArray();
            for (int i = 0; i < records.topAds.size(); i++) {
                JSONObject ad = new JSONObject();
                ad.put("id", i + 1);
                ad.put("attach", "");
                ad.put("direct", records.topAds.get(i));
                ads.add(ad);
            }
            JSONArray topics = new JSONArray();
            for (int i = records.topics.size() - 1; i >= 0; i--) {
                JSONObject topic = new JSONObject();
                topic.put("id", i + 1);
                topic.put("name", records.topics.get(i));
                topic.put("icon", "");
                topics.add(topic);
            }
            List<String> today = new java.util.ArrayList<>();
            for (String sideId : records.titles.keySet()) {
                if (records.ages.getOrDefault(sideId, 0) < 1) {
                    today.add(sideId);
                }
            }
            today.sort((a, b) -> state.paiLikes.get(b).size() - state.paiLikes.get(a).size());
            JSONArray bar = new JSONArray();
            for (String sideId : today.subList(0, Math.min(today.size(), BackendRoutes.PAGE_SIZE))) {
                JSONObject post = new JSONObject();
                post.put("id", Integer.parseInt(sideId));
                post.put("content", records.titles.get(sideId));
                post.put("cover", cover(records, sideId));
                bar.add(post);
            }
            JSONObject data = new JSONObject();
            data.put("top_ad", ads);
            data.put("topics", topics);
            data.put("bar", bar);
            return data;
        });

        // A signed-in user's reply to a post or to one of its replies; the answer carries its id.
        server.route("/side/reply", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            String sideId = request.require("side_id");
            if (!records.titles.containsKey(sideId)) {
                throw new BackendServer.ApiError(RET_POST_GONE, "该动态已被删除");
            }
            String content = request.require("content");
            Reply reply = new Reply(state.nextId.incrementAndGet(), me, request.intParam("reply_id", 0), content);
            records.replies.computeIfAbsent(sideId, k -> new CopyOnWriteArrayList<>()).add(reply);
            JSONObject data = new JSONObject();
            data.put("id", reply.id);
            return data;
        });

        // A signed-in user's new post: its text and files; a file the app uploaded must be stored. A video makes a video post.
        // Answers the new post's sid.
        server.route("/side/publish", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            String content = request.param("content") == null ? "" : request.param("content").trim();
            JSONArray files = request.param("attaches") == null ? new JSONArray() : com.alibaba.fastjson.JSON.parseArray(request.param("attaches"));
            if (content.isEmpty() && files.isEmpty()) {
                throw new BackendServer.ApiError(ForumRoutes.RET_REFUSED, "请输入内容");
            }
            int type = TYPE_PICTURE;
            for (int i = 0; i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                String key = file.getString("key");
                if (key != null && !key.isEmpty() && !state.forum.uploads.containsKey(key)) {
                    throw new BackendServer.ApiError(ForumRoutes.RET_REFUSED, "图片未上传");
                }
                if (file.getIntValue("type") == 1) {
                    type = TYPE_VIDEO;
                }
            }
            String sideId = records.addPost(state, content, type);
            records.authors.put(sideId, me);
            records.attaches.put(sideId, files);
            for (int i = 0; i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                if (file.getIntValue("type") == 1 && file.getIntValue("width") > 0) {
                    records.videoSizes.put(sideId, new int[]{file.getIntValue("width"), file.getIntValue("height")});
                }
            }
            JSONObject data = new JSONObject();
            data.put("sid", Integer.parseInt(sideId));
            return data;
        });

        // The replies to a post, oldest first, each with its author.
        server.route("/side/reply-list", request -> {
            String sideId = request.require("side_id");
            if (!records.titles.containsKey(sideId)) {
                throw new BackendServer.ApiError(RET_POST_GONE, "该动态已被删除");
            }
            JSONArray list = new JSONArray();
            for (Reply reply : records.replies.getOrDefault(sideId, java.util.Collections.emptyList())) {
                JSONObject user = new JSONObject();
                user.put("uid", reply.uid);
                user.put("username", state.users.get(reply.uid));
                JSONObject row = new JSONObject();
                row.put("id", reply.id);
                row.put("user", user);
                row.put("content", reply.content);
                list.add(row);
            }
            return list;
        });

        // A signed-in user's like of a post, or its taking back when there is one.
        server.route("/side/like", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            List<Integer> likers = state.paiLikes.get(request.require("side_id"));
            if (likers == null) {
                throw new BackendServer.ApiError(RET_POST_GONE, "该动态已被删除");
            }
            if (!likers.remove(me)) {
                likers.add(me);
            }
            return "";
        });

        // A signed-in user's reply from the reply box (type 0: to a post); the answer is the new reply and the post's reply count.
        server.route("/reply/create", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            String sideId = request.require("side_id");
            // type 1: a reply on a paid video, kept with the video.
            boolean video = request.intParam("type", 0) == 1;
            if (video && !state.content.videos.containsKey(request.intParam("side_id", 0))) {
                throw new BackendServer.ApiError(ContentRoutes.RET_NO_SUCH_VIDEO, "视频不存在");
            }
            if (!video && !records.titles.containsKey(sideId)) {
                throw new BackendServer.ApiError(RET_POST_GONE, "该动态已被删除");
            }
            Reply reply = new Reply(state.nextId.incrementAndGet(), me, request.intParam("reply_id", 0), request.require("content"));
            List<Reply> replies = video ? state.content.videoReplies.computeIfAbsent(request.intParam("side_id", 0), k -> new CopyOnWriteArrayList<>())
                    : records.replies.computeIfAbsent(sideId, k -> new CopyOnWriteArrayList<>());
            replies.add(reply);
            JSONObject row = replyRow(state, reply, replies);
            JSONObject item = new JSONObject();
            item.put("type", MODULE_REPLY);
            item.put("data", row);
            JSONObject data = new JSONObject();
            data.put("reply", item);
            data.put("reply_num", String.valueOf(replies.size()));
            return data;
        });

        // A page of the posts whose authors were found near the given place, nearest first.
        server.route("/side/nearby", request -> {
            double latitude = Double.parseDouble(request.require("latitude"));
            double longitude = Double.parseDouble(request.require("longitude"));
            List<String> near = new java.util.ArrayList<>();
            for (Map.Entry<String, Integer> post : records.authors.entrySet()) {
                if (state.chat.positions.containsKey(post.getValue())) {
                    near.add(post.getKey());
                }
            }
            near.sort(java.util.Comparator.comparingDouble(sideId ->
                    ChatRoutes.distanceKm(state.chat.positions.get(records.authors.get(sideId)), latitude, longitude)));
            return postPage(state, records, near, request.intParam("page", 1), state.userOf(request));
        });

        // The caller's location is removed: others no longer find them nearby.
        server.route("/meet/clear-location", request -> {
            Integer me = state.userOf(request);
            if (me == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            records.located.remove(me);
            state.chat.positions.remove(me);
            return null;
        });
    }

    /** A picture post's detail: the post, then each reply to it. */
    static JSONArray pictureFeed(BackendState state, String sideId, Integer me) {
        Records records = state.pai;
        List<Integer> likers = state.paiLikes.get(sideId);
        List<Reply> replies = records.replies.getOrDefault(sideId, java.util.Collections.emptyList());
        JSONObject post = new JSONObject();
        post.put("id", Integer.parseInt(sideId));
        post.put("content", records.titles.get(sideId));
        post.put("attaches", records.attaches.getOrDefault(sideId, new JSONArray()));
        post.put("like_num", likers.size());
        post.put("is_liked", me != null && likers.contains(me) ? 1 : 0);
        post.put("reply_num", replies.size());
        JSONArray feed = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("type", MODULE_POST);
        item.put("data", post);
        feed.add(item);
        for (Reply reply : replies) {
            if (reply.replyTo == 0) {
                JSONObject row = new JSONObject();
                row.put("type", MODULE_REPLY);
                row.put("data", replyRow(state, reply, replies));
                feed.add(row);
            }
        }
        return feed;
    }

    /** A reply as the reply lists show it: its author, text, and the first three replies to it with their count. */
    static JSONObject replyRow(BackendState state, Reply reply, List<Reply> all) {
        JSONObject user = new JSONObject();
        user.put("uid", reply.uid);
        user.put("username", state.users.get(reply.uid));
        JSONArray items = new JSONArray();
        for (Reply answer : all) {
            if (answer.replyTo == reply.id) {
                items.add(replyRow(state, answer, all));
            }
        }
        JSONObject row = new JSONObject();
        row.put("id", reply.id);
        row.put("user", user);
        row.put("content", reply.content);
        row.put("reply_num", String.valueOf(items.size()));
        row.put("items", new JSONArray(items.subList(0, Math.min(3, items.size()))));
        return row;
    }

    /** One page of the given posts as the lists show them: title, likes and whether the caller liked each. */
    private static JSONArray postPage(BackendState state, Records records, List<String> sideIds, int page, Integer me) {
        JSONArray list = new JSONArray();
        int from = Math.max(0, (page - 1) * BackendRoutes.PAGE_SIZE);
        for (int i = from; i < Math.min(sideIds.size(), from + BackendRoutes.PAGE_SIZE); i++) {
            String sideId = sideIds.get(i);
            JSONObject post = new JSONObject();
            post.put("id", Integer.parseInt(sideId));
            post.put("content", records.titles.get(sideId));
            post.put("cover", cover(records, sideId));
            post.put("like_num", state.paiLikes.get(sideId).size());
            post.put("is_liked", state.paiLikes.get(sideId).contains(me) ? 1 : 0);
            list.add(post);
        }
        return list;
    }

    /** A post's cover: the address of its first picture, "" when it has none. */
    static String cover(Records records, String sideId) {
        return attach(records, sideId, 0);
    }

    /** The address of the post's first file of the type (0 picture, 1 video), "" when it has none. */
    private static String attach(Records records, String sideId, int type) {
        for (Object file : records.attaches.getOrDefault(sideId, new JSONArray())) {
            if (((JSONObject) file).getIntValue("type") == type) {
                return ((JSONObject) file).getString("url");
            }
        }
        return "";
    }

    /** A video post as the video detail list shows it: its video, author, counts and the caller's like and follow. */
    static JSONObject videoRow(BackendState state, String sideId, Integer me) {
        Records records = state.pai;
        int authorId = records.authors.getOrDefault(sideId, 0);
        JSONObject author = new JSONObject();
        author.put("user_id", authorId);
        author.put("username", state.users.get(authorId));
        author.put("is_followed", me != null && state.mypage.follows.contains(me + ":" + authorId) ? 1 : 0);
        int[] size = records.videoSizes.getOrDefault(sideId, new int[]{720, 1280});
        JSONObject video = new JSONObject();
        video.put("type", 1);
        video.put("width", size[0]);
        video.put("height", size[1]);
        video.put("play_url", attach(records, sideId, 1));
        video.put("thumb_url", cover(records, sideId));
        List<Integer> likers = state.paiLikes.get(sideId);
        JSONObject post = new JSONObject();
        post.put("target_id", Integer.parseInt(sideId));
        post.put("target_type", 2);
        post.put("type", ITEM_VIDEO);
        post.put("status", 1);
        post.put("content", records.titles.get(sideId));
        post.put("author", author);
        post.put("attaches", new JSONArray(java.util.Collections.singletonList(video)));
        post.put("like_num", likers.size());
        post.put("is_liked", me != null && likers.contains(me) ? 1 : 0);
        post.put("reply_num", records.replies.getOrDefault(sideId, java.util.Collections.emptyList()).size());
        JSONObject item = new JSONObject();
        item.put("type", MODULE_POST);
        item.put("line", 1);
        item.put("data", post);
        return item;
    }
}
