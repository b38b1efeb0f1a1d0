// Part of the backend stand-in: the endpoints of the novel and video columns, the cloud game page and the paid
// videos' detail page, computed from the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContentRoutes {
    /** ret of a column or video the site does not have. */
    public static final int RET_NO_SUCH_COLUMN = 1;
    public static final int RET_NO_SUCH_VIDEO = 2;
    /** The module type of the video at the head of its detail page. */
    public static final int MODULE_VIDEO = 130;

    /** What these endpoints read. */
    public static class Records {
        /** Each novel or video column (tab id): what it shows, target_id, content_type, link and title. */
        public final Map<Integer, JSONObject> columns = new ConcurrentHashMap<>();
        /** Where the cloud game pages are; "" when the site has none. */
        public String cloudGameSite = "";
        /** Paid videos: id -> title, description, url (a web player's page, or "") and reply_num. */
        public final Map<Integer, JSONObject> videos = new ConcurrentHashMap<>();
        /** How often each video's page was opened, and who liked it. */
        public final Map<Integer, Integer> videoViews = new ConcurrentHashMap<>();
        public final Map<Integer, Set<Integer>> videoLikes = new ConcurrentHashMap<>();
        /** The replies on each video, oldest first (PaiRoutes' /reply/create, type 1). */
        public final Map<Integer, List<PaiRoutes.Reply>> videoReplies = new ConcurrentHashMap<>();

        public void addVideo(int id, String title, String description) {
            JSONObject video = new JSONObject();
            video.put("title", title);
            video.put("description", description);
            video.put("url", "");
            video.put("reply_num", "0");
            videos.put(id, video);
            videoLikes.put(id, ConcurrentHashMap.newKeySet());
        }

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
            int tabId = request.intParam("tab_id", 0);
            JSONObject ext = records.columns.get(tabId);
            if (ext == null && state.home.column(tabId) == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_COLUMN, "栏目不存在");
            }
            JSONObject data = HomeRoutes.modulePage(state.home, tabId, Math.max(1, request.intParam("page", 1)));
            data.put("ext", ext == null ? new JSONObject() : ext);
            return data;
        });

        // A video's page: the video (counted as one more view) at its head, a page of its replies from cursor (newest
        // first) in feed, and in ext its hot replies (those most replied to).
        server.route("/video/detail", request -> {
            int id = request.intParam("id", 0);
            JSONObject video = records.videos.get(id);
            if (video == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_VIDEO, "视频不存在");
            }
            JSONObject item = new JSONObject();
            item.putAll(video);
            item.put("id", id);
            item.put("view_num", String.valueOf(records.videoViews.merge(id, 1, Integer::sum)));
            item.put("like_num", String.valueOf(records.videoLikes.get(id).size()));
            Integer uid = state.userOf(request);
            item.put("is_like", uid != null && records.videoLikes.get(id).contains(uid));
            JSONObject module = new JSONObject();
            module.put("type", MODULE_VIDEO);
            module.put("line", 0);
            JSONArray items = new JSONArray();
            items.add(item);
            module.put("data", new JSONObject(Map.of("items", items)));
            JSONArray head = new JSONArray();
            head.add(module);
            List<PaiRoutes.Reply> replies = records.videoReplies.getOrDefault(id, new ArrayList<>());
            item.put("reply_num", String.valueOf(replies.size()));
            List<PaiRoutes.Reply> top = new ArrayList<>();
            for (PaiRoutes.Reply reply : replies) {
                if (reply.replyTo == 0) {
                    top.add(0, reply);
                }
            }
            int from = Math.max(0, request.intParam("cursor", 0));
            JSONArray feed = new JSONArray();
            for (int i = from; i < Math.min(top.size(), from + BackendRoutes.PAGE_SIZE); i++) {
                feed.add(replyItem(state, top.get(i), replies));
            }
            List<JSONObject> hot = new ArrayList<>();
            for (PaiRoutes.Reply reply : top) {
                JSONObject row = replyItem(state, reply, replies);
                if (!"0".equals(row.getJSONObject("data").getString("reply_num"))) {
                    hot.add(row);
                }
            }
            hot.sort((a, b) -> b.getJSONObject("data").getIntValue("reply_num") - a.getJSONObject("data").getIntValue("reply_num"));
            JSONObject ext = new JSONObject();
            ext.put("hot_reply", new JSONArray(new ArrayList<>(hot.subList(0, Math.min(3, hot.size())))));
            JSONObject data = new JSONObject();
            data.put("head", head);
            data.put("feed", feed);
            data.put("ext", ext);
            data.put("cursors", String.valueOf(from + feed.size()));
            return data;
        });

        server.route("/video/like", request -> {
            Integer uid = state.userOf(request);
            if (uid == null) {
                throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
            }
            Set<Integer> likes = records.videoLikes.get(request.intParam("id", 0));
            if (likes == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_VIDEO, "视频不存在");
            }
            likes.add(uid);
            JSONObject data = new JSONObject();
            data.put("like_num", String.valueOf(likes.size()));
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

    private static JSONObject replyItem(BackendState state, PaiRoutes.Reply reply, List<PaiRoutes.Reply> replies) {
        JSONObject item = new JSONObject();
        item.put("type", PaiRoutes.MODULE_REPLY);
        item.put("line", 0);
        item.put("data", PaiRoutes.replyRow(state, reply, replies));
        return item;
    }
}
