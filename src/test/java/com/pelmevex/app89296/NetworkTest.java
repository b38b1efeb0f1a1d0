/*
 * Checks that requests made by the app's own screens reach BackendServer and come back into their
 * callbacks. PaiLikeListActivity's like list covers a normal load, a server error ret and an
 * unreachable server, and AppSettings covers the base setting request. The class also holds
 * waitFor, the polling helper that the other tests here use.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelmevex.app89296.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendRoutes;
import backend.BackendServer;
import settings.AppSettings;

/**
 * Requests made by the app's own screens reach the backend stand-in and come back into their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * A fresh server for each test, so seeded users, posts and the request log do not carry over.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds: the app's callbacks arrive on it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 200 rounds of an idle plus a 25 ms sleep, about 5 s, before failing. The
        // sleep lets work on other threads finish, and the idle runs the callbacks they posted to
        // the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private PaiLikeListActivity openLikeList(String sideId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiLikeListActivity.class);
        intent.putExtra("side_id", sideId);
        return Robolectric.buildActivity(PaiLikeListActivity.class, intent).setup().get();
    }

    @Test
    public void likeListComesBackIntoTheList() throws Exception {
        int alice = backend.state.addUser("alice");
        int bob = backend.state.addUser("bob");
        String sideId = backend.state.addPaiPost();
        // bob is added before alice, and the test expects bob as the first row.
        backend.state.paiLikes.get(sideId).add(bob);
        backend.state.paiLikes.get(sideId).add(alice);

        PaiLikeListActivity activity = openLikeList(sideId);
        // firstLoad turns false once the first page has loaded.
        waitFor(() -> !activity.firstLoad);

        assertTrue(backend.requests.contains("GET /side/like-list"));
        QfPullRefreshRecycleView list = activity.findViewById(R.id.recyclerView_participate_list);
        BaseQfDelegateAdapter adapter = (BaseQfDelegateAdapter) list.getRecycleView().getAdapter();
        assertEquals(2, adapter.getModules().size());
        InfoFlowListEntity first = ((InfoFlowNoImageAdapter) adapter.getModules().get(0)).getEntity();
        assertEquals("bob", first.title);
        assertEquals(bob, first.id);
    }

    @Test
    public void anErrorRetShowsTheServersMessageAndTheFailedPage() throws Exception {
        // An id under which no post was created, so the server answers with RET_NO_SUCH_POST and
        // its message.
        PaiLikeListActivity activity = openLikeList("404404");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("动态不存在或已被删除", ShadowToast.getTextOfLatestToast());
        assertEquals("failed", activity.mLoadingView.getState());
        assertEquals(BackendRoutes.RET_NO_SUCH_POST, activity.mLoadingView.getFailedCode());
        // firstLoad stays true after a failure.
        assertTrue(activity.firstLoad);
    }

    @Test
    public void anUnreachableServerFailsTheFirstPage() throws Exception {
        // Stopping the server before the screen opens makes the connection fail. With no server
        // message, no toast appears.
        backend.stop();
        PaiLikeListActivity activity = openLikeList("1");
        waitFor(() -> "failed".equals(activity.mLoadingView.getState()));
        assertTrue(activity.firstLoad);
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void theBaseSettingComesFromTheServer() throws Exception {
        backend.state.baseSetting.put("goldName", "积分");
        AppSettings settings = AppSettings.getInstance();
        // Clears the singleton's loaded flag so the request is made and its result checked afresh.
        settings.baseSettingLoaded = false;
        // A one-element array is a holder that the lambda can write.
        boolean[] received = new boolean[1];
        settings.requestBaseSetting(success -> received[0] = success);
        waitFor(() -> received[0]);

        assertTrue(backend.requests.contains("GET /site/base-setting"));
        assertEquals("积分", settings.getGoldName());
        assertTrue(settings.isBaseSettingLoaded());
    }
}
