/*
 * Drives the app's forum screens under Robolectric against an in-process BackendServer whose state
 * each test fills in directly: threads, replies, red packets, boards, tabs and gifts. Setup starts
 * the server, adds user ann and the thread "Spring walk" in board 3 with a one-block post. Each
 * test then opens screens through open or by routing a link with AppNavigator, polls with
 * NetworkTest.waitFor until the backend's answers are drawn, and asserts on views, the web view's
 * last loaded HTML, toasts or started intents. Each page opened through open is recorded so
 * teardown can destroy it before the signed-in user is cleared and the server stops.
 */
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.ForumListHotFragment;
import com.pelmevex.app89296.activity.Forum.ForumListLatestPublishFragment;
import com.pelmevex.app89296.activity.Forum.ForumListLatestReplyFragment;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.Forum.Forum_AllActivity;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.Forum.RankListActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.activity.My.JoinBoardActivity;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumRewardListEvent;
import com.pelmevex.app89296.fragment.forum.ForumPlateTabFragment;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.module.base.QfModuleAdapter;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import account.UserManager;
import backend.BackendRoutes;
import backend.BackendServer;
import backend.ForumRoutes;
import backend.WalletRoutes;

/**
 * Reading the forum: a thread's page (the system web view page that thread links open, the post and its
 * replies as view-thread gives them) and a sent reply reaching the page that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadReadTest {
    /**
     * A new server per test, so state seeded in one test never reaches another.
     */
    private BackendServer backend;
    /**
     * The thread seeded in setup; tests change its replies and hits counters in place, and the
     * backend answers from those counters.
     */
    private ForumRoutes.Thread thread;
    /**
     * Controllers of the pages opened through open, kept in opening order so teardown can walk
     * each of them through its lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        backend.state.addUser("ann");
        // Board "3" is the board the reply editor and the board-page tests expect this thread to
        // belong to.
        thread = ForumRoutes.addThread(backend.state, "3", 0, "Spring walk", "ann", 0);
        JSONObject item = new JSONObject();
        item.put("content", "Bring water");
        JSONObject post = new JSONObject();
        // The post body is an items_data array holding one block whose content, "Bring water", the
        // thread page shows as the post text.
        post.put("items_data", new JSONArray(java.util.Collections.singletonList(item)));
        backend.state.forum.posts.put(thread.tid, post);
        MyPageTest.enableClicks();
    }

    @After
    public void stopBackend() {
        // Runs the main-thread work still queued, such as answers posted back from the backend,
        // before the pages are torn down.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A page left open would stay on the app's bus for the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Clears any sign-in a test made, because UserManager is a process-wide singleton that
        // outlives the test.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Stores a reply as the reply route does. */
    private void reply(String author, String text) {
        JSONObject block = new JSONObject();
        block.put("inputContent", text);
        JSONObject reply = new JSONObject();
        reply.put("author", author);
        // Each reply takes the next value of the backend's shared id counter, so later replies
        // always get larger pids than earlier ones.
        reply.put("pid", backend.state.nextId.incrementAndGet());
        reply.put("content", new JSONArray(java.util.Collections.singletonList(block)));
        // The thread's reply list is created on its first reply and keeps insertion order, which
        // is the order the thread page is expected to show.
        backend.state.forum.replies.computeIfAbsent(thread.tid, key -> new CopyOnWriteArrayList<>()).add(reply);
        // Keeps the thread's reply count equal to the replies stored; after two calls the page is
        // expected to show "2".
        thread.replies++;
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup() takes the page through create, start, resume and visible, so its first backend
        // request is already under way when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The system thread page as a tapped thread link opens it, once its thread has loaded. */
    private SystemPostActivity openByLink(int tid) throws Exception {
        // A bare Activity serves only as the context the link is routed from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(from, "pelmevex://thread?tid=" + tid, false);
        // The router starts its screen through the application, so the application shadow holds
        // the intent it built; reading it also consumes it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), intent.getComponent().getClassName());
        SystemPostActivity activity = open(SystemPostActivity.class, intent);
        // Both conditions are needed: the request alone may not yet be drawn, and HTML alone could
        // come from something other than view-thread.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/view-thread") && html(activity) != null);
        return activity;
    }

    private static String html(Activity activity) {
        WebView web = activity.findViewById(R.id.webview);
        // Yields null until something has been loaded with loadDataWithBaseURL, which is how
        // callers tell a page that has not rendered yet.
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
        // Both replies sit in the page's HTML; bob's reply, stored first, must appear before
        // ann's.
        assertTrue(html.indexOf("I will come") < html.indexOf("Meet at nine"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
        // Two replies fit on one page, so the indicator reads page 1 of 1.
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void aPullReloadsThePageWithItsNewRepliesAndRedPacket() throws Exception {
        SystemPostActivity activity = openByLink(thread.tid);
        View redPacket = activity.findViewById(R.id.post_bottom_redPacket);
        // No red packet is stored yet, so the bottom packet icon starts hidden.
        assertEquals(View.GONE, redPacket.getVisibility());

        reply("bob", "Count me in");
        WalletRoutes.RedPacket packet = new WalletRoutes.RedPacket();
        packet.targetType = 3;
        packet.targetId = thread.tid;
        packet.paid = true;
        // A paid packet whose target id is this thread, added only after the first load so that
        // only the reload can show it.
        backend.state.wallet.redPackets.add(packet);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // Reads SwipeRefreshLayout's private mListener through reflection and calls onRefresh
        // directly, running the page's own reload as a pull would, without a touch gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        // The reload is done once the new reply appears in freshly loaded HTML; the packet icon
        // and reply count are checked after that.
        NetworkTest.waitFor(() -> html(activity).contains("Count me in"));
        assertEquals(View.VISIBLE, redPacket.getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_reply_num)).getText().toString());
    }

    @Test
    public void aLinkToAThreadThatIsGoneSaysSo() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // No thread 999 was ever seeded, so view-thread finds nothing for this link.
        AppNavigator.routeUrl(from, "pelmevex://thread?tid=999", false);
        SystemPostActivity activity = open(SystemPostActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Waits for the toast the page shows when the thread is missing.
        NetworkTest.waitFor(() -> "帖子不存在或已被删除".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reaches the web view, so the HTML helper still gives null.
        assertEquals(null, html(activity));
    }

    @Test
    public void theSharePanelReordersTheRepliesAndShowsOnlyTheAuthors() throws Exception {
        reply("bob", "I will come");
        reply("ann", "Meet at nine");
        SystemPostActivity activity = openByLink(thread.tid);

        activity.findViewById(R.id.post_share).performClick();
        ShareDialog panel = (ShareDialog) ShadowDialog.getLatestDialog();
        // The first panel option reverses the reply order: ann's later reply must now come before
        // bob's.
        ShareTest.option(panel, "正序查看").performClick();
        NetworkTest.waitFor(() -> html(activity).indexOf("Meet at nine") < html(activity).indexOf("I will come"));

        // The option is then looked up on the panel object found earlier, so the second click is
        // expected to show that same ShareDialog instance again.
        activity.findViewById(R.id.post_share).performClick();
        // The second option keeps only replies by the thread's author ann, so bob's reply
        // disappears while ann's stays.
        ShareTest.option(panel, "只看楼主").performClick();
        NetworkTest.waitFor(() -> !html(activity).contains("I will come"));
        assertTrue(html(activity).contains("Meet at nine"));
    }

    @Test
    public void likeCollectAndReplyFromTheSystemThreadPage() throws Exception {
        // Signing in as bob gives his uid, which the like and collect records on the backend are
        // then checked against.
        int me = WalletTest.signIn(backend, "bob");
        SystemPostActivity activity = openByLink(thread.tid);

        activity.findViewById(R.id.rl_forum_detail_like).performClick();
        TextView likes = activity.findViewById(R.id.post_zan_num);
        // The like count only changes after the backend has answered, so the test polls instead of
        // asserting right away.
        NetworkTest.waitFor(() -> "1".equals(likes.getText().toString()));
        assertTrue(backend.state.thread.likes.get(thread.tid).contains(me));

        activity.findViewById(R.id.rl_collect).performClick();
        NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.share.threadCollects.get(me).contains(thread.tid));

        // The reply bar does not post itself; it opens the editor, passing the thread id as t_id
        // and the board id "3" as fid.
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
        // The editor's first content block is read at adapter position 0; it exists because
        // setup() has already laid out the editor's list.
        View first = blocks.getLayoutManager().findViewByPosition(0);
        ((EditText) first.findViewById(R.id.et_content)).setText(text);
        reply.findViewById(R.id.tv_forum_publish).performClick();
        // The editor finishes only after the send has been answered, so waiting for that also
        // waits for the reply to be stored.
        NetworkTest.waitFor(reply::isFinishing);
        return reply;
    }

    @Test
    public void aSentReplyShowsOnTheWebThreadPageThatOpenedIt() throws Exception {
        WalletTest.signIn(backend, "bob");
        // Opens the X5 thread page directly, giving the thread id as a string extra.
        X5PostActivity page = open(X5PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), X5PostActivity.class)
                .putExtra("tid", String.valueOf(thread.tid)));
        TextView count = page.findViewById(R.id.tv_reply_num);
        TextView pages = page.findViewById(R.id.tv_page);
        // The indicator reads "1/1" only once the thread has loaded, so the write button is
        // pressed on a page that is ready.
        NetworkTest.waitFor(() -> "1/1".equals(pages.getText().toString()));
        page.findViewById(R.id.img_write_comment).performClick();

        sendReply(shadowOf(page).getNextStartedActivity(), "See you there");

        assertEquals("1", count.getText().toString());
        // The X5 WebView wraps a platform WebView reachable through getView, and that one is what
        // Robolectric shadows.
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        // This page hands the sent reply to the already loaded page through JavaScript, which is
        // why the evaluated script is checked and not reloaded HTML.
        assertTrue(shadowOf((WebView) web.getView()).getLastEvaluatedJavascript().contains("See you there"));
        assertEquals("回帖成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentReplyShowsOnTheSystemThreadPage() throws Exception {
        WalletTest.signIn(backend, "bob");
        SystemPostActivity page = openByLink(thread.tid);
        page.findViewById(R.id.ll_say_post).performClick();

        sendReply(shadowOf(page).getNextStartedActivity(), "See you there");

        // The system page instead shows the sent reply through loaded HTML, and it stays open
        // afterwards.
        NetworkTest.waitFor(() -> html(page).contains("See you there"));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_reply_num)).getText().toString());
        assertFalse(page.isFinishing());
    }

    private static RecyclerView boardThreads(ForumPlateActivity activity) {
        // Gives the list of the first board tab fragment whose view exists; before any tab
        // fragment has a view it gives null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ForumPlateTabFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static List<QfModuleAdapter> modules(RecyclerView list) {
        // A missing list counts as empty, so a waitFor polling before the tab fragment exists sees
        // size 0 rather than failing.
        return list == null ? new ArrayList<>() : ((BaseQfDelegateAdapter) list.getAdapter()).getModules();
    }

    @Test
    public void aBoardPageShowsItsHeaderAndTabsAndARowOpensItsThread() throws Exception {
        backend.state.addForum("3", "Walks");
        JSONObject rules = new JSONObject();
        rules.put("id", 1);
        rules.put("title", "Board rules");
        JSONObject head = new JSONObject();
        // One header module of the text-row type whose data, titled "Board rules", is expected as
        // the first module of the board's header list.
        head.put("type", BackendRoutes.MODULE_TEXT_ROW);
        head.put("data", rules);
        backend.state.forum.heads.put("3", new JSONArray(java.util.Collections.singletonList(head)));
        // LinkedHashMap keeps the tabs in insertion order: latest first, then tab 7, giving the
        // pager two pages.
        Map<Integer, String> tabs = new LinkedHashMap<>();
        tabs.put(BackendRoutes.TAB_LATEST, "最新");
        tabs.put(7, "精华");
        backend.state.forum.tabs.put("3", tabs);
        ForumPlateActivity activity = open(ForumPlateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class).putExtra("fid", "3"));

        // Board 3 holds only the seeded thread, so its list is loaded once it holds one module.
        NetworkTest.waitFor(() -> modules(boardThreads(activity)).size() == 1);
        RecyclerView header = activity.findViewById(R.id.rv_content);
        assertEquals("Board rules", ((InfoFlowNoImageAdapter) modules(header).get(0)).getEntity().title);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        RecyclerView threads = boardThreads(activity);
        // Without an explicit measure and layout the RecyclerView creates no child views under
        // Robolectric, and getChildAt(0) would be null.
        threads.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        threads.layout(0, 0, 1000, 2000);
        // Tapping the first row opens the system thread page for that row's thread id.
        threads.getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(thread.tid), page.getStringExtra("tid"));
    }

    /** The subjects a tab of the board's thread list shows, in order. */
    private static List<String> subjects(ForumListActivity activity, Class<?> tab) {
        List<String> subjects = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class rather than instanceof, so each tab's list is read only
            // through its own fragment class.
            if (fragment.getClass() == tab && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // A 4000-pixel-tall layout lets every row bind, so
                // findViewHolderForAdapterPosition below finds a holder for each one.
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 4000);
                // The adapter's last item is skipped and not read as a thread row: with three
                // threads the adapter has four items and three subjects come back.
                for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
                    subjects.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content)).getText().toString());
                }
            }
        }
        return subjects;
    }

    @Test
    public void theThreadListTabsOrderByReplyByPublishAndByReads() throws Exception {
        backend.state.addForum("3", "Walks");
        // Reads per thread: Spring walk 5, Lake loop 9, Hill top 1, set through addThread's last
        // argument for the other two.
        thread.hits = 5;
        ForumRoutes.addThread(backend.state, "3", 0, "Lake loop", "bob", 9);
        ForumRoutes.addThread(backend.state, "3", 0, "Hill top", "cat", 1);
        // Only Spring walk gets a reply, since the helper always replies to the thread seeded in
        // setup.
        reply("bob", "Nice");
        ForumListActivity activity = open(ForumListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class)
                .putExtra(ForumListActivity.FID, "3"));

        // All three tabs load separately, so the test waits until each one shows every thread
        // before comparing orders.
        NetworkTest.waitFor(() -> subjects(activity, ForumListHotFragment.class).size() == 3
                && subjects(activity, ForumListLatestPublishFragment.class).size() == 3
                && subjects(activity, ForumListLatestReplyFragment.class).size() == 3);
        // Latest-reply order puts the one replied thread first, then the others newest-published
        // first: Spring walk, Hill top, Lake loop.
        assertEquals(java.util.Arrays.asList("Spring walk", "Hill top", "Lake loop"), subjects(activity, ForumListLatestReplyFragment.class));
        // Latest-publish order is the reverse of creation order: Hill top, added last, comes first
        // and Spring walk, added in setup, comes last.
        assertEquals(java.util.Arrays.asList("Hill top", "Lake loop", "Spring walk"), subjects(activity, ForumListLatestPublishFragment.class));
        // Hot order goes by reads, highest first: Lake loop 9, Spring walk 5, Hill top 1.
        assertEquals(java.util.Arrays.asList("Lake loop", "Spring walk", "Hill top"), subjects(activity, ForumListHotFragment.class));
    }

    /** Groups 10 "Outdoors" (boards 3 "Walks" and 4 "Lakes") and 11 "City" (board 5 "Food"). */
    private void boardGroups() {
        backend.state.addForum("10", "Outdoors");
        backend.state.addForum("3", "Walks");
        backend.state.addForum("4", "Lakes");
        backend.state.addForum("11", "City");
        backend.state.addForum("5", "Food");
        // The subforums map ties each group id to its boards in listed order, which is the order
        // the boards list is expected to show.
        backend.state.forum.subforums.put("10", java.util.Arrays.asList("3", "4"));
        backend.state.forum.subforums.put("11", java.util.Collections.singletonList("5"));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Each child is read directly as a TextView; a list with no adapter yet reads as empty,
        // which waitFor polls past.
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void theAllBoardsLinkListsTheGroupsAndTheChosenGroupsBoards() throws Exception {
        boardGroups();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's pagettitle query value becomes the screen's title.
        AppNavigator.routeUrl(from, "pelmevex://allforum?pagettitle=Boards", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Forum_AllActivity.class.getName(), intent.getComponent().getClassName());
        Forum_AllActivity activity = open(Forum_AllActivity.class, intent);
        RecyclerView groups = activity.findViewById(R.id.parent_fourm_recyclerview);
        RecyclerView boards = activity.findViewById(R.id.child_forum_recyclerview);

        NetworkTest.waitFor(() -> names(groups).size() == 2);
        assertEquals("Boards", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Before any tap, the boards list shows the first group's boards.
        assertEquals(java.util.Arrays.asList("Walks", "Lakes"), names(boards));
        // Loading the groups also fills the application-wide list of parent boards.
        assertEquals(2, MyApplication.getParentForumsList().size());

        // Tapping the second group switches the boards list to that group's only board, Food.
        groups.getChildAt(1).performClick();
        assertEquals(java.util.Collections.singletonList("Food"), names(boards));
        boards.getChildAt(0).performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        // A tapped board opens the board page with that board's id as fid.
        assertEquals("5", board.getStringExtra("fid"));
    }

    @Test
    public void theJoinedBoardsLinkListsTheBoardsTheUserFollows() throws Exception {
        boardGroups();
        int uid = backend.state.addUser("bob");
        // bob follows boards 4 and 5 and not 3, so the joined list must leave Walks out.
        backend.state.forum.followers.put("4", new java.util.HashSet<>(java.util.Collections.singletonList(uid)));
        backend.state.forum.followers.put("5", new java.util.HashSet<>(java.util.Collections.singletonList(uid)));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(from, "pelmevex://joinForum?uid=" + uid, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinBoardActivity.class.getName(), intent.getComponent().getClassName());
        JoinBoardActivity activity = open(JoinBoardActivity.class, intent);

        NetworkTest.waitFor(() -> names(activity.rv).size() == 2);
        // Joined boards come back in board-id order here, Lakes then Food, and not grouped by
        // parent.
        assertEquals(java.util.Arrays.asList("Lakes", "Food"), names(activity.rv));
        activity.rv.getChildAt(0).performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("fid"));
        // The back button finishes the page itself.
        activity.backIv.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theThreadPagesRewardListOpensTheThreadsRanking() throws Exception {
        WalletRoutes.Gift gift = new WalletRoutes.Gift();
        gift.gid = 1;
        // One gift worth 10 gold, sent 3 times to this thread by bob, should give a ranking total
        // of 3 × 10 = 30.
        gift.gold = 10;
        backend.state.wallet.gifts.add(gift);
        WalletRoutes.SentGift sent = new WalletRoutes.SentGift();
        sent.fromUid = backend.state.addUser("bob");
        sent.gid = 1;
        sent.num = 3;
        sent.type = 1;
        sent.targetId = thread.tid;
        backend.state.wallet.sentGifts.add(sent);
        X5PostActivity page = open(X5PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), X5PostActivity.class)
                .putExtra("tid", String.valueOf(thread.tid)));
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);

        // As the page's reward list calls the app.
        MyApplication.getBus().post(new ForumRewardListEvent((String) web.getTag(), 1, 1, "金币"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());
        RankListActivity ranking = open(RankListActivity.class, intent);

        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // One sender yields two adapter items, and the title then reflects the currency word named
        // in the event.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("金币打赏榜", ((TextView) ranking.findViewById(R.id.tv_title)).getText().toString());
        // The list is laid out so its rows exist as views and findViewsWithText can find the one
        // showing bob's 30-gold total.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "30金币", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
