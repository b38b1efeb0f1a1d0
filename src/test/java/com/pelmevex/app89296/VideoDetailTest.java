/*
 * Drives the post detail activity under Robolectric against a BackendServer started fresh for each
 * test, checking what a video post's row shows and what its controls send. Each test seeds
 * backend.state with a video post, opens it the way a side link would, then measures and lays out
 * the list so the first row's VideoViewHolder exists and can be clicked. Assertions read the row's
 * views and entity as well as the requests and state the backend recorded. open sets the activity
 * field that page reads, so page works only after open. Teardown signs the user out before
 * stopping the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app89296.fragment.pai.adapter.NewDetailVideoAdapter;
import com.pelmevex.app89296.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.wedgit.VideoCommentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.UserManager;
import app.deeplink.SidePageRouter;
import backend.BackendServer;
import backend.PaiRoutes;

/**
 * The video detail list of a video post against the backend stand-in: the video with its author and counts,
 * a comment, full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        // A new server per test, so posts, users, likes and recorded requests from one test never
        // reach another.
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // UserManager is reached through getInstance, so a user signed in by one test would still
        // be signed in for the next without this.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** A video post by a new user, width x height; returns its side id. */
    private String addVideo(int width, int height) {
        // Each call makes a new author, and the post and both maps share the side id that addPost
        // returns. The size is stored as width then height: 720 x 1280 is a portrait video and
        // hides the full-screen icon, while 1280 x 720 is wide and shows it.
        int author = backend.state.addUser("阿飞");
        String sideId = backend.state.pai.addPost(backend.state, "跑酷", PaiRoutes.TYPE_VIDEO);
        backend.state.pai.authors.put(sideId, author);
        backend.state.pai.videoSizes.put(sideId, new int[]{width, height});
        return sideId;
    }

    private NewDetailVideoAdapter.VideoViewHolder openVideo(int width, int height) throws Exception {
        return open(addVideo(width, height));
    }

    /** Opens the post as a side link does; returns its row once shown. */
    private NewDetailVideoAdapter.VideoViewHolder open(String sideId) throws Exception {
        Intent intent = new SidePageRouter().handle(RuntimeEnvironment.getApplication(), "app://side?sid=" + sideId, null);
        // setup runs the activity through create, start and resume; the stored activity is what
        // page() looks the fragment up in.
        activity = Robolectric.buildActivity(PaiDetailActivity.class, intent).setup().get();
        // The fragment and its adapter exist only after the post has loaded, so each is checked
        // for null before the count; the one item is the seeded post.
        NetworkTest.waitFor(() -> page() != null && page().adapter != null && page().adapter.getItemCount() == 1);
        RecyclerView list = page().adapter.recyclerView;
        // RecyclerView makes no view holders until it is measured and laid out; an exact 720 x
        // 1280 size gives row 0 room, otherwise the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return (NewDetailVideoAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /**
     * Set by open and read by page(); it stays null until a test opens a post.
     */
    private PaiDetailActivity activity;

    private NewDetailVideoFragment page() {
        // Returns null until the fragment has been added to fl_content, which is why open's wait
        // tests for null first.
        return (NewDetailVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void aVideoPostShowsItsVideoAuthorAndCountsFromTheServer() throws Exception {
        String sideId = addVideo(720, 1280);
        // One attachment of type 1 whose url the adapter must report as the play url of row 0.
        backend.state.pai.attaches.put(sideId, com.alibaba.fastjson.JSON.parseArray("[{\"type\":1,\"url\":\"http://127.0.0.1/upload/3/run.mp4\"}]"));
        NewDetailVideoAdapter.VideoViewHolder row = open(sideId);

        // The author's nickname is shown with an @ in front.
        assertEquals("@阿飞", row.usernameText.getText().toString());
        assertEquals("跑酷", row.contentText.getText().toString());
        // With no likes and no replies the count views hold these words rather than 0; once a
        // count is above zero they show digits, as the comment tests check.
        assertEquals("点赞", row.likeNumText.getText().toString());
        assertEquals("评论", row.replyNumText.getText().toString());
        // No one is signed in here, so the author is not followed and the follow button is
        // offered.
        assertEquals(View.VISIBLE, row.followButton.getVisibility());
        // A portrait video offers no full screen.
        assertEquals(View.GONE, row.fullScreenIcon.getVisibility());
        // Shows the row was filled from the server's reply to the detail request, not from local
        // data.
        assertTrue(backend.requests.contains("GET /side/view-side"));
        assertEquals("http://127.0.0.1/upload/3/run.mp4", page().adapter.getPlayUrl(0));
    }

    @Test
    public void aCommentSentFromTheSayBoxReachesTheServerAndCounts() throws Exception {
        // Signing in first matters: signed out, the same tap opens the login screen instead, as a
        // later test shows.
        int me = WalletTest.signIn(backend, "小林");
        NewDetailVideoAdapter.VideoViewHolder row = openVideo(720, 1280);

        row.saySomethingText.performClick();
        // The comment view and its edit text are made only after the tap, so the test waits for
        // both before typing.
        NetworkTest.waitFor(() -> page().adapter.videoCommentView != null && page().adapter.videoCommentView.editText != null);
        VideoCommentView box = page().adapter.videoCommentView;
        box.editText.setText("好身手");
        box.send();
        // Waiting for the reply count to read 1 proves the server accepted the reply and the row
        // was updated from that result.
        NetworkTest.waitFor(() -> "1".equals(row.replyNumText.getText().toString()));

        assertTrue(backend.requests.contains("POST /reply/create"));
        // Replies are keyed by the post's target id as a string, the same key addVideo's side id
        // uses.
        PaiRoutes.Reply reply = backend.state.pai.replies.get(String.valueOf(row.entity.getTarget_id())).get(0);
        assertEquals("好身手", reply.content);
        assertEquals(me, reply.uid);
        // The entity's count moves too, not only the text, so a rebind of this row keeps showing
        // 1.
        assertEquals(1, row.entity.getReply_num());
    }

    @Test
    public void theCommentListShowsTheRepliesAndCountsOneSentFromIt() throws Exception {
        int me = WalletTest.signIn(backend, "小林");
        String sideId = addVideo(720, 1280);
        // One reply already on the server, written by the signed-in user, so the list opens with a
        // single entry.
        backend.state.pai.replies.put(sideId, new java.util.concurrent.CopyOnWriteArrayList<>(
                java.util.Collections.singletonList(new PaiRoutes.Reply(99, me, 0, "好身手"))));
        NewDetailVideoAdapter.VideoViewHolder row = open(sideId);
        // The reply count is read from the server when the post opens: one seeded reply shows as
        // 1.
        assertEquals("1", row.replyNumText.getText().toString());

        row.replyIcon.performClick();
        VideoCommentListView list = row.commentListView;
        NetworkTest.waitFor(() -> list.comments.size() == 1);
        // Each entry is the replier's nickname and the content joined by a full-width colon.
        assertEquals("小林：好身手", list.comments.get(0));
        assertEquals("1条评论", list.countText.getText().toString());

        // reply() opens the reply box; its edit text appears later, hence the wait before typing.
        list.reply();
        NetworkTest.waitFor(() -> list.replyView.editText != null);
        list.replyView.editText.setText("再来一个");
        list.replyView.send();
        NetworkTest.waitFor(() -> list.comments.size() == 2);
        assertEquals("2条评论", list.countText.getText().toString());
        // A reply sent from the list updates both counters: the list header and the row both go
        // from 1 to 2.
        assertEquals("2", row.replyNumText.getText().toString());
    }

    @Test
    public void signedOutTheSayBoxOpensTheLoginScreenInstead() throws Exception {
        // No sign-in here.
        NewDetailVideoAdapter.VideoViewHolder row = openVideo(720, 1280);

        row.saySomethingText.performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login screen opens and the comment view is never created.
        assertNull(page().adapter.videoCommentView);
    }

    @Test
    public void aWideVideoGoesFullScreenAndBack() throws Exception {
        // 1280 x 720 is wider than high, so the full-screen icon shows.
        NewDetailVideoAdapter.VideoViewHolder row = openVideo(1280, 720);
        // The activity's content root, where full screen moves the video body.
        View content = activity.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, row.fullScreenIcon.getVisibility());

        row.fullScreenIcon.performClick();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Full screen takes the body out of its row and puts it straight into the content root.
        assertSame(content, row.body.getParent());
        assertTrue(row.entity.isFullVideo());
        assertEquals(View.GONE, row.infoLayout.getVisibility());
        assertEquals(View.GONE, row.llBottom.getVisibility());
        assertEquals(View.VISIBLE, row.tinyIcon.getVisibility());

        // The small-screen icon reverses every step: portrait again, body back in its row, info
        // visible, flag cleared.
        row.tinyIcon.performClick();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // outParent is the parent the body had inside the row, and the body must return to exactly
        // that view.
        assertSame(row.outParent, row.body.getParent());
        assertEquals(View.VISIBLE, row.infoLayout.getVisibility());
        assertEquals(View.GONE, row.tinyIcon.getVisibility());
        assertEquals(false, row.entity.isFullVideo());
    }

    @Test
    public void aLikeAndAFollowFromTheListReachTheServer() throws Exception {
        int me = WalletTest.signIn(backend, "小林");
        NewDetailVideoAdapter.VideoViewHolder row = openVideo(720, 1280);
        String sideId = String.valueOf(row.entity.getTarget_id());
        int author = row.entity.getAuthor().getUser_id();

        row.likeIcon.performClick();
        // Advancing the main looper 500 ms runs work the click posted with a delay; the wait then
        // also needs the icon enabled again, meaning the like request has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NetworkTest.waitFor(() -> backend.requests.contains("POST /side/like") && row.likeIcon.isEnabled());
        // Likes are stored per side id as a set of user ids, so the signed-in user's id must be in
        // it.
        assertTrue(backend.state.paiLikes.get(sideId).contains(me));
        assertEquals("1", row.likeNumText.getText().toString());
        assertEquals(1, row.entity.getIs_liked());

        row.followButton.performClick();
        // The toast is the sign that the follow request has come back.
        NetworkTest.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Follows are stored as "follower:followed" strings; for example, user 2 following user 1
        // is "2:1".
        assertTrue(backend.state.mypage.follows.contains(me + ":" + author));
        assertEquals(1, row.entity.getAuthor().getIs_followed());
        assertEquals("已关注", row.followButton.getText().toString());
    }

    @Test
    public void aRowThatShowedAThreadAndShowsAPostNowOpensItsTextOnATap() throws Exception {
        NewDetailVideoAdapter.VideoViewHolder row = openVideo(720, 1280);
        // The row's holder showed a thread (target_type 1) before it is bound to this post.
        row.entity.setTarget_type(1);
        // Bound first as a thread, then again as a video post; the second bind must undo what the
        // first set up.
        page().adapter.onBindViewHolder(row, 0);
        row.entity.setTarget_type(2);
        page().adapter.onBindViewHolder(row, 0);

        row.contentText.performClick();
        // After the second bind, a tap on the text starts no activity and only sets the entity's
        // expand flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(row.entity.isExpand());
    }
}
