/*
 * Robolectric tests for the forum and pai message lists, clearing messages, and the two-tab "my
 * pai" screen. Tips are seeded with addTip(state, uid, type, name, content, id); type 2 tips
 * appear in the forum list and type 1 tips in the pai list, and the backend keeps them under the
 * key "uid:type". listed() waits until the adapter holds the expected rows plus one footer, then
 * lays out the list. The "my pai" test seeds one post by the user and one reply by the user to
 * another user's post, then checks both tabs.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.myforums.ForumMessageActivity;
import com.pelmevex.app89296.activity.My.mypai.MyPaiActivity;
import com.pelmevex.app89296.activity.My.mypai.MyPaiListFragment;
import com.pelmevex.app89296.activity.My.mypai.PaiMessageActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.wedgit.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import backend.BackendServer;
import backend.PaiRoutes;

/**
 * The forum and pai messages (listed, opened, cleared) and my pai with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {
    private BackendServer backend;
    private int me;

    @Before
    public void signIn() throws Exception {
        backend = BackendServer.start();
        me = WalletTest.signIn(backend, "me");
    }

    @After
    public void stopBackend() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * The adapter holds one footer row after the data rows, so zero rows means a count of 1.
     */
    private static RecyclerView listed(Activity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void forumMessagesAreListedAndOneOpensItsThread() throws Exception {
        backend.state.mypage.addTip(backend.state, me, 2, "老王", "回复了你的帖子", "31");
        backend.state.mypage.addTip(backend.state, me, 2, "小李", "赞了你的帖子", "32");
        backend.state.mypage.addTip(backend.state, me, 1, "小张", "评论了你的动态", "7");

        ForumMessageActivity activity = Robolectric.buildActivity(ForumMessageActivity.class).setup().get();
        // Only the two type 2 tips are listed, and the one added later comes first.
        View first = listed(activity, 2).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小李", text(first, R.id.tv_name));
        assertEquals("赞了你的帖子", text(first, R.id.tv_content));

        first.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), thread.getComponent().getClassName());
        // The thread id is the last addTip argument of that tip.
        assertEquals("32", thread.getStringExtra("tid"));
    }

    @Test
    public void paiMessagesAreListedAndOneOpensItsPost() throws Exception {
        backend.state.mypage.addTip(backend.state, me, 1, "小张", "评论了你的动态", "7");
        backend.state.mypage.addTip(backend.state, me, 2, "老王", "回复了你的帖子", "31");

        PaiMessageActivity activity = Robolectric.buildActivity(PaiMessageActivity.class).setup().get();
        View first = listed(activity, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("评论了你的动态", text(first, R.id.tv_content));

        first.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("id"));
    }

    @Test
    public void clearingEmptiesTheListHereAndOnTheServer() throws Exception {
        backend.state.mypage.addTip(backend.state, me, 2, "老王", "回复了你的帖子", "31");
        backend.state.mypage.addTip(backend.state, me, 2, "小李", "赞了你的帖子", "32");
        backend.state.mypage.addTip(backend.state, me, 1, "小张", "评论了你的动态", "7");

        ForumMessageActivity activity = Robolectric.buildActivity(ForumMessageActivity.class).setup().get();
        RecyclerView list = listed(activity, 2);
        activity.findViewById(R.id.rl_clear_msg).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getOkView().performClick();

        // Only the footer remains.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(backend.state.mypage.tips.get(me + ":2").isEmpty());
        // The pai messages are another list.
        assertEquals(1, backend.state.mypage.tips.get(me + ":1").size());
    }

    @Test
    public void clearingWithNoMessagesOnlySaysSo() throws Exception {
        ForumMessageActivity activity = Robolectric.buildActivity(ForumMessageActivity.class).setup().get();
        // Waits for the footer alone, since no tips were seeded.
        listed(activity, 0);
        activity.findViewById(R.id.rl_clear_msg).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getOkView().performClick();

        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
        // With nothing to clear, only the toast appears and no clear request is sent.
        assertFalse(backend.requests.contains("POST /message/clear-tip"));
    }

    @Test
    public void myPaiListsMyPostsAndThoseIRepliedToInItsTabs() throws Exception {
        PaiRoutes.Records pai = backend.state.pai;
        String mine = pai.addPost(backend.state, "我的第一条动态", PaiRoutes.TYPE_PICTURE);
        pai.authors.put(mine, me);
        int other = backend.state.addUser("other");
        String theirs = pai.addPost(backend.state, "别人的动态", PaiRoutes.TYPE_PICTURE);
        pai.authors.put(theirs, other);
        // The reply list is created on first use as a CopyOnWriteArrayList, then the user's reply
        // is added to the other user's post.
        pai.replies.computeIfAbsent(theirs, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(new PaiRoutes.Reply(1, me, 0, "不错"));

        MyPaiActivity activity = Robolectric.buildActivity(MyPaiActivity.class).setup().get();
        com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(activity.getString(R.string.pai_name), tabs.getTitleView(0).getText().toString());

        // Tapping the second title must switch the pager to page 1.
        tabs.getTitleView(1).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        MyPaiListFragment mineTab = page(activity, 0);
        MyPaiListFragment repliedTab = page(activity, 1);
        // Each tab holds its single post plus the footer.
        NetworkTest.waitFor(() -> mineTab.adapter.getItemCount() == 2 && repliedTab.adapter.getItemCount() == 2);

        RecyclerView list = repliedTab.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(theirs, post.getStringExtra("id"));
    }

    @Test
    public void myPaiSendsSomeoneSignedOutToLogIn() {
        // Signed out before the screen is built, so it opens login and finishes.
        UserManager.getInstance().clearUser();
        MyPaiActivity activity = Robolectric.buildActivity(MyPaiActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks up the page by the tag androidx FragmentPagerAdapter gives its pages: the pager's view
     * id and the position.
     */
    private static MyPaiListFragment page(MyPaiActivity activity, int position) {
        return (MyPaiListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }
}
