/*
 * Robolectric tests that open ForumListActivity on a board the in-process server knows and read
 * the rows of its latest-reply list. photoBoard seeds board 5 with two types and one thread of
 * each. open starts the screen with the board's id and name and keeps the controller, so teardown
 * can destroy the activity. replies, list, rows and row find the list inside the first
 * ForumListLatestReplyFragment that has a view and read its content with the footer left out. The
 * unsent posts a test saves are deleted in its finally block.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.ForumListLatestReplyFragment;
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;

/**
 * A board's thread list (ForumListActivity): its threads from the server under three tabs, a chosen type
 * reloading them, the user's unsent posts at its head, following the board, and a board the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumListTest {
    private BackendServer backend;
    /**
     * Kept so teardown can destroy the activity; it stays null when a test fails before open.
     */
    private ActivityController<ForumListActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        UserManager.getInstance().clearUser();
        // The unsent posts the list read stay in the process (a signed-out list keeps them); a new test starts afresh.
        MyApplication.getUploadFailedList().clear();
        backend.stop();
    }

    /** Board 5 "摄影" with the types 求助 (1) and 分享 (2), and a thread of each. */
    private void photoBoard() {
        backend.state.addForum("5", "摄影");
        Map<Integer, String> types = new LinkedHashMap<>();
        types.put(1, "求助");
        types.put(2, "分享");
        backend.state.forum.types.put("5", types);
        // The type-1 thread "which lens" is added first, then the type-2 thread "sunset". In the
        // list, sunset comes first.
        ForumRoutes.addThread(backend.state, "5", 1, "which lens", "ann", 3);
        ForumRoutes.addThread(backend.state, "5", 2, "sunset", "bob", 9);
    }

    private ForumListActivity open(String fid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        intent.putExtra(ForumListActivity.FID, fid);
        intent.putExtra(ForumListActivity.FNAME, "摄影");
        controller = Robolectric.buildActivity(ForumListActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Several of these fragments can exist; the first one with a view is taken, and null is
     * returned while none has a view.
     */
    private static ForumListLatestReplyFragment replies(ForumListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ForumListLatestReplyFragment && fragment.getView() != null) {
                return (ForumListLatestReplyFragment) fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(ForumListActivity activity) {
        return replies(activity) == null ? null : replies(activity).getView().findViewById(R.id.recyclerView);
    }

    /** The rows of the list with the footer left out. */
    private static int rows(ForumListActivity activity) {
        // Returns -1 while the list is not ready, so a wait for a real count cannot pass early.
        // One is taken off for the footer, so an item count of 3 gives 2 rows.
        return list(activity) == null ? -1 : list(activity).getAdapter().getItemCount() - 1;
    }

    /** The subject and state text the list shows in row position. */
    private static String row(ForumListActivity activity, int position) {
        RecyclerView list = list(activity);
        // An exact size of 1000 by 2000 lets the holder for the position be bound. Its subject and
        // time texts are then joined with " / ", as in "sunset / 0".
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_content)).getText() + " / " + ((TextView) item.findViewById(R.id.tv_time)).getText();
    }

    @Test
    public void aBoardListsItsThreadsUnderThreeTabsAndAChosenTypeReloadsThem() throws Exception {
        photoBoard();
        ForumListActivity activity = open("5");

        NetworkTest.waitFor(() -> rows(activity) == 2);
        // The three tabs of the pager.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("摄影", ((TextView) activity.findViewById(R.id.tv_forum_head_name)).getText().toString());
        assertEquals("sunset / 0", row(activity, 0));
        assertEquals("which lens / 0", row(activity, 1));

        // The title opens the board's types, "全部" first; choosing one titles the list with it and reloads it.
        TextView name = activity.findViewById(R.id.tv_forum_name);
        name.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        assertEquals("全部", ((TextView) items.getChildAt(0)).getText().toString());
        // Child 0 is 全部, so child 1 is the first type, 求助.
        items.getChildAt(1).performClick();

        assertEquals("求助", name.getText().toString());
        // After the reload only the type-1 thread remains.
        NetworkTest.waitFor(() -> rows(activity) == 1);
        assertEquals("which lens / 0", row(activity, 0));
        // Each of the three tabs asked once, then again for the type.
        assertEquals(6, backend.requests.stream().filter("GET /forum/thread-list"::equals).count());
    }

    @Test
    public void theUsersUnsentPostsHeadTheListAndTheBoardCanBeFollowed() throws Exception {
        photoBoard();
        int uid = WalletTest.signIn(backend, "ann");
        // The same user saves three unsent posts: one with a face code and a short text, one with
        // a 30-character title, and one on board 6.
        Forum_PublishEntity shortPost = new Forum_PublishEntity("5", "" + uid, "[s:12]hi", "");
        Forum_PublishEntity post = new Forum_PublishEntity("5", "" + uid, "", "abcdefghijklmnopqrstuvwxyz0123");
        Forum_PublishEntity otherBoard = new Forum_PublishEntity("6", "" + uid, "elsewhere and later", "");
        shortPost.save();
        post.save();
        otherBoard.save();
        // The saved records are deleted in finally, so they are removed even when an assertion
        // fails.
        try {
            ForumListActivity activity = open("5");

            // Newest first; a title too short after its faces are taken out is named after the user, a long one is cut.
            NetworkTest.waitFor(() -> rows(activity) == 4);
            // The 30-character title "abcdefghijklmnopqrstuvwxyz0123" is cut to its first 25
            // characters.
            assertEquals("abcdefghijklmnopqrstuvwxy / 发送失败", row(activity, 0));
            assertEquals("来自ann的帖子 / 发送失败", row(activity, 1));
            assertEquals("sunset / 0", row(activity, 2));

            activity.findViewById(R.id.imv_collect).performClick();
            // The success toast comes after the server has answered, so the follower check below
            // runs only after that.
            NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(backend.state.forum.followers.get("5").contains(uid));
        } finally {
            shortPost.delete();
            post.delete();
            otherBoard.delete();
        }
    }

    @Test
    public void aBoardsPinnedThreadsHeadItsList() throws Exception {
        photoBoard();
        // Pins the first thread added, "which lens".
        backend.state.forumTopped.put("5", Collections.singleton(backend.state.forum.threads.get(0).tid));
        ForumListActivity activity = open("5");

        // Three rows from two threads: the pinned thread heads the list, ahead of sunset.
        NetworkTest.waitFor(() -> rows(activity) == 3);
        assertEquals("which lens / 0", row(activity, 0));
        assertEquals("sunset / 0", row(activity, 1));
    }

    @Test
    public void aBoardWithSortsShowsItsFilterAndAsksForASortBeforePublishing() throws Exception {
        photoBoard();
        // Board 5 gets one sort, 器材.
        backend.state.forum.sorts.put("5", Collections.singletonMap(1, "器材"));
        WalletTest.signIn(backend, "ann");
        ForumListActivity activity = open("5");
        NetworkTest.waitFor(() -> rows(activity) == 2);

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The filter button shows on the second tab, at index 1.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_filter).getVisibility());
        // The storage permission is granted so that the publish tap goes on to the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_publish).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Because the board has sorts, publishing first opens the type picker for board 5.
        assertEquals(SelectTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("fid"));
    }

    @Test
    public void aBoardTheServerRefusesShowsTheFailedState() throws Exception {
        // The server knows no board 99.
        ForumListActivity activity = open("99");

        // The failed state appears only after the answer arrives, so the fragment and its state
        // view are polled for.
        NetworkTest.waitFor(() -> replies(activity) != null && replies(activity).stateView.isShowFailed());
        assertEquals(4001, replies(activity).stateView.getFailedCode());
        // Zero rows means the adapter holds only the footer.
        assertEquals(0, rows(activity));
    }
}
