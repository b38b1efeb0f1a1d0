// Part of the backend stand-in: the endpoints, each computed from the request and the in-memory state.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BackendRoutes {
    /** ret of a request for a post that does not exist. */
    public static final int RET_NO_SUCH_POST = 3;
    public static final int PAGE_SIZE = 10;
    /** Info-flow module type of a plain text row. */
    public static final int MODULE_TEXT_ROW = 111;
    public static void register(BackendServer server) {
        BackendState state = server.state;
        WalletRoutes.register(server);
        LinkRoutes.register(server);

        // The caller's sign-in state: login_status 1 while its token names a session.
        server.route("/user/user-info", request -> {
            JSONObject data = new JSONObject();
            data.put("login_status", state.userOf(request) == null ? 0 : 1);
            return data;
        });

        // The users who liked a pai post, a page at a time, as text rows of the info flow.
        server.route("/side/like-list", request -> {
            List<Integer> likers = state.paiLikes.get(request.require("side_id"));
            if (likers == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_POST, "动态不存在或已被删除");
            }
            return page(likers, request.intParam("page", 1), state);
        });

        // The app's event log; the server keeps how many uploads it had.
        server.route("/site/upload-log", request -> {
            state.logUploads.incrementAndGet();
            return null;
        });
    }

    /** One page of users as an info-flow page: feed rows of the users' names. */
    static JSONObject page(List<Integer> userIds, int page, BackendState state) {
        JSONArray feed = new JSONArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(userIds.size(), from + PAGE_SIZE); i++) {
            int uid = userIds.get(i);
            JSONObject row = new JSONObject();
            row.put("id", uid);
            row.put("title", state.users.get(uid));
            JSONObject item = new JSONObject();
            item.put("type", MODULE_TEXT_ROW);
            item.put("data", row);
            feed.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("feed", feed);
        return data;
    }
}
