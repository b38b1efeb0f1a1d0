// Part of the backend stand-in: the home channel's columns, the info-flow and activity columns' pages and the hot
// cards, computed from the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeRoutes {

    /** What these endpoints read. */
    public static class Records {
        /** A channel's columns (cid -> columns, in the order the pager shows them). */
        public final Map<String, List<Column>> channels = new ConcurrentHashMap<>();
        /** The rows of each column (tab_id -> titles, newest first). */
        public final Map<Integer, List<String>> rows = new ConcurrentHashMap<>();
        /** The hot cards, newest first. */
        public final List<HotCard> hotCards = new CopyOnWriteArrayList<>();

        /** The head modules of each column (tab_id -> titles), shown above its rows, and its pinned ones (top). */
        public final Map<Integer, List<String>> heads = new ConcurrentHashMap<>();
        public final Map<Integer, List<String>> tops = new ConcurrentHashMap<>();

        public List<String> rows(int tabId) {
            return rows.computeIfAbsent(tabId, k -> new CopyOnWriteArrayList<>());
        }

        /** The column tabId of any channel, or null. */
        public Column column(int tabId) {
            for (List<Column> columns : channels.values()) {
                for (Column column : columns) {
                    if (column.id == tabId) {
                        return column;
                    }
                }
            }
            return null;
        }
    }

    public static class Column {
        public final int id;
        public final String name;
        public final int type;
        /** col_extra: a web column's address, the board a forum hot column ranks ("" for all). */
        public String extra = "";

        public Column(int id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    /** A hot card: its header (type 1 thread, 2 pai, 3 web page, 4 pai tag; dataid) and its rows of the same kinds. */
    public static class HotCard {
        public String time;
        public String title;
        public int type;
        public int dataid;
        public final List<HotCard> rows = new CopyOnWriteArrayList<>();
    }

    public static void register(BackendServer server) {
        final Records records = server.state.home;

        // A channel page: its columns as the tabs of its ext.
        server.route("/channel/channel-data", request -> {
            List<Column> columns = records.channels.get(request.require("cid"));
            JSONArray tabs = new JSONArray();
            if (columns != null) {
                for (Column column : columns) {
                    JSONObject tab = new JSONObject();
                    tab.put("col_id", column.id);
                    tab.put("col_name", column.name);
                    tab.put("col_type", column.type);
                    tab.put("col_extra", column.extra);
                    tabs.add(tab);
                }
            }
            JSONObject ext = new JSONObject();
            ext.put("tabs", tabs);
            JSONObject data = new JSONObject();
            data.put("ext", ext);
            return data;
        });

        // An info-flow column, a page at a time; cursors names the last row sent.
        server.route("/channel/info-flow", request -> {
            List<String> rows = records.rows(request.intParam("tab_id", 0));
            int page = Math.max(1, request.intParam("page", 1));
            JSONObject data = BackendRoutes.page(rows.size(), page, i -> BackendRoutes.textRow(i + 1, rows.get(i)));
            data.put("cursors", String.valueOf(Math.min(rows.size(), page * BackendRoutes.PAGE_SIZE)));
            return data;
        });

        // The activity column, paged by the cursor alone: the rows after the cursor, and the cursor of the last one.
        server.route("/channel/activity-list", request -> {
            List<String> rows = records.rows(request.intParam("tab_id", 0));
            int from = Math.max(0, request.intParam("cursor", 0));
            int to = Math.min(rows.size(), from + BackendRoutes.PAGE_SIZE);
            JSONArray feed = new JSONArray();
            for (int i = from; i < to; i++) {
                feed.add(BackendRoutes.textRow(i + 1, rows.get(i)));
            }
            JSONObject data = new JSONObject();
            data.put("feed", feed);
            data.put("cursors", String.valueOf(Math.max(from, to)));
            return data;
        });

        // The hot cards, a page at a time.
        server.route("/channel/home-hot", request -> {
            int page = Math.max(1, request.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * BackendRoutes.PAGE_SIZE; i < Math.min(records.hotCards.size(), page * BackendRoutes.PAGE_SIZE); i++) {
                HotCard card = records.hotCards.get(i);
                JSONArray body = new JSONArray();
                for (HotCard row : card.rows) {
                    body.add(hotItem(row));
                }
                JSONObject items = new JSONObject();
                items.put("header", hotItem(card));
                items.put("body", body);
                JSONObject item = new JSONObject();
                item.put("pushtime", card.time);
                item.put("items", items);
                list.add(item);
            }
            return list;
        });
    }

    /** A page of the column tabId's modules: its pinned and head modules (on the first page) and its rows. */
    static JSONObject modulePage(Records records, int tabId, int page) {
        List<String> rows = records.rows(tabId);
        JSONObject data = BackendRoutes.page(rows.size(), page, i -> BackendRoutes.textRow(i + 1, rows.get(i)));
        data.put("top", textRows(page == 1 ? records.tops.get(tabId) : null));
        data.put("head", textRows(page == 1 ? records.heads.get(tabId) : null));
        data.put("cursors", String.valueOf(Math.min(rows.size(), page * BackendRoutes.PAGE_SIZE)));
        return data;
    }

    private static JSONArray textRows(List<String> titles) {
        JSONArray modules = new JSONArray();
        for (int i = 0; titles != null && i < titles.size(); i++) {
            modules.add(BackendRoutes.textRow(i + 1, titles.get(i)));
        }
        return modules;
    }

    private static JSONObject hotItem(HotCard card) {
        JSONObject item = new JSONObject();
        item.put("new_title", card.title);
        item.put("type", card.type);
        item.put("dataid", card.dataid);
        item.put("url", card.type == 3 ? "http://127.0.0.1/hot/" + card.dataid : "");
        return item;
    }
}
