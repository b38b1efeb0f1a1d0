// Part of the backend stand-in: the forum's endpoints (hot threads, the forum hot column, a board's publish
// settings, publishing and the stored posts), computed from the records below.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForumRoutes {
    /** ret of a post that can't be published as sent (no title, no such board). */
    public static final int RET_REFUSED = 1;

    /** What these endpoints read. */
    public static class Records {
        /** Every thread, in the order it was posted. */
        public final List<Thread> threads = new CopyOnWriteArrayList<>();
        /** Each board's thread types (fid -> typeid -> name, in order). */
        public final Map<String, Map<Integer, String>> types = new ConcurrentHashMap<>();
        /** Each board's sorts (fid -> sortid -> name, in order). */
        public final Map<String, Map<Integer, String>> sorts = new ConcurrentHashMap<>();
        /** The post each published thread was made from (tid -> the page data the app sent). */
        public final Map<Integer, JSONObject> posts = new ConcurrentHashMap<>();
        /** The users following each board (fid -> uids). */
        public final Map<String, Set<Integer>> followers = new ConcurrentHashMap<>();
        /** Each thread's replies, in order (tid -> the reply as sent, with the pid it was given). */
        public final Map<Integer, List<JSONObject>> replies = new ConcurrentHashMap<>();
        /** The files uploaded for posts (key -> file name). */
        public final Map<String, String> uploads = new ConcurrentHashMap<>();
        /** Each board's header modules on its page, as info-flow modules (fid -> modules). */
        public final Map<String, JSONArray> heads = new ConcurrentHashMap<>();
        /** Each board's tabs (fid -> tab_id -> name, in order); a board without any has the one tab "最新". */
        public final Map<String, Map<Integer, String>> tabs = new ConcurrentHashMap<>();
        /** The board groups, in order, each with its boards (group fid -> board fids; groups and boards are in forumNames). */
        public final Map<String, List<String>> subforums = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        /** The prices a post's attachment may ask, in order (the publish settings' reward steps); the first is free. */
        public final List<JSONObject> rewardSteps = new CopyOnWriteArrayList<>(Collections.singletonList(rewardStep("0", "免费")));
        /** Who a post may be shown to (the publish settings' show ranges), in order; the paid one ("3") asks need_cash. */
        public final List<JSONObject> showRanges = new CopyOnWriteArrayList<>(java.util.Arrays.asList(showRange("0", "所有人可见", ""),
                showRange("1", "仅粉丝可见", ""), showRange("2", "仅自己可见", ""), showRange("3", "付费可见", "1")));
    }

    public static JSONObject rewardStep(String cash, String title) {
        JSONObject step = new JSONObject();
        step.put("cash", cash);
        step.put("title", title);
        return step;
    }

    public static JSONObject showRange(String type, String name, String needCash) {
        JSONObject range = new JSONObject();
        range.put("type", type);
        range.put("name", name);
        range.put("need_cash", needCash);
        return range;
    }

    /** Threads a page of a board's thread list holds. */
    static final int THREADS_PER_PAGE = 20;

    public static class Thread {
        public final int tid;
        public final String fid;
        public int typeid;
        public String subject;
        public final String author;
        public int hits;
        public int replies;
        /** The board's sort (classification) the thread is filed under; 0: none. */
        public int sortid;
        /** 1: posted anonymously (匿名), listed without its author. */
        public int anonymous;

        public Thread(int tid, String fid, int typeid, String subject, String author, int hits) {
            this.tid = tid;
            this.fid = fid;
            this.typeid = typeid;
            this.subject = subject;
            this.author = author;
            this.hits = hits;
        }
    }

    /** Posts a thread of type typeid (0: none) on board fid: it heads the board's list and counts among the hot threads. */
    public static Thread addThread(BackendState state, String fid, int typeid, String subject, String author, int hits) {
        Thread thread = new Thread(state.nextId.incrementAndGet(), fid, typeid, subject, author, hits);
        state.forum.threads.add(thread);
        return thread;
    }

    /** Board fid's threads of type typeid and sort sortid (0: any), newest first. */
    static List<Thread> threads(BackendState state, String fid, int typeid, int sortid) {
        List<Thread> threads = new ArrayList<>();
        for (Thread thread : state.forum.threads) {
            if (thread.fid.equals(fid) && (typeid == 0 || thread.typeid == typeid) && (sortid == 0 || thread.sortid == sortid)) {
                threads.add(0, thread);
            }
        }
        return threads;
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.forum;

        // The hot threads, most read first (sort "replies": most replied first), a page at a time.
        server.route("/forum/hot-48", request -> {
            List<Thread> hot = new ArrayList<>(records.threads);
            hot.sort(Comparator.comparingInt((Thread t) -> "replies".equals(request.param("sort")) ? t.replies : t.hits).reversed());
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * BackendRoutes.PAGE_SIZE;
            JSONArray list = new JSONArray();
            for (int i = from; i < Math.min(hot.size(), from + BackendRoutes.PAGE_SIZE); i++) {
                list.add(row(hot.get(i)));
            }
            return list;
        });

        // The forum hot column: the same threads (of the board its col_extra names, if any), most read first, as
        // info-flow rows.
        server.route("/channel/forum-hot", request -> {
            HomeRoutes.Column column = state.home.column(request.intParam("tab_id", 0));
            List<Thread> hot = new ArrayList<>();
            for (Thread thread : records.threads) {
                if (column == null || column.extra.isEmpty() || column.extra.equals(thread.fid)) {
                    hot.add(thread);
                }
            }
            hot.sort(Comparator.comparingInt((Thread t) -> t.hits).reversed());
            int page = Math.max(1, request.intParam("page", 1));
            JSONObject data = BackendRoutes.page(hot.size(), page, i -> BackendRoutes.textRow(hot.get(i).tid, hot.get(i).subject));
            data.put("cursors", String.valueOf(Math.min(hot.size(), page * BackendRoutes.PAGE_SIZE)));
            return data;
        });

        // A board's publish settings: its name, thread types, the prices an attachment may ask and who a post may be shown to.
        server.route("/forum/publish-init", request -> {
            String fid = request.require("fid");
            String name = state.forumNames.get(fid);
            if (name == null) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_FORUM, "版块不存在");
            }
            JSONObject data = new JSONObject();
            data.put("target_fid", Integer.parseInt(fid));
            data.put("forum_name", name);
            data.put("forum_type", themeType(records, fid));
            data.put("reward_step", records.rewardSteps);
            data.put("show_range", records.showRanges);
            return data;
        });

        // The boards a post may go to, by fid, each with its thread types.
        server.route("/forum/publish-forum-list", request -> {
            JSONArray list = new JSONArray();
            state.forumNames.keySet().stream().sorted(Comparator.comparingInt(Integer::parseInt)).forEach(fid -> {
                JSONObject forum = new JSONObject();
                forum.put("fid", fid);
                forum.put("fname", state.forumNames.get(fid));
                forum.put("type", themeType(records, fid));
                list.add(forum);
            });
            return list;
        });

        // Publishes the page data a signed-in user sent as a new thread of its board (and sort); page data with a
        // target_id (a thread's, from /forum/publish-data) edits that thread.
        server.route("/forum/publish", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            AccountRoutes.requireBoundPhone(state, uid);
            String fid = request.param("target_fid");
            if (fid == null || !state.forumNames.containsKey(fid)) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_FORUM, "版块不存在");
            }
            String title = request.param("title");
            if (title == null || title.trim().isEmpty()) {
                throw new BackendServer.ApiError(RET_REFUSED, "请输入标题");
            }
            int typeid = request.intParam("target_sid", 0);
            int target = request.intParam("target_id", 0);
            Thread thread = target > 0 ? ShareRoutes.thread(state, target) : addThread(state, fid, typeid, title, state.users.get(uid), 0);
            thread.subject = title;
            thread.typeid = typeid;
            thread.sortid = request.intParam("sortid", 0);
            thread.anonymous = request.intParam("anonymous", 0);
            // The body's lists and objects came in as text; the stored post holds them as sent.
            JSONObject post = new JSONObject(true);
            request.params.forEach((key, value) -> post.put(key, value.startsWith("[") || value.startsWith("{") ? JSON.parse(value) : value));
            post.put("target_id", thread.tid);
            records.posts.put(thread.tid, post);
            JSONObject data = new JSONObject();
            data.put("tid", thread.tid);
            data.put("id", thread.tid);
            // A post only paying readers may see ("3") is paid for before it shows.
            data.put("order_id", "3".equals(request.param("show_range")) ? state.nextId.incrementAndGet() : 0);
            data.put("share_url", "http://127.0.0.1/wap-view/thread/" + thread.tid);
            return data;
        });

        // A page of a board's threads of one type (typeid above 0) or all, with the board's head (followed by the
        // caller or not), types, sorts (is_sort 1: a post is filed under one) and pinned threads (topped, newest first); threadtype 0: last replied first,
        // 1: newest first, 2: most read first.
        server.route("/forum/thread-list", request -> {
            String fid = request.require("fid");
            String name = state.forumNames.get(fid);
            if (name == null) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_FORUM, "版块不存在");
            }
            int typeid = Math.max(0, request.intParam("typeid", 0));
            List<Thread> threads = new ArrayList<>();
            for (Thread thread : records.threads) {
                if (thread.fid.equals(fid) && (typeid == 0 || thread.typeid == typeid)) {
                    threads.add(0, thread);
                }
            }
            int threadType = request.intParam("threadtype", 0);
            if (threadType != 1) {
                threads.sort(Comparator.comparingInt((Thread t) -> threadType == 2 ? t.hits : lastPost(records, t)).reversed());
            }
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * THREADS_PER_PAGE;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(threads.size(), from + THREADS_PER_PAGE); i++) {
                page.add(row(threads.get(i)));
            }
            JSONArray topped = new JSONArray();
            Set<Integer> pinned = state.forumTopped.getOrDefault(fid, Collections.emptySet());
            for (Thread thread : threads(state, fid, 0, 0)) {
                if (pinned.contains(thread.tid)) {
                    topped.add(row(thread));
                }
            }
            Set<Integer> followers = records.followers.getOrDefault(fid, Collections.emptySet());
            JSONObject forum = new JSONObject();
            forum.put("fid", Integer.parseInt(fid));
            forum.put("name", name);
            forum.put("logo", state.forumLogos.getOrDefault(fid, ""));
            forum.put("favors", followers.size());
            forum.put("isfavor", followers.contains(state.userOf(request)) ? 1 : 0);
            JSONObject type = themeType(records, fid);
            if (type == null) {
                type = new JSONObject();
                type.put("types", new JSONArray());
            }
            JSONObject data = new JSONObject();
            data.put("forum", new JSONArray(Collections.singletonList(forum)));
            data.put("type", type);
            data.put("sort", sorts(records, fid));
            data.put("is_sort", records.sorts.containsKey(fid) ? 1 : 0);
            data.put("topped", topped);
            data.put("thread", page);
            return data;
        });

        // The signed-in user follows (is_favor 1) or unfollows (0) a board.
        server.route("/forum/follow-forum", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            String fid = request.require("fid");
            if (!state.forumNames.containsKey(fid)) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_FORUM, "版块不存在");
            }
            Set<Integer> followers = records.followers.computeIfAbsent(fid, key -> ConcurrentHashMap.newKeySet());
            if (request.intParam("is_favor", 0) == 1) {
                followers.add(uid);
            } else {
                followers.remove(uid);
            }
            return null;
        });

        // A signed-in user's file for a post: the multipart's "file" part; answers the key and address it is stored under.
        server.route("/upload/file", request -> {
            if (state.userOf(request) == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            String file = request.require("file");
            String key = "upload/" + state.nextId.incrementAndGet() + "/" + file;
            records.uploads.put(key, file);
            String url = server.store(key, request.files.get("file"));
            JSONObject data = new JSONObject();
            data.put("key", key);
            data.put("url", url);
            data.put("big_url", url);
            return data;
        });

        // A signed-in user's reply to a thread: content is its blocks as JSON, the first with text; the
        // pictures named must have been uploaded.
        server.route("/forum/reply", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            int tid = request.intParam("tid", 0);
            Thread thread = null;
            for (Thread candidate : records.threads) {
                if (candidate.tid == tid) {
                    thread = candidate;
                }
            }
            if (thread == null) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "帖子不存在或已被删除");
            }
            JSONArray blocks = JSON.parseArray(request.require("content"));
            if (blocks.isEmpty() || blocks.getJSONObject(0).getString("inputContent").trim().isEmpty()) {
                throw new BackendServer.ApiError(RET_REFUSED, "请输入回复内容");
            }
            for (int i = 0; i < blocks.size(); i++) {
                JSONArray images = blocks.getJSONObject(i).getJSONArray("imagePath");
                for (int j = 0; images != null && j < images.size(); j++) {
                    if (!records.uploads.containsKey(images.getJSONObject(j).getString("key"))) {
                        throw new BackendServer.ApiError(RET_REFUSED, "图片未上传");
                    }
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.putAll(request.params);
            reply.put("content", blocks);
            reply.put("author", state.users.get(uid));
            reply.put("pid", state.nextId.incrementAndGet());
            records.replies.computeIfAbsent(tid, key -> new CopyOnWriteArrayList<>()).add(reply);
            thread.replies++;
            JSONObject data = new JSONObject();
            data.put("pid", reply.get("pid"));
            return data;
        });

        // The post a thread was published from, to edit it.
        server.route("/forum/publish-data", request -> {
            JSONObject post = records.posts.get(request.intParam("tid", 0));
            if (post == null) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "帖子不存在或已被删除");
            }
            return post;
        });
    }

    /** A thread as a row of a board's list or the hot list: its replies as text, an anonymous one without its author. */
    private static JSONObject row(Thread thread) {
        JSONObject row = (JSONObject) JSON.toJSON(thread);
        row.put("replies", String.valueOf(thread.replies));
        if (thread.anonymous == 1) {
            row.put("author", "匿名");
        }
        return row;
    }

    /** The id of a thread's last reply, or its own while it has none (ids grow with each post). */
    static int lastPost(Records records, Thread thread) {
        List<JSONObject> replies = records.replies.getOrDefault(thread.tid, Collections.emptyList());
        return replies.isEmpty() ? thread.tid : replies.get(replies.size() - 1).getIntValue("pid");
    }

    /** A board's thread types as the app's ThemeTypeEntity, or null when it has none. */
    static JSONObject themeType(Records records, String fid) {
        Map<Integer, String> types = records.types.get(fid);
        if (types == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        types.forEach((id, name) -> {
            JSONObject type = new JSONObject();
            type.put("typeid", id);
            type.put("typename", name);
            list.add(type);
        });
        JSONObject theme = new JSONObject();
        theme.put("types", list);
        return theme;
    }

    /** A board's sorts as the app's filter entries, or null when it has none. */
    static JSONArray sorts(Records records, String fid) {
        Map<Integer, String> sorts = records.sorts.get(fid);
        if (sorts == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        sorts.forEach((id, name) -> {
            JSONObject sort = new JSONObject();
            sort.put("sortid", id);
            sort.put("name", name);
            list.add(sort);
        });
        return list;
    }
}
