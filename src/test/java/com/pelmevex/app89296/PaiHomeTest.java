/*
 * Checks the pai home fragment under Robolectric against a BackendServer that each test starts and
 * the teardown stops. Each test seeds server state, hosts the fragment in a bare activity, then
 * polls with NetworkTest.waitFor until its lists fill, because the fragment loads in the
 * background. The row helper measures and lays out a list so its row views exist before they are
 * read or clicked. Request counts come from backend.requests, which the tests expect to record
 * each call as a "METHOD path" string.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiTopicActivity;
import com.pelmevex.app89296.fragment.PaiFragment;
import com.qianfanyun.base.wedgit.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * The pai home (PaiFragment) against the backend stand-in. No tab type of this version makes it, so it is hosted
 * in a plain activity, as a screen of the app would host it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiHomeTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Asks BackendServer for the server that is still running rather than using the field, and
        // skips the stop when it returns null, as after a test that stopped its server itself.
        BackendServer running = BackendServer.get();
        if (running != null) {
            running.stop();
        }
    }

    /** Today's post with likes, a topic and an ad on the server. */
    private String seed(BackendServer server) {
        String sideId = server.state.pai.addPost(server.state, "江边日落", 0);
        // Relies on addPost having created the like set for the new id, otherwise get returns null
        // here; one like from user 7 is added.
        server.state.paiLikes.get(sideId).add(7);
        server.state.pai.topics.add("春游");
        // One top ad, so the header's ad pager is expected to have exactly one page.
        server.state.pai.topAds.add("https://www.example.com/ad");
        return sideId;
    }

    private PaiFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiFragment fragment = new PaiFragment();
        // commitNow attaches the fragment synchronously, so its view exists when open returns;
        // loading then continues in the background.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView row(PaiFragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        // A RecyclerView creates row views only during layout, so the list is measured to exactly
        // 1080x300 and laid out before getChildAt is used; rows that do not fit in that height
        // would not exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    private static int count(PaiFragment fragment, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment.getView().findViewById(id)).getAdapter();
        // Returns 0 while no adapter is set yet, so waitFor predicates can poll from the moment
        // the fragment is added.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private long recommendRequests() {
        // Counts only entries exactly equal to "GET /side/recommend", so other methods or paths do
        // not add to the count.
        return backend.requests.stream().filter("GET /side/recommend"::equals).count();
    }

    @Test
    public void homeShowsHeaderRowsAndTwoTabs() throws Exception {
        seed(backend);
        PaiFragment fragment = open();
        // One hot row is taken as the sign that the header load has finished before the rest is
        // checked.
        NetworkTest.waitFor(() -> count(fragment, R.id.rv_hot) == 1);

        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_pai_ad).getVisibility());
        assertEquals(1, ((ViewPager) root.findViewById(R.id.cycle_view_pager)).getAdapter().getCount());
        assertEquals(1, count(fragment, R.id.rv_topic));
        assertEquals("春游", ((TextView) row(fragment, R.id.rv_topic).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("江边日落", ((TextView) row(fragment, R.id.rv_hot).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The status view is hidden once the data has arrived.
        assertEquals(View.GONE, fragment.statusView.getVisibility());

        ViewPager tabs = root.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("最新动态", tabs.getAdapter().getPageTitle(0));
        assertEquals("好友动态", tabs.getAdapter().getPageTitle(1));
    }

    @Test
    public void pullToRefreshReloadsTheHeader() throws Exception {
        seed(backend);
        PaiFragment fragment = open();
        NetworkTest.waitFor(() -> count(fragment, R.id.rv_topic) == 1);

        // A second topic is added after the first load, so only the refresh can bring it to the
        // screen.
        backend.state.pai.topics.add("夏至");
        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swiperefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; it is read by
        // reflection so the refresh callback fires as a pull gesture would fire it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is switched on first, so the final check proves the fragment turned the
        // spinner off after reloading.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        NetworkTest.waitFor(() -> count(fragment, R.id.rv_topic) == 2);

        // One request from the first load and one from the refresh.
        assertEquals(2, recommendRequests());
        assertEquals("夏至", ((TextView) row(fragment, R.id.rv_topic).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void rowAndShortcutClicksOpenTheirScreens() throws Exception {
        String sideId = seed(backend);
        PaiFragment fragment = open();
        NetworkTest.waitFor(() -> count(fragment, R.id.rv_hot) == 1);

        row(fragment, R.id.rv_topic).getChildAt(0).performClick();
        Intent topic = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PaiTopicActivity.class.getName(), topic.getComponent().getClassName());
        // The single seeded topic is expected to travel as topic_id "1".
        assertEquals("1", topic.getStringExtra("topic_id"));

        row(fragment, R.id.rv_hot).getChildAt(0).performClick();
        Intent post = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(sideId, post.getStringExtra("id"));

        // People nearby need a signed-in user: signed out, the shortcut opens the login page.
        fragment.getView().findViewById(R.id.rl_block_nearby).performClick();
        // No user is signed in during this test.
        assertEquals(LoginActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRequestShowsRetryThatLoadsAgain() throws Exception {
        // With the server stopped before the fragment opens, its first load is refused and the
        // LoadingView shows its failed state.
        backend.stop();
        PaiFragment fragment = open();
        NetworkTest.waitFor(() -> fragment.statusView.isShowFailed());

        // A new server replaces the field, so recommendRequests sees only this server's log: the
        // refused request never reached it, hence exactly one request after the retry.
        backend = BackendServer.start();
        seed(backend);
        failedMessage(fragment.statusView).performClick();
        NetworkTest.waitFor(() -> count(fragment, R.id.rv_topic) == 1);
        assertEquals(1, recommendRequests());
        assertEquals(View.GONE, fragment.statusView.getVisibility());
    }

    /**
     * Scans only the direct children of the LoadingView for a TextView whose text starts with
     * LoadingView.FAILED; the AssertionError reports how many children there were.
     */
    private static View failedMessage(LoadingView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(LoadingView.FAILED)) {
                return child;
            }
        }
        throw new AssertionError("no failed message in " + ((ViewGroup) view).getChildCount() + " children");
    }
}
