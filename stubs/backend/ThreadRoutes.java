// Part of the backend stand-in: the thread page's endpoints (a page of a thread, liking it), computed from
// the forum's threads (ForumRoutes), the collected threads (ShareRoutes), the share red packets sent to
// threads (WalletRoutes) and the likes below.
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
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.thread;

        // A page of a thread as html (the post, then a page of its replies in the order asked, or only the
        // author's with page_filter 1; with a reply_id, the page holding that reply), with the thread's params as
        // the caller sees them and the page served; each page read counts.
        server.route("/forum/view-thread", request -> {
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            Integer uid = state.userOf(request);
            int page = Math.max(1, request.intParam("page", 1));
            List<JSONObject> replies = replies(state, thread, request.intParam("order", 0) == 1, request.intParam("page_filter", 0) == 1);
            int replyId = request.intParam("reply_id", 0);
            for (int i = 0; replyId != 0 && i < replies.size(); i++) {
                if (replies.get(i).getIntValue("pid") == replyId) {
                    page = i / REPLIES_PER_PAGE + 1;
                }
            }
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
            // The thread's paid share red packet; nothing takes one here, so it has some left (status 1).
            WalletRoutes.RedPacket packet = redPacket(state, thread.tid);
            params.put("package_id", packet == null ? 0 : packet.id);
            params.put("package_status", packet == null ? 0 : 1);
            params.put("direct", link);
            params.put("page", page);
            JSONObject data = new JSONObject();
            data.put("data", html(state, thread, replies, page));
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

    /** A thread's replies oldest first (newest with newestFirst), or only its author's. */
    private static List<JSONObject> replies(BackendState state, ForumRoutes.Thread thread, boolean newestFirst, boolean onlyAuthor) {
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject reply : state.forum.replies.getOrDefault(thread.tid, Collections.emptyList())) {
            if (!onlyAuthor || thread.author.equals(reply.getString("author"))) {
                replies.add(reply);
            }
        }
        if (newestFirst) {
            Collections.reverse(replies);
        }
        return replies;
    }

    /**
     * Page page of a thread: its subject and post (the blocks' text and pictures), then that page of its replies; its
     * script tells the web thread page's bridge (QFNewPost) which page it is.
     */
    static String html(BackendState state, ForumRoutes.Thread thread, List<JSONObject> replies, int page) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(thread.subject)).append("</h1>");
        JSONObject post = state.forum.posts.get(thread.tid);
        JSONArray items = post == null ? null : post.getJSONArray("items_data");
        for (int i = 0; items != null && i < items.size(); i++) {
            html.append("<div class=\"post\">").append(escape(items.getJSONObject(i).getString("content")));
            pictures(html, items.getJSONObject(i).getJSONArray("attaches"), "url");
            html.append("</div>");
        }
        html.append("<p>").append(page).append("</p>");
        html.append("<script>window.QFNewPost && QFNewPost.changePage(").append(page).append(");</script>");
        for (int i = (page - 1) * REPLIES_PER_PAGE; i < Math.min(replies.size(), page * REPLIES_PER_PAGE); i++) {
            JSONObject reply = replies.get(i);
            html.append("<div class=\"reply\" id=\"").append(reply.get("pid")).append("\"><b>")
                    .append(escape(reply.getString("author"))).append("</b>");
            JSONArray blocks = reply.getJSONArray("content");
            for (int j = 0; j < blocks.size(); j++) {
                html.append("<p>").append(escape(blocks.getJSONObject(j).getString("inputContent"))).append("</p>");
                pictures(html, blocks.getJSONObject(j).getJSONArray("imagePath"), "key");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    /** The pictures of a block, each at the address its field names (as the site stored them). */
    private static void pictures(StringBuilder html, JSONArray pictures, String field) {
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            html.append("<img src=\"").append(escape(pictures.getJSONObject(i).getString(field))).append("\">");
        }
    }

    /** The newest paid share red packet sent to thread tid, or null. */
    private static WalletRoutes.RedPacket redPacket(BackendState state, int tid) {
        WalletRoutes.RedPacket found = null;
        for (WalletRoutes.RedPacket packet : state.wallet.redPackets) {
            if (packet.paid && packet.targetType == 3 && packet.targetId == tid) {
                found = packet;
            }
        }
        return found;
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
