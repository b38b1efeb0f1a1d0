// Part of the backend stand-in: the endpoints, each computed from the request and the in-memory state.
package backend;

import com.alibaba.fastjson.JSONObject;

public class BackendRoutes {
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

        // The app's event log; the server keeps how many uploads it had.
        server.route("/site/upload-log", request -> {
            state.logUploads.incrementAndGet();
            return null;
        });
    }
}
