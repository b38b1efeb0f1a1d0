/*
 * Opens PostPublicActivity as a reply to a thread on board 7 and checks what the in-process
 * backend receives. Each test signs a user in, adds a thread, opens the screen with openReply, and
 * then either taps publish on an empty screen or enters text and a picture through
 * publishWithPicture. The picture is uploaded by running the UpLoadService intent the screen
 * starts, and the reply request follows only a successful upload. The backend and controller
 * fields are shared between setup, test and teardown.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.service.UpLoadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;

/**
 * The old publish screen: a reply to a thread, opened with the extras the thread page gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumReplyTest {
    private BackendServer backend;
    /**
     * Set by openReply; stopBackend destroys the screen through it, so each test must call
     * openReply before it ends.
     */
    private ActivityController<PostPublicActivity> controller;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A screen left open would stay on the app's bus for the next test.
        controller.pause().stop().destroy();
        // The signed-in user is cleared so the next test signs in from nothing.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** As the thread page's reply button opens it. */
    private PostPublicActivity openReply(int tid) throws Exception {
        MyPageTest.enableClicks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostPublicActivity.class);
        intent.putExtra("t_id", String.valueOf(tid));
        intent.putExtra("p_id", "0");
        intent.putExtra("fid", "7");
        intent.putExtra("replyId", "5");
        intent.putExtra("r_Id", "5");
        intent.putExtra("r_Name", "楼主");
        intent.putExtra("threadtitle", "周末去哪");
        // Built through a controller and kept, so teardown can take the screen through pause, stop
        // and destroy.
        controller = Robolectric.buildActivity(PostPublicActivity.class, intent).setup();
        return controller.get();
    }

    private static android.view.View firstBlock(Activity activity) {
        RecyclerView blocks = activity.findViewById(R.id.rv_add_content);
        // Finds the view at adapter position 0 through the layout manager, not by child index.
        return blocks.getLayoutManager().findViewByPosition(0);
    }

    /**
     * A real 4 x 3 PNG in a temp file, so the upload sends actual image bytes; ForumPublishTest
     * uses it too.
     */
    static File newPicture() throws Exception {
        File picture = File.createTempFile("hill", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Types text into block 0, picks the picture for it through its add tile and taps publish. */
    private static void publishWithPicture(PostPublicActivity activity, String text, File picture) {
        ((EditText) firstBlock(activity).findViewById(R.id.et_content)).setText(text);
        ((LinearLayout) firstBlock(activity).findViewById(R.id.ll_images)).getChildAt(0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The test answers as the picker.
        MyApplication.getmSeletedImg().add(picture.getPath());
        // Sends back the BACK_POSITION the picker was started with, or -1 if it had none, so the
        // picture goes to the block that asked.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("BACK_POSITION", picker.getIntExtra("BACK_POSITION", -1)));
        // Lets the result's handling finish before publish is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_forum_publish).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The reply screen starts the upload with type 11, as the old publish screen does.
        assertEquals(11, upload.getIntExtra("type", 0));
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
    }

    @Test
    public void aReplyWithTextAndAPictureIsUploadedAndPublished() throws Exception {
        WalletTest.signIn(backend, "alice");
        int tid = ForumRoutes.addThread(backend.state, "7", 0, "周末去哪", "bob", 0).tid;
        PostPublicActivity activity = openReply(tid);

        File picture = newPicture();
        publishWithPicture(activity, "去爬山", picture);

        NetworkTest.waitFor(activity::isFinishing);
        assertTrue(backend.requests.contains("POST /upload/file"));
        assertTrue(backend.requests.contains("POST /forum/reply"));
        List<JSONObject> replies = backend.state.forum.replies.get(tid);
        assertEquals(1, replies.size());
        // Replying to the thread's author on the thread itself names no user to answer.
        assertEquals("5", replies.get(0).getString("reply_id"));
        // reply_id carries the "5" from the extras.
        assertEquals("0", replies.get(0).getString("replyto_id"));
        JSONArray blocks = replies.get(0).getJSONArray("content");
        assertEquals("去爬山", blocks.getJSONObject(0).getString("inputContent"));
        String key = blocks.getJSONObject(0).getJSONArray("imagePath").getJSONObject(0).getString("key");
        // The backend maps the upload key to the name of the file that was sent.
        assertEquals(picture.getName(), backend.state.forum.uploads.get(key));
        // The thread's reply count goes from 0 to 1.
        assertEquals(1, backend.state.forum.threads.get(0).replies);
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        WalletTest.signIn(backend, "alice");
        int tid = ForumRoutes.addThread(backend.state, "7", 0, "周末去哪", "bob", 0).tid;
        PostPublicActivity activity = openReply(tid);

        activity.findViewById(R.id.tv_forum_publish).performClick();

        // An empty reply is stopped by a toast: the screen stays open and neither an upload nor a
        // reply is started.
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(backend.requests.contains("POST /forum/reply"));
    }

    @Test
    public void aFailedUploadKeepsTheReplyOpenAndASecondTapSendsIt() throws Exception {
        int uid = WalletTest.signIn(backend, "alice");
        int tid = ForumRoutes.addThread(backend.state, "7", 0, "周末去哪", "bob", 0).tid;
        PostPublicActivity activity = openReply(tid);
        File picture = newPicture();

        // The server has let the session lapse: the upload is refused.
        backend.state.sessions.remove("token-" + uid);
        publishWithPicture(activity, "去爬山", picture);

        // The refused upload shows 帖子回复失败 and no reply request is sent.
        NetworkTest.waitFor(() -> "帖子回复失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(backend.requests.contains("POST /forum/reply"));

        // The session is restored, so the second upload is accepted.
        backend.state.sessions.put("token-" + uid, uid);
        activity.findViewById(R.id.tv_forum_publish).performClick();
        // A new startId is given for the second command on a fresh service.
        Robolectric.buildService(UpLoadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 2);

        NetworkTest.waitFor(activity::isFinishing);
        // Exactly one reply is stored, so the failed attempt left none behind.
        assertEquals(1, backend.state.forum.replies.get(tid).size());
    }
}
