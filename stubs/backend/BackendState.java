// Part of the backend stand-in: the in-memory state its endpoints read and change.
package backend;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendState {
    public final AtomicInteger nextId = new AtomicInteger(1000);
    public final AtomicInteger logUploads = new AtomicInteger();
    /** The wallet, share red packet and tribe branch records (WalletRoutes). */
    public final WalletRoutes.Records wallet = new WalletRoutes.Records();
    /** The live sessions and dating greetings (LiveRoutes). */
    public final LiveRoutes.Records live = new LiveRoutes.Records();
    /** What the deep links' endpoints read (LinkRoutes). */
    public final LinkRoutes.Records links = new LinkRoutes.Records();
    /** The forum's threads, boards' types and sorts, and published posts (ForumRoutes). */
    public final ForumRoutes.Records forum = new ForumRoutes.Records();
    /** The home channel's columns, their rows and the hot cards (HomeRoutes). */
    public final HomeRoutes.Records home = new HomeRoutes.Records();
    /** The novel and video columns and the cloud game site (ContentRoutes). */
    public final ContentRoutes.Records content = new ContentRoutes.Records();
    /** The site's base setting: keys are the app's AppSettings field names. */
    public final com.alibaba.fastjson.JSONObject baseSetting = new com.alibaba.fastjson.JSONObject();
    /** Accounts, sessions' sign-in and the codes issued for them. */
    public final AccountRoutes accounts = new AccountRoutes();
    /** Third-party identities, checked phones and reported statuses (LoginRoutes). */
    public final LoginRoutes.Records login = new LoginRoutes.Records();
    /** The pai feed's posts, active users, topics and recommended friends (PaiRoutes). */
    public final PaiRoutes.Records pai = new PaiRoutes.Records();
    /** The "my" pages' likes, memberships and dating profiles (MyPageRoutes). */
    public final MyPageRoutes.Records mypage = new MyPageRoutes.Records();
    /** The collected threads and pai posts (ShareRoutes). */
    public final ShareRoutes.Records share = new ShareRoutes.Records();
    /** The thread likes of the web thread page (ThreadRoutes). */
    public final ThreadRoutes.Records thread = new ThreadRoutes.Records();
    /** For ChatRoutes. */
    public final ChatRoutes.Records chat = new ChatRoutes.Records();
    /** Users: id -> user name. */
    public final Map<Integer, String> users = new ConcurrentHashMap<>();
    /** Pai posts: side id -> ids of the users who liked it, newest first. */
    public final Map<String, List<Integer>> paiLikes = new ConcurrentHashMap<>();
    /** Forum boards: fid -> name (their threads: forum.threads). */
    public final Map<String, String> forumNames = new ConcurrentHashMap<>();
    /** Each board's logo address, by fid. */
    public final Map<String, String> forumLogos = new ConcurrentHashMap<>();
    /** Each board's pinned threads (their tids), by fid; nothing in the app pins one. */
    public final Map<String, Set<Integer>> forumTopped = new ConcurrentHashMap<>();
    /** Signed-in sessions: token -> user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** When each user last made a signed-in request (ms). */
    public final Map<Integer, Long> lastSeen = new ConcurrentHashMap<>();

    /** The user whose session token the request carries (header "token" or parameter "token"), or null. */
    public Integer userOf(BackendServer.Request request) {
        String token = request.headers.get("token");
        if (token == null) {
            token = request.param("token");
        }
        Integer uid = token == null ? null : sessions.get(token);
        if (uid != null) {
            lastSeen.put(uid, System.currentTimeMillis());
        }
        return uid;
    }

    public BackendState() {
        // The board the app's first tab shows (assets/config.json: forum_id 1).
        addForum("1", "社区");
        // The web pages that may receive the app's setting cookie: the site itself.
        baseSetting.put("allowdomains", java.util.Collections.singletonList("127.0.0.1"));
        // The name the site gives its gold (AppSettings' own default until the site names another).
        baseSetting.put("goldName", "金币");
    }

    public void addForum(String fid, String name) {
        forumNames.put(fid, name);
    }

    /** The user's avatar as last uploaded, "" for none. */
    public String avatar(int uid) {
        return mypage.avatars.getOrDefault(uid, "");
    }

    public int addUser(String name) {
        int id = nextId.incrementAndGet();
        users.put(id, name);
        return id;
    }

    public String addPaiPost() {
        String sideId = String.valueOf(nextId.incrementAndGet());
        paiLikes.put(sideId, new CopyOnWriteArrayList<>());
        return sideId;
    }
}
