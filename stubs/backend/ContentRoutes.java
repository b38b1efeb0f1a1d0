// Part of the backend stand-in: the endpoints of the novel and video columns and the cloud game page, computed from
// the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContentRoutes {
    /** ret of a column the site does not have. */
    public static final int RET_NO_SUCH_COLUMN = 1;

    /** What these endpoints read. */
    public static class Records {
        /** Each novel or video column (tab id): what it shows, target_id, content_type, link and title. */
        public final Map<Integer, JSONObject> columns = new ConcurrentHashMap<>();
        /** Where the cloud game pages are; "" when the site has none. */
        public String cloudGameSite = "";

        public void addColumn(int tabId, int targetId, int contentType, String link, String title) {
            JSONObject ext = new JSONObject();
            ext.put("target_id", targetId);
            ext.put("content_type", contentType);
            ext.put("link", link);
            ext.put("title", title);
            columns.put(tabId, ext);
        }
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.content;

        server.route("/channel/module-data", request -> {
            JSONObject ext = records.columns.get(request.intParam("tab_id", 0));
            if (ext == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_COLUMN, "栏目不存在");
            }
            JSONObject data = new JSONObject();
            data.put("ext", ext);
            data.put("top", new JSONArray());
            data.put("head", new JSONArray());
            data.put("feed", new JSONArray());
            return data;
        });

        // The signed-in user's game page: the hall (in the style asked for) or the games they played.
        server.route("/cloudgame/link", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            JSONObject data = new JSONObject();
            if (records.cloudGameSite.isEmpty()) {
                data.put("link", "");
            } else {
                String page = request.intParam("history", 0) == 1 ? "played" : "hall";
                data.put("link", records.cloudGameSite + "/" + page + "?style=" + request.intParam("show_type", 0)
                        + "&uid=" + uid);
            }
            return data;
        });
    }
}
