/*
 * Drives the forum publishing screens under Robolectric against an in-process backend, then reads
 * the backend's state to see what each user action produced. Each test seeds board 5 with
 * photoBoard, signs a user in and reaches an editor through the board page's publish button. It
 * fills the editor through the helpers and checks the stored post, thread, uploads or sort, or
 * that no post was stored. Uploads never start on their own: a test takes the service intent the
 * app started and runs UpLoadService itself. setUp and tearDown share the backend field, and
 * tearDown clears the stored unsent posts so that none shows up in the next test's board list.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.Model;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.ForumListLatestReplyFragment;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.fragment.forum.ForumPlateTabFragment;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app89296.newforum.widget.AddPicNoteDialog;
import com.pelmevex.app89296.newforum.activity.ChooseMusicActivity;
import com.pelmevex.app89296.newforum.activity.LocalMusicsActivity;
import com.pelmevex.app89296.newforum.activity.SetCoverActivity;
import com.wangjing.dbhelper.model.SongEntity;
import com.pelmevex.app89296.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import account.UserManager;
import settings.AppSettings;
import backend.BackendServer;
import backend.ForumRoutes;

/**
 * Publishing a thread: the old publish screen opened from a board, the post it sends, and a post that fails to
 * send kept as unsent in the board's list, where it is sent again or removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {
    /**
     * Started fresh for every test in setUp and stopped in tearDown; tests both seed and inspect
     * its state directly.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        MyPageTest.enableClicks();
    }

    @After
    public void tearDown() {
        // Drains callbacks still queued on the main thread first, so they run before the user, the
        // lists and the stored rows are cleared under them.
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        // The failed-upload list belongs to the application rather than to any screen, so it would
        // carry one test's unsent posts into the next unless it is emptied here.
        MyApplication.getUploadFailedList().clear();
        Model.rows(Forum_PublishEntity.class).clear();
        // Picture paths are stored in their own table beside the posts, so both tables are
        // emptied.
        Model.rows(Forum_PublishEntity.ForumImagePathEntity.class).clear();
        backend.stop();
    }

    /** Board 5 "摄影" with the types 求助 (1) and 分享 (2), and a thread. */
    private void photoBoard() {
        backend.state.addForum("5", "摄影");
        // A LinkedHashMap keeps insertion order, so 求助 is listed first and 分享 second; the first
        // test taps child 1 and expects typeid 2.
        Map<Integer, String> types = new LinkedHashMap<>();
        types.put(1, "求助");
        types.put(2, "分享");
        backend.state.forum.types.put("5", types);
        // One thread that is already on the board, so the board list has a row besides any unsent
        // post; after a removal the tests see it as "which lens / 0".
        ForumRoutes.addThread(backend.state, "5", 1, "which lens", "bob", 3);
    }

    /** Lays the view out on a 1000 x 2000 screen, so that its rows exist. */
    static void layout(View view) {
        // EXACTLY specs force this size whatever the view's layout params say. A RecyclerView that
        // has not been measured and laid out has no children, so getChildAt and
        // findViewHolderForAdapterPosition would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** The signed-in user taps publish on board 5's page: the screen it starts. */
    private Intent startedFromBoard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "5");
        intent.putExtra("FNAME", "摄影");
        ForumPlateActivity board = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();
        // Publish is tapped only once the board's tab fragment has a view and the board's data has
        // been requested. With sorts on the board, the same button leads to SelectTypeActivity
        // instead of the editor.
        NetworkTest.waitFor(() -> {
            for (Fragment fragment : board.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ForumPlateTabFragment && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/forum-data"));
        board.findViewById(R.id.iv_publish).performClick();
        // Returns the intent without starting anything; each caller builds whichever activity the
        // intent names.
        return shadowOf(board).getNextStartedActivity();
    }

    /** The publish screen the board's publish button opens. */
    private ForumPublishActivity openEditor() throws Exception {
        // Assumes the board has no sorts; the sorts test calls startedFromBoard itself because its
        // intent names SelectTypeActivity.
        return Robolectric.buildActivity(ForumPublishActivity.class, startedFromBoard()).setup().get();
    }

    /** Writes the title and the first block's text. */
    private static void write(ForumPublishActivity activity, String title, String text) {
        ((EditText) activity.findViewById(R.id.forum_publish_et_title)).setText(title);
        // The block list is laid out first so that block 0 and its et_content exist.
        RecyclerView blocks = activity.findViewById(R.id.rv_add_content);
        layout(blocks);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.et_content)).setText(text);
    }

    /** The list of the board list's first tab, laid out; null before its page is shown. */
    static RecyclerView boardList(ForumListActivity activity) {
        // Lays the list out on every call, so a waitFor condition polling this sees current rows.
        // It returns null until the fragment has a view.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ForumListLatestReplyFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                layout(list);
                return list;
            }
        }
        return null;
    }

    /**
     * Gives "content / time" for a row, such as "misty lake / 发送失败" for an unsent post; the list
     * must already be laid out, as boardList does.
     */
    private static String row(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_content)).getText() + " / " + ((TextView) item.findViewById(R.id.tv_time)).getText();
    }

    /**
     * Uses the FID and FNAME constants here, where startedFromBoard writes the literal keys "fid"
     * and "FNAME".
     */
    private ForumListActivity openBoardList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        intent.putExtra(ForumListActivity.FID, "5");
        intent.putExtra(ForumListActivity.FNAME, "摄影");
        return Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
    }

    @Test
    public void aPostWrittenOnABoardIsPublishedWithItsTypeAndText() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        ForumPublishActivity activity = openEditor();
        // The editor shows the board name passed on from the board page.
        assertEquals("摄影", ((TextView) activity.findViewById(R.id.publish_forum_title)).getText().toString());
        RecyclerView types = activity.findViewById(R.id.rv_themes);
        layout(types);
        // Two types, from the two photoBoard registers.
        assertEquals(2, types.getAdapter().getItemCount());

        // Publishing with no title is stopped by a toast before anything is sent.
        activity.findViewById(R.id.rl_finish).performClick();
        assertEquals("请输入标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        write(activity, "golden hour", "shot at f/8");
        types.getChildAt(1).performClick();
        // A picture for the first block, answered as the picker would.
        activity.findViewById(R.id.img_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picked path goes into the application's selection list before the result arrives;
        // BACK_POSITION 0 sends it to block 0.
        MyApplication.getmSeletedImg().add(ForumReplyTest.newPicture().getPath());
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("BACK_POSITION", 0));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_finish).performClick();
        // The old editor starts the upload service with type 11 and does not send the post itself;
        // the post is sent only once the service is run here.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(11, upload.getIntExtra("type", 0));
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);

        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        JSONObject post = backend.state.forum.posts.values().iterator().next();
        assertEquals("golden hour", post.getString("title"));
        JSONObject block = post.getJSONArray("items_data").getJSONObject(0);
        assertEquals("shot at f/8", block.getString("content"));
        // The attachment's url is a key of the backend's uploads, so the picture went through the
        // upload route before the post was stored.
        assertTrue(backend.state.forum.uploads.containsKey(block.getJSONArray("attaches").getJSONObject(0).getString("url")));
        // Index 1 is the new thread; index 0 is the one photoBoard added.
        ForumRoutes.Thread thread = backend.state.forum.threads.get(1);
        assertEquals(2, thread.typeid);
        assertEquals("ann", thread.author);
        assertTrue(activity.isFinishing());
        // Polled because the saved copy of the post is deleted only after the send succeeds.
        NetworkTest.waitFor(() -> Model.rows(Forum_PublishEntity.class).isEmpty());
    }

    @Test
    public void aPostThatFailsToSendIsListedUnsentAndSentAgainFromItsRow() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        ForumPublishActivity activity = openEditor();
        write(activity, "misty lake", "early morning");
        // The board is gone when the post arrives: the server refuses it.
        backend.state.forumNames.remove("5");
        activity.findViewById(R.id.rl_finish).performClick();
        NetworkTest.waitFor(() -> "发送失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused post is kept on the device as one stored row, and the server holds no post.
        assertEquals(1, Model.rows(Forum_PublishEntity.class).size());
        assertTrue(backend.state.forum.posts.isEmpty());

        // The board is restored so that the board list can load and the resend can succeed.
        backend.state.addForum("5", "摄影");
        ForumListActivity list = openBoardList();
        // Polls until three rows show, with the unsent post first and marked 发送失败 in place of a
        // time.
        NetworkTest.waitFor(() -> boardList(list) != null && boardList(list).getAdapter().getItemCount() == 3);
        assertEquals("misty lake / 发送失败", row(boardList(list), 0));

        boardList(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's dialog offers resend as item 0; item 1 removes the post, as the last test
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        assertEquals("early morning", backend.state.forum.posts.values().iterator().next().getJSONArray("items_data").getJSONObject(0).getString("content"));
        // The count stays at three, but row 0 now reads like an ordinary thread ("misty lake / 0")
        // and the stored copy is gone.
        NetworkTest.waitFor(() -> boardList(list).getAdapter().getItemCount() == 3 && row(boardList(list), 0).startsWith("misty lake / 0"));
        assertTrue(Model.rows(Forum_PublishEntity.class).isEmpty());
    }

    /** The board page's publish button with the new editor set: the editor NewForumPublish2Activity hands on to. */
    private NewForumPublishActivity openNewEditor() throws Exception {
        // Style 1 sends the board's publish button to NewForumPublish2Activity, which starts
        // NewForumPublishActivity. The finally block puts back style 0 even if building fails, so
        // other tests get the old editor.
        AppSettings.getInstance().publishStyle = 1;
        try {
            android.app.Activity second = Robolectric.buildActivity(NewForumPublish2Activity.class, startedFromBoard()).setup().get();
            NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
            // The editor is returned only once its loading view is hidden.
            NetworkTest.waitFor(() -> !editor.mLoadingView.isShowing());
            return editor;
        } finally {
            AppSettings.getInstance().publishStyle = 0;
        }
    }

    /** The new editor's post "night market" with this text, opened in the preview by the editor's preview button. */
    private static ForumPreviewActivity preview(NewForumPublishActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_title)).setText("night market");
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        layout(items);
        ((EditText) ((ViewGroup) items.getChildAt(1)).getChildAt(0)).setText(text);
        editor.findViewById(R.id.tv_forum_preview).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumPreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForumPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void theNewEditorsPreviewShowsThePostAndPublishesItThenShowsTheBoard() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = openNewEditor();
        ForumPreviewActivity preview = preview(editor, "noodles and lanterns");
        assertEquals("night market", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());
        assertEquals("摄影", ((TextView) preview.findViewById(R.id.tv_preview_forum)).getText().toString());

        preview.findViewById(R.id.tv_preview_publish).performClick();
        // The preview finishing marks the publish as done, so the post can be read at once.
        NetworkTest.waitFor(() -> preview.isFinishing());
        JSONObject post = backend.state.forum.posts.values().iterator().next();
        assertEquals("noodles and lanterns", post.getJSONArray("items_data").getJSONObject(0).getString("content"));
        // After a successful publish the preview starts board 5's page.
        Intent board = shadowOf(preview).getNextStartedActivity();
        assertEquals(ForumPlateActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("5", board.getStringExtra("fid"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPreviewedPostTheServerRefusesStaysInThePreview() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = openNewEditor();
        ForumPreviewActivity preview = preview(editor, "noodles");
        // The board is removed after the preview is open, so only the publish request is refused.
        backend.state.forumNames.remove("5");

        preview.findViewById(R.id.tv_preview_publish).performClick();
        // Waits for the publish request and for the publish button to be enabled again, which is
        // how the handled refusal shows.
        NetworkTest.waitFor(() -> backend.requests.contains("POST /forum/publish") && preview.findViewById(R.id.tv_preview_publish).isEnabled());
        assertTrue(backend.state.forum.posts.isEmpty());
        // Neither screen closes, so the user can still edit and publish again.
        assertTrue(!preview.isFinishing() && !editor.isFinishing());
    }

    @Test
    public void theBoardChooserMovesThePostToTheChosenBoard() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        ForumPublishActivity editor = openEditor();
        // Tapping the board title in the editor opens ForumPublishSelectActivity.
        editor.findViewById(R.id.publish_forum_title).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumPublishSelectActivity.class.getName(), intent.getComponent().getClassName());
        ForumPublishSelectActivity chooser = Robolectric.buildActivity(ForumPublishSelectActivity.class, intent).setup().get();
        ListView boards = chooser.findViewById(R.id.lv_select);
        // The backend lists two boards; 社区 comes first.
        NetworkTest.waitFor(() -> boards.getAdapter().getCount() == 2);
        assertEquals("社区", boards.getAdapter().getItem(0));

        // Choosing item 0 finishes the chooser and updates the editor's title in the same step.
        shadowOf(boards).performItemClick(0);
        assertTrue(chooser.isFinishing());
        assertEquals("社区", ((TextView) editor.findViewById(R.id.publish_forum_title)).getText().toString());
        // The chosen board has no types, so the type picker is hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_select_theme).getVisibility());
        write(editor, "hello all", "first post here");
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.rl_finish).performClick();
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        // The thread is filed under board "1", the chosen board, and not under board 5, where the
        // editor was opened.
        assertEquals("1", backend.state.forum.threads.get(1).fid);
    }

    @Test
    public void aBoardWithSortsAsksForOneBeforeThePostAndFilesThePostUnderIt() throws Exception {
        photoBoard();
        // Insertion order makes item 1 of the list 租房, with id 4.
        Map<Integer, String> sorts = new LinkedHashMap<>();
        sorts.put(3, "二手");
        sorts.put(4, "租房");
        backend.state.forum.sorts.put("5", sorts);
        WalletTest.signIn(backend, "ann");
        Intent intent = startedFromBoard();
        // A board with sorts makes publish open SelectTypeActivity before any editor.
        assertEquals(SelectTypeActivity.class.getName(), intent.getComponent().getClassName());
        SelectTypeActivity select = Robolectric.buildActivity(SelectTypeActivity.class, intent).setup().get();
        ListView list = select.findViewById(R.id.lv_select);
        NetworkTest.waitFor(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(select).getNextStartedActivity();
        // The chosen sort's id is passed to the editor as the sortid extra and ends up on the
        // stored thread.
        assertEquals(4, next.getIntExtra("sortid", 0));
        ForumPublishActivity editor = Robolectric.buildActivity(ForumPublishActivity.class, next).setup().get();
        write(editor, "room to let", "near the station");
        editor.findViewById(R.id.rl_finish).performClick();
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        assertEquals(4, backend.state.forum.threads.get(1).sortid);
    }

    @Test
    public void aTextItemTakesUploadedPicturesAndTheAddRowOpensTheAttachmentAtTheBoardsFirstPrice() throws Exception {
        photoBoard();
        // Gives board 5 a reward step with the price "5元".
        backend.state.forum.rewardSteps.add(ForumRoutes.rewardStep("5", "5元"));
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = openNewEditor();
        ((EditText) editor.findViewById(R.id.et_title)).setText("harbour");
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        layout(items);
        ViewGroup text = (ViewGroup) items.getChildAt(1);
        ((EditText) text.getChildAt(0)).setText("boats at dawn");
        RecyclerView pictures = text.getChildAt(1).findViewById(R.id.recyclerView);
        layout(pictures);
        // Child 0 of an empty picture list is the add tile, which opens PhotoActivity.
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The test answers as the picker.
        MyApplication.getmSeletedImg().add(ForumReplyTest.newPicture().getPath());
        shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Pictures of the new editor's items upload with type 5, where the old editor uses 11.
        assertEquals(5, upload.getIntExtra("type", 0));
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
        // Two entries after the upload: the uploaded picture, now at position 0, and the add tile.
        NetworkTest.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        layout(pictures);
        // Tapping the picture opens the note dialog; the note is stored as the attachment's desc.
        pictures.getChildAt(0).performClick();
        AddPicNoteDialog note = (AddPicNoteDialog) ShadowDialog.getLatestDialog();
        note.getEdit().setText("the old pier");
        note.getOkButton().performClick();

        // The last row adds an item; an attachment starts at the first price of the board's publish settings.
        layout(items);
        // The item list's last child is the add row. Its popup's ll_fu_jian entry opens
        // AccessorySelectActivity, which shows 免费 as the price.
        items.getChildAt(items.getChildCount() - 1).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_fu_jian).performClick();
        AccessorySelectActivity attachment = Robolectric.buildActivity(AccessorySelectActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("免费", ((TextView) attachment.findViewById(R.id.tv_accessory_reward)).getText().toString());

        editor.findViewById(R.id.tv_forum_preview).performClick();
        ForumPreviewActivity preview = Robolectric.buildActivity(ForumPreviewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.tv_preview_publish).performClick();
        NetworkTest.waitFor(() -> backend.state.forum.posts.size() == 1);
        JSONObject item = backend.state.forum.posts.values().iterator().next().getJSONArray("items_data").getJSONObject(0);
        String url = item.getJSONArray("attaches").getJSONObject(0).getString("url");
        // The posted url carries a prefix before "upload/"; the part from "upload/" on is the
        // backend's upload key.
        assertTrue(backend.state.forum.uploads.containsKey(url.substring(url.indexOf("upload/"))));
        assertEquals("the old pier", item.getJSONArray("attaches").getJSONObject(0).getString("desc"));
    }

    private static int iconOf(android.app.Activity activity, int id) {
        // Gives the resource id the ImageView's drawable was made from, so icons can be compared
        // with R.mipmap ids.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps cover mode row, then confirms, on the cover screen the editor's cover icon opens. */
    private static void setCover(NewForumPublishActivity editor, int row) {
        editor.findViewById(R.id.iv_fengmian).performClick();
        SetCoverActivity cover = Robolectric.buildActivity(SetCoverActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView modes = cover.findViewById(R.id.recycleview_choose_style);
        layout(modes);
        modes.getChildAt(row).performClick();
        // The cover screen finishes on confirm whichever mode was tapped.
        cover.findViewById(R.id.tv_cover_confirm).performClick();
        assertTrue(cover.isFinishing());
    }

    @Test
    public void theCoverScreenSetsTheModeThePostsPicturesAllow() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = openNewEditor();

        // Without pictures the single-picture mode can't be taken.
        setCover(editor, 1);
        // The refused single-picture mode leaves the normal cover icon.
        assertEquals(R.mipmap.cover_normal, iconOf(editor, R.id.iv_fengmian));
        setCover(editor, 0);
        // Mode 0 is accepted with no pictures and marks the cover icon as selected.
        assertEquals(R.mipmap.cover_select, iconOf(editor, R.id.iv_fengmian));
    }

    @Test
    public void theMusicScreenOpensTheLocalMusicListAndDropsThePostsMusic() throws Exception {
        photoBoard();
        WalletTest.signIn(backend, "ann");
        NewForumPublishActivity editor = openNewEditor();
        editor.findViewById(R.id.iv_yingyue).performClick();
        ChooseMusicActivity music = Robolectric.buildActivity(ChooseMusicActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // With no music on the post, the remove entry is hidden.
        assertEquals(View.GONE, music.findViewById(R.id.tv_music_remove).getVisibility());
        music.findViewById(R.id.tv_music_local).performClick();
        assertEquals(LocalMusicsActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
        // The local list answers with the song it uploaded.
        SongEntity song = new SongEntity();
        song.setFileUrl("http://127.0.0.1/upload/song.mp3");
        // The static callback stands in for the local list's reply; the editor's icon changes at
        // once.
        ChooseMusicActivity.callBack.getData(song);
        assertEquals(R.mipmap.music_select, iconOf(editor, R.id.iv_yingyue));

        // Lets queued work finish before the music screen is opened again.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.iv_yingyue).performClick();
        music = Robolectric.buildActivity(ChooseMusicActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // The reopened screen shows the current song's url, and its remove entry is used next.
        assertEquals("http://127.0.0.1/upload/song.mp3", ((TextView) music.findViewById(R.id.tv_music_current)).getText().toString());
        music.findViewById(R.id.tv_music_remove).performClick();
        assertTrue(music.isFinishing());
        // Removing the music finishes the screen and restores the normal icon.
        assertEquals(R.mipmap.music_normal, iconOf(editor, R.id.iv_yingyue));
    }

    @Test
    public void anUnsentPostRemovedFromItsRowLeavesTheListAndTheDevice() throws Exception {
        photoBoard();
        int uid = WalletTest.signIn(backend, "ann");
        // The unsent post is stored directly under the signed-in user's uid, in place of a failed
        // send.
        new Forum_PublishEntity("5", "" + uid, "old draft title", "").save();
        ForumListActivity list = openBoardList();
        NetworkTest.waitFor(() -> boardList(list) != null && boardList(list).getAdapter().getItemCount() == 3);
        // Opening the board list loads the stored post into the application's failed-upload list.
        assertEquals(1, MyApplication.getUploadFailedList().size());

        boardList(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // Removing the post drops the count from three to two, and the existing thread moves up to
        // row 0.
        assertEquals(2, boardList(list).getAdapter().getItemCount());
        assertEquals("which lens / 0", row(boardList(list), 0));
        assertTrue(MyApplication.getUploadFailedList().isEmpty());
        // The stored copy is deleted from the device as well as from the list.
        assertTrue(Model.rows(Forum_PublishEntity.class).isEmpty());
    }
}
