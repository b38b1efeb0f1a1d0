// Part of the backend stand-in: the share panel's actions on a thread or a pai post (collect, delete),
// computed from the records below and the forum's and pai feed's records.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShareRoutes {
    /** ret of a delete by someone who is not the author. */
    public static final int RET_NOT_AUTHOR = 1002;

    public static class Records {
        /** The threads each user collected (uid -> tids). */
        public final Map<Integer, Set<Integer>> threadCollects = new ConcurrentHashMap<>();
        /** The pai posts each user collected (uid -> side ids). */
        public final Map<Integer, Set<String>> paiCollects = new ConcurrentHashMap<>();
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.share;

        server.route("/forum/collect-thread", request -> {
            int uid = signedIn(state, request);
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            Set<Integer> collects = records.threadCollects.computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet());
            if (request.intParam("is_collect", 0) == 1) {
                collects.add(thread.tid);
            } else {
                collects.remove(thread.tid);
            }
            return favorite(collects.size());
        });

        server.route("/forum/delete-thread", request -> {
            int uid = signedIn(state, request);
            ForumRoutes.Thread thread = thread(state, request.intParam("tid", 0));
            if (!thread.fid.equals(request.require("fid"))) {
                throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "帖子不存在或已被删除");
            }
            if (!thread.author.equals(state.users.get(uid))) {
                throw new BackendServer.ApiError(RET_NOT_AUTHOR, "无权删除该帖子");
            }
            state.forum.threads.remove(thread);
            return null;
        });

        // The request names only the post: a collected post is uncollected, another one collected.
        server.route("/side/collect", request -> {
            int uid = signedIn(state, request);
            String sideId = post(state, request.require("side_id"));
            Set<String> collects = records.paiCollects.computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet());
            if (!collects.remove(sideId)) {
                collects.add(sideId);
            }
            return favorite(collects.size());
        });

        server.route("/side/delete-side", request -> {
            int uid = signedIn(state, request);
            String sideId = post(state, request.require("side_id"));
            Integer author = state.pai.authors.get(sideId);
            if (author == null || author != uid) {
                throw new BackendServer.ApiError(RET_NOT_AUTHOR, "无权删除该动态");
            }
            state.paiLikes.remove(sideId);
            state.pai.titles.remove(sideId);
            return null;
        });
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }

    static ForumRoutes.Thread thread(BackendState state, int tid) throws BackendServer.ApiError {
        for (ForumRoutes.Thread thread : state.forum.threads) {
            if (thread.tid == tid) {
                return thread;
            }
        }
        throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "帖子不存在或已被删除");
    }

    private static String post(BackendState state, String sideId) throws BackendServer.ApiError {
        if (!state.paiLikes.containsKey(sideId)) {
            throw new BackendServer.ApiError(BackendRoutes.RET_NO_SUCH_POST, "动态不存在或已被删除");
        }
        return sideId;
    }

    /** The answer to a collect: the user's collect record (the count of their collected items). */
    private static JSONObject favorite(int count) {
        JSONObject data = new JSONObject();
        data.put("favorite", count);
        return data;
    }
}
