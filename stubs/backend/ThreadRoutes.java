// Part of the backend stand-in: the web thread page's endpoints (a page of a thread, liking it), computed from
// the forum's threads (ForumRoutes), the collected threads (ShareRoutes) and the likes below.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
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

        // A page of a thread as html, with the thread's params as the caller sees them; each page read counts.
        server.route("/forum/view-thread", request -> {
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            Integer uid = state.userOf(request);
            int page = Math.max(1, request.intParam("page", 1));
            thread.hits++;
            String link = "thread?tid=" + thread.tid;
            JSONObject params = new JSONObject();
            params.put("tid", thread.tid);
            params.put("fid", Integer.parseInt(thread.fid));
            params.put("touid", authorId(state, thread));
            params.put("threadTitle", thread.subject);
            params.put("isping", records.likes.getOrDefault(thread.tid, Collections.emptySet()).contains(uid) ? 1 : 0);
            params.put("isfavor", uid != null && state.share.threadCollects.getOrDefault(uid, Collections.emptySet()).contains(thread.tid) ? 1 : 0);
            params.put("sharelink", link);
            params.put("shareimg", "");
            params.put("sharecontent", thread.subject);
            params.put("replies", thread.replies);
            params.put("is_delete", 0);
            params.put("is_can_del", uid != null && thread.author.equals(state.users.get(uid)) ? 1 : 0);
            params.put("package_id", 0);
            params.put("package_status", 0);
            params.put("direct", link);
            JSONObject data = new JSONObject();
            data.put("data", "<html><body><h1>" + thread.subject + "</h1><p>" + page + "</p></body></html>");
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
