/*
 * Robolectric tests for a user's content works page and anonymous page, reached by following app
 * links through AppNavigator, and for the auth, bounty and forum reply lists. Each test signs a
 * user in on a fresh local BackendServer and seeds the lists in backend.state.mypage before
 * showing anything. Fragments are hosted through show(), which adds them to a bare
 * FragmentActivity and commits immediately. List checks poll with NetworkTest.waitFor and re-lay
 * out the list so that rows exist as child views.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.My.AnonymousPersonHomeActivity;
import com.pelmevex.app89296.activity.My.PersonArticleActivity;
import com.pelmevex.app89296.activity.My.myforums.MyReplyForumListFragment;
import com.pelmevex.app89296.fragment.my.AuthApplyListFragment;
import com.pelmevex.app89296.fragment.my.AuthenticatedFragment;
import com.pelmevex.app89296.fragment.my.BountyFragment;
import com.pelmevex.app89296.util.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import account.UserManager;
import backend.BackendServer;

/**
 * A user's content works and anonymous page (opened by their links), and the auth and bounty lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    private BackendServer backend;
    private int me;

    @Before
    public void signIn() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
        me = WalletTest.signIn(backend, "me");
    }

    @After
    public void stopBackend() {
        // Runs what the taps left queued (ButterKnife re-enables clicks on the next loop).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Routes the URL from a bare host activity and returns the next activity recorded on the
     * application shadow, which is the screen the link resolved to.
     */
    private static Intent follow(String url) throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppNavigator.routeUrl(from, url, false);
        NetworkTest.waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Marks the fragment visible before adding it, and commitNow makes its view exist by the time
     * the method returns.
     */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Shown as the current page of its pager.
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Measures and lays out on every call, so that polling with it inside waitFor picks up rows
     * that arrived since the last check.
     */
    private static RecyclerView laidOut(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the JSON shape the backend keeps for one auth entry. is_show 0 starts it hidden, and
     * the authenticated test checks that a tap turns it into 1.
     */
    private JSONObject auth(int groupId, String name, int type, String permission) {
        JSONObject auth = new JSONObject();
        auth.put("group_id", groupId);
        auth.put("name", name);
        auth.put("auth_type", type);
        auth.put("permission", permission);
        auth.put("is_show", 0);
        return auth;
    }

    @Test
    public void contentWorksLinkListsTheUsersWorks() throws Exception {
        int anna = backend.state.addUser("anna");
        backend.state.mypage.works.put(anna, Arrays.asList("春游", "秋景"));
        Intent intent = follow("pelmevex://contentWorks?uid=" + anna);
        assertEquals(PersonArticleActivity.class.getName(), intent.getComponent().getClassName());

        PersonArticleActivity activity = Robolectric.buildActivity(PersonArticleActivity.class, intent).setup().get();
        // The heading is built from the user name the server returns, so waiting for it also waits
        // for the profile to load.
        NetworkTest.waitFor(() -> "anna的内容作品".equals(((TextView) activity.findViewById(R.id.username_article)).getText().toString()));
        RecyclerView list = activity.findViewById(R.id.rv_article);
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void contentWorksPulledToRefreshAreListedOnce() throws Exception {
        int anna = backend.state.addUser("anna");
        backend.state.mypage.works.put(anna, Arrays.asList("春游", "秋景"));
        // Opened directly with a string "uid" extra instead of through a link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonArticleActivity.class).putExtra("uid", String.valueOf(anna));
        PersonArticleActivity activity = Robolectric.buildActivity(PersonArticleActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_article);
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Records the count before the refresh; the assertion below requires that a refresh
        // replaces the rows rather than appending them.
        int shown = list.getAdapter().getItemCount();

        SwipeRefreshLayout refresh = activity.findViewById(R.id.sw_article);
        // Refreshing is set true first, so its return to false marks the end of the reload.
        refresh.setRefreshing(true);
        PaiFeedTest.pull(refresh);
        NetworkTest.waitFor(() -> !refresh.isRefreshing());
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    @Test
    public void privacyUserLinkOpensTheAnonymousPage() throws Exception {
        Intent intent = follow("pelmevex://privacyuser?username=小雨&avatar=&gender=2");
        assertEquals(AnonymousPersonHomeActivity.class.getName(), intent.getComponent().getClassName());

        AnonymousPersonHomeActivity activity = Robolectric.buildActivity(AnonymousPersonHomeActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_blacklist).getVisibility());
        assertEquals("对方设置了隐私保护，\n您无法查看他的信息", ((TextView) activity.findViewById(R.id.tv_black_msg)).getText().toString());
    }

    @Test
    public void authApplyListShowsTheEntriesOfItsPermission() throws Exception {
        // Both entries are auth type 2 but have different permissions. The "manage" list is
        // expected to hold the instructions row and the "manage" entry only, so 1 + 1 = 2 items.
        backend.state.mypage.auths.put(me, new ArrayList<>(Arrays.asList(auth(1, "版主", 2, "manage"), auth(2, "达人", 2, "post"))));
        backend.state.mypage.authInstructions.put(2, "认证后可申请");
        AuthApplyListFragment fragment = show(AuthApplyListFragment.newInstance(2, "manage"));
        NetworkTest.waitFor(() -> laidOut(fragment, R.id.rv_content).getAdapter().getItemCount() == 2);
        RecyclerView list = laidOut(fragment, R.id.rv_content);
        assertEquals("认证后可申请", text(list.getChildAt(0), R.id.tv_auth_instructions));
        assertEquals("版主", text(list.getChildAt(1), R.id.tv_auth_name));
    }

    @Test
    public void authApplyListWithNothingShowsTheEmptyView() throws Exception {
        // Nothing was seeded and no permission is given, so the empty view must appear.
        AuthApplyListFragment fragment = show(AuthApplyListFragment.newInstance(2, null));
        NetworkTest.waitFor(() -> fragment.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void authenticatedEntryIsShownAfterATap() throws Exception {
        backend.state.mypage.auths.put(me, new ArrayList<>(Arrays.asList(auth(7, "实名", 1, ""))));
        AuthenticatedFragment fragment = show(AuthenticatedFragment.newInstance(1));
        NetworkTest.waitFor(() -> laidOut(fragment, R.id.rv_content).getAdapter().getItemCount() >= 1);
        RecyclerView list = laidOut(fragment, R.id.rv_content);
        // The entry is read from the last child row.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("未展示", text(row, R.id.tv_auth_show));

        row.findViewById(R.id.tv_auth_show).performClick();
        // Lays the list out again on each poll so that the row reflects the updated state.
        NetworkTest.waitFor(() -> "已展示".equals(text(laidOut(fragment, R.id.rv_content).getChildAt(list.getChildCount() - 1), R.id.tv_auth_show)));
        // The tap must also reach the server, flipping the stored entry's is_show to 1.
        assertEquals(1, backend.state.mypage.auths.get(me).get(0).getIntValue("is_show"));
    }

    @Test
    public void bountyPanelListsTheRecords() throws Exception {
        JSONObject row = new JSONObject();
        row.put("title", "悬赏奖励");
        row.put("amount", "+5.00");
        row.put("date", "2026-12-01");
        row.put("balance", "15.00");
        // Balances are keyed by "uid:type", and type 3 matches newInstance(3).
        backend.state.mypage.balances.put(me + ":3", new ArrayList<>(Arrays.asList(row)));
        BountyFragment fragment = show(BountyFragment.newInstance(3));
        NetworkTest.waitFor(() -> {
            // The list inside the wrapper is laid out on each poll until the first row has been
            // inflated with its title view.
            RecyclerView list = fragment.recyclerView.getRecycleView();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_bounty_title) != null;
        });
        View first = fragment.recyclerView.getRecycleView().getChildAt(0);
        assertEquals("悬赏奖励", text(first, R.id.tv_bounty_title));
        assertEquals("+5.00", text(first, R.id.tv_bounty_amount));
    }

    @Test
    public void myForumRepliesAreListed() throws Exception {
        backend.state.mypage.forumReplies.put(me, Arrays.asList("回复一", "回复二", "回复三"));
        MyReplyForumListFragment fragment = show(new MyReplyForumListFragment());
        // Three rows and the footer.
        NetworkTest.waitFor(() -> fragment.mAdapter.getItemCount() == 4);
        // Also checks that the list came from that endpoint.
        org.junit.Assert.assertTrue(backend.requests.contains("GET /user/my-reply-list"));
    }
}
