/*
 * Robolectric tests of opening a thread and of the web thread page. PostActivity takes the tid
 * from a link or from extras, reads the site's base setting, forwards to X5PostActivity or
 * SystemPostActivity as postWebViewType says, and finishes. X5PostActivity then loads the thread,
 * pages through it, and sends likes, collects and replies. Before each test the backend is seeded
 * with a base setting, the user "ann" and a thread with 12 replies, and the signed-in user is
 * cleared afterwards.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevex.app89296.activity.Forum.PostActivity;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;
import settings.AppSettings;

/**
 * A thread opened by its tid (PostActivity, then the web thread page or the system post page, as the base setting
 * says) and the web thread page's actions: reply, like, collect and share.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadPageTest {
    private BackendServer backend;
    /**
     * Seeded before each test; tests use its tid and read its counters.
     */
    private ForumRoutes.Thread thread;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        // These entries are served as the base setting that the thread pages read.
        backend.state.baseSetting.put("setting_key", "qf_session");
        backend.state.baseSetting.put("setting_value", "s3cret");
        // 1 routes PostActivity to the web thread page; one test overrides it with 0 for the
        // system post page.
        backend.state.baseSetting.put("postWebViewType", 1);
        // Clears the app settings left by earlier tests, so each test starts from an empty store.
        AppSettings.getInstance().clear();
        backend.state.addUser("ann");
        thread = ForumRoutes.addThread(backend.state, "1", 0, "Spring walk", "ann", 0);
        // openPage and the page-list test expect this thread to span two pages, shown as "1/2".
        thread.replies = 12;
    }

    @After
    public void stopBackend() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static Intent opened(PostActivity activity) throws Exception {
        // PostActivity finishes after forwarding, so once it is finishing the forwarding intent is
        // ready to be read.
        NetworkTest.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aThreadLinkOpensTheWebThreadPage() throws Exception {
        // The link's replyid query parameter is expected to arrive as the reply_id extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://thread?tid=" + thread.tid + "&replyid=4"))
                .setClass(RuntimeEnvironment.getApplication(), PostActivity.class);
        Intent page = opened(Robolectric.buildActivity(PostActivity.class, link).setup().get());

        assertEquals(X5PostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(thread.tid), page.getStringExtra("tid"));
        assertEquals("4", page.getStringExtra("reply_id"));
    }

    @Test
    public void extrasOpenTheSystemPostPageWhenTheSiteUsesIt() throws Exception {
        // Changed after setup but before the activity is built, so the route is decided by the new
        // value.
        backend.state.baseSetting.put("postWebViewType", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("tid", "7").putExtra("target_page", 2).putExtra("toComment", true);
        Intent page = opened(Robolectric.buildActivity(PostActivity.class, intent).setup().get());

        assertEquals(SystemPostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("7", page.getStringExtra("tid"));
        assertEquals(2, page.getIntExtra("target_page", 0));
        assertTrue(page.getBooleanExtra("toComment", false));
    }

    @Test
    public void withoutATidTheEntryCloses() {
        PostActivity activity = Robolectric.buildActivity(PostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without a tid the entry closes before it asks the backend for the base setting.
        assertFalse(backend.requests.contains("GET /site/base-setting"));
    }

    private X5PostActivity openPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5PostActivity.class)
                .putExtra("tid", String.valueOf(thread.tid));
        X5PostActivity activity = Robolectric.buildActivity(X5PostActivity.class, intent).setup().get();
        TextView page = activity.findViewById(R.id.tv_page);
        // The page counter reads "1/2" only after the thread has loaded, so later checks see the
        // loaded page.
        NetworkTest.waitFor(() -> "1/2".equals(page.getText().toString()));
        return activity;
    }

    private static ShadowWebView web(X5PostActivity activity) {
        com.tencent.smtt.sdk.WebView webView = activity.findViewById(R.id.webview);
        // The X5 WebView wraps a platform WebView, returned by getView(), whose shadow records
        // what was loaded.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void theWebThreadPageShowsItsThread() throws Exception {
        X5PostActivity activity = openPage();

        assertTrue(backend.requests.contains("GET /forum/view-thread"));
        // Opening the page counted exactly one view on the backend's thread.
        assertEquals(1, thread.hits);
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("Spring walk"));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
    }

    @Test
    public void thePageListLoadsTheChosenPage() throws Exception {
        X5PostActivity activity = openPage();
        TextView page = activity.findViewById(R.id.tv_page);
        page.performClick();

        PopupWindow pages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first child of the popup's content holds one row per page, here two.
        ViewGroup rows = (ViewGroup) ((ViewGroup) pages.getContentView()).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        NetworkTest.waitFor(() -> "2/2".equals(page.getText().toString()));
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("<p>2</p>"));
    }

    @Test
    public void replyOpensTheReplyEditorForASignedInUser() throws Exception {
        X5PostActivity activity = openPage();
        activity.findViewById(R.id.img_write_comment).performClick();
        // Signed out, the reply button sends the user to the login page instead of the editor.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        WalletTest.signIn(backend, "bob");
        Thread.sleep(1100);
        activity.findViewById(R.id.img_write_comment).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPublicActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the thread's tid, its board fid "1" and its title.
        assertEquals(String.valueOf(thread.tid), editor.getStringExtra("t_id"));
        assertEquals("1", editor.getStringExtra("fid"));
        assertEquals("Spring walk", editor.getStringExtra("threadtitle"));
    }

    @Test
    public void likeAndCollectReachTheServer() throws Exception {
        int me = WalletTest.signIn(backend, "bob");
        X5PostActivity activity = openPage();

        activity.findViewById(R.id.rl_forum_detail_like).performClick();
        // Advances the main looper by one second, so delayed work posted by the like tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView likes = activity.findViewById(R.id.post_zan_num);
        NetworkTest.waitFor(() -> "1".equals(likes.getText().toString()));
        assertTrue(backend.state.thread.likes.get(thread.tid).contains(me));
        // After the like, the page calls the JavaScript function client_ping_thread with the
        // signed-in uid as its first argument.
        assertTrue(web(activity).getLastLoadedUrl().startsWith("javascript:client_ping_thread(" + me));

        activity.findViewById(R.id.rl_collect).performClick();
        NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect is recorded under the signed-in user's uid.
        assertTrue(backend.state.share.threadCollects.get(me).contains(thread.tid));
    }

    @Test
    public void shareOpensTheThreadsSharePanel() throws Exception {
        X5PostActivity activity = openPage();
        activity.findViewById(R.id.post_share).performClick();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ShareDialog);
        assertTrue(panel.isShowing());
    }
}
