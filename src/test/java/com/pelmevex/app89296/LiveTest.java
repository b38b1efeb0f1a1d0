/*
 * Robolectric tests for the host's live screen and the viewer's end page, run against a local
 * BackendServer with a "host" user signed in before each test. startLive follows the create_live
 * link through a bare Activity into StartLiveActivity, presses start and waits until it is live.
 * Ending a live goes back press (or kit timeout), then confirmLatestDialog, then a wait for
 * finishing. StreamingManager holds static state, so teardown stops streaming and clears the user
 * before stopping the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.activity.live.LiveFinishActivity;
import com.pelmevex.app89296.activity.live.LiveLookFinishActivity;
import com.pelmevex.app89296.activity.live.StartLiveActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.deeplink.LiveCreateRouter;
import backend.BackendServer;
import backend.LiveRoutes;
import backend.WalletRoutes;
import livekit.StreamingManager;

/**
 * A host starts a live and ends it (by back, by the kit's timeout), the music dialog, and the viewer's end page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private BackendServer backend;
    /**
     * The signed-in host's id. It is the gift receiver and the follower half of follow keys.
     */
    private int uid;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "host");
    }

    @After
    public void stopBackend() {
        // StreamingManager's state is static and outlives the activity; stopping it here keeps the
        // next test from starting while still streaming.
        StreamingManager.stopStreaming();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Opens the create-live link and starts the live with the start button. */
    private StartLiveActivity startLive() throws Exception {
        // A plain activity only gives the router something to start from, so the started intent
        // can be captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveCreateRouter().handle(host, "create_live", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        StartLiveActivity activity = Robolectric.buildActivity(StartLiveActivity.class, intent).setup().get();
        activity.binding.layoutStart.btnStart.performClick();
        // Going live needs a server round trip, hence the wait.
        NetworkTest.waitFor(activity::isLiving);
        return activity;
    }

    /**
     * Casts the latest dialog to Custom2btnDialog; any other kind throws ClassCastException.
     */
    private static void confirmLatestDialog() {
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
    }

    @Test
    public void aHostStartsALiveAndEndsItOnTheSummaryScreen() throws Exception {
        StartLiveActivity activity = startLive();
        assertEquals(View.VISIBLE, activity.binding.layoutLiving.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.layoutStart.getRoot().getVisibility());
        assertTrue(StreamingManager.isStreaming());
        int liveId = activity.liveBean.getData().getId();
        WalletRoutes.SentGift gift = new WalletRoutes.SentGift();
        gift.toUid = uid;
        gift.targetId = liveId;
        gift.num = 3;
        // A gift of 3 to this host and this live, which the summary is expected to report.
        backend.state.wallet.sentGifts.add(gift);

        activity.onBackPressed();
        // Back only asks; pressing OK on the dialog is what ends the live.
        confirmLatestDialog();
        NetworkTest.waitFor(activity::isFinishing);
        assertTrue(backend.state.live.lives.get(liveId).finished);
        assertFalse(StreamingManager.isStreaming());
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", summary.getStringExtra("gift"));
        // "num" is the host's live count, 1 here, shown as "这是您的第1次直播".
        assertEquals("1", summary.getStringExtra("num"));

        LiveFinishActivity finish = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get();
        assertEquals("这是您的第1次直播", ((TextView) finish.findViewById(R.id.tv_count_livefinish)).getText().toString());
        assertEquals("3", ((TextView) finish.findViewById(R.id.tv_gift_livefinish)).getText().toString());
    }

    @Test
    public void aLiveTheServerAlreadyEndedClosesWithoutTheSummary() throws Exception {
        StartLiveActivity activity = startLive();
        // The server already marks the live finished, so ending it starts no summary screen.
        backend.state.live.lives.get(activity.liveBean.getData().getId()).finished = true;
        activity.onBackPressed();
        confirmLatestDialog();
        NetworkTest.waitFor(activity::isFinishing);
        assertFalse(StreamingManager.isStreaming());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theKitsSessionEventsRestartTheStreamOrOfferToEndOnTimeout() throws Exception {
        StartLiveActivity activity = startLive();
        int restarts = StreamingManager.getRestartCount();
        // A restart report while live keeps streaming and raises the restart count by one.
        StreamingManager.reportStreamingRestart(-1);
        assertTrue(StreamingManager.isStreaming());
        assertEquals(restarts + 1, StreamingManager.getRestartCount());

        StreamingManager.reportTimeout();
        // The timeout dialog is shown asynchronously, so the test waits until it is the latest
        // dialog and is showing.
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("直播连接超时", ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString());
        confirmLatestDialog();
        assertTrue(activity.isFinishing());
        NetworkTest.waitFor(() -> backend.state.live.lives.get(activity.liveBean.getData().getId()).finished);
        // After the live has ended, a restart report no longer resumes streaming.
        StreamingManager.reportStreamingRestart(-1);
        assertFalse(StreamingManager.isStreaming());
    }

    @Test
    public void theMusicDialogClosesTheMusic() throws Exception {
        StartLiveActivity activity = startLive();
        StreamingManager.startMusic();
        // The music layout is shown by hand so it can be clicked.
        activity.binding.layoutMusic.setVisibility(View.VISIBLE);
        activity.binding.layoutMusic.performClick();
        confirmLatestDialog();
        assertFalse(StreamingManager.isMusicOn());
        assertTrue(activity.isMusicClosed);
        assertEquals(View.GONE, activity.binding.layoutMusic.getVisibility());
    }

    private LiveLookFinishActivity openViewerEnd(int hostUid) {
        // "looknum" of "5" is expected to show as "5人看过", and isfollow 0 leaves the follow button
        // visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLookFinishActivity.class)
                .putExtra("username", "anchor").putExtra("looknum", "5").putExtra("isfollow", 0).putExtra("uid", hostUid);
        return Robolectric.buildActivity(LiveLookFinishActivity.class, intent).setup().get();
    }

    @Test
    public void aViewersEndPageShowsTheHostAndFollowsThem() throws Exception {
        // addUser returns the new user's id, which is passed as the host uid.
        int anchor = backend.state.addUser("anchor");
        LiveLookFinishActivity activity = openViewerEnd(anchor);
        assertEquals("anchor", ((TextView) activity.findViewById(R.id.tv_name_livelookfinish)).getText().toString());
        assertEquals("5人看过", ((TextView) activity.findViewById(R.id.tv_num_livelookfinish)).getText().toString());
        View follow = activity.findViewById(R.id.btn_follow_livelookfinish);
        follow.performClick();
        NetworkTest.waitFor(() -> follow.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Follows are stored as "follower:followee", for example "1:2" when uid 1 follows user 2.
        assertTrue(backend.state.mypage.follows.contains(uid + ":" + anchor));
    }

    @Test
    public void aSignedOutViewerIsSentToLoginToFollow() {
        // Signs out the host signed in by startBackend.
        UserManager.getInstance().clearUser();
        LiveLookFinishActivity activity = openViewerEnd(7);
        activity.findViewById(R.id.btn_follow_livelookfinish).performClick();
        // ButterKnife's click debounce re-enables clicks on the next loop.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A signed-out tap goes to the login screen.
        assertEquals(com.pelmevex.app89296.activity.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap sends no follow request.
        assertFalse(backend.requests.contains("POST /user/follow"));
    }
}
