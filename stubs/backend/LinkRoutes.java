// Part of the backend stand-in: the endpoints deep links call (takeout platforms, the real-name check, group
// creation), computed from the records below.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LinkRoutes {
    /** ret of a request the user may not make now (platform not bound, group limit reached). */
    public static final int RET_REFUSED = 1;

    /** What these endpoints read. */
    public static class Records {
        /** "uid:platform" of each takeout account a user has bound. */
        public final Set<String> takeoutBound = ConcurrentHashMap.newKeySet();
        /** The app link that opens each takeout platform's mini program. */
        public final Map<Integer, String> takeoutLinks = new ConcurrentHashMap<>();
        /** Each user's real-name check status; -1 (not submitted) when absent. */
        public final Map<Integer, Integer> faceAuth = new ConcurrentHashMap<>();
        /** How many chat groups each user has created. */
        public final Map<Integer, Integer> groupsCreated = new ConcurrentHashMap<>();
        /** How many groups a user may create, and the most members a group takes. */
        public int groupLimit = 5;
        public int groupMaxMembers = 500;
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.links;

        server.route("/waimai/authorization", request -> {
            int uid = signedIn(state, request);
            int platform = request.intParam("platform", 2);
            JSONObject data = new JSONObject();
            data.put("bind", records.takeoutBound.contains(uid + ":" + platform) ? 1 : 0);
            return data;
        });

        server.route("/waimai/link", request -> {
            int uid = signedIn(state, request);
            int platform = request.intParam("platform", 2);
            if (!records.takeoutBound.contains(uid + ":" + platform)) {
                throw new BackendServer.ApiError(RET_REFUSED, "未绑定账号");
            }
            JSONObject wechat = new JSONObject();
            wechat.put("mini_direct", records.takeoutLinks.get(platform));
            JSONObject data = new JSONObject();
            data.put("wechat", wechat);
            return data;
        });

        server.route("/user/face-auth-result", request -> {
            JSONObject data = new JSONObject();
            data.put("status", records.faceAuth.getOrDefault(signedIn(state, request), -1));
            return data;
        });

        server.route("/chatgroup/can-create", request -> {
            int now = records.groupsCreated.getOrDefault(signedIn(state, request), 0);
            if (now >= records.groupLimit) {
                throw new BackendServer.ApiError(RET_REFUSED, "创建的群已达上限");
            }
            JSONObject data = new JSONObject();
            data.put("limit", records.groupLimit);
            data.put("max", records.groupMaxMembers);
            data.put("now", now);
            return data;
        });
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
