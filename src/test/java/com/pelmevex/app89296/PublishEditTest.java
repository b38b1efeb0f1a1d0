/*
 * Robolectric tests of publishing against an in-process backend that each test starts seeded with
 * board "5" and one thread by bob. `route` runs `AppNavigator.routeUrl` on a link and returns the
 * first activity start it causes. `newEditor` switches to publish mode 1 and follows the two-step
 * start from NewForumPublish2Activity into NewForumPublishActivity. Tests drive the editors,
 * previews and lists, then assert on the backend's stored threads and posts and on the rows shown.
 * Teardown resets every shared singleton the tests touch: the publish modes, the upload-failed
 * list and the stored draft rows.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.Model;
import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app89296.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.util.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;
import network.RetrofitManager;
import okhttp3.Dispatcher;
import settings.AppSettings;

/**
 * Publishing, continued: editing a thread, the board list after a post is sent, publishing by sort without a
 * board, a renamed attachment and an anonymous thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishEditTest {
    /**
     * Fresh server per test; tests read its stored forum state and its `requests` log.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        MyPageTest.enableClicks();
        // Board "5" named "摄影" and bob's thread "which lens" exist in every test, so the threads
        // list always starts with one entry at index 0.
        backend.state.addForum("5", "摄影");
        ForumRoutes.addThread(backend.state, "5", 0, "which lens", "bob", 3);
    }

    @After
    public void tearDown() {
        // Main-thread work left by the test runs first. The singletons below keep their values
        // between tests and would leak into the next one without the reset.
        shadowOf(Looper.getMainLooper()).idle();
        AppSettings.getInstance().publishMode = 0;
        AppSettings.getInstance().publishTypeMode = 0;
        UserManager.getInstance().clearUser();
        MyApplication.getUploadFailedList().clear();
        Model.rows(Forum_PublishEntity.class).clear();
        backend.stop();
    }

    /** Opens the link as a tapped one does and gives the screen it starts, once started. */
    private static Intent route(String url) throws Exception {
        // The link is opened from a fresh activity. The start can follow asynchronous work, so the
        // application's started activities are polled; the one-element array lets the lambda hand
        // the intent out.
        AppNavigator.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), url, false);
        Intent[] started = new Intent[1];
        NetworkTest.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The new editor (publish mode 1) the forumpublish link with this query opens, once loaded. */
    private static NewForumPublishActivity newEditor(String query) throws Exception {
        // Publish mode 1 sends the link through NewForumPublish2Activity, which then starts the
        // editor; the editor is built from that second start.
        AppSettings.getInstance().publishMode = 1;
        Activity second = Robolectric.buildActivity(NewForumPublish2Activity.class, route("pelmevex://forumpublish?" + query)).setup().get();
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
        // The editor is ready once its loading view is hidden.
        NetworkTest.waitFor(() -> !editor.mLoadingView.isShowing());
        return editor;
    }

    @Test
    public void editingAThreadUpdatesItInsteadOfAddingAnother() throws Exception {
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = newEditor("fid=5");
        // First pass publishes a new thread; second pass reopens that thread through its "tid"
        // link and publishes again. The second pass must edit the first thread instead of adding
        // one, so two threads remain.
        for (String title : new String[]{"night market", "night market, later"}) {
            ((EditText) editor.findViewById(R.id.et_title)).setText(title);
            // The content editor sits in the first child of the list's second row, which exists
            // only after `ForumPublishTest.layout` has laid the list out.
            RecyclerView items = editor.findViewById(R.id.recyclerView);
            ForumPublishTest.layout(items);
            ((EditText) ((ViewGroup) items.getChildAt(1)).getChildAt(0)).setText(title + " text");
            editor.findViewById(R.id.tv_forum_preview).performClick();
            ForumPreviewActivity preview = Robolectric.buildActivity(ForumPreviewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
            preview.findViewById(R.id.tv_preview_publish).performClick();
            NetworkTest.waitFor(preview::isFinishing);
            // The thread's edit link opens the editor on the post it was published from.
            editor = newEditor("tid=" + backend.state.forum.threads.get(1).tid);
            assertEquals(title, ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        }
        assertEquals(2, backend.state.forum.threads.size());
        ForumRoutes.Thread thread = backend.state.forum.threads.get(1);
        assertEquals("night market, later", thread.subject);
        // The edited body is stored as the content of the thread's first `items_data` entry.
        assertEquals("night market, later text", backend.state.forum.posts.get(thread.tid).getJSONArray("items_data").getJSONObject(0).getString("content"));
    }

    private static String row(RecyclerView list, int position, int id) {
        // `findViewHolderForAdapterPosition` returns null for positions that are not laid out, so
        // callers query only rows on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private ForumListActivity openBoardList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        intent.putExtra(ForumListActivity.FID, "5");
        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        // More than one item means the loaded threads have arrived in addition to any local rows.
        NetworkTest.waitFor(() -> ForumPublishTest.boardList(list) != null && ForumPublishTest.boardList(list).getAdapter().getItemCount() > 1);
        return list;
    }

    private long threadLists() {
        // Counts the thread-list GETs in the server's log, one per tab load.
        return backend.requests.stream().filter("GET /forum/thread-list"::equals).count();
    }

    @Test
    public void aPostSentAgainReloadsEachTabOnceAndListsEachThreadOnce() throws Exception {
        int uid = WalletTest.signIn(backend, "ann");
        // Two local drafts for board 5: "old draft" has no publish JSON, while "misty lake"
        // carries one and is listed first as the unsent post.
        new Forum_PublishEntity("5", "" + uid, "old draft", "").save();
        Forum_PublishEntity unsent = new Forum_PublishEntity("5", "" + uid, "misty lake", "");
        unsent.setPublishJson("{\"target_fid\":5,\"title\":\"misty lake\"}");
        unsent.save();
        ForumListActivity list = openBoardList();
        assertEquals("misty lake", row(ForumPublishTest.boardList(list), 0, R.id.tv_content));

        // Tapping the unsent row shows a list dialog; its first item is chosen to send the post
        // again.
        ForumPublishTest.boardList(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The wait needs both six thread-list requests and an idle OkHttp dispatcher, so a seventh
        // request still in flight would be counted by the exact check below.
        Dispatcher requests = RetrofitManager.getInstance().getOkHttpClient().dispatcher();
        NetworkTest.waitFor(() -> threadLists() >= 6 && requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Three tabs asked once on opening, and once each after the post was sent.
        assertEquals(6, threadLists());
        // After the resend, rows 0 to 2 are old draft, misty lake and which lens, in that order.
        assertEquals(4, ForumPublishTest.boardList(list).getAdapter().getItemCount());
        assertEquals("old draft", row(ForumPublishTest.boardList(list), 0, R.id.tv_content));
        assertEquals("misty lake", row(ForumPublishTest.boardList(list), 1, R.id.tv_content));
        assertEquals("which lens", row(ForumPublishTest.boardList(list), 2, R.id.tv_content));
    }

    @Test
    public void withoutABoardPublishingBySortOffersTheBoardsThenTheChosenBoardsSorts() throws Exception {
        // A LinkedHashMap keeps insertion order, so "租房" with id 4 is the sort at list index 1.
        Map<Integer, String> sorts = new LinkedHashMap<>();
        sorts.put(3, "二手");
        sorts.put(4, "租房");
        backend.state.forum.sorts.put("5", sorts);
        WalletTest.signIn(backend, "ann");
        // Sort-first publishing: a forumpublish link without a board must open SelectTypeActivity.
        AppSettings.getInstance().publishTypeMode = 1;
        Intent intent = route("pelmevex://forumpublish");
        assertEquals(SelectTypeActivity.class.getName(), intent.getComponent().getClassName());
        SelectTypeActivity select = Robolectric.buildActivity(SelectTypeActivity.class, intent).setup().get();
        ListView list = select.findViewById(R.id.lv_select);
        // The first list shows boards, with "摄影" at index 1. After picking it the same ListView is
        // refilled with that board's sorts.
        NetworkTest.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("摄影", list.getAdapter().getItem(1));

        shadowOf(list).performItemClick(1);
        NetworkTest.waitFor(() -> list.getAdapter().getCount() == 2 && "租房".equals(list.getAdapter().getItem(1)));
        shadowOf(list).performItemClick(1);
        // Choosing the second sort starts the old editor with fid "5" and sortid 4.
        Intent editor = shadowOf(select).getNextStartedActivity();
        assertEquals(ForumPublishActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("5", editor.getStringExtra("fid"));
        assertEquals(4, editor.getIntExtra("sortid", 0));
    }

    @Test
    public void aRenamedAttachmentIsUploadedAndTheChosenFileStays() throws Exception {
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = newEditor("fid=5");
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        ForumPublishTest.layout(items);
        // Tapping the list's last child opens a popup whose attachment entry starts
        // AccessorySelectActivity.
        items.getChildAt(items.getChildCount() - 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_fu_jian).performClick();
        AccessorySelectActivity attachment = Robolectric.buildActivity(AccessorySelectActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // A real temporary file "report.txt" containing "minutes" is created, so both the original
        // and the renamed copy can be checked on disk.
        File file = new File(Files.createTempDirectory("docs").toFile(), "report.txt");
        Files.write(file.toPath(), "minutes".getBytes());
        // The test answers as the file picker.
        shadowOf(attachment).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ((EditText) attachment.findViewById(R.id.et_accessory_name)).setText("march minutes");
        // Confirming with the new name "march minutes" must leave report.txt in place and put a
        // "march minutes.txt" copy with the same bytes beside it.
        attachment.findViewById(R.id.tv_accessory_confirm).performClick();
        NetworkTest.waitFor(attachment::isFinishing);
        assertTrue(file.exists());
        assertEquals("minutes", new String(Files.readAllBytes(new File(file.getParentFile(), "march minutes.txt").toPath())));
    }

    @Test
    public void anAnonymousThreadIsListedAndShownWithoutItsAuthor() throws Exception {
        WalletTest.signIn(backend, "ann");
        // Publish mode stays 0 here, so the link opens the old ForumPublishActivity with board 5.
        ForumPublishActivity activity = Robolectric.buildActivity(ForumPublishActivity.class, route("pelmevex://forumpublish?fid=5")).setup().get();
        ((EditText) activity.findViewById(R.id.forum_publish_et_title)).setText("who am I");
        RecyclerView blocks = activity.findViewById(R.id.rv_add_content);
        ForumPublishTest.layout(blocks);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.et_content)).setText("guess");
        // The anonymous switch is tapped before sending; the idle applies it.
        activity.findViewById(R.id.tv_niming).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_finish).performClick();
        // One stored post confirms that the thread was published.
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);

        ForumListActivity list = openBoardList();
        // The anonymous thread is row 0 and shows "匿名" in place of its author, while bob's row
        // keeps his name.
        assertEquals("匿名", row(ForumPublishTest.boardList(list), 0, R.id.tv_name));
        assertEquals("bob", row(ForumPublishTest.boardList(list), 1, R.id.tv_name));
        // The 48-hour hot list (bob's thread is read more) names it the same.
        RecyclerView hot = Robolectric.buildActivity(Forum_48HotActivity.class).setup().get().findViewById(R.id.recyclerView);
        // Three items are expected; the anonymous thread is at position 1, after bob's.
        NetworkTest.waitFor(() -> hot.getAdapter().getItemCount() == 3);
        ForumPublishTest.layout(hot);
        assertEquals("匿名", row(hot, 1, R.id.tv_name));
        ForumPublishTest.boardList(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        SystemPostActivity page = Robolectric.buildActivity(SystemPostActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The post page is usable once its WebView has loaded content.
        NetworkTest.waitFor(() -> shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        page.findViewById(R.id.ll_say_post).performClick();
        // The reply goes to the thread's author, whom the page does not name.
        assertEquals("0", shadowOf(page).getNextStartedActivity().getStringExtra("r_Id"));
    }
}
