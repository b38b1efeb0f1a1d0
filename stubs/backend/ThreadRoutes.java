// Part of the backend stand-in: the thread page's endpoints (a page of a thread, liking it), computed from
// the forum's threads (ForumRoutes), the collected threads (ShareRoutes) and the likes and red packets below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadRoutes {

    public static class Records {
        /** The users who like each thread (tid -> uids). */
        public final Map<Integer, Set<Integer>> likes = new ConcurrentHashMap<>();
        /** The red packet each thread carries (tid -> status: 1 some left to take, 2 all taken); its id is the tid. */
        public final Map<Integer, Integer> redPackets = new ConcurrentHashMap<>();
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.thread;

        // A page of a thread as html (the post, then a page of its replies in the order asked, or only the
        // author's with page_filter 1), with the thread's params as the caller sees them; each page read counts.
        server.route("/forum/view-thread", request -> {
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            Integer uid = state.userOf(request);
            int page = Math.max(1, request.intParam("page", 1));
            thread.hits++;
            String link = "thread?tid=" + thread.tid;
            JSONObject params = new JSONObject();
            params.put("tid", thread.tid);
            params.put("fid", Integer.parseInt(thread.fid));
            params.put("touid", thread.anonymous == 1 ? 0 : authorId(state, thread));
            params.put("threadTitle", thread.subject);
            params.put("isping", records.likes.getOrDefault(thread.tid, Collections.emptySet()).contains(uid) ? 1 : 0);
            params.put("isfavor", uid != null && state.share.threadCollects.getOrDefault(uid, Collections.emptySet()).contains(thread.tid) ? 1 : 0);
            params.put("sharelink", link);
            params.put("shareimg", "");
            params.put("sharecontent", thread.subject);
            params.put("replies", thread.replies);
            params.put("is_delete", 0);
            params.put("is_can_del", uid != null && thread.author.equals(state.users.get(uid)) ? 1 : 0);
            params.put("package_id", records.redPackets.containsKey(thread.tid) ? thread.tid : 0);
            params.put("package_status", records.redPackets.getOrDefault(thread.tid, 0));
            params.put("direct", link);
            JSONObject data = new JSONObject();
            data.put("data", html(state, thread, page, request.intParam("order", 0) == 1, request.intParam("page_filter", 0) == 1));
            data.put("params", params);
            return data;
        });

        // The signed-in user likes (is_like 1) or stops liking (0) a thread.
        server.route("/forum/like-thread", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            Set<Integer> likes = records.likes.computeIfAbsent(thread.tid, key -> ConcurrentHashMap.newKeySet());
            if (request.intParam("is_like", 0) == 1) {
                likes.add(uid);
            } else {
                likes.remove(uid);
            }
            return null;
        });
    }

    private static ForumRoutes.Thread thread(BackendState state, int tid) throws BackendServer.ApiError {
        for (ForumRoutes.Thread thread : state.forum.threads) {
            if (thread.tid == tid) {
                return thread;
            }
        }
        throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "帖子不存在或已被删除");
    }

    /** Replies a page of a thread shows. */
    static final int REPLIES_PER_PAGE = 10;

    /** Page page of a thread: its subject and post, then its replies oldest first (newest with newestFirst). */
    static String html(BackendState state, ForumRoutes.Thread thread, int page, boolean newestFirst, boolean onlyAuthor) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(thread.subject)).append("</h1>");
        JSONObject post = state.forum.posts.get(thread.tid);
        JSONArray items = post == null ? null : post.getJSONArray("items_data");
        for (int i = 0; items != null && i < items.size(); i++) {
            html.append("<div class=\"post\">").append(escape(items.getJSONObject(i).getString("content"))).append("</div>");
        }
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject reply : state.forum.replies.getOrDefault(thread.tid, Collections.emptyList())) {
            if (!onlyAuthor || thread.author.equals(reply.getString("author"))) {
                replies.add(reply);
            }
        }
        if (newestFirst) {
            Collections.reverse(replies);
        }
        html.append("<p>").append(page).append("</p>");
        for (int i = (page - 1) * REPLIES_PER_PAGE; i < Math.min(replies.size(), page * REPLIES_PER_PAGE); i++) {
            JSONObject reply = replies.get(i);
            html.append("<div class=\"reply\" id=\"").append(reply.get("pid")).append("\"><b>")
                    .append(escape(reply.getString("author"))).append("</b>");
            JSONArray blocks = reply.getJSONArray("content");
            for (int j = 0; j < blocks.size(); j++) {
                html.append("<p>").append(escape(blocks.getJSONObject(j).getString("inputContent"))).append("</p>");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The id of the user who posted the thread, 0 when no user has its author's name. */
    private static int authorId(BackendState state, ForumRoutes.Thread thread) {
        for (Map.Entry<Integer, String> user : state.users.entrySet()) {
            if (user.getValue().equals(thread.author)) {
                return user.getKey();
            }
        }
        return 0;
    }
}
