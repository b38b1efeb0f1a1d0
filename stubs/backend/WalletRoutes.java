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
        /** The activity (reward) red packets the users received. */
        public final List<Envelope> envelopes = new CopyOnWriteArrayList<>();
        /** The red packets sent, paid or waiting for their order's payment. */
        public final List<RedPacket> redPackets = new CopyOnWriteArrayList<>();
        public final List<Branch> branches = new CopyOnWriteArrayList<>();

        public Account account(int uid) {
            return accounts.computeIfAbsent(uid, k -> new Account());
        }
    }

    public static class Account {
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal reward = BigDecimal.ZERO;
        public int gold;
        /** The password that pays from the wallet; null until the user sets one. */
        public String payPassword;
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

    /** An activity red packet that user uid received from a brand: its award, status (7 expired) and history link. */
    public static class Envelope {
        public int uid;
        public String brandName;
        public String packetName;
        public String awardName;
        public String awardUnit;
        public int status = 1;
        public String link;
    }

    /** A red packet of amount in num parts from user fromUid to a target (1 chat, 2 group, 3 thread, 4 pai post). */
    public static class RedPacket {
        public int id;
        public int fromUid;
        public int targetType;
        public int targetId;
        public BigDecimal amount;
        public int num;
        public String msg;
        public String time;
        public boolean paid;
    }

    public static class Branch {
        public String name;
        public String cover;
        public String direct;
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.wallet;

        // The balances, the tip the wallet shows (1: bind a phone, 2: set the pay password), which of buying gold,
        // withdrawing and recharging the site opens, and the site's pages the wallet links to.
        server.route("/wallet/detail", request -> {
            int uid = signedIn(state, request);
            Account account = records.account(uid);
            String site = "http://" + request.headers.get("host") + "/";
            JSONObject data = new JSONObject();
            data.put("balance", account.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("gold", String.valueOf(account.gold));
            data.put("gold_name", state.baseSetting.getString("goldName"));
            data.put("encourage_coin", account.reward.setScale(2, RoundingMode.HALF_UP).toPlainString());
            if (!hasPhone(state, uid)) {
                data.put("tips", "为了您的账户安全，请先绑定手机号");
                data.put("tips_type", 1);
            } else if (account.payPassword == null) {
                data.put("tips", "您还未设置支付密码，去设置");
                data.put("tips_type", 2);
            }
            data.put("buy_gold", state.baseSetting.getIntValue("openBuyGold"));
            data.put("cash", state.baseSetting.getIntValue("openPay"));
            data.put("charge", state.baseSetting.getIntValue("openPay"));
            data.put("gold_url", site + "wap-view/gold/center");
            data.put("store_url", site + "wap-view/gold/store");
            data.put("show_store_entry", 1);
            data.put("record", recordPage(request, uid));
            return data;
        });

        // The password that pays from the user's wallet: six digits.
        server.route("/wallet/set-pay-password", request -> {
            Account account = records.account(signedIn(state, request));
            String password = request.require("password");
            if (!password.matches("\\d{6}")) {
                throw new BackendServer.ApiError(1, "支付密码须为6位数字");
            }
            account.payPassword = password;
            return "";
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
            Gift gift = giftOf(records, gid);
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
                Gift gift = giftOf(records, sent.gid);
                if (gift == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("username", state.users.get(sent.fromUid));
                item.put("avatar", state.avatar(sent.fromUid));
                if (gift.cash != null) {
                    item.put("amount", gift.cash.multiply(BigDecimal.valueOf(sent.num)).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    cash.add(item);
                } else {
                    item.put("amount", String.valueOf(gift.gold * sent.num));
                    gold.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("cash", cash);
            data.put("gold", gold);
            return data;
        });

        // One page (10) of the paid gifts sent to the user's content (type 1 thread, 2 pai post, 3 page) as rewards, newest
        // first, each with its sender.
        server.route("/wallet/reward-detail", request -> {
            int uid = signedIn(state, request);
            int page = Math.max(1, request.intParam("page", 1));
            List<SentGift> rewards = new ArrayList<>();
            for (SentGift sent : records.sentGifts) {
                if (sent.paid && sent.toUid == uid && sent.type >= 1 && sent.type <= 3) {
                    rewards.add(0, sent);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(rewards.size(), page * 10); i++) {
                SentGift sent = rewards.get(i);
                Gift gift = giftOf(records, sent.gid);
                JSONObject user = new JSONObject();
                user.put("username", state.users.get(sent.fromUid));
                user.put("avatar", state.avatar(sent.fromUid));
                user.put("is_vip", state.mypage.vips.contains(sent.fromUid) ? 1 : 0);
                JSONObject item = new JSONObject();
                item.put("user", user);
                item.put("date", sent.time);
                item.put("desc", "打赏了" + gift.name + "×" + sent.num);
                item.put("amount", gift.cash != null ? gift.cash.multiply(BigDecimal.valueOf(sent.num)).setScale(2, RoundingMode.HALF_UP) + "元"
                        : gift.gold * sent.num + "金币");
                item.put("sourcetype", sent.type);
                item.put("sourceid", sent.targetId);
                list.add(item);
            }
            return list;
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

        // One of the user's own coupons, by its id.
        server.route("/coupon/detail", request -> {
            int uid = signedIn(state, request);
            int userCouponId = request.intParam("user_coupon_id", 0);
            for (Coupon coupon : records.coupons) {
                if (coupon.uid == uid && coupon.userCouponId == userCouponId) {
                    return couponJson(state, coupon);
                }
            }
            throw new BackendServer.ApiError(RET_NO_SUCH_COUPON, "优惠券不存在");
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

        // One page (10) of the activity red packets the user received, newest first.
        server.route("/red-packet/activity-list", request -> {
            int uid = signedIn(state, request);
            int page = Math.max(1, request.intParam("page", 1));
            List<Envelope> mine = new ArrayList<>();
            for (Envelope envelope : records.envelopes) {
                if (envelope.uid == uid) {
                    mine.add(0, envelope);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                Envelope envelope = mine.get(i);
                JSONObject item = new JSONObject();
                item.put("brand_name", envelope.brandName);
                item.put("packetName", envelope.packetName);
                item.put("award_name", envelope.awardName);
                item.put("award_name_unit", envelope.awardUnit);
                item.put("status", envelope.status);
                item.put("link", envelope.link);
                list.add(item);
            }
            return list;
        });

        // A red packet of amount in num parts, paid from the sender's balance when it covers it (the packet shows in
        // the sender's red packet records); otherwise an order that waits for the pay service.
        server.route("/red-packet/send", request -> {
            int uid = signedIn(state, request);
            BigDecimal amount;
            try {
                amount = new BigDecimal(String.valueOf(request.param("amount"))).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(1, "请输入正确的金额");
            }
            int num = request.intParam("num", 0);
            if (num < 1) {
                throw new BackendServer.ApiError(1, "请输入红包个数");
            }
            if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
                throw new BackendServer.ApiError(1, "单个红包金额不能少于0.01元");
            }
            RedPacket packet = new RedPacket();
            packet.id = state.nextId.incrementAndGet();
            packet.fromUid = uid;
            packet.targetType = request.intParam("target_type", 0);
            packet.targetId = request.intParam("target_id", 0);
            packet.amount = amount;
            packet.num = num;
            packet.msg = request.param("msg");
            packet.time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            Account account = records.account(uid);
            synchronized (account) {
                packet.paid = account.balance.compareTo(amount) >= 0;
                if (packet.paid) {
                    account.balance = account.balance.subtract(amount);
                }
            }
            records.redPackets.add(packet);
            JSONObject data = new JSONObject();
            data.put("order_id", packet.id);
            if (packet.paid) {
                ShareRecord record = new ShareRecord();
                record.uid = uid;
                record.type = 1;
                record.title = packet.msg;
                record.money = amount;
                record.time = java.time.LocalDate.now().toString();
                records.shareRecords.add(record);
                JSONObject pkg = new JSONObject();
                pkg.put("id", packet.id);
                pkg.put("money", amount.toPlainString());
                pkg.put("num", num);
                data.put("pkg", pkg);
            }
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

    /**
     * The user's balance records, newest first: the red packets sent (one paid from the wallet took its amount from
     * the balance, one waiting for the pay service shows a tip) and the gifts bought for cash (orders for the pay
     * service), each with the balance after it.
     */
    public static List<JSONObject> balanceRecords(BackendState state, int uid) {
        Records records = state.wallet;
        List<JSONObject> rows = new ArrayList<>();
        for (RedPacket packet : records.redPackets) {
            if (packet.fromUid == uid) {
                rows.add(balanceRecord(packet.id, "发红包", packet.time, packet.amount, packet.paid ? null : "待支付"));
            }
        }
        for (SentGift sent : records.sentGifts) {
            Gift gift = giftOf(records, sent.gid);
            if (sent.fromUid == uid && gift != null && gift.cash != null) {
                rows.add(balanceRecord(Integer.parseInt(sent.orderId.substring(1)), "赠送礼物 " + gift.name + "×" + sent.num, sent.time,
                        gift.cash.multiply(BigDecimal.valueOf(sent.num)), sent.paid ? "已支付" : "待支付"));
            }
        }
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        BigDecimal balance = records.account(uid).balance;
        for (JSONObject row : rows) {
            row.put("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            // Only a row without a tip (a packet paid from the wallet) changed the balance.
            if (row.getString("tips") == null) {
                balance = balance.subtract(new BigDecimal(row.getString("amount")));
            }
        }
        return rows;
    }

    private static JSONObject balanceRecord(int id, String title, String date, BigDecimal spent, String tips) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("title", title);
        row.put("date", date);
        row.put("amount", spent.negate().setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("tips", tips);
        return row;
    }

    private static Gift giftOf(Records records, int gid) {
        for (Gift gift : records.gifts) {
            if (gift.gid == gid) {
                return gift;
            }
        }
        return null;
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

    /** The site's page of the user's wallet records, on the host the request came to. */
    static String recordPage(BackendServer.Request request, int uid) {
        return "http://" + request.headers.get("host") + "/wap-view/wallet/record?uid=" + uid;
    }

    /** Whether user uid's account holds a phone. */
    private static boolean hasPhone(BackendState state, int uid) {
        AccountRoutes.Account account = state.accounts.accountOf(uid);
        return account != null && account.phone != null && !account.phone.isEmpty();
    }

    private static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
