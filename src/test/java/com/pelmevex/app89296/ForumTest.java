/*
 * Drives the forum screens under Robolectric against a local BackendServer whose state each test
 * seeds before it builds an activity. setUp starts a fresh server and re-enables clicks; each test
 * then builds an activity from an Intent and polls with NetworkTest.waitFor until the asynchronous
 * replies have filled the views, and only then checks adapters, popups, toasts and started
 * intents. photoBoard seeds the board most tests share, and title, rows and threadList read its
 * thread list back out of the board's tab fragment. A test that signs in clears the user in a
 * finally block, and tearDown unregisters this instance from the bus if a test registered it.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app89296.activity.Forum.SingleSelectActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.forum.ForumPlateTabFragment;
import com.pelmevex.app89296.fragment.home.HomeForumHotFragment;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.newforum.activity.SummaryActivity;
import com.pelmevex.app89296.newforum.utils.FakeDataManager;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import account.UserManager;
import backend.BackendRoutes;
import backend.BackendServer;
import backend.ForumRoutes;
import backend.HomeRoutes;
import event.SelectEvent;

/**
 * A board with its types and thread list, the hot threads, the single-choice list and the new publish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Started anew in setUp and stopped in tearDown, so each test seeds its own server state.
     */
    private BackendServer backend;
    /**
     * Holds the last SelectEvent the bus delivered; it stays null unless the single-select test
     * has registered this instance.
     */
    private SelectEvent selected;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Bound clicks take one tap at a time app-wide, until the main thread runs; a tap an earlier test left
        // waiting would swallow this test's first.
        MyPageTest.enableClicks();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Only the single-select test registers, so the check keeps tearDown from unregistering an
        // instance that never subscribed.
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
    }

    /**
     * Runs once this instance is registered on the app bus; each event overwrites the previous
     * one.
     */
    public void onEvent(SelectEvent event) {
        selected = event;
    }

    /** Board 5 "摄影" with the types 求助 (1) and 分享 (2), and a thread of each. */
    private void photoBoard() {
        backend.state.addForum("5", "摄影");
        // Insertion order puts 求助 (1) before 分享 (2), which the type popup and the editor's type
        // list both rely on.
        Map<Integer, String> types = new LinkedHashMap<>();
        types.put(1, "求助");
        types.put(2, "分享");
        backend.state.forum.types.put("5", types);
        // The last argument is the thread's count that the hot list sorts on; both threads belong
        // to board 5, so the board shows 2 rows.
        ForumRoutes.addThread(backend.state, "5", 1, "which lens", "ann", 3);
        ForumRoutes.addThread(backend.state, "5", 2, "sunset", "bob", 9);
    }

    /**
     * Casts the row at index to InfoFlowNoImageAdapter, so a row of any other kind throws
     * ClassCastException.
     */
    private static String title(RecyclerView list, int index) {
        return ((InfoFlowNoImageAdapter) ((BaseQfDelegateAdapter) list.getAdapter()).getModules().get(index)).getEntity().title;
    }

    /**
     * Counts the delegate adapter's modules, that is the thread rows it built, rather than
     * laid-out child views.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQfDelegateAdapter) list.getAdapter()).getModules().size();
    }

    /**
     * Returns the list of the first ForumPlateTabFragment that has a view, or null before one is
     * inflated, which is why the waits test for null before counting rows.
     */
    private RecyclerView threadList(ForumPlateActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ForumPlateTabFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void aBoardShowsItsNameAndThreadsAndATypeNarrowsThem() throws Exception {
        photoBoard();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "5");
        intent.putExtra("FNAME", "摄影");
        ForumPlateActivity activity = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();

        // Waits for both the fragment's view and both seeded threads before reading the header.
        NetworkTest.waitFor(() -> threadList(activity) != null && rows(threadList(activity)) == 2);
        TextView name = activity.findViewById(R.id.tv_forum_name);
        assertEquals("摄影", name.getText().toString());
        assertEquals("sunset", title(threadList(activity), 0));

        // The name opens the board's types, "全部" first; choosing one titles the board with it and lists its threads.
        name.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // In this popup the item list is the content view's first child; 3 items means "全部" plus
        // the board's two types.
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals(3, items.getChildCount());
        assertEquals("全部", ((TextView) items.getChildAt(0)).getText().toString());
        // Item 1 is type 求助 (id 1), so the refetch leaves only "which lens", the one thread of
        // that type.
        items.getChildAt(1).performClick();

        assertEquals("求助", name.getText().toString());
        NetworkTest.waitFor(() -> rows(threadList(activity)) == 1);
        assertEquals("which lens", title(threadList(activity), 0));

        // Leaving the board forgets the post whose sending it showed.
        FakeDataManager.getInstance().fakeData = new PublishForumPageData();
        // Seeds a post and status 2 so that leaving the board can be seen to drop fakeData while
        // the state text stays 发送中....
        FakeDataManager.getInstance().mSendStatus = 2;
        activity.onBackPressed();
        assertEquals(null, FakeDataManager.getInstance().fakeData);
        assertEquals("发送中...", FakeDataManager.getInstance().getStateText());
    }

    @Test
    public void theFilterListsOnlyTheThreadsOfTheChosenSort() throws Exception {
        photoBoard();
        // Sort ids 3 and 4 are kept apart from the type ids 1 and 2 so a sort filter cannot be
        // confused with a type filter.
        Map<Integer, String> sorts = new LinkedHashMap<>();
        sorts.put(3, "出售");
        sorts.put(4, "求购");
        backend.state.forum.sorts.put("5", sorts);
        // A third thread with type 0 and sortid 3: the board shows 3 rows, and it is the only
        // thread in sort 3.
        ForumRoutes.addThread(backend.state, "5", 0, "old camera", "cat", 0).sortid = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "5");
        ForumPlateActivity activity = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> threadList(activity) != null && rows(threadList(activity)) == 3);
        View filter = activity.findViewById(R.id.imv_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());

        filter.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Unlike the type popup, here the content view is itself the item list.
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals("求购", ((TextView) items.getChildAt(1)).getText().toString());
        // Index 1 holds 求购, so index 0 is 出售 (sort 3), and choosing it should leave the single
        // "old camera" row.
        items.getChildAt(0).performClick();

        assertFalse(popup.isShowing());
        NetworkTest.waitFor(() -> rows(threadList(activity)) == 1);
        assertEquals("old camera", title(threadList(activity), 0));
    }

    @Test
    public void publishingOnABoardAsksForASignInThenOpensTheEditorWithTheBoardsTypes() throws Exception {
        photoBoard();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "5");
        intent.putExtra("FNAME", "摄影");
        ForumPlateActivity activity = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> threadList(activity) != null && rows(threadList(activity)) == 2);
        View publish = activity.findViewById(R.id.iv_publish);

        // With nobody signed in, the publish button starts LoginActivity rather than the editor.
        publish.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signs in "ann"; the finally block clears the user so later tests start signed out.
        WalletTest.signIn(backend, "ann");
        try {
            publish.performClick();
            // getNextStartedActivity consumes intents in order, and the login intent was taken
            // earlier, so this one is the editor's.
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(ForumPublishActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals("5", editor.getStringExtra("fid"));
            assertEquals("摄影", editor.getStringExtra("fname"));
            // The board's own types only, without the list's "全部".
            ThemeTypeEntity theme = (ThemeTypeEntity) editor.getSerializableExtra("ftheme");
            assertEquals(2, theme.getTypes().size());
            assertEquals("求助", theme.getTypes().get(0).getTypename());
        } finally {
            UserManager.getInstance().clearUser();
        }
    }

    @Test
    public void aBoardTheServerDoesNotKnowShowsTheFailedPage() throws Exception {
        // The board id comes from the deep link's fid query parameter, and 404 is a board no test
        // seeds.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://forumlist?fid=404"));
        intent.setClass(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        ForumPlateActivity activity = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();

        // Waits for the loading view's "failed" state before checking the server's error code and
        // its toast.
        NetworkTest.waitFor(() -> "failed".equals(activity.forumPlateFragment.mLoadingView.getState()));
        assertEquals(BackendRoutes.RET_NO_SUCH_FORUM, activity.forumPlateFragment.mLoadingView.getFailedCode());
        assertEquals("版块不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotThreadsComeMostReadFirstRefreshAndOpenByTid() throws Exception {
        photoBoard();
        // Board 1 with count 40, far above 3 and 9, so it is expected at the top of the hot list.
        ForumRoutes.Thread top = ForumRoutes.addThread(backend.state, "1", 0, "flood warning", "cat", 40);
        Forum_48HotActivity activity = Robolectric.buildActivity(Forum_48HotActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The adapter's count runs one above the threads seeded here: 3 threads give 4, and a
        // fourth added before the pull gives 5.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Lays the list out so getChildAt can return row views.
        ForumPublishTest.layout(list);
        assertEquals("flood warning", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The row's tv_time view shows the thread's count, 40.
        assertEquals("40", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        // A pull asks for page 1 again, which replaces the list.
        ForumRoutes.addThread(backend.state, "5", 0, "new lens", "dan", 1);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefreshlayout);
        refresh.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fetches it and calls onRefresh as a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The activity clears the refreshing flag once the reload has come back, so this wait
        // marks the reload's end.
        NetworkTest.waitFor(() -> !refresh.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());

        ForumPublishTest.layout(list);
        // Row 0 is still "flood warning" (40 outranks the new thread's 1), so the click opens
        // SystemPostActivity with that thread's tid as a string.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(top.tid), next.getStringExtra("tid"));
    }

    @Test
    public void theHomeForumHotColumnListsTheMostReadThreadsAndPagesOn() throws Exception {
        // Twelve threads whose counts equal their numbers, so the most-read order is thread 12
        // down to thread 1.
        for (int i = 1; i <= 12; i++) {
            ForumRoutes.addThread(backend.state, "1", 0, "thread " + i, "ann", i);
        }
        // Column id 13 is the key later used to find the column's fragment in
        // pagerAdapter.fragments.
        backend.state.home.channels.put("5", java.util.Collections.singletonList(new HomeRoutes.Column(13, "热榜", 6)));
        // The shared config's module list is changed in place, so a copy is kept and restored in
        // finally for the other tests.
        List<Module> modules = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules();
        List<Module> configured = new ArrayList<>(modules);
        try {
            // With a single "community" module configured, the main tab's first fragment is taken
            // as the ChannelFragment.
            Module community = new Module();
            community.setType("community");
            modules.clear();
            modules.add(community);
            ChannelFragment channel = (ChannelFragment) Robolectric.buildActivity(MainTabActivity.class).setup().get().fragments.get(0);
            NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(13) != null);
            HomeForumHotFragment hot = (HomeForumHotFragment) channel.pagerAdapter.fragments.get(13);
            // After the first load page has moved to 2 and 10 rows have arrived, thread 12 down to
            // thread 3.
            NetworkTest.waitFor(() -> hot.page == 2 && !hot.loadingMore);
            assertEquals(10, hot.delegateAdapter.getModules().size());
            assertEquals("thread 12", ((InfoFlowNoImageAdapter) hot.delegateAdapter.getModules().get(0)).getEntity().title);

            // Scrolled to its end, the column asks for the next page.
            View list = hot.getView().findViewById(R.id.recyclerView);
            // A 6000px-high layout fits all 10 rows, which leaves the list at its end and starts
            // loading the next page.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            // Page 3 brings the last two threads, so the rows grow to 12 and index 10 holds
            // "thread 2".
            NetworkTest.waitFor(() -> hot.page == 3 && !hot.loadingMore);
            assertEquals(12, hot.delegateAdapter.getModules().size());
            assertEquals("thread 2", ((InfoFlowNoImageAdapter) hot.delegateAdapter.getModules().get(10)).getEntity().title);
        } finally {
            modules.clear();
            modules.addAll(configured);
        }
    }

    @Test
    public void aRefusedHotListShowsTheFailedPageAndATapAsksAgain() throws Exception {
        ForumRoutes.addThread(backend.state, "1", 0, "flood warning", "cat", 40);
        // Overrides the hot-list route to throw ApiError(500), so the first load fails with code
        // 500.
        backend.route("/forum/hot-48", request -> {
            throw new BackendServer.ApiError(500, "busy");
        });
        Forum_48HotActivity activity = Robolectric.buildActivity(Forum_48HotActivity.class).setup().get();
        NetworkTest.waitFor(() -> "failed".equals(activity.mLoadingView.getState()));
        assertEquals(500, activity.mLoadingView.getFailedCode());

        // Registers the forum routes again so the retry gets a real list; the tap that follows is
        // on the loading view's first child.
        ForumRoutes.register(backend);
        ((ViewGroup) activity.mLoadingView).getChildAt(0).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One seeded thread gives an item count of 2, one above the thread count.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(activity.mLoadingView.isShowing());
    }

    @Test
    public void aChoiceFromTheSingleSelectListIsPostedWithItsKind() {
        // Registered so onEvent records the SelectEvent; tearDown unregisters.
        MyApplication.getBus().register(this);
        MultiLevelEntity one = new MultiLevelEntity();
        one.setOptionid(7);
        one.setContent("一室");
        MultiLevelEntity two = new MultiLevelEntity();
        two.setOptionid(8);
        two.setContent("两室");
        // Kind 3 offers options 7 (一室) and 8 (两室).
        SortTypeEntity.DataBean kind = new SortTypeEntity.DataBean();
        kind.setKindid(3);
        kind.setSelect(Arrays.asList(one, two));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSelectActivity.class);
        intent.putExtra("SINGLE_SELECT", kind);
        SingleSelectActivity activity = Robolectric.buildActivity(SingleSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_select_content);
        ForumPublishTest.layout(list);

        // Row 1 is 两室, so the event carries content 两室, option 8 and kind 3, and the screen
        // finishes after posting it.
        list.getChildAt(1).performClick();

        assertEquals("两室", selected.getContent());
        assertEquals(8, selected.getOptionId());
        assertEquals(3, selected.getKindId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNewPublishScreenShowsTheBoardsTypesAndAsksForTitleAndContent() throws Exception {
        photoBoard();
        // A plain host activity lets navToActivityWithFid run and leaves its started intent to be
        // captured.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewForumPublishActivity.navToActivityWithFid(host, 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewForumPublishActivity activity = Robolectric.buildActivity(NewForumPublishActivity.class, intent).setup().get();

        // Waits until the publish-init request was made and the title field exists.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/publish-init") && activity.findViewById(R.id.et_title) != null);
        ForumPublishTest.layout(activity.findViewById(R.id.recyclerView));
        RecyclerView types = activity.findViewById(R.id.rv_biao_qian);
        assertEquals(2, types.getAdapter().getItemCount());

        // With the title empty, preview stops at the title check.
        activity.findViewById(R.id.tv_forum_preview).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_title)).setText("my first roll");
        // The screen takes one tap at a time: the next once the main thread has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With a title but no content, preview stops at the content check and the screen stays
        // open.
        activity.findViewById(R.id.tv_forum_preview).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNewPublishScreenForABoardTheServerDoesNotKnowShowsTheFailedPage() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Board 404 is never seeded, so publish-init reports that the board is unknown.
        NewForumPublishActivity.navToActivityWithFid(host, 404);
        NewForumPublishActivity activity = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        NetworkTest.waitFor(() -> "failed".equals(activity.mLoadingView.getState()));
        assertEquals(BackendRoutes.RET_NO_SUCH_FORUM, activity.mLoadingView.getFailedCode());
    }

    @Test
    public void aSummaryUnderSixteenCharactersIsRefusedAndALongerOneMarksThePost() throws Exception {
        photoBoard();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewForumPublishActivity.navToActivityWithFid(host, 5);
        NewForumPublishActivity activity = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until publish-init was requested and the loading view has gone.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/publish-init") && !activity.mLoadingView.isShowing());
        android.widget.ImageView summaryIcon = activity.findViewById(R.id.iv_zaiyao);
        // The shadow reports which resource the summary icon was made from; it starts as
        // zai_yao_normal.
        assertEquals(R.mipmap.zai_yao_normal, shadowOf(summaryIcon.getDrawable()).getCreatedFromResId());

        summaryIcon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), intent.getComponent().getClassName());
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        EditText input = summary.findViewById(R.id.summary_input);
        // "too short" has 9 characters, under the 16 the summary screen requires.
        input.setText("too short");
        summary.findViewById(R.id.confirm).performClick();
        assertEquals("摘要不得少于16个字", ShadowToast.getTextOfLatestToast());
        assertFalse(summary.isFinishing());

        // This text has 36 characters, enough to pass.
        input.setText("a summary of sixteen or more letters");
        summary.findViewById(R.id.confirm).performClick();
        assertTrue(summary.isFinishing());
        // Once the summary is accepted, the publish screen's icon turns to zai_yao_select.
        assertEquals(R.mipmap.zai_yao_select, shadowOf(summaryIcon.getDrawable()).getCreatedFromResId());
    }
}
