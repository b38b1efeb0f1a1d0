/*
 * Drives the forum publish flow end to end under Robolectric against a BackendServer started for
 * each test. The album step is played by routing a publish link, dropping the album screen it
 * starts and handing PhotoPicker the files, after which the editor intent that follows is built as
 * an activity. Sent posts are finished by running UpLoadService by hand from its started-service
 * intent, and their results are read from the backend state or from PublishSuccessEvent posts the
 * test collects on the app bus. setUp seeds board 5 with one thread by bob and signs in ann;
 * tearDown undoes that and clears the stored unsent posts so no test sees another's.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.Model;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.adapter.ThreadListAdapter;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity.DataEntity.ThreadEntity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.event.publish.UploadEvent;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;
import picker.PhotoPicker;
import settings.AppSettings;

/**
 * The way of a thread from the album to the board's list: the pictures picked before the editor opens, the
 * board list opened after sending, and unsent posts sent again from their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishFlowTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server state.
     */
    private BackendServer backend;
    /**
     * Filled by onEvent in the order the bus delivers, only while the test is registered.
     */
    private final List<PublishSuccessEvent> published = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        MyPageTest.enableClicks();
        backend.state.addForum("5", "摄影");
        // The board lists in every test count this seeded thread among their rows.
        ForumRoutes.addThread(backend.state, "5", 1, "which lens", "bob", 3);
        WalletTest.signIn(backend, "ann");
        // Without this registration onEvent never fires and the waits on published time out.
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
        // Runs whatever is still queued on the main looper before the shared singletons and stored
        // rows below are reset, so late tasks do not write into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Back to 0, the value the old-editor helpers rely on to get ForumPublishActivity from the
        // album.
        AppSettings.getInstance().forumPublishType = 0;
        UserManager.getInstance().clearUser();
        MyApplication.getUploadFailedList().clear();
        // Unsent posts and their picture paths are stored rows that outlive the activity, so both
        // tables are emptied.
        Model.rows(Forum_PublishEntity.class).clear();
        Model.rows(Forum_PublishEntity.ForumImagePathEntity.class).clear();
        backend.stop();
    }

    /**
     * Bus handler found by its name; it only records, and the tests wait on the list's size.
     */
    public void onEvent(PublishSuccessEvent event) {
        published.add(event);
    }

    /**
     * Each call removes the intent it returns, so calls must follow the order in which activities
     * are started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Robolectric records started services without running them, so this pops the intent, checks
     * its type extra (0 if absent) and runs onCreate and onStartCommand with flags 0 and start id
     * 1.
     */
    private static void runUpload(int type) {
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type, upload.getIntExtra("type", 0));
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
    }

    /** The thread publish link for board 5, answered in the album with these pictures: the editor it opens. */
    private static Intent fromAlbum(File... pictures) throws Exception {
        // A bare activity serves as the context the link is routed from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(host, "pelmevex://paipublishvideo?type=1&fid=5", false);
        // The first started activity is the album screen; it is popped and dropped because the
        // test answers for it.
        next();
        // Each picture file becomes a FileEntity holding only its path; with no files the album
        // answers with an empty list.
        List<FileEntity> picked = new ArrayList<>();
        for (File picture : pictures) {
            FileEntity file = new FileEntity();
            file.setPath(picture.getPath());
            picked.add(file);
        }
        // The test answers as the album.
        PhotoPicker.onPicked(picked);
        // The editor intent that the album's answer starts.
        return next();
    }

    /** The old editor opened from the album, its title and first block written. */
    private static ForumPublishActivity oldEditor(String title, File... pictures) throws Exception {
        // Which editor opens depends on forumPublishType; with its reset value 0 it is
        // ForumPublishActivity.
        return write(Robolectric.buildActivity(ForumPublishActivity.class, fromAlbum(pictures)).setup().get(), title);
    }

    private static ForumPublishActivity write(ForumPublishActivity editor, String title) {
        ((EditText) editor.findViewById(R.id.forum_publish_et_title)).setText(title);
        RecyclerView blocks = editor.findViewById(R.id.rv_add_content);
        // The block list gets laid out first, otherwise getChildAt(0) has no first block to write
        // into.
        ForumPublishTest.layout(blocks);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.et_content)).setText("text of " + title);
        return editor;
    }

    /** The board's list as it shows once its first page is in, with rows rows. */
    private static RecyclerView boardList(ForumListActivity activity, int rows) throws Exception {
        // Waits for an exact row count, so a list that settles on any other count makes the wait
        // time out rather than pass early.
        NetworkTest.waitFor(() -> ForumPublishTest.boardList(activity) != null
                && ForumPublishTest.boardList(activity).getAdapter().getItemCount() == rows);
        return ForumPublishTest.boardList(activity);
    }

    private static ForumListActivity openBoardList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        // Opens board 5, the board every test writes on.
        intent.putExtra(ForumListActivity.FID, "5");
        return Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
    }

    /** Taps "send again" on the unsent post in row position of the board's list. */
    private static void resend(RecyclerView list, int position) {
        // A click on an unsent row opens a dialog, and its item 0 is the send-again choice.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Posts written on board 5 that the server refuses (the board is gone until they are sent): kept unsent. */
    private void refused(String... titles) throws Exception {
        // With board 5 gone the server refuses each post, and the editor keeps it unsent.
        backend.state.forumNames.remove("5");
        for (String title : titles) {
            oldEditor(title).findViewById(R.id.rl_finish).performClick();
            // The toast count is taken before waiting, so each title waits for its own refusal
            // toast and the posts go out one after another.
            int toasts = ShadowToast.shownToastCount();
            NetworkTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        }
        // The board comes back so that a later resend is accepted.
        backend.state.addForum("5", "摄影");
    }

    @Test
    public void picturesPickedInTheAlbumStartBothEditors() throws Exception {
        File picture = ForumReplyTest.newPicture();
        RecyclerView blocks = oldEditor("dusk", picture).findViewById(R.id.rv_add_content);
        // The picture, then the add tile.
        assertEquals(2, ((LinearLayout) blocks.getChildAt(0).findViewById(R.id.ll_images)).getChildCount());

        // Type 1 routes the album answer to NewForumPublish2Activity, which only hops on to
        // NewForumPublishActivity.
        AppSettings.getInstance().forumPublishType = 1;
        Intent intent = fromAlbum(picture);
        assertEquals(NewForumPublish2Activity.class.getName(), intent.getComponent().getClassName());
        Activity hop = Robolectric.buildActivity(NewForumPublish2Activity.class, intent).setup().get();
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(hop).getNextStartedActivity()).setup().get();
        // The picture list is built only after the editor's loading view goes away.
        NetworkTest.waitFor(() -> !editor.mLoadingView.isShowing());
        // The new editor uploads its picture through a service of type 5.
        runUpload(5);
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        ForumPublishTest.layout(items);
        // The second item holds the picture list in its second child.
        RecyclerView pictures = ((ViewGroup) items.getChildAt(1)).getChildAt(1).findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aResentPostSendsThePicturesThatHadNotGoneUp() throws Exception {
        ActivityController<ForumPublishActivity> editor = Robolectric.buildActivity(ForumPublishActivity.class, fromAlbum(ForumReplyTest.newPicture())).setup();
        write(editor.get(), "tide pools");
        editor.get().findViewById(R.id.rl_finish).performClick();
        // The old editor sends through an upload service of type 11, which the test leaves unrun.
        assertEquals(11, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("type", 0));
        // The test answers as the upload service when the picture does not go up: the post stays unsent.
        MyApplication.getBus().post(new UploadEvent("comment_image_fail"));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // The editor is destroyed before the list opens, so the unsent post is read back from its
        // stored rows.
        editor.destroy();

        // Three rows: the unsent post at position 0, then the rest of the board.
        resend(boardList(openBoardList(), 3), 0);
        // The resend starts a fresh type 11 upload, which runs here and this time goes through.
        runUpload(11);
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        JSONObject block = backend.state.forum.posts.values().iterator().next().getJSONArray("items_data").getJSONObject(0);
        assertEquals("text of tide pools", block.getString("content"));
        // The first attachment's url must be a file the server received, so the picture that had
        // failed was sent on resend.
        assertTrue(backend.state.forum.uploads.containsKey(block.getJSONArray("attaches").getJSONObject(0).getString("url")));
    }

    @Test
    public void aResentPostIsReportedAtItsRow() throws Exception {
        // Two posts the server refuses: the older one is listed second.
        refused("first refused", "second refused");

        // Four rows: second refused at 0, first refused at 1, then the rest.
        resend(boardList(openBoardList(), 4), 1);
        NetworkTest.waitFor(() -> published.size() == 1);
        // The event carries the row the resend started from, here 1.
        assertEquals(1, published.get(0).getPosition());
        // The seeded thread is threads.get(0), so the resent post is stored second.
        assertEquals("first refused", backend.state.forum.threads.get(1).subject);
    }

    @Test
    public void aResentPostUnderPinnedThreadsMarksItsOwnRow() throws Exception {
        refused("first refused", "second refused", "third refused");
        // A second thread, and both it and the seeded thread are pinned on board 5.
        ForumRoutes.Thread meetup = ForumRoutes.addThread(backend.state, "5", 0, "meetup", "bob", 0);
        backend.state.forumTopped.put("5", new HashSet<>(Arrays.asList(backend.state.forum.threads.get(0).tid, meetup.tid)));
        // Eight rows: two pinned, three unsent posts, the remaining threads.
        RecyclerView list = boardList(openBoardList(), 8);
        // Adapter items skip the two pinned rows, so item 2 is first refused at adapter position 4
        // and item 0 is third refused at position 2.
        ThreadEntity first = ((ThreadListAdapter) list.getAdapter()).getItem(2);
        ThreadEntity third = ((ThreadListAdapter) list.getAdapter()).getItem(0);

        // The first post is the third unsent row, under the two pinned threads.
        resend(list, 4);
        NetworkTest.waitFor(() -> published.size() == 1);
        assertEquals(published.get(0).getTid(), first.getTid());
        // The resent post's own entity changes state, while third refused keeps state 2, so only
        // its row is marked.
        assertEquals(0, first.getState());
        assertEquals(2, third.getState());
    }

    @Test
    public void aSentPostOpensItsBoardsListAtTheSendingRow() throws Exception {
        oldEditor("harbour lights").findViewById(R.id.rl_finish).performClick();
        // Sending starts the board list straight away, flagged as entered after publishing and
        // carrying the id of the stored post.
        Intent intent = next();
        assertEquals(ForumListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("enter_after_publish_forum", false));
        assertTrue(intent.getLongExtra("upload_entity_id", -1) > 0);

        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        // The list sends the post itself; it reaches the server once the list is open.
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        // The sent post takes row 0 above the board's threads, showing its title.
        View row = boardList(list, 3).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("harbour lights", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
