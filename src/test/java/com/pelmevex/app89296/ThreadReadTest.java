package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;

/**
 * Reading the forum: a thread's page (the system web view page that thread links open, the post and its
 * replies as view-thread gives them) and a sent reply reaching the page that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadReadTest {
    private BackendServer backend;
    private ForumRoutes.Thread thread;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        backend.state.addUser("ann");
        thread = ForumRoutes.addThread(backend.state, "3", 0, "Spring walk", "ann", 0);
        JSONObject item = new JSONObject();
        item.put("content", "Bring water");
        JSONObject post = new JSONObject();
        post.put("items_data", new JSONArray(java.util.Collections.singletonList(item)));
        backend.state.forum.posts.put(thread.tid, post);
        MyPageTest.enableClicks();
    }

    @After
    public void stopBackend() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A page left open would stay on the app's bus for the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Stores a reply as the reply route does. */
    private void reply(String author, String text) {
        JSONObject block = new JSONObject();
        block.put("inputContent", text);
        JSONObject reply = new JSONObject();
        reply.put("author", author);
        reply.put("pid", backend.state.nextId.incrementAndGet());
        reply.put("content", new JSONArray(java.util.Collections.singletonList(block)));
        backend.state.forum.replies.computeIfAbsent(thread.tid, key -> new CopyOnWriteArrayList<>()).add(reply);
        thread.replies++;
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The system thread page as a tapped thread link opens it, once its thread has loaded. */
    private SystemPostActivity openByLink(int tid) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(from, "pelmevex://thread?tid=" + tid, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), intent.getComponent().getClassName());
        SystemPostActivity activity = open(SystemPostActivity.class, intent);
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/view-thread") && html(activity) != null);
        return activity;
    }

    private static String html(Activity activity) {
        WebView web = activity.findViewById(R.id.webview);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aThreadLinkShowsThePostAndItsRepliesInOrder() throws Exception {
        reply("bob", "I will come");
        reply("ann", "Meet at nine");
        SystemPostActivity activity = openByLink(thread.tid);

        String html = html(activity);
        assertTrue(html.contains("Spring walk"));
        assertTrue(html.contains("Bring water"));
        assertTrue(html.indexOf("I will come") < html.indexOf("Meet at nine"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void aLinkToAThreadThatIsGoneSaysSo() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(from, "pelmevex://thread?tid=999", false);
        SystemPostActivity activity = open(SystemPostActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        NetworkTest.waitFor(() -> "帖子不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, html(activity));
    }

    @Test
    public void theSharePanelReordersTheRepliesAndShowsOnlyTheAuthors() throws Exception {
        reply("bob", "I will come");
        reply("ann", "Meet at nine");
        SystemPostActivity activity = openByLink(thread.tid);

        activity.findViewById(R.id.post_share).performClick();
        ShareDialog panel = (ShareDialog) ShadowDialog.getLatestDialog();
        ShareTest.option(panel, "正序查看").performClick();
        NetworkTest.waitFor(() -> html(activity).indexOf("Meet at nine") < html(activity).indexOf("I will come"));

        activity.findViewById(R.id.post_share).performClick();
        ShareTest.option(panel, "只看楼主").performClick();
        NetworkTest.waitFor(() -> !html(activity).contains("I will come"));
        assertTrue(html(activity).contains("Meet at nine"));
    }

    @Test
    public void likeCollectAndReplyFromTheSystemThreadPage() throws Exception {
        int me = WalletTest.signIn(backend, "bob");
        SystemPostActivity activity = openByLink(thread.tid);

        activity.findViewById(R.id.rl_forum_detail_like).performClick();
        TextView likes = activity.findViewById(R.id.post_zan_num);
        NetworkTest.waitFor(() -> "1".equals(likes.getText().toString()));
        assertTrue(backend.state.thread.likes.get(thread.tid).contains(me));

        activity.findViewById(R.id.rl_collect).performClick();
        NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.share.threadCollects.get(me).contains(thread.tid));

        activity.findViewById(R.id.ll_say_post).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPublicActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(String.valueOf(thread.tid), editor.getStringExtra("t_id"));
        assertEquals("3", editor.getStringExtra("fid"));
    }

    /** Writes text into the reply editor the page opened and sends it. */
    private PostPublicActivity sendReply(Intent editor, String text) throws Exception {
        PostPublicActivity reply = open(PostPublicActivity.class, editor);
        RecyclerView blocks = reply.findViewById(R.id.rv_add_content);
        View first = blocks.getLayoutManager().findViewByPosition(0);
        ((EditText) first.findViewById(R.id.et_content)).setText(text);
        reply.findViewById(R.id.tv_forum_publish).performClick();
        NetworkTest.waitFor(reply::isFinishing);
        return reply;
    }

    @Test
    public void aSentReplyShowsOnTheWebThreadPageThatOpenedIt() throws Exception {
        WalletTest.signIn(backend, "bob");
        X5PostActivity page = open(X5PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), X5PostActivity.class)
                .putExtra("tid", String.valueOf(thread.tid)));
        TextView count = page.findViewById(R.id.tv_reply_num);
        TextView pages = page.findViewById(R.id.tv_page);
        NetworkTest.waitFor(() -> "1/1".equals(pages.getText().toString()));
        page.findViewById(R.id.img_write_comment).performClick();

        sendReply(shadowOf(page).getNextStartedActivity(), "See you there");

        assertEquals("1", count.getText().toString());
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf((WebView) web.getView()).getLastEvaluatedJavascript().contains("See you there"));
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentReplyShowsOnTheSystemThreadPage() throws Exception {
        WalletTest.signIn(backend, "bob");
        SystemPostActivity page = openByLink(thread.tid);
        page.findViewById(R.id.ll_say_post).performClick();

        sendReply(shadowOf(page).getNextStartedActivity(), "See you there");

        NetworkTest.waitFor(() -> html(page).contains("See you there"));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_reply_num)).getText().toString());
        assertFalse(page.isFinishing());
    }
}
