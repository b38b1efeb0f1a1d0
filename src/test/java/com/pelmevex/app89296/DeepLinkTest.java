package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.pelmevex.app89296.activity.Chat.NewGroupActivity;
import com.pelmevex.app89296.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app89296.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.MiniProgramUtil;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import account.UserManager;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import dbhelper.ChatHelperFactory;
import im.cache.ChatCache;
import backend.BackendServer;
import router.RouteManager;

/**
 * Deep links (pelmevex://host?params) reach their screens through the app's own openers: AppNavigator,
 * IntentNavigator and the router MyApplication sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Started fresh for each test; tests seed its state and read its request log.
     */
    private BackendServer backend;
    /**
     * A plain activity that serves as the context every link is opened from.
     */
    private Activity activity;
    /**
     * Alice's id on the server; she stays signed out until signIn is called.
     */
    private int uid;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // The user manager outlives single tests, so each test is made to begin signed out.
        UserManager.getInstance().clearUser();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        uid = backend.state.addUser("alice");
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * The same token goes into the server's sessions and the client's user, so requests from the
     * app are answered as alice.
     */
    private void signIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(uid);
        user.setToken("token-" + uid);
        backend.state.sessions.put("token-" + uid, uid);
        UserManager.getInstance().setUserData(user);
    }

    /** Opens the url as a tapped link does and gives the screen it started (null when none). */
    private Intent open(String url) throws InterruptedException {
        // A null url routes nothing; openAfterRequests uses this to poll for a screen started by
        // an answer that arrives later.
        if (url != null) {
            AppNavigator.routeUrl(activity, url, false);
        }
        // The condition is always true, so this call only lets waitFor make its pass before the
        // started screen is read.
        NetworkTest.waitFor(() -> true);
        // The application's queue is read here, and getNextStartedActivity removes what it
        // returns. Each call therefore sees only screens started since the last call, and null
        // when there are none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a url whose handler asks the server first, and gives the screen started once n requests were answered. */
    private Intent openAfterRequests(String url, int n) throws InterruptedException {
        // The count is taken before routing, so the wait is for n new requests and not for earlier
        // ones.
        int before = backend.requests.size();
        AppNavigator.routeUrl(activity, url, false);
        NetworkTest.waitFor(() -> backend.requests.size() >= before + n);
        // the answer reaches the main thread a little after the server counted the request
        for (int i = 0; i < 40; i++) {
            Intent started = open(null);
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String screenOf(Intent intent) {
        // The greedy pattern removes everything up to the last dot, for example
        // "com.x.ChatActivity" becomes "ChatActivity".
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void eachHostOpensItsScreenWithTheUrlParameters() throws Exception {
        signIn();
        // Extras are compared through String.valueOf, so an int extra and a string extra both
        // match the text given here. Some screens get an extra the url does not carry: localhome
        // gets cid 1, and meetcharmrank gets the signed-in uid. The webview url arrives
        // percent-decoded.
        String[][] links = {
                // url, screen, an extra it carries, its value
                {"allforum?pagettitle=All", "Forum_AllActivity", "pagettitle", "All"},
                {"privacyuser?username=bob&avatar=a.png&gender=1", "AnonymousPersonHomeActivity", "username", "bob"},
                {"blackList", "BlackListActivity", null, null},
                {"localhome", "ChannelActivity", "cid", "1"},
                {"channel?cid=2", "ChannelActivity", "cid", "2"},
                {"chat?uid=7", "ChatActivity", "uid", "7"},
                {"hot_games?type=2", "CloudGameActivity", "show_type", "2"},
                {"played_games", "CloudGameActivity", "history", "1"},
                {"collect_video", "UserCollectVideoActivity", null, null},
                {"contentWorks?uid=5", "PersonArticleActivity", "uid", "5"},
                {"coupondetail?user_coupon_id=12", "CouponDesActivity", "coupon_id", "12"},
                {"meetprofile?uid=3", "DatingHomeActivity", "user_id", "3"},
                {"meetradar", "DatingRadarActivity", null, null},
                {"forumpublish?fid=4", "ForumPublishActivity", "fid", "4"},
                {"forumsearch", "ForumSearchActivity", null, null},
                {"powerfulsearch", "PowerfulSearchActivity", null, null},
                {"gold_recharge", "MyWalletPurchaseActivity", null, null},
                {"joinForum?uid=4", "JoinBoardActivity", "uid", "4"},
                {"create_live", "StartLiveActivity", null, null},
                {"live?id=9", "LookLiveActivity", "roomId", "9"},
                {"meetcharmrank", "DatingCharmListActivity", "uid", String.valueOf(uid)},
                {"meet_visitor?type=1", "DatingFootprintActivity", "type", "1"},
                {"mini_video", "PangolinFullVideoActivity", null, null},
                {"video_list", "PangolinGridVideoActivity", null, null},
                {"mycoupon", "CouponActivity", null, null},
                {"myencounter?type=2", "MyMeetActivity", "type", "2"},
                {"chatgrouplist", "MyGroupActivity", null, null},
                {"mymeetgift", "DatingGiftActivity", null, null},
                {"novel", "NovelActivity", null, null},
                {"read_novels", "NovelReadRecordActivity", null, null},
                {"paimytopic?uid=6", "PaiMyTopicActivity", "uid", "6"},
                {"paipublish", "NewPhotoActivity", null, null},
                {"register", "RegistUserInfoActivity", null, null},
                {"side?sid=8", "PaiDetailActivity", "id", "8"},
                {"smallvideos?target_id=3", "VideoDetailActivity", "first_target_id", "3"},
                {"tagFeed?tag_id=1&type=2", "TagDetailActivity", "tag_id", "01"},
                {"thread?tid=11", "SystemPostActivity", "tid", "11"},
                {"videoDetail?videoId=3", "PayContentVideoDetailActivity", "videoId", "3"},
                {"videoList", "PayVideoListActivity", null, null},
                {"webview?url=http%3A%2F%2F127.0.0.1%2Fpage", "SystemWebviewActivity", "url", "http://127.0.0.1/page"},
                {"yun_info", "ArticleActivity", "type", "SINGLE_TAB"},
                {"tabs_yun_info", "ArticleActivity", "type", "MULTI_TAB"},
        };
        for (String[] link : links) {
            Intent intent = open("pelmevex://" + link[0]);
            // The link text is the assertion message, so a failure names the link that broke.
            assertNotNull(link[0], intent);
            assertEquals(link[0], link[1], screenOf(intent));
            if (link[2] != null) {
                assertEquals(link[0], link[3], String.valueOf(intent.getExtras().get(link[2])));
            }
        }
    }

    @Test
    public void aMiniProgramLinkWithoutAPathOpensTheProgramWithItsParameters() throws Exception {
        // No screen starts. MiniProgramUtil records the pid, and since no path is given, the
        // remaining parameter becomes the path with a leading &.
        assertNull(open("pelmevex://gominiprogram?pid=gh_7&from=share"));

        assertEquals("gh_7", MiniProgramUtil.getLastPid());
        assertEquals("&from=share", MiniProgramUtil.getLastPath());
    }

    @Test
    public void linksThatNeedAUserOpenTheLoginScreenWhenSignedOut() throws Exception {
        // Signed out, each of these four links starts LoginActivity in place of its own screen.
        for (String host : new String[]{"chat?uid=7", "forumpublish?fid=4", "mycoupon", "meetcharmrank"}) {
            assertEquals(host, LoginActivity.class.getName(), open("pelmevex://" + host).getComponent().getClassName());
        }
        // A link that asks for login is stopped before it is read.
        assertEquals(1, AppNavigator.routeUrl(activity, "pelmevex://thread?tid=1", true));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownHostsAndSchemesOpenNothing() throws Exception {
        // Code 2 for an unknown host, for another app's scheme and for an empty string; none of
        // them starts a screen, as the null check below confirms.
        assertEquals(2, AppNavigator.routeUrl(activity, "pelmevex://nosuchhost?x=1", false));
        assertEquals(2, AppNavigator.routeUrl(activity, "otherapp://thread?tid=1", false));
        assertEquals(2, AppNavigator.routeUrl(activity, "", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A web address opens the web screen.
        assertEquals(0, AppNavigator.routeUrl(activity, "http://127.0.0.1/a", false));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", web.getStringExtra("url"));
    }

    @Test
    public void linksAnsweredByTheServer() throws Exception {
        // Signed in, because each handler here sends a request as alice before deciding what to
        // open.
        signIn();
        // Real-name check not submitted: the form opens.
        assertEquals(IdentificationInfoActivity.class.getName(),
                openAfterRequests("pelmevex://user_face_authentication", 1).getComponent().getClassName());
        assertTrue(backend.requests.contains("GET /user/face-auth-result"));

        // A new group: the server's limits go to the screen; at the limit nothing opens.
        backend.state.links.groupsCreated.put(uid, 2);
        Intent group = openAfterRequests("pelmevex://newgroup", 1);
        assertEquals(NewGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(backend.state.links.groupLimit, group.getIntExtra("limit", -1));
        assertEquals(2, group.getIntExtra("now", -1));
        // At the limit the handler still asks the server, so openAfterRequests waits for one
        // request and then finds no screen.
        backend.state.links.groupsCreated.put(uid, backend.state.links.groupLimit);
        assertNull(openAfterRequests("pelmevex://newgroup", 1));

        // Takeout: an unbound platform opens nothing; a bound one follows the platform's link.
        assertNull(openAfterRequests("pelmevex://tbk-takeout?platform=mt", 1));
        // Binding and link are both stored under platform 1, which the mt link resolves to here.
        // The handler then makes two requests and follows the stored webview link, whose url
        // arrives decoded.
        backend.state.links.takeoutBound.add(uid + ":1");
        backend.state.links.takeoutLinks.put(1, "pelmevex://webview?url=http%3A%2F%2F127.0.0.1%2Fmt");
        Intent takeout = openAfterRequests("pelmevex://tbk-takeout?platform=mt", 2);
        assertEquals("http://127.0.0.1/mt", takeout.getStringExtra("url"));
    }

    @Test
    public void clearingTheChatRecordsAsksFirst() throws Exception {
        signIn();
        // The conversation is stored in the chat cache and loaded into the conversation manager,
        // so there is one record to clear.
        ChatCache.INSTANCE.saveConversation(new QfConversation("u7", 1));
        ConversationManager.INSTANCE.getConversation("u7", 1);
        assertNull(open("pelmevex://clearallrecords"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling leaves the single stored conversation in place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        NetworkTest.waitFor(() -> !dialog.isShowing());
        assertEquals(1, ChatHelperFactory.getConversationHelper(ChatCache.INSTANCE.getImId()).queryAll().size());

        open("pelmevex://clearallrecords");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming removes every stored conversation.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        NetworkTest.waitFor(() -> !confirm.isShowing());
        assertTrue(ChatHelperFactory.getConversationHelper(ChatCache.INSTANCE.getImId()).queryAll().isEmpty());
    }

    @Test
    public void navigatorOpeners() throws Exception {
        IntentNavigator.openLoginScreen(activity);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppNavigator.openFansList(activity);
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFriendActivity.class.getName(), fans.getComponent().getClassName());
        assertTrue(fans.getBooleanExtra("toFans", false));
        IntentNavigator.openPrivacyPolicy(activity);
        // For the privacy policy and the service terms, only the fact that some screen was started
        // on the application's queue is checked.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        IntentNavigator.openServiceProvision(activity);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The router MyApplication sets maps the library's screens and routes urls.
        assertEquals(LoginActivity.class, RouteManager.getActivityClass(QfRouterClass.Login));
        // The router resolves pelmevex links the way AppNavigator does, here putting tid into a
        // string extra.
        Intent thread = RouteManager.buildIntent(activity, "pelmevex://thread?tid=5", null);
        assertEquals("5", thread.getStringExtra("tid"));
    }

    @Test
    public void localPicturesAndVideosOpenInTheirViewersThroughContentLinks() throws Exception {
        ComponentName viewer = new ComponentName("gallery", "gallery.View");
        IntentFilter filter = IntentFilter.create(Intent.ACTION_VIEW, "image/*");
        filter.addDataType("video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        packages.addIntentFilterForActivity(viewer, filter);
        // The paths point into an app folder on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "app89296");

        IntentNavigator.openImageFile(activity, new File(folder, "image/qr.jpg").getPath());
        IntentNavigator.openVideoFile(activity, new File(folder, "video/clip.mp4").getPath());
        // One intent for each file, popped in the order they were opened. Each must carry a
        // content uri and grant read access to it.
        for (int i = 0; i < 2; i++) {
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals("content", view.getData().getScheme());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }
}
