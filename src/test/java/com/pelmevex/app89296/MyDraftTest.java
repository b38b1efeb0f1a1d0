/*
 * Robolectric tests for the drafts screen: drafts saved locally can be listed, deleted and
 * published, and posts whose files are still uploading can be shown, opened and cancelled. Each
 * test starts a local BackendServer and signs a user in. Drafts live in the static
 * UploadDraftManager store, and uploading tasks live in the UploadTaskManager singleton, so both
 * must be seeded before the activity is built. cleanUp empties both stores so that nothing carries
 * over into the next test. rows() waits for a tab's fragment to create its list, then lays the
 * list out so that its rows exist as child views.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.UploadFileDetailActivity;
import com.pelmevex.app89296.entity.forum.OldPublishForumTask;
import com.pelmevex.app89296.entity.pai.PaiPublishTask;
import com.pelmevex.app89296.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app89296.newforum.entity.OldPublishForumPageData;
import com.pelmevex.app89296.wedgit.DraftDeleteDialog;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import backend.BackendServer;
import draft.UploadDraftManager;
import upload.FileUploadTask;
import upload.ForumUploadTask;
import upload.UploadTask;
import upload.UploadTaskManager;

/**
 * My drafts: the saved drafts (publish, delete) and the posts whose files are still uploading.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDraftTest {
    /**
     * Started fresh for every test and stopped last in cleanUp, after the local stores are
     * cleared.
     */
    private BackendServer backend;
    /**
     * Id of the signed-in user, stored as the owner of every draft saved by saveDraft.
     */
    private int uid;

    @Before
    public void signIn() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "me");
    }

    @After
    public void cleanUp() {
        // Runs what the taps left queued (ButterKnife re-enables clicks on the next loop).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // toArray copies the list into an array, so deleting drafts inside the loop cannot disturb
        // the sequence being walked.
        for (Object draft : UploadDraftManager.getDraftList(0).toArray()) {
            UploadDraftManager.deleteDraft(((com.wangjing.dbhelper.model.NewDraftEntity) draft).getDraftId());
        }
        // Tasks registered by uploading() would otherwise stay in the singleton and show up in the
        // next test's uploading tab.
        UploadTaskManager.getInstance().taskList.clear();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * The page data is stored as fastjson text inside the draft; target_fid 1 is what the publish
     * test later expects as the "fid" extra "1". The returned id is what findDraft uses to check
     * that the draft is gone.
     */
    private long saveDraft(String title) {
        PublishForumPageData page = new PublishForumPageData();
        page.target_fid = 1;
        page.forum_name = "社区";
        page.title = title;
        return UploadDraftManager.insertDraft(-1L, 0, String.valueOf(uid), title, "正文", 0, "1", "社区", 0, "",
                JSON.toJSONString(page), 0);
    }

    /**
     * Waits until the fragment at the given tab index has a view that contains a RecyclerView,
     * then measures it and lays it out at 1000 x 2000 so that getChildAt can return rows. Shared
     * with other tests in the package.
     */
    static RecyclerView rows(MyDraftActivity activity, int tab) throws Exception {
        Fragment page = activity.fragments.get(tab);
        NetworkTest.waitFor(() -> findList(page) != null);
        RecyclerView list = findList(page);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * The view is null until the fragment has created it, which keeps the wait in rows() polling.
     */
    private static RecyclerView findList(Fragment page) {
        View root = page.getView();
        return root == null ? null : findRecycler(root);
    }

    /**
     * Depth-first search that checks the view itself and then its children in order; it returns
     * the first RecyclerView it meets, or null if the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void draftsAreListedAndDeletedAfterConfirming() throws Exception {
        long draftId = saveDraft("周末去哪");
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        RecyclerView list = rows(activity, 0);
        NetworkTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Laid out again because the layout in rows() may have run before the data arrived, which
        // would leave the list with no child rows.
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("周末去哪", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.tv_delete).performClick();
        // The latest dialog is the one the delete tap opened; confirming it must remove the draft
        // from both the store and the adapter.
        DraftDeleteDialog dialog = (DraftDeleteDialog) ShadowDialog.getLatestDialog();
        dialog.getOkButton().performClick();
        assertNull(UploadDraftManager.findDraft(draftId));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void publishingADraftSendsItAndOpensItsBoard() throws Exception {
        long draftId = saveDraft("新帖");
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        RecyclerView list = rows(activity, 0);
        NetworkTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.layout(0, 0, 1000, 2000);

        list.getChildAt(0).findViewById(R.id.tv_publish).performClick();
        // Publishing runs asynchronously, and the draft leaving the store marks the point where
        // the request and the navigation can be checked.
        NetworkTest.waitFor(() -> UploadDraftManager.findDraft(draftId) == null);
        assertTrue(backend.requests.contains("POST /forum/publish"));
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("1", board.getStringExtra("fid"));
    }

    /**
     * Builds a file with the given upload state. In the uploading test, state 2 counts as done and
     * state 0 does not.
     */
    private static FileEntity file(String path, int uploadState) {
        FileEntity file = new FileEntity();
        file.setPath(path);
        file.setUploadState(uploadState);
        return file;
    }

    /**
     * Wraps each file in a FileUploadTask attached to the task and appends the task to the shared
     * list. The order of the calls sets each task's row position and its "taskIndex".
     */
    private static <T extends UploadTask> T uploading(T task, FileEntity... files) {
        for (FileEntity file : files) {
            task.fileUploadTasks.add(new FileUploadTask(file));
        }
        UploadTaskManager.getInstance().taskList.add(task);
        return task;
    }

    @Test
    public void uploadingPostsOfEachKindShowTheirProgressAndCanBeCancelled() throws Exception {
        PaiPublishPageData pai = new PaiPublishPageData();
        pai.fileEntityList.add(file("/sdcard/a.jpg", 0));
        PublishForumPageData forum = new PublishForumPageData();
        forum.uploadFiles.add(file("/sdcard/b.jpg", 2));
        forum.fujianFiles.add(file("/sdcard/c.zip", 0));
        OldPublishForumPageData old = new OldPublishForumPageData();
        NewAddImgTextEntity entry = new NewAddImgTextEntity();
        entry.getImagePath().add(file("/sdcard/d.jpg", 0));
        old.mAddList.add(entry);
        UploadTask[] tasks = {
                uploading(new PaiPublishTask(pai), pai.fileEntityList.get(0)),
                uploading(new ForumUploadTask(forum), forum.uploadFiles.get(0), forum.fujianFiles.get(0)),
                uploading(new OldPublishForumTask(old), entry.getImagePath().get(0))};

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDraftActivity.class);
        // Tab index 1 opens the uploading tab instead of the drafts tab.
        intent.putExtra(MyDraftActivity.TABINDEX, 1);
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class, intent).setup().get();
        RecyclerView list = rows(activity, 1);
        NetworkTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The list is laid out taller here so that all three task rows become child views.
        list.layout(0, 0, 1000, 3000);
        // Each text shows the finished files over the total files. For the forum task, b.jpg
        // (state 2) is done and c.zip (state 0) is not, giving 1/2. The other two tasks each have
        // one state 0 file, giving 0/1.
        String[] progress = {"正在上传中（0/1)", "正在上传中（1/2)", "正在上传中（0/1)"};
        for (int i = 0; i < tasks.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(progress[i], ((TextView) row.findViewById(R.id.tv_progress_tip)).getText().toString());

            row.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(UploadFileDetailActivity.class.getName(), detail.getComponent().getClassName());
            // Tapping a row passes the task's position in the shared list, so row i opens detail
            // index i.
            assertEquals(i, detail.getIntExtra("taskIndex", -1));

            row.findViewById(R.id.cancel).performClick();
            Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
            dialog.getPositiveButton().performClick();
            assertEquals(UploadTask.STATE_CANCELLED, tasks[i].getTaskState());
            // Confirming the cancel dialog both sets the task's state and flags its first file
            // task as cancelled.
            assertTrue(tasks[i].fileUploadTasks.get(0).cancelled);
        }
    }
}
