/*
 * Tests the pai hot-post lists and the reply input against BackendServer. post() seeds posts with
 * an age in days and a like count, and the list screens then show the posts inside the chosen
 * period, most liked first, and reload on a pull. Week and month are chosen by the TYPE extra, and
 * a deep link's type opens the chooser variant, whose title popup switches the period. The reply
 * tests sign a user in, open PaiReplyView over a bare FragmentActivity, and check that a sent
 * reply lands both in the post entity and in the server's store.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app89296.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app89296.wedgit.PaiReplyView;
import com.qianfanyun.base.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import account.UserManager;
import backend.BackendServer;
import backend.PaiRoutes;

/**
 * The pai feed against the backend stand-in: the hot posts of a day, week or month, with and without the chooser,
 * and the reply input of a post.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiFeedTest {
    /**
     * A fresh server for each test, so posts, likes and the request log start empty.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Teardown signs out, so tests that never call signIn run as a guest.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** A post made days ago with likes from that many users. */
    private String post(String title, int days, int likes) {
        // The age in days is what decides which hot period a post falls in.
        String sideId = backend.state.pai.addPost(backend.state, title, PaiRoutes.TYPE_PICTURE);
        backend.state.pai.ages.put(sideId, days);
        for (int i = 0; i < likes; i++) {
            // Each like comes from a newly added user, so a post's like count equals the likes
            // argument.
            backend.state.paiLikes.get(sideId).add(backend.state.addUser("fan" + i));
        }
        return sideId;
    }

    private static RecyclerView listOf(BaseActivity activity) {
        // Measures and lays the list out so that findViewHolderForAdapterPosition finds holders.
        // Before layout it returns null, and contentAt would throw.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String contentAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    /** A pull to refresh, as the layout reports it to its listener. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh, just as a pull gesture
        // would. This throws a NullPointerException if no listener was set.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static String title(BaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theWeekHotListsThisWeeksPostsMostLikedFirstAndReloadsOnPull() throws Exception {
        post("早餐", 0, 1);
        // Three days old and two likes, so it is in this week and outranks breakfast's one like.
        String hike = post("爬山", 3, 2);
        // Two picture attaches for the hike post. The row's cover is expected to be the first URL.
        backend.state.pai.attaches.put(hike, com.alibaba.fastjson.JSON.parseArray(
                "[{\"type\":0,\"url\":\"http://127.0.0.1/upload/1/top.jpg\"},{\"type\":0,\"url\":\"http://127.0.0.1/upload/2/road.jpg\"}]"));
        // Twenty days old, so it falls outside the week despite its 5 likes.
        post("旧闻", 20, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class)
                .putExtra(Pai_WeekorMonthHotActivity.TYPE, 1);
        Pai_WeekorMonthHotActivity activity = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, intent).setup().get();
        // The null check guards the time before the list view exists. The count is 3 for two
        // posts, one item more than the posts, and later 4 for three posts.
        NetworkTest.waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);

        assertEquals("本周热门", title(activity));
        RecyclerView list = listOf(activity);
        assertEquals("爬山", contentAt(list, 0));
        assertEquals("早餐", contentAt(list, 1));
        // dataList is private and read by reflection. Index 0 is the hike post after sorting.
        java.lang.reflect.Field rows = Pai_WeekorMonthHotActivity.class.getDeclaredField("dataList");
        rows.setAccessible(true);
        assertEquals("http://127.0.0.1/upload/1/top.jpg", ((java.util.List<Pai_WeekorMonthHotEntity.DataEntity>) rows.get(activity)).get(0).getCover());
        assertFalse(activity.mLoadingView.isShowing());

        // Three likes outrank the hike's two, so after the refresh it becomes row 0.
        post("新帖", 0, 3);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefreshlayout);
        pull(refresh);
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 4);
        listOf(activity);
        assertEquals("新帖", contentAt(list, 0));
        assertFalse(refresh.isRefreshing());
        // Exactly two hot-list requests: the first load and the pull.
        assertEquals(2, backend.requests.stream().filter(r -> r.equals("GET /side/hot-list")).count());
    }

    @Test
    public void aHotListWithoutPostsShowsTheEmptyPageAndAFailedServerTheRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotActivity.class)
                .putExtra(Pai_WeekorMonthHotActivity.TYPE, 2);
        Pai_WeekorMonthHotActivity month = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, intent).setup().get();
        assertEquals("本月热门", title(month));
        NetworkTest.waitFor(() -> "empty".equals(month.mLoadingView.getState()));

        backend.stop();
        // Built without a TYPE extra, it shows the week title, and with the server stopped its
        // load ends on the failed page.
        Pai_WeekorMonthHotActivity failed = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class).setup().get();
        assertEquals("本周热门", title(failed));
        NetworkTest.waitFor(() -> failed.mLoadingView.isShowFailed());
    }

    @Test
    public void thePaiButtonSendsAGuestToSignIn() {
        Pai_WeekorMonthHotActivity activity = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class).setup().get();
        // No user is signed in, so the post button starts the log-in page.
        activity.findViewById(R.id.rl_pai).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChooserOpensOnALinksTypeAndSwitchesToToday() throws Exception {
        String breakfast = post("早餐", 0, 1);
        post("旧闻", 20, 5);
        // The link's type=3 opens the month list. Both posts, 0 and 20 days old, fall inside it,
        // and the 5-like post comes first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://paihot?type=3"),
                RuntimeEnvironment.getApplication(), Pai_WeekorMonthHotWithChooseActivity.class);
        Pai_WeekorMonthHotWithChooseActivity activity = Robolectric.buildActivity(Pai_WeekorMonthHotWithChooseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("本月热门", title(activity));
        listOf(activity);
        assertEquals("旧闻", contentAt(list, 0));

        // Tapping the title opens the period chooser as a popup. Its first option is today.
        activity.findViewById(R.id.tv_name).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView today = popup.getContentView().findViewById(R.id.tv_first);
        assertEquals("今日热门", today.getText().toString());
        today.performClick();

        assertEquals("今日热门", title(activity));
        assertFalse(popup.isShowing());
        // Today holds only the 0-day post, so the count drops to two items, one more than the
        // posts.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        listOf(activity);
        assertEquals("早餐", contentAt(list, 0));
        assertTrue(backend.requests.contains("GET /side/hot-list"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row tap opens the detail page with the post's side id as the "id" extra.
        assertEquals(breakfast, detail.getStringExtra("id"));
    }

    /** Signs a new user in on both sides: a session on the server, its token in the app. */
    private int signIn(String name) {
        return WalletTest.signIn(backend, name);
    }

    @Test
    public void theReplyInputAsksForTextThenSendsTheReplyToTheHeadOfThePost() throws Exception {
        int me = signIn("carol");
        String sideId = backend.state.pai.addPost(backend.state, "晚霞", PaiRoutes.TYPE_PICTURE);
        InfoFlowPaiEntity post = new InfoFlowPaiEntity();
        // A bare entity with only the post id and an empty reply list, which the view appends to.
        post.setId(Integer.parseInt(sideId));
        post.setReplies(new ArrayList<>());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiReplyView replyView = new PaiReplyView();
        // Shown over a plain FragmentActivity's fragment manager. The hint below shows this call
        // targets the post's head.
        replyView.showReplyDialog(host.getSupportFragmentManager(), post, null, new ConcatAdapter());
        // Lets the dialog fragment attach, so getView() is not null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText input = replyView.getView().findViewById(R.id.et_input);
        assertEquals("回复楼主", input.getHint().toString());

        replyView.getView().findViewById(R.id.btn_send).performClick();
        // An empty input only shows a toast.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        input.setText("真好看");
        replyView.getView().findViewById(R.id.btn_send).performClick();
        NetworkTest.waitFor(() -> post.getReplies().size() == 1);

        assertEquals("真好看", post.getReplies().get(0).getContent());
        assertEquals("carol", post.getReplies().get(0).getNickname());
        assertEquals(me, post.getReplies().get(0).getUser_id());
        // reply_num is raised to 1 along with the appended reply.
        assertEquals(1, post.getReply_num());
        PaiRoutes.Reply stored = backend.state.pai.replies.get(sideId).get(0);
        // The server-assigned reply id is copied into the local reply.
        assertEquals(stored.id, post.getReplies().get(0).getId());
        assertEquals("真好看", stored.content);
        assertEquals(me, stored.uid);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the dialog is removed.
        assertFalse(replyView.isAdded());
    }

    @Test
    public void aReplyToAReplyNamesItsAuthor() throws Exception {
        signIn("carol");
        String sideId = backend.state.pai.addPost(backend.state, "晚霞", PaiRoutes.TYPE_PICTURE);
        InfoFlowPaiEntity.Reply first = new InfoFlowPaiEntity.Reply();
        first.setId(77);
        first.setNickname("bob");
        // bob's existing reply, id 77 by user 5, which showReplyDialogAt index 0 targets.
        first.setReply_user_id(5);
        InfoFlowPaiEntity post = new InfoFlowPaiEntity();
        post.setId(Integer.parseInt(sideId));
        post.setReplies(new ArrayList<>(java.util.Collections.singletonList(first)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiReplyView replyView = new PaiReplyView();
        replyView.showReplyDialogAt(host.getSupportFragmentManager(), post, 0, null, new ConcatAdapter());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText input = replyView.getView().findViewById(R.id.et_input);
        assertEquals("回复bob", input.getHint().toString());

        input.setText("同意");
        replyView.getView().findViewById(R.id.btn_send).performClick();
        NetworkTest.waitFor(() -> post.getReplies().size() == 2);

        // Index 0 carries reply_nickname "bob", which the seeded reply never had set, so the new
        // reply sits first in the list.
        assertEquals("bob", post.getReplies().get(0).getReply_nickname());
        assertEquals(5, post.getReplies().get(0).getReply_user_id());
        // The server records the answered reply's id, 77, as replyTo.
        assertEquals(77, backend.state.pai.replies.get(sideId).get(0).replyTo);
    }
}
