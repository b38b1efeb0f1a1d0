/*
 * Robolectric tests that drive the post-feed screens against a local backend server started before
 * each test and stopped after it. Each test seeds the server's state through backend.state, builds
 * the screen with Robolectric, and polls with NetworkTest.waitFor until the asynchronous answer
 * has reached the views. It then checks the views and the server's request log, backend.requests.
 * The helpers open a post's detail the way a side link would, find the page fragment the detail
 * activity picked, and read row titles out of a delegate adapter. The signed-in user lives in the
 * UserManager singleton, so it is cleared after every test.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.New_Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiFriendActivity;
import com.pelmevex.app89296.activity.Pai.PaiNearActivity;
import com.pelmevex.app89296.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app89296.activity.Pai.PaiTopicSquareActivity;
import com.pelmevex.app89296.activity.Pai.TempVideoActivity;
import com.pelmevex.app89296.activity.Pai.adapter.VideoListAdapter;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.fragment.adapter.PaiFriendRecommendAdapter;
import com.pelmevex.app89296.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app89296.fragment.pai.PaiFriendFragment;
import com.pelmevex.app89296.fragment.pai.PaiFriendRecommendFragment;
import com.pelmevex.app89296.fragment.pai.PaiTopicListFragment;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app89296.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app89296.fragment.pai.PaiActiveFragment;
import com.pelmevex.app89296.fragment.pai.PaiDetailImageFragment;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import account.UserManager;
import app.deeplink.SidePageRouter;
import backend.BackendServer;
import backend.PaiRoutes;

/**
 * The pai feed's screens against the backend stand-in: a post's detail, topics, active users and people nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiTest {
    /**
     * Server for the current test; startBackend starts a new one before each test and stopBackend
     * stops it.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // UserManager is a process-wide singleton, so a token left by signIn would carry into the
        // next test; peopleNearbySendsASignedOutUserToLogin needs nobody signed in.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Signs a new user in on both sides: a session on the server, its token in the app. */
    private int signIn(String name) {
        // Shares WalletTest's sign-in path and returns the new user's id, which tests use as a key
        // when seeding server state.
        return WalletTest.signIn(backend, name);
    }

    /** Opens a post's detail as a side link does. */
    private PaiDetailActivity openDetail(String sideId) {
        // SidePageRouter turns the link into the intent for the detail screen; the title is
        // URI-encoded because it is non-ASCII text in a query, and the test below reads it back
        // from the page's tab label.
        Intent intent = new SidePageRouter().handle(RuntimeEnvironment.getApplication(),
                "app://side?sid=" + sideId + "&pagettitle=" + Uri.encode("动态详情"), null);
        // setup() takes the activity through create, start and resume before it is returned; the
        // page itself appears only later.
        return Robolectric.buildActivity(PaiDetailActivity.class, intent).setup().get();
    }

    private static Fragment detailPage(PaiDetailActivity activity) {
        // Null until the server's answer has decided which detail page to add, which is why tests
        // poll this instead of reading it once.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static BaseQfDelegateAdapter listOf(QfPullRefreshRecycleView list) {
        return (BaseQfDelegateAdapter) list.getRecycleView().getAdapter();
    }

    private static String rowTitle(BaseQfDelegateAdapter adapter, int index) {
        // Assumes the row at index is an InfoFlowNoImageAdapter holding an InfoFlowListEntity; any
        // other row type throws ClassCastException. Topic rows and active-user rows both fit this
        // shape.
        return ((InfoFlowListEntity) ((InfoFlowNoImageAdapter) adapter.getModules().get(index)).getEntity()).title;
    }

    @Test
    public void aSideLinkOpensThePicturePostWithTheServersDetail() throws Exception {
        // addPost returns the new post's side id as a String; the type chosen here decides which
        // detail page the activity shows.
        String sideId = backend.state.pai.addPost(backend.state, "晚霞", PaiRoutes.TYPE_PICTURE);

        PaiDetailActivity activity = openDetail(sideId);
        // The page fragment is added only after the response, so the assertions below must wait
        // for it.
        NetworkTest.waitFor(() -> detailPage(activity) instanceof PaiDetailImageFragment);

        assertTrue(backend.requests.contains("GET /side/view-side"));
        PaiDetailImageFragment page = (PaiDetailImageFragment) detailPage(activity);
        // The server's post data reaches the page as a Serializable argument under "data", next to
        // the id under "id".
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) page.getArguments().getSerializable("data");
        assertEquals(sideId, page.getArguments().getString("id"));
        assertEquals("晚霞", data.getExt().getTitle());
        // The title encoded into the link ends up as the page's tab label.
        assertEquals("动态详情", ((TextView) page.getView().findViewById(R.id.tv_tab_name)).getText().toString());
        // Once the page is shown, the loading view is hidden.
        assertFalse(activity.mLoadingView.isShowing());
    }

    @Test
    public void aVideoPostOpensTheVideoDetail() throws Exception {
        String sideId = backend.state.pai.addPost(backend.state, "跑酷", PaiRoutes.TYPE_VIDEO);

        PaiDetailActivity activity = openDetail(sideId);
        NetworkTest.waitFor(() -> detailPage(activity) instanceof NewDetailVideoFragment);

        // fragmentTag records which detail page the activity chose for the post's type.
        assertEquals(PaiDetailActivity.VIDEO_DETAIL, activity.fragmentTag);
        assertEquals(sideId, detailPage(activity).getArguments().getString("id"));
    }

    @Test
    public void aDeletedPostShowsTheServersTextAndADetailWithoutIdShowsNoData() throws Exception {
        // No post with this id was added, so the server answers with its deleted-post text; the
        // activity shows that message and adds no page.
        PaiDetailActivity gone = openDetail("404404");
        NetworkTest.waitFor(() -> "该动态已被删除".equals(gone.mLoadingView.getMessage()));
        assertEquals(null, detailPage(gone));

        // With an empty id no page is added and the loading view stays up.
        PaiDetailActivity noId = openDetail("");
        assertEquals(null, detailPage(noId));
        assertTrue(noId.mLoadingView.isShowing());
        // Only one view-side request in total: the open with "404404" sent it, and the open with
        // an empty id sent none.
        assertEquals(1, backend.requests.stream().filter(r -> r.equals("GET /side/view-side")).count());
    }

    @Test
    public void theNewTopicsListShowsTheNewestTopicFirst() throws Exception {
        // Topics are added oldest first, so the expected order below (美食 then 春游) shows the list
        // puts the last-added topic on top.
        backend.state.pai.topics.add("春游");
        backend.state.pai.topics.add("美食");

        PaiNewTopicActivity activity = Robolectric.buildActivity(PaiNewTopicActivity.class).setup().get();
        // Waits for exactly the two seeded topics to arrive as rows.
        NetworkTest.waitFor(() -> activity.topicAdapter.getModules().size() == 2);

        assertTrue(backend.requests.contains("GET /side/new-topics"));
        assertEquals("美食", rowTitle(activity.topicAdapter, 0));
        assertEquals("春游", rowTitle(activity.topicAdapter, 1));
        assertFalse(activity.mLoadingView.isShowing());
    }

    /**
     * Picks the pager's page by its "type" argument rather than by position. Returns null until
     * the pager has created that page, so callers poll it.
     */
    private static PaiTopicListFragment topicPage(PaiTopicSquareActivity activity, int type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PaiTopicListFragment && page.getArguments().getInt("type") == type) {
                return (PaiTopicListFragment) page;
            }
        }
        return null;
    }

    @Test
    public void theTopicSquareRanksTopicsByTheirPostsAndListsTheNewest() throws Exception {
        // 美食 is added before 春游. It ranks first only through the post below, while 春游 is the
        // newest and heads the other tab.
        backend.state.pai.topics.add("美食");
        backend.state.pai.topics.add("春游");
        // The #美食# tag in the post text gives 美食 one post and 春游 none, which puts 美食 at the top of
        // the ranking.
        backend.state.pai.addPost(backend.state, "街角 #美食#", 0);

        PaiTopicSquareActivity activity = Robolectric.buildActivity(PaiTopicSquareActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab titles are checked straight after setup, before any response has arrived.
        assertEquals(2, tabs.getTabCount());
        assertEquals("话题排行榜", tabs.getTabAt(0).getText().toString());
        assertEquals("最新话题", tabs.getTabAt(1).getText().toString());
        NetworkTest.waitFor(() -> topicPage(activity, PaiTopicListFragment.TYPE_RANK) != null && topicPage(activity, PaiTopicListFragment.TYPE_NEW) != null);
        PaiTopicListFragment rank = topicPage(activity, PaiTopicListFragment.TYPE_RANK);
        PaiTopicListFragment newest = topicPage(activity, PaiTopicListFragment.TYPE_NEW);
        // Both lists load on their own, so the test waits for both to hold the two topics before
        // comparing their first rows.
        NetworkTest.waitFor(() -> rank.topicAdapter.getModules().size() == 2 && newest.topicAdapter.getModules().size() == 2);

        assertEquals("美食", rowTitle(rank.topicAdapter, 0));
        assertEquals("春游", rowTitle(newest.topicAdapter, 0));
    }

    @Test
    public void anActiveTabListsItsUsers() throws Exception {
        int alice = backend.state.addUser("alice");
        int bob = backend.state.addUser("bob");
        // The key 3 matches the type passed to newInstance(3). The order is bob then alice, and
        // the rows come out in that same order.
        backend.state.pai.active.put(3, new CopyOnWriteArrayList<>(Arrays.asList(bob, alice)));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiActiveFragment fragment = PaiActiveFragment.newInstance(3);
        // As the tab pager does: the current page is the visible one.
        fragment.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, so its view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NetworkTest.waitFor(() -> fragment.delegateAdapter.getModules().size() == 2);

        assertTrue(backend.requests.contains("GET /side/active-list"));
        assertEquals("bob", rowTitle(fragment.delegateAdapter, 0));
        assertEquals("alice", rowTitle(fragment.delegateAdapter, 1));
    }

    /** Shows a tab page in a host activity as the tab pager does: the current page is the visible one. */
    private static <T extends Fragment> T showTab(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The hint is set before the commit, so it is already in place when the fragment starts.
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theDayActiveListShowsWhomTheUserFollows() throws Exception {
        int me = signIn("carol");
        int bob = backend.state.addUser("bob");
        // bob is seeded into the 24-hour active list, and the follows entry below is keyed
        // "follower:followed" so that carol follows bob.
        backend.state.pai.active24h.add(bob);
        backend.state.mypage.follows.add(me + ":" + bob);

        Pai24hActiveFragment fragment = showTab(new Pai24hActiveFragment());
        androidx.recyclerview.widget.RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        Pai24hActiveAdapter adapter = (Pai24hActiveAdapter) list.getAdapter();
        NetworkTest.waitFor(() -> adapter.infos.size() == 1);

        assertTrue(backend.requests.contains("GET /side/active-24h"));
        assertEquals("bob", adapter.infos.get(0).getUsername());
        // is_followed is 1 because of the follows entry seeded above.
        assertEquals(1, adapter.infos.get(0).getIs_followed());
        // After a successful load the status layout is no longer showing.
        assertFalse(fragment.statusLayout.isShowing());
    }

    @Test
    public void theDayActiveListShowsTheFailedPageWhenTheServerIsDown() throws Exception {
        // The server is stopped before the fragment loads, so its request fails and the status
        // layout moves to "failed". stopBackend then calls stop a second time.
        backend.stop();
        Pai24hActiveFragment fragment = showTab(new Pai24hActiveFragment());
        NetworkTest.waitFor(() -> "failed".equals(fragment.statusLayout.getState()));
    }

    @Test
    public void recommendedFriendsLeaveOutTheUserThemself() throws Exception {
        int me = signIn("carol");
        int bob = backend.state.addUser("bob");
        // The list holds the signed-in user and bob, but only bob is expected back.
        backend.state.pai.recommended.addAll(Arrays.asList(me, bob));

        PaiFriendRecommendFragment fragment = showTab(new PaiFriendRecommendFragment());
        // The adapter is null until the fragment has it, so the null check comes first.
        NetworkTest.waitFor(() -> fragment.adapter != null && fragment.adapter.infos.size() == 1);

        assertTrue(backend.requests.contains("GET /meet/recommend-list"));
        assertEquals(bob, fragment.adapter.infos.get(0).getUser_id());
        assertEquals("bob", fragment.adapter.infos.get(0).getUser_name());
        // After the first page loads, the footer offers more and the page counter has moved on
        // from 1 to 2.
        assertEquals(PaiFriendRecommendAdapter.FOOTER_MORE, fragment.adapter.footerState);
        assertEquals(2, fragment.page);
    }

    @Test
    public void theTempVideosListTheRecordedVideosAndDeleteOneInEditMode() throws Exception {
        // Files are created in AppPaths.VIDEO_DIR itself, because the screen reads recorded videos
        // from there.
        File dir = new File(AppPaths.VIDEO_DIR);
        dir.mkdirs();
        File first = new File(dir, "a.mp4");
        File second = new File(dir, "b.mp4");
        assertTrue(first.createNewFile() && second.createNewFile());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempVideoActivity.class).putExtra("content", "今天");
        TempVideoActivity activity = Robolectric.buildActivity(TempVideoActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        // For two video files the adapter counts 3 items, one more than the files; position 1 is a
        // video row, as the deletion below shows.
        assertEquals(3, adapter.getItemCount());
        // The "content" extra given to the activity is handed on to the adapter.
        assertEquals("今天", adapter.content);

        TextView edit = activity.findViewById(R.id.tool_right);
        // The toolbar's right text toggles edit mode and relabels itself.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // Without a measure and a layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // In edit mode, tapping a video row deletes its file, so the directory goes from 2 files
        // to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void clearingTheLocationAsksFirstThenTellsTheServer() throws Exception {
        int uid = signIn("alice");
        // located holds the ids of users whose location the server keeps.
        backend.state.pai.located.add(uid);

        PaiNearActivity activity = Robolectric.buildActivity(PaiNearActivity.class).setup().get();
        activity.findViewById(R.id.iv_clear_address).performClick();
        // Tapping clear first shows a confirmation dialog, the latest one Robolectric has
        // recorded.
        assertTrue(activity.clearAddressDialog.isShowing());
        assertEquals(activity.clearAddressDialog, ShadowDialog.getLatestDialog());
        activity.clearAddressDialog.getConfirmView().performClick();
        // The progress dialog closes once the server has answered.
        NetworkTest.waitFor(() -> !activity.progressDialog.isShowing());
        // Runs main-thread work posted up to 600 ms ahead, so the success toast and the finish can
        // be checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("清除地理位置成功", ShadowToast.getTextOfLatestToast());

        assertTrue(backend.requests.contains("POST /meet/clear-location"));
        // On the server side, the user's id is removed from located.
        assertFalse(backend.state.pai.located.contains(uid));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void peopleNearbySendsASignedOutUserToLogin() {
        // No user is signed in (stopBackend cleared it), so the screen starts login and finishes
        // itself.
        PaiNearActivity activity = Robolectric.buildActivity(PaiNearActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFriendsNotificationOpensTheFriendsFeed() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Notification type 17 with an empty id and zero or empty extras leads to the friends
        // feed.
        AppNavigator.openNotificationTarget(from, 17, "0", "", "", 0, "");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PaiFriendActivity.class.getName(), next.getComponent().getClassName());

        PaiFriendActivity activity = Robolectric.buildActivity(PaiFriendActivity.class, next).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof PaiFriendFragment);
        // The feed's fragment is told it is hosted by the activity through "isFromActivity".
        assertTrue(page.getArguments().getBoolean("isFromActivity"));
    }

    @Test
    public void theHotChooserOpensTheTabThatTheLinksTypeNames() {
        // Pairs of {link type, expected tab}: 2 gives 1, 3 gives 2 and 1 gives 0, so for these
        // links the tab is the type minus one.
        int[][] typeToTab = {{2, 1}, {3, 2}, {1, 0}};
        for (int[] pair : typeToTab) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://paihot?type=" + pair[0]));
            // setClass sends the view intent straight to this activity, without intent resolution.
            link.setClass(RuntimeEnvironment.getApplication(), New_Pai_WeekorMonthHotWithChooseActivity.class);
            New_Pai_WeekorMonthHotWithChooseActivity activity =
                    Robolectric.buildActivity(New_Pai_WeekorMonthHotWithChooseActivity.class, link).setup().get();
            assertEquals(pair[1], activity.chooseType);
            // The hot page is looked up by the tag "f1" and gets the same chosen tab as its
            // "chooseType" argument.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
            assertEquals(pair[1], page.getArguments().getInt("chooseType"));
        }
    }
}
