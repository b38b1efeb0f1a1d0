/*
 * Tests what thread pages and the app's web screens receive back from other screens and from the
 * backend, under Robolectric and an in-process BackendServer. Setup signs ann in, adds the thread
 * "Spring walk" in board 3 and stores a base setting pair; tests then open screens through links
 * or intents and check rendered HTML, page indicators, or the javascript: URLs the app loads into
 * a web view to answer its bridge calls. Teardown destroys every page opened through open, then
 * resets the process-wide red packet switch, PayService paid flag, base-function flag and sign-in
 * that tests change, so a later test never inherits them.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.BindPhoneActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionPostActivity;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.event.qfh5event.BindMobileEvent;
import com.pelmevex.app89296.js.WapAppInterface;
import com.pelmevex.app89296.js.WebAppInterface;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.UserManager;
import appinfo.RuntimeFlags;
import backend.BackendServer;
import backend.ForumRoutes;
import pay.PayService;
import settings.AppSettings;

/**
 * What thread pages and web pages wait for: a thread's share red packet, a link to one reply, the pictures of a
 * thread, a thread in base-function mode, and a web page hearing how its pai post went.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadWebTest {
    private BackendServer backend;
    /**
     * ann's uid from signing in, used to read and set her wallet balance.
     */
    private int me;
    private ForumRoutes.Thread thread;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.state.baseSetting.put("setting_key", "qf_session");
        backend.state.baseSetting.put("setting_value", "s3cret");
        // Signs in before the thread is added, so the thread's author is already a known user.
        me = WalletTest.signIn(backend, "ann");
        thread = ForumRoutes.addThread(backend.state, "3", 0, "Spring walk", "ann", 0);
        MyPageTest.enableClicks();
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work before teardown so answers still in flight reach pages that
        // are still alive.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A page left open would stay on the app's bus for the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Global switches outlive the test and are put back to their off values here.
        AppSettings.getInstance().redPacketSwitch = 0;
        PayService.setPaid(false);
        RuntimeFlags.useBaseFunctionMode = false;
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen a tapped link opens. */
    private static Intent route(String link) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(from, link, false);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The thread page a thread link (with more of the link's query) opens, once its page has loaded. */
    private SystemPostActivity openThread(String query) throws Exception {
        // The query is appended after the tid, as in "&replyid=12".
        SystemPostActivity page = open(SystemPostActivity.class, route("pelmevex://thread?tid=" + thread.tid + query));
        NetworkTest.waitFor(() -> html(page) != null);
        return page;
    }

    private static String html(Activity activity) {
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        return loaded == null ? null : loaded.data;
    }

    /** Stores a reply (a block of text and its uploaded pictures) as the reply route does; answers its pid. */
    private int reply(String author, String text, String... pictureKeys) {
        JSONArray pictures = new JSONArray();
        for (String key : pictureKeys) {
            pictures.add(Collections.singletonMap("key", key));
        }
        JSONObject block = new JSONObject();
        block.put("inputContent", text);
        block.put("imagePath", pictures);
        JSONObject reply = new JSONObject();
        reply.put("author", author);
        reply.put("pid", backend.state.nextId.incrementAndGet());
        reply.put("content", new JSONArray(Collections.singletonList(block)));
        backend.state.forum.replies.computeIfAbsent(thread.tid, key -> new CopyOnWriteArrayList<>()).add(reply);
        // Keeps the thread's reply count equal to the replies stored, which the page count and
        // paging depend on.
        thread.replies++;
        return reply.getIntValue("pid");
    }

    @Test
    public void aSharePacketPaidFromTheThreadsPanelShowsOnTheThread() throws Exception {
        backend.state.wallet.account(me).balance = new BigDecimal("10");
        // With the switch on, the share panel offers the option that adds a share red packet.
        AppSettings.getInstance().redPacketSwitch = 1;
        SystemPostActivity page = openThread("");
        View redPacket = page.findViewById(R.id.post_bottom_redPacket);
        assertEquals(View.GONE, redPacket.getVisibility());

        page.findViewById(R.id.post_share).performClick();
        ShareTest.option(ShadowDialog.getLatestDialog(), "添加分享红包").performClick();
        SendRedPacketActivity send = RedPacketTest.openSend(shadowOf(page).getNextStartedActivity());
        // Pays a packet of 6 from the balance of 10, so 10 − 6 = 4 is expected to remain.
        RedPacketTest.form(send, "6", "3", "");

        // The thread page shows the packet icon without a manual reload once the send screen has
        // paid and closed.
        NetworkTest.waitFor(() -> redPacket.getVisibility() == View.VISIBLE);
        assertTrue(send.isFinishing());
        assertEquals(0, new BigDecimal("4").compareTo(backend.state.wallet.account(me).balance));
    }

    @Test
    public void aLinkToOneReplyShowsItsPageAndCommentsReopenTheWholeThread() throws Exception {
        int last = 0;
        // Eleven replies spill onto a second page; the last one is the only reply there.
        for (int i = 1; i <= 11; i++) {
            last = reply("bob", "Reply " + i);
        }
        SystemPostActivity page = openThread("&replyid=" + last);

        // The page's HTML carries the page number of the reply linked to.
        assertTrue(html(page).contains("<p>2</p>"));
        assertTrue(html(page).contains(">Reply 11<"));
        // The closing angle bracket keeps "Reply 1" from matching "Reply 10" or "Reply 11", so
        // this checks that the first page's replies are absent.
        assertFalse(html(page).contains(">Reply 1<"));
        // The comments button opens a new thread page on the whole thread, headed for the comments
        // and carrying no reply id.
        page.findViewById(R.id.post_comment).performClick();
        Intent whole = shadowOf(page).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), whole.getComponent().getClassName());
        assertEquals(String.valueOf(thread.tid), whole.getStringExtra("tid"));
        assertTrue(whole.getBooleanExtra("toComment", false));
        assertNull(whole.getStringExtra("reply_id"));
    }

    @Test
    public void aLinkToOneReplyCountsThePageThatHoldsIt() throws Exception {
        int last = 0;
        for (int i = 1; i <= 11; i++) {
            last = reply("bob", "Reply " + i);
        }
        assertEquals("2/2", ((TextView) openThread("&replyid=" + last).findViewById(R.id.tv_page)).getText().toString());
        // A link naming no reply of the thread shows its first page.
        assertEquals("1/2", ((TextView) openThread("&replyid=9").findViewById(R.id.tv_page)).getText().toString());

        X5PostActivity web = open(X5PostActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("pelmevex://thread?tid=" + thread.tid + "&replyid=" + last)));
        // The X5 WebView wraps a platform WebView reachable through getView, which is the one
        // Robolectric shadows and whose bridges are readable.
        ShadowWebView page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getView());
        NetworkTest.waitFor(() -> page.getLastLoadDataWithBaseURL() != null);
        TextView pages = web.findViewById(R.id.tv_page);
        // The X5 page first shows page 1 and moves to the reply's page only when its loaded page
        // calls back.
        assertEquals("1/2", pages.getText().toString());
        // Robolectric runs no script: the test says the page's word to its bridge as the page's script would.
        Matcher word = Pattern.compile("QFNewPost.changePage\\((\\d+)\\)").matcher(page.getLastLoadDataWithBaseURL().data);
        assertTrue(word.find());
        ((WapAppInterface) page.getJavascriptInterface("QFNewPost")).changePage(Integer.parseInt(word.group(1)));
        assertEquals("2/2", pages.getText().toString());
    }

    @Test
    public void theThreadPageShowsThePostsAndTheRepliesPictures() throws Exception {
        // The post as the publish screens send it: a text block with its uploaded picture.
        CommonAttachEntity picture = new CommonAttachEntity();
        picture.setUrl("upload/8/lake.jpg");
        ForumItemEntity item = new ForumItemEntity();
        item.content = "Bring water";
        item.attaches = Collections.singletonList(picture);
        PublishForumPageData post = new PublishForumPageData();
        post.items_data.add(item);
        // JSON.toJSON turns the publish entity into the same JSONObject form the backend stores
        // for a post.
        backend.state.forum.posts.put(thread.tid, (JSONObject) JSON.toJSON(post));
        reply("bob", "Me too", "upload/9/hill.jpg");

        String html = html(openThread(""));
        // The post's picture follows its text directly, while the reply's text is wrapped in a
        // paragraph before its picture.
        assertTrue(html.contains("Bring water<img src=\"upload/8/lake.jpg\">"));
        assertTrue(html.contains("<p>Me too</p><img src=\"upload/9/hill.jpg\">"));
    }

    @Test
    public void inBaseFunctionModeAThreadLinkShowsTheThreadToRead() throws Exception {
        // With this flag set, the thread link opens BaseFunctionPostActivity instead of the system
        // thread page.
        RuntimeFlags.useBaseFunctionMode = true;
        reply("bob", "I will come");
        BaseFunctionPostActivity page = open(BaseFunctionPostActivity.class, route("pelmevex://thread?tid=" + thread.tid));

        NetworkTest.waitFor(() -> html(page) != null);
        assertTrue(html(page).contains("Spring walk"));
        assertTrue(html(page).contains("I will come"));
    }

    /** The pai publish screen with the text, sent. */
    private PaiPublishActivity publish(String text) {
        PaiPublishActivity publish = open(PaiPublishActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class)
                .putExtra("long_click_publish_text", true).putExtra("content", text));
        publish.findViewById(R.id.btn_publish).performClick();
        return publish;
    }

    /** The web view of the web screen a link opened, once its page has loaded. */
    private ShadowWebView openWebPage(String url) throws Exception {
        // The target URL is passed as the url query of a webview link.
        X5WebviewActivity web = open(X5WebviewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://webview/?url=" + url)));
        ShadowWebView page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_webview)).getView());
        // Waits until the web view has loaded exactly this URL, so the bridge read afterwards
        // belongs to the loaded page.
        NetworkTest.waitFor(() -> url.equals(page.getLastLoadedUrl()));
        return page;
    }

    @Test
    public void aWebPageHearsWhetherItsPaiPostWentOut() throws Exception {
        ShadowWebView page = openWebPage(HostManager.HOST + "pai/1.html");
        ((WebAppInterface) page.getJavascriptInterface("QFH5")).setPaiCallback("onPai");

        NetworkTest.waitFor(publish("Sunny lake")::isFinishing);
        // Only one pai post exists at this point, so the first title key is its sid.
        String sid = backend.state.pai.titles.keySet().iterator().next();
        // Success comes back as onPai called with 1 and a JSON object carrying the new post's sid.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:onPai(1,"));
        assertTrue(page.getLastLoadedUrl().contains("\"sid\":\"" + sid + "\""));

        // The session has ended on the server, which refuses the next post.
        backend.state.sessions.clear();
        PaiPublishActivity refused = publish("Rainy lake");
        NetworkTest.waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:onPai(0,"));
        assertFalse(refused.isFinishing());
    }

    /** Collects the phone bindings' ends posted on the app's bus. */
    public static class BindEvents {
        final List<BindMobileEvent> events = new ArrayList<>();

        /**
         * The app's bus calls this method for each BindMobileEvent while an instance is
         * registered.
         */
        public void onEvent(BindMobileEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aWebPageHearsHowTheBindingAndTheLoginItAskedForEnded() throws Exception {
        ShadowWebView page = openWebPage(HostManager.HOST + "account/1.html");
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("QFH5");
        BindEvents bindEvents = new BindEvents();
        MyApplication.getBus().register(bindEvents);

        // With captcha off, the code request goes out as soon as the phone number is entered.
        backend.state.accounts.captchaOpen = false;
        bridge.jumpBindMobile("onBind");
        BindPhoneActivity bind = open(BindPhoneActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginTest.type(bind, R.id.et_phone, "13800000015");
        bind.findViewById(R.id.tv_get_message).performClick();
        NetworkTest.waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000015"));
        // The SMS code is read from the backend's record for that phone number.
        LoginTest.type(bind, R.id.et_check_sms, backend.state.accounts.smsCodes.get("13800000015"));
        bind.findViewById(R.id.btn_next).performClick();
        NetworkTest.waitFor(() -> !bindEvents.events.isEmpty());
        // Unregistered before asserting, so a failed assertion still leaves the bus without this
        // listener.
        MyApplication.getBus().unregister(bindEvents);
        assertTrue(bindEvents.events.get(0).isSuccess());
        assertEquals("onBind", bindEvents.events.get(0).getFunctionName());

        // Signed out, so the bridge's login call opens the login screen.
        UserManager.getInstance().clearUser();
        bridge.login("onLogin");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Closed without signing in, as the system then ends it.
        login.get().onBackPressed();
        login.pause().stop().destroy();
        // The web page hears failure as onLogin with 0 and an error message.
        assertEquals("javascript:onLogin(0,{\"error\":\"登录失败\"});", page.getLastLoadedUrl());
    }

    @Test
    public void aWebPageHearsItsScanClosedAndItsOrderPaid() throws Exception {
        ShadowWebView page = openWebPage(HostManager.HOST + "order/1.html");
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("QFH5");

        bridge.scan("onScan");
        CaptureActivity scanner = open(CaptureActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Closing the scanner reports code 2 with a cancel message to onScan.
        scanner.findViewById(R.id.rl_finish).performClick();
        assertEquals("javascript:onScan(2,{\"error\":\"取消了扫一扫\"});", page.getLastLoadedUrl());

        // Makes PayService report the payment as done.
        PayService.setPaid(true);
        bridge.pay(77, "onPay");
        PayActivity pay = open(PayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pay.findViewById(R.id.btn_pay).performClick();
        // Advances the main looper by 200 ms so delayed work queued after the pay tap runs before
        // the callback URL is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Success is reported as onPay with 1, echoing the order id 77 the page asked to pay.
        assertEquals("javascript:onPay(1,{\"order_id\":77});", page.getLastLoadedUrl());
    }
}
