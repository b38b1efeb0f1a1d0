// Part of the backend stand-in: the wallet, cash detail, gift, coupon, share red packet and tribe branch endpoints,
// computed from the records below.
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

    /** ret of a gift send whose price is more than the sender's gold. */
    public static final int RET_GOLD_SHORT = 815;
    /** ret of a coupon request naming no coupon, or one that can't be confirmed. */
    public static final int RET_NO_SUCH_COUPON = 1601;
    /** The names of the coupon types 1-4; type 0 is every type. */
    public static final String[] COUPON_TYPE_NAMES = {"全部", "实物核销券", "现金核销券", "福利券", "商城券"};

    /**
     * What these endpoints read: each user's account, the cash details, the gifts on offer and those sent,
     * the coupons, the share red packet records and the tribe's branches.
     */
    public static class Records {
        public final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
        public final List<CashRecord> cashRecords = new CopyOnWriteArrayList<>();
        public final List<Gift> gifts = new CopyOnWriteArrayList<>();
        public final List<SentGift> sentGifts = new CopyOnWriteArrayList<>();
        public final List<Coupon> coupons = new CopyOnWriteArrayList<>();
        /** The users who may confirm (write off) coupons at their counter. */
        public final List<Integer> couponConfirmers = new CopyOnWriteArrayList<>();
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

    /** One line of user uid's cash detail of the type (1: cash in RMB, other: the site's cash unit). */
    public static class CashRecord {
        public int uid;
        public int type;
        public String title;
        public BigDecimal num = BigDecimal.ZERO;
        public String time;
    }

    /** A gift on offer, priced in gold each, or sold for cash (an order the pay service settles) when cash is set. */
    public static class Gift {
        public int gid;
        public String name;
        public String cover;
        public int gold;
        public BigDecimal cash;
    }

    public static class SentGift {
        public int fromUid;
        public int toUid;
        public int gid;
        public int num;
        public int type;
        public int targetId;
        public String orderId;
        public String time;
        /** False while a cash gift's order waits for its payment. */
        public boolean paid = true;
    }

    /** A coupon that user uid holds; status 1 unused, 2 used, 3 deleted, 4 expired. url is the link its code shows. */
    public static class Coupon {
        public int userCouponId;
        public int uid;
        public int type;
        public String name;
        public int status = 1;
        public String url;
        public String startTime;
        public String endTime;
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
            // An account with no phone is told to bind one (tip type 1 opens BindPhoneActivity).
            AccountRoutes.Account owner = state.accounts.accountOf(state.userOf(request));
            if (owner != null && owner.phone.isEmpty()) {
                data.put("tips", "为了您的资金安全，请先绑定手机号");
                data.put("tips_type", 1);
            }
            return data;
        });

        // One page (10 lines) of the user's cash detail of the type, newest first, with the type's total.
        server.route("/user/cash-detail", request -> {
            int uid = signedIn(state, request);
            int type = request.intParam("type", 0);
            int page = Math.max(1, request.intParam("page", 1));
            List<CashRecord> mine = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (CashRecord record : records.cashRecords) {
                if (record.uid == uid && record.type == type) {
                    mine.add(0, record);
                    total = total.add(record.num);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                JSONObject item = new JSONObject();
                item.put("title", mine.get(i).title);
                item.put("num", mine.get(i).num.setScale(2, RoundingMode.HALF_UP).toPlainString());
                item.put("time", mine.get(i).time);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("list", list);
            return data;
        });

        // The gifts on offer with the signed-in user's gold.
        server.route("/gift/list", request -> {
            Account account = records.account(signedIn(state, request));
            JSONArray gifts = new JSONArray();
            for (Gift gift : records.gifts) {
                JSONObject item = new JSONObject();
                item.put("gid", gift.gid);
                item.put("name", gift.name);
                item.put("cover", gift.cover);
                item.put("gold", gift.gold);
                gifts.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("gifts", gifts);
            data.put("gold", String.valueOf(account.gold));
            return data;
        });

        // num of gift gid, paid from the sender's gold; the receiver gets the gift.
        server.route("/gift/send", request -> {
            int uid = signedIn(state, request);
            int gid = request.intParam("gid", 0);
            int num = Math.max(1, request.intParam("num", 1));
            Gift gift = null;
            for (Gift g : records.gifts) {
                if (g.gid == gid) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new BackendServer.ApiError(1, "礼物不存在");
            }
            Account account = records.account(uid);
            if (gift.cash == null) {
                synchronized (account) {
                    if (account.gold < gift.gold * num) {
                        throw new BackendServer.ApiError(RET_GOLD_SHORT, "金币不足");
                    }
                    account.gold -= gift.gold * num;
                }
            }
            SentGift sent = new SentGift();
            sent.paid = gift.cash == null;
            sent.fromUid = uid;
            sent.toUid = request.intParam("to_uid", 0);
            sent.gid = gid;
            sent.num = num;
            sent.type = request.intParam("type", 0);
            sent.targetId = request.intParam("target_id", 0);
            sent.orderId = "G" + state.nextId.incrementAndGet();
            sent.time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            records.sentGifts.add(sent);
            JSONObject data = new JSONObject();
            data.put("is_pay", sent.paid ? 1 : 0);
            data.put("order_id", sent.orderId);
            return data;
        });

        // The paid gifts sent to the source (type, source_id) as its rewards, one page of 10, newest first: those
        // bought for cash under "cash", those paid in gold under "gold".
        server.route("/reward/list", request -> {
            int type = request.intParam("type", 0);
            int sourceId = request.intParam("source_id", 0);
            int page = Math.max(1, request.intParam("page", 1));
            List<SentGift> rewards = new ArrayList<>();
            for (SentGift sent : records.sentGifts) {
                if (sent.paid && sent.type == type && sent.targetId == sourceId) {
                    rewards.add(0, sent);
                }
            }
            JSONArray cash = new JSONArray();
            JSONArray gold = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(rewards.size(), page * 10); i++) {
                SentGift sent = rewards.get(i);
                for (Gift gift : records.gifts) {
                    if (gift.gid == sent.gid) {
                        JSONObject item = new JSONObject();
                        item.put("username", state.users.get(sent.fromUid));
                        item.put("avatar", "");
                        if (gift.cash != null) {
                            item.put("amount", gift.cash.multiply(BigDecimal.valueOf(sent.num)).setScale(2, RoundingMode.HALF_UP).toPlainString());
                            cash.add(item);
                        } else {
                            item.put("amount", String.valueOf(gift.gold * sent.num));
                            gold.add(item);
                        }
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("cash", cash);
            data.put("gold", gold);
            return data;
        });

        // The coupon tabs (every type, then types 1-4) with the counts of the user's unused coupons, one page of
        // those of the type (0: all), and whether the user may confirm coupons.
        server.route("/coupon/list", request -> {
            int uid = signedIn(state, request);
            int type = request.intParam("type", 0);
            int page = Math.max(1, request.intParam("page", 1));
            int[] counts = new int[COUPON_TYPE_NAMES.length];
            List<Coupon> mine = new ArrayList<>();
            for (Coupon coupon : records.coupons) {
                if (coupon.uid == uid && coupon.status == 1) {
                    counts[0]++;
                    counts[coupon.type]++;
                    if (type == 0 || coupon.type == type) {
                        mine.add(coupon);
                    }
                }
            }
            JSONArray group = new JSONArray();
            for (int i = 0; i < COUPON_TYPE_NAMES.length; i++) {
                JSONObject item = new JSONObject();
                item.put("type", i);
                item.put("type_name", COUPON_TYPE_NAMES[i]);
                item.put("num", String.valueOf(counts[i]));
                group.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("group", group);
            data.put("confirm_status", records.couponConfirmers.contains(uid) ? 1 : 0);
            data.put("list", couponPage(state, mine, page));
            return data;
        });

        // The coupon behind a scanned link, for a user who may confirm coupons.
        server.route("/coupon/info", request -> {
            int uid = signedIn(state, request);
            Coupon coupon = couponAt(records, uid, request.param("url"));
            return couponJson(state, coupon);
        });

        // Confirms (writes off) the unused coupon behind the link.
        server.route("/coupon/confirm", request -> {
            int uid = signedIn(state, request);
            Coupon coupon = couponAt(records, uid, request.param("url"));
            synchronized (coupon) {
                if (coupon.userCouponId != request.intParam("user_coupon_id", 0) || coupon.status != 1) {
                    throw new BackendServer.ApiError(RET_NO_SUCH_COUPON, "该券无法核销");
                }
                coupon.status = 2;
            }
            return "";
        });

        // One page (10) of the user's coupons in the status: used 2, deleted 3, expired 4.
        server.route("/coupon/history", request -> {
            int uid = signedIn(state, request);
            int status = request.intParam("status", 2);
            List<Coupon> mine = new ArrayList<>();
            for (Coupon coupon : records.coupons) {
                if (coupon.uid == uid && coupon.status == status) {
                    mine.add(coupon);
                }
            }
            return couponPage(state, mine, Math.max(1, request.intParam("page", 1)));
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

    private static Coupon couponAt(Records records, int uid, String url) throws BackendServer.ApiError {
        if (!records.couponConfirmers.contains(uid)) {
            throw new BackendServer.ApiError(RET_NO_SUCH_COUPON, "无核销权限");
        }
        for (Coupon coupon : records.coupons) {
            if (coupon.url != null && coupon.url.equals(url)) {
                return coupon;
            }
        }
        throw new BackendServer.ApiError(RET_NO_SUCH_COUPON, "优惠券不存在");
    }

    private static JSONArray couponPage(BackendState state, List<Coupon> coupons, int page) {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(coupons.size(), page * 10); i++) {
            list.add(couponJson(state, coupons.get(i)));
        }
        return list;
    }

    private static JSONObject couponJson(BackendState state, Coupon coupon) {
        JSONObject item = new JSONObject();
        item.put("id", coupon.userCouponId);
        item.put("user_coupon_id", coupon.userCouponId);
        item.put("name", coupon.name);
        item.put("user_get_status", coupon.status);
        item.put("start_time", coupon.startTime);
        item.put("end_time", coupon.endTime);
        JSONObject user = new JSONObject();
        user.put("uid", coupon.uid);
        user.put("username", state.users.get(coupon.uid));
        item.put("user", user);
        return item;
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
