// Part of the backend stand-in: the wallet, share red packet and tribe branch endpoints, computed from the records below.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WalletRoutes {
    /** ret of a request that needs a signed-in user and has none. */
    public static final int RET_NOT_SIGNED_IN = 1001;

    /** What these endpoints read: each user's account, the share red packet records and the tribe's branches. */
    public static class Records {
        public final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
        public final List<ShareRecord> shareRecords = new CopyOnWriteArrayList<>();
        public final List<Branch> branches = new CopyOnWriteArrayList<>();

        public Account account(int uid) {
            return accounts.computeIfAbsent(uid, k -> new Account());
        }
    }

    public static class Account {
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal reward = BigDecimal.ZERO;
        public int gold;
    }

    /** A share red packet that user uid sent (type 1) or received (type 2). */
    public static class ShareRecord {
        public int uid;
        public int type;
        public String title;
        public BigDecimal money = BigDecimal.ZERO;
        public String time;
    }

    public static class Branch {
        public String name;
        public String cover;
        public String direct;
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.wallet;

        server.route("/wallet/detail", request -> {
            Account account = records.account(signedIn(state, request));
            JSONObject data = new JSONObject();
            data.put("balance", account.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("gold", String.valueOf(account.gold));
            data.put("gold_name", "金币");
            data.put("encourage_coin", account.reward.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("buy_gold", 1);
            data.put("cash", 1);
            data.put("charge", 1);
            return data;
        });

        // One page (10 records) of the user's records of the type, newest first, with the type's total.
        server.route("/red-packet/share-list", request -> {
            int uid = signedIn(state, request);
            int type = request.intParam("type", 1);
            int page = Math.max(1, request.intParam("page", 1));
            List<ShareRecord> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (ShareRecord record : records.shareRecords) {
                if (record.uid == uid && record.type == type) {
                    mine.add(0, record);
                    total = total.add(record.money);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                ShareRecord record = mine.get(i);
                JSONObject item = new JSONObject();
                item.put("title", record.title);
                item.put("money", record.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                item.put("time", record.time);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("count", mine.size());
            data.put("list", list);
            return data;
        });

        // The branches whose name holds the keyword, one page of page_size, each with its place in the whole list.
        server.route("/tribe/branch-list", request -> {
            String keyword = request.param("keyword") == null ? "" : request.param("keyword");
            int page = Math.max(1, request.intParam("page", 1));
            int pageSize = Math.max(1, request.intParam("page_size", 30));
            List<Branch> found = new ArrayList<>();
            for (Branch branch : records.branches) {
                if (branch.name != null && branch.name.contains(keyword)) {
                    found.add(branch);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                JSONObject item = new JSONObject();
                item.put("name", found.get(i).name);
                item.put("cover", found.get(i).cover);
                item.put("direct", found.get(i).direct);
                item.put("index", i);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("title", "");
            data.put("list", list);
            return data;
        });
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
