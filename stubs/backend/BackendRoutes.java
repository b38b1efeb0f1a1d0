// Part of the backend stand-in: the endpoints, each computed from the request and the in-memory state.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.IntFunction;

public class BackendRoutes {
    /** ret of a request for a post that does not exist. */
    public static final int RET_NO_SUCH_POST = 3;
    /** ret of a request for a board that does not exist. */
    public static final int RET_NO_SUCH_FORUM = 4001;
    /** The tab of a board's page that has no tabs of its own: its threads, newest first. */
    public static final int TAB_LATEST = 1;
    public static final int PAGE_SIZE = 10;
    /** Info-flow module type of a plain text row. */
    public static final int MODULE_TEXT_ROW = 111;
    public static void register(BackendServer server) {
        BackendState state = server.state;
        AccountRoutes.register(server);
        WalletRoutes.register(server);
        LinkRoutes.register(server);
        HomeRoutes.register(server);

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
            return page(likers.size(), request.intParam("page", 1),
                    i -> textRow(likers.get(i), state.users.get(likers.get(i))));
        });

        // A board's page: tab_id 0 asks for the board (its header modules, name and tabs), another tab for a page of
        // its threads, each row opening its thread.
        server.route("/forum/forum-data", request -> {
            String fid = request.require("fid");
            String name = state.forumNames.get(fid);
            if (name == null) {
                throw new BackendServer.ApiError(RET_NO_SUCH_FORUM, "版块不存在");
            }
            if (request.intParam("tab_id", 0) != 0) {
                List<ForumRoutes.Thread> threads = ForumRoutes.threads(state, fid, request.intParam("typeid", 0), request.intParam("sortid", 0));
                return page(threads.size(), request.intParam("page", 1), i -> {
                    JSONObject row = textRow(threads.get(i).tid, threads.get(i).subject);
                    row.getJSONObject("data").put("direct", "pelmevex://thread?tid=" + threads.get(i).tid);
                    return row;
                });
            }
            JSONArray tabs = new JSONArray();
            state.forum.tabs.getOrDefault(fid, java.util.Collections.singletonMap(TAB_LATEST, "最新")).forEach((id, tabName) -> {
                JSONObject tab = new JSONObject();
                tab.put("tab_id", id);
                tab.put("tab_name", tabName);
                tabs.add(tab);
            });
            JSONObject forum = new JSONObject();
            forum.put("fid", fid);
            forum.put("name", name);
            forum.put("type", ForumRoutes.themeType(state.forum, fid));
            forum.put("sort", ForumRoutes.sorts(state.forum, fid));
            // A board with sorts has its posts filed under one (the publish button asks for it first).
            forum.put("is_sort", state.forum.sorts.containsKey(fid) ? 1 : 0);
            Integer uid = state.userOf(request);
            forum.put("isfavor", uid != null && state.forum.followers.getOrDefault(fid, java.util.Collections.emptySet())
                    .contains(uid) ? 1 : 0);
            JSONObject share = new JSONObject();
            share.put("title", name);
            share.put("url", "http://127.0.0.1/wap-view/forum/" + fid);
            share.put("desc", name);
            JSONObject ext = new JSONObject();
            ext.put("share", share);
            ext.put("tabs", tabs);
            ext.put("tabid", tabs.getJSONObject(0).get("tab_id"));
            ext.put("forum", forum);
            JSONObject data = new JSONObject();
            data.put("head", state.forum.heads.getOrDefault(fid, new JSONArray()));
            data.put("ext", ext);
            return data;
        });

        // All the board groups with their boards, followed by the caller or not.
        server.route("/forum/all-forum", request -> forumGroups(state, state.userOf(request), false));

        // The boards user uid follows, under their groups.
        server.route("/forum/join-forum", request -> forumGroups(state, request.intParam("uid", 0), true));

        // The site's base setting, as the site's admin set it.
        server.route("/site/base-setting", request -> state.baseSetting);

        // The app's event log; the server keeps how many uploads it had.
        server.route("/site/upload-log", request -> {
            state.logUploads.incrementAndGet();
            return null;
        });
    }

    /** One page of a list of count items as an info-flow page: feed rows made by row(index). */
    static JSONObject page(int count, int page, IntFunction<JSONObject> row) {
        JSONArray feed = new JSONArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(count, from + PAGE_SIZE); i++) {
            feed.add(row.apply(i));
        }
        JSONObject data = new JSONObject();
        data.put("feed", feed);
        return data;
    }

    /** The board groups as the app's ResultAllForumEntity data, each board with isfavor for uid; only the followed ones with followedOnly. */
    static JSONObject forumGroups(BackendState state, Integer uid, boolean followedOnly) {
        JSONArray forums = new JSONArray();
        synchronized (state.forum.subforums) {
            state.forum.subforums.forEach((gid, fids) -> {
                JSONArray boards = new JSONArray();
                for (String fid : fids) {
                    boolean followed = state.forum.followers.getOrDefault(fid, java.util.Collections.emptySet()).contains(uid);
                    if (followed || !followedOnly) {
                        JSONObject board = new JSONObject();
                        board.put("fid", fid);
                        board.put("name", state.forumNames.get(fid));
                        board.put("logo", state.forumLogos.getOrDefault(fid, ""));
                        board.put("isfavor", followed ? 1 : 0);
                        boards.add(board);
                    }
                }
                if (!boards.isEmpty() || !followedOnly) {
                    JSONObject group = new JSONObject();
                    group.put("fid", gid);
                    group.put("name", state.forumNames.get(gid));
                    group.put("subforum", boards);
                    forums.add(group);
                }
            });
        }
        JSONObject data = new JSONObject();
        data.put("forums", forums);
        return data;
    }

    /** An info-flow text row. */
    static JSONObject textRow(int id, String title) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("title", title);
        JSONObject item = new JSONObject();
        item.put("type", MODULE_TEXT_ROW);
        item.put("data", row);
        return item;
    }
}
