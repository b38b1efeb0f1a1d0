/*
 * Drives the pai post flows under Robolectric: the album picker, the crop, the pai column of the
 * home channel, the video cut, publishing through the upload service, the weekly hot list, the
 * friend page, paid video comments, post details and the nearby pages. Each test gets a fresh
 * BackendServer, and the Album provider is registered under the media store authority so the
 * picker reads its pictures from Album.pictures. Selected images, PhotoManager, the signed-in user
 * and the album list are shared statics that outlive a test, so tearDown clears them. Tests seed
 * server state, build activities, read started intents from Robolectric shadows and poll with
 * NetworkTest.waitFor for background work.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.Pai.New_Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiFriendActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;

import com.pelmevex.app89296.activity.photo.NewCropImageActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app89296.activity.video.EditVideoActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.fragment.PaiFragment;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.home.HomePaiFragment;
import com.pelmevex.app89296.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app89296.fragment.pai.PaiDetailImageFragment;
import com.pelmevex.app89296.fragment.pai.PaiNearListFragment;
import com.pelmevex.app89296.activity.Pai.PaiNearActivity;
import com.pelmevex.app89296.entity.pai.PaiNearbyDiaogEntity;
import com.pelmevex.app89296.fragment.pai.PaiFriendFragment;
import com.pelmevex.app89296.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app89296.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.wedgit.video.VideoCommentAdapter;
import com.pelmevex.app89296.service.UpLoadService;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.UserManager;
import app.deeplink.SidePageRouter;
import backend.BackendServer;
import backend.HomeRoutes;
import backend.PaiRoutes;
import photo.PhotoManager;

/**
 * Pai posts and what they are made of: the album picker, the crop, the pai column of the home channel and the
 * video cut, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaiPostTest {
    private BackendServer backend;

    /** The device's album as the media store lists it. */
    public static class Album extends ContentProvider {
        /**
         * Static so each test can fill it before the picker queries the provider; tearDown empties
         * it.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs exactly as many values as the cursor has columns, so each
            // one-value row fits only a query whose projection names a single column, which then
            // holds each picture path in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String picture : pictures) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored; tests change the album only through the pictures list.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Queries to media store URIs now reach Album, so the picker lists exactly the paths in
        // Album.pictures.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        Album.pictures.clear();
        // The application's selected-image list is static and would carry one test's picks into
        // the next.
        MyApplication.getmSeletedImg().clear();
        PhotoManager.getInstance().selectedFiles.clear();
        // Dropping the callback keeps a later crop from feeding a list owned by a finished test.
        PhotoManager.getInstance().callback = null;
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** A picture file as the album or camera leaves one. */
    static String picture(String name, int width, int height) throws Exception {
        // Writes a blank ARGB_8888 bitmap of the given size as PNG into the app cache; the
        // returned absolute path is what the album rows and the selected-image lists hold.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void layOut(View view, int width, int height) {
        // requestLayout forces a new measure and layout even when the size is unchanged, so rows
        // rebound since the last pass, as after a footer change, show up.
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static PhotoActivity openPicker(Intent intent) {
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static View photo(PhotoActivity picker, int index) {
        // Child index equals adapter position only while every cell fits in 1080x1600 with no
        // scroll.
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        layOut(grid, 1080, 1600);
        return grid.getChildAt(index);
    }

    @Test
    public void thePickerAddsToTheBlocksPicturesAndAnswersWithItsPosition() throws Exception {
        Album.pictures.addAll(Arrays.asList(picture("p1.png", 8, 8), picture("p2.png", 8, 8), picture("p3.png", 8, 8)));
        // The third picture starts out selected, and BACK_POSITION 2 is the value the picker must
        // hand back.
        MyApplication.getmSeletedImg().add(Album.pictures.get(2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("BACK_POSITION", 2);
        PhotoActivity picker = openPicker(intent);
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        assertTrue(photo(picker, 2).findViewById(R.id.tv_check).isSelected());

        photo(picker, 0).performClick();
        // The check label shows selection order: p3 was first, so the newly picked p1 reads "2".
        assertEquals("2", ((TextView) photo(picker, 0).findViewById(R.id.tv_check)).getText().toString());
        picker.findViewById(R.id.btn_commit).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("BACK_POSITION", -1));
        // The shared list keeps selection order, the preselected p3 ahead of p1.
        assertEquals(Arrays.asList(Album.pictures.get(2), Album.pictures.get(0)), MyApplication.getmSeletedImg());
    }

    @Test
    public void thePickerKeepsToPhotoNum() throws Exception {
        Album.pictures.addAll(Arrays.asList(picture("q1.png", 8, 8), picture("q2.png", 8, 8), picture("q3.png", 8, 8)));
        // PHOTO_NUM 2 caps the selection at two pictures.
        PhotoActivity picker = openPicker(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("PHOTO_NUM", 2));

        photo(picker, 0).performClick();
        photo(picker, 1).performClick();
        photo(picker, 2).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        // The refused third picture stays unchecked after the toast.
        assertFalse(photo(picker, 2).findViewById(R.id.tv_check).isSelected());
        picker.findViewById(R.id.rl_finish).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Cancelling through rl_finish leaves the shared selection empty, so picks are only
        // written there on commit.
        assertTrue(MyApplication.getmSeletedImg().isEmpty());
    }

    @Test
    public void aPictureThatNeedsACropIsCutAndHandedBack() throws Exception {
        FileEntity file = new FileEntity();
        // A 400x300 picture, wider than tall, goes through the editor with needCrop set and must
        // come back cut.
        file.setPath(picture("crop.png", 400, 300));
        PhotoManager.getInstance().selectedFiles.add(file);
        PhotoManager.getInstance().needCrop = true;
        List<FileEntity> received = new ArrayList<>();
        // The callback collects whatever the crop hands back; the assertions below read it.
        PhotoManager.getInstance().callback = received::addAll;
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // naveToActivity starts the editor from a plain activity, and that started intent is
            // used to build it.
            NewEditPicListActivity.naveToActivity(from);
            NewEditPicListActivity editor = Robolectric.buildActivity(NewEditPicListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            editor.commitButton.performClick();
            Intent next = shadowOf(editor).getNextStartedActivity();
            assertEquals(NewCropImageActivity.class.getName(), next.getComponent().getClassName());

            NewCropImageActivity crop = Robolectric.buildActivity(NewCropImageActivity.class, next).setup().get();
            // The clip layout is given 400x600 so the crop frame has a real size before btn_ok
            // cuts the picture.
            layOut(crop.findViewById(R.id.id_clipImageLayout), 400, 600);
            crop.findViewById(R.id.btn_ok).performClick();
        } finally {
            // Reset in finally because PhotoManager is a singleton that tearDown does not reset.
            PhotoManager.getInstance().needCrop = false;
        }

        assertEquals(1, received.size());
        File cut = new File(received.get(0).getPath());
        // The cut file sits directly in AppPaths.PHOTO_DIR, which therefore ends with a slash.
        assertEquals(AppPaths.PHOTO_DIR, cut.getParent() + "/");
        Bitmap bitmap = BitmapFactory.decodeFile(cut.getPath());
        assertEquals(received.get(0).getWidth(), bitmap.getWidth());
        // The cut is smaller than the 400x300 source in at least one side.
        assertTrue(bitmap.getWidth() < 400 || bitmap.getHeight() < 300);
    }

    @Test
    public void thePaiColumnOfTheHomeChannelHoldsThePaiHome() throws Exception {
        // The live module list of the shared config is edited in place; a copy is kept so the
        // finally block can restore it for later tests.
        List<Module> modules = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules();
        List<Module> configured = new ArrayList<>(modules);
        try {
            modules.clear();
            Module community = new Module();
            community.setType("community");
            community.setTab_name("社区");
            community.setBar_color(new String[]{"#4C9EE8"});
            // With community as the only module, the main tab's first fragment is expected to be
            // the channel fragment.
            modules.add(community);
            // Channel "5" is given one column with id 21, the key its fragment is looked up by
            // below.
            backend.state.home.channels.put("5", Collections.singletonList(new HomeRoutes.Column(21, "拍拍", 5)));
            backend.state.pai.addPost(backend.state, "江边日落", 0);
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            ChannelFragment channel = (ChannelFragment) main.fragments.get(0);

            // The pager creates column fragments on demand, so the test waits for id 21 to appear.
            NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(21) != null);
            HomePaiFragment column = (HomePaiFragment) channel.pagerAdapter.fragments.get(21);
            NetworkTest.waitFor(() -> column.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof PaiFragment);
            // The nested PaiFragment reaching the server shows the column really loads the pai
            // home.
            NetworkTest.waitFor(() -> backend.requests.contains("GET /side/recommend"));
        } finally {
            modules.clear();
            modules.addAll(configured);
        }
    }

    @Test
    public void theVideoCutStartsAtTheLeftHandle() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        EditVideoActivity activity = VideoEditTest.openVideo(video, "video made in the test".getBytes());
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // The thumbnail strip fills in the background; at least one cell means the seek bar is
        // laid out.
        NetworkTest.waitFor(() -> strip.getAdapter() != null && strip.getChildCount() > 0);

        // 3 s to 8 s: the handles stand at the 4th and 9th cells (one margin cell before the first second)
        TwoSideSeekBar bar = activity.findViewById(R.id.seekBar);
        // Drag positions are whole multiples of the bar's cell width.
        int cell = bar.getSingleWidth();
        // The right handle moves from cell 11 to cell 9 and then the left from cell 1 to cell 4;
        // with one margin cell these mark 8 s and 3 s, so the cut starts at 3 s and lasts 8 − 3 =
        // 5 s.
        drag(bar, cell * 11, cell * 9);
        drag(bar, cell, cell * 4);
        activity.findViewById(R.id.btn_commit).performClick();

        // The trim command is logged under the tag "shellout"; once an entry with -ss appears, the
        // exact start, length and input are checked.
        NetworkTest.waitFor(() -> ShadowLog.getLogsForTag("shellout").stream().anyMatch(log -> log.msg.contains("-ss")));
        assertTrue(ShadowLog.getLogsForTag("shellout").stream().anyMatch(log -> log.msg.contains("-ss 3.000 -t 5.000 -i " + video.getPath())));
    }

    private static void drag(View bar, float from, float to) {
        // Down, one move and up share one timestamp at y = 5, so the bar sees a single jump from
        // from to to.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 5, 0));
    }

    private static PaiPublishActivity openPublish(Intent intent) {
        return Robolectric.buildActivity(PaiPublishActivity.class, intent).setup().get();
    }

    /** Runs the upload the page started, as the system would start the service. */
    private static void runUpload(Activity page) {
        // The service intent the page started is fed to UpLoadService by hand, with flags 0 and
        // start id 1, because Robolectric does not run started services itself.
        Robolectric.buildService(UpLoadService.class, shadowOf(page).getNextStartedService()).create().startCommand(0, 1);
    }

    private String postTitled(String title) {
        // Walks the map from post id to title and returns the first id whose title matches, or
        // null; with duplicate titles the map's order decides.
        for (java.util.Map.Entry<String, String> post : backend.state.pai.titles.entrySet()) {
            if (post.getValue().equals(title)) {
                return post.getKey();
            }
        }
        return null;
    }

    @Test
    public void aPicturePostIsUploadedPublishedAndShowsInThePaiHome() throws Exception {
        // signIn returns the new user's id, compared with the post's author below.
        int me = WalletTest.signIn(backend, "小王");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiFragment home = new PaiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The home is open and loaded before publishing, so the final wait on one hot row proves
        // it reloaded after the post was made.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /side/recommend"));

        // the pai button's sheet opens the page with nothing: it opens the album first
        PaiPublishActivity publish = openPublish(new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class));
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        // Stands in for the picker: the picture goes into the shared selection and the page is
        // sent RESULT_OK with an empty intent, so the page reads its pictures from the shared
        // list.
        MyApplication.getmSeletedImg().add(picture("lake.png", 30, 20));
        shadowOf(publish).receiveResult(album.intent, Activity.RESULT_OK, new Intent());
        // One file view for the one picture picked.
        assertEquals(1, ((LinearLayout) publish.findViewById(R.id.ll_files)).getChildCount());

        ((EditText) publish.findViewById(R.id.et_content)).setText("湖边");
        publish.findViewById(R.id.btn_publish).performClick();
        // Publishing starts the upload service; the page finishes once the upload and the post
        // request are done.
        runUpload(publish);
        NetworkTest.waitFor(publish::isFinishing);

        String sideId = postTitled("湖边");
        assertEquals(Integer.valueOf(me), backend.state.pai.authors.get(sideId));
        JSONObject attach = backend.state.pai.attaches.get(sideId).getJSONObject(0);
        // The attachment key is one the forum upload route stored, so the picture was uploaded
        // before the post was created.
        assertTrue(backend.state.forum.uploads.containsKey(attach.getString("key")));
        // Width 30 comes from the 30x20 picture.
        assertEquals(30, attach.getIntValue("width"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        RecyclerView hot = home.getView().findViewById(R.id.rv_hot);
        NetworkTest.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCutVideoIsPublishedAsAVideoPost() throws Exception {
        WalletTest.signIn(backend, "小李");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.mp4");
        Files.write(video.toPath(), "cut video".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class)
                .putExtra("path", video.getPath()).putExtra("width", 64).putExtra("height", 36)
                .putExtra("video_id", "7").putExtra("need_start_photo_select_activity", false);
        PaiPublishActivity publish = openPublish(intent);
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
        // The add button is hidden when the page already holds a video.
        assertEquals(View.GONE, publish.findViewById(R.id.tv_add).getVisibility());

        ((EditText) publish.findViewById(R.id.et_content)).setText("跑酷");
        publish.findViewById(R.id.btn_publish).performClick();
        runUpload(publish);
        NetworkTest.waitFor(publish::isFinishing);

        String sideId = postTitled("跑酷");
        assertEquals(Integer.valueOf(PaiRoutes.TYPE_VIDEO), backend.state.pai.types.get(sideId));
        // The 64x36 size from the intent extras is stored with the post.
        assertArrayEquals(new int[]{64, 36}, backend.state.pai.videoSizes.get(sideId));
    }

    @Test
    public void anEmptyTextPostIsNotSent() throws Exception {
        WalletTest.signIn(backend, "小张");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaiPublishActivity.class)
                .putExtra("long_click_publish_text", true).putExtra("need_start_photo_select_activity", false);
        PaiPublishActivity publish = openPublish(intent);
        assertEquals(View.GONE, publish.findViewById(R.id.ll_files).getVisibility());

        ((EditText) publish.findViewById(R.id.et_content)).setText("  ");
        publish.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertTrue(backend.state.pai.titles.isEmpty());
    }

    @Test
    public void theHotLinkShowsTheWeeksMostLikedPostsAndOpensOne() throws Exception {
        backend.state.pai.addPost(backend.state, "小巷", 0);
        String liked = backend.state.pai.addPost(backend.state, "山顶", 0);
        String old = backend.state.pai.addPost(backend.state, "去年", 0);
        // An age of 3 keeps liked in this week's list while 20 leaves old out; the wait below
        // expects two posts and a footer.
        backend.state.pai.ages.put(liked, 3);
        backend.state.pai.ages.put(old, 20);
        // One like from user 5 puts liked ahead of the other post of the week.
        backend.state.paiLikes.get(liked).add(5);
        // A deep link with type=2, given an explicit class, opens the list titled "本周热门" in the
        // fragment tagged "f1".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://paihot?type=2"))
                .setClass(RuntimeEnvironment.getApplication(), New_Pai_WeekorMonthHotWithChooseActivity.class);
        New_Pai_WeekorMonthHotWithChooseActivity activity = Robolectric.buildActivity(New_Pai_WeekorMonthHotWithChooseActivity.class, link).setup().get();
        // Waits until f1 exists and has a view; findFragmentByTag returns null before then, which
        // the lambda does not check.
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f1").getView() != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // two posts of this week and the footer
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("本周热门", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        // Laying out the list creates the row views that findViewByPosition returns.
        layOut(list, 1080, 2000);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("山顶", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(liked, next.getStringExtra("id"));
    }

    private static Pai24hActiveFragment activeTab(PaiFriendFragment page) {
        // Returns null until the pager has created the active-users tab as a child fragment.
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof Pai24hActiveFragment) {
                return (Pai24hActiveFragment) child;
            }
        }
        return null;
    }

    @Test
    public void theFriendPageHoldsItsListsAndTheActiveUsersAreFollowedAndOpened() throws Exception {
        int me = WalletTest.signIn(backend, "carol");
        int bob = backend.state.addUser("bob");
        // bob is put in both the recommended list and the 24-hour active list.
        backend.state.pai.recommended.add(bob);
        backend.state.pai.active24h.add(bob);
        PaiFriendActivity activity = Robolectric.buildActivity(PaiFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaiFriendActivity.class)).setup().get();
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PaiFriendFragment);
        PaiFriendFragment page = (PaiFriendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The friend page holds three tabs.
        assertEquals(3, page.viewPager.getAdapter().getCount());
        NetworkTest.waitFor(() -> backend.requests.contains("GET /meet/recommend-list"));

        // Tab 1 holds the active-users list, created only when selected.
        page.viewPager.setCurrentItem(1);
        NetworkTest.waitFor(() -> activeTab(page) != null && activeTab(page).getView() != null);
        RecyclerView list = activeTab(page).getView().findViewById(R.id.recyclerView);
        Pai24hActiveAdapter adapter = (Pai24hActiveAdapter) list.getAdapter();
        // The single info entry is bob.
        NetworkTest.waitFor(() -> adapter.infos.size() == 1);
        layOut(list, 1080, 1600);
        list.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        NetworkTest.waitFor(() -> adapter.infos.get(0).getIs_followed() == 1);
        // Follows are stored as "follower:followed" id pairs.
        assertTrue(backend.state.mypage.follows.contains(me + ":" + bob));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        // The person page gets bob's id as a string extra named uid.
        assertEquals(String.valueOf(bob), next.getStringExtra("uid"));

        // a page that failed loads again from its footer
        int loads = Collections.frequency(new ArrayList<>(backend.requests), "GET /side/active-24h");
        // With no item animator the footer change is bound at once, so the next layout shows the
        // failed footer.
        list.setItemAnimator(null);
        adapter.setFooterState(Pai24hActiveAdapter.FOOTER_FAILED);
        layOut(list, 1080, 1600);
        // Adapter position 1 is the footer, right after bob's row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_footer).performClick();
        NetworkTest.waitFor(() -> Collections.frequency(new ArrayList<>(backend.requests), "GET /side/active-24h") > loads);
    }

    private static int comments(PayContentVideoDetailActivity video) {
        // Counts the comment sub-adapters in the page's adapter; the waits below use it to tell
        // when comments have loaded.
        return video.adapter.findAdaptersByType(VideoCommentAdapter.class).size();
    }

    @Test
    public void aPaidVideosCommentsShowAndANewOneIsStored() throws Exception {
        backend.state.content.addVideo(7, "第一课", "从零开始");
        int bob = backend.state.addUser("bob");
        // The same list is read back below, so it is fetched or created here with computeIfAbsent.
        List<PaiRoutes.Reply> replies = backend.state.content.videoReplies.computeIfAbsent(7, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        replies.add(new PaiRoutes.Reply(501, bob, 0, "讲得清楚"));
        // Reply 502 carries 501 in the place of reply 601's 0 below, which makes it an answer to
        // 501.
        replies.add(new PaiRoutes.Reply(502, bob, 501, "同意"));
        int me = WalletTest.signIn(backend, "alice");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route starts the detail page through the application, so the intent is read from the
        // application's shadow and not from the plain activity.
        AppNavigator.routeUrl(from, "pelmevex://videoDetail?videoId=7", false);
        PayContentVideoDetailActivity video = Robolectric.buildActivity(PayContentVideoDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the reply with an answer is a hot one and the first of the page
        NetworkTest.waitFor(() -> comments(video) == 2);
        // The adapter at index 1 shows 501's text, and the one at index 0 holds a single nested
        // item.
        assertEquals("讲得清楚", video.adapter.findAdaptersByType(VideoCommentAdapter.class).get(1).getReplyEntity().getContent());
        assertEquals(1, video.adapter.findAdaptersByType(VideoCommentAdapter.class).get(0).getReplyEntity().getItems().size());

        video.findViewById(R.id.ll_comment).performClick();
        // The comment view and its text field are created after the click, so both are waited for.
        NetworkTest.waitFor(() -> video.commentView != null && video.commentView.editText != null);
        video.commentView.editText.setText("收藏了");
        video.commentView.send();
        NetworkTest.waitFor(() -> comments(video) == 3);
        // The new comment is the third entry in the server's list, after the two seeded ones.
        PaiRoutes.Reply stored = replies.get(2);
        assertEquals("收藏了", stored.content);
        assertEquals(me, stored.uid);
    }

    private static PaiDetailImageFragment openPost(String link) throws Exception {
        // SidePageRouter turns the link into the detail intent; the wait below needs the image
        // fragment to be added in fl_content.
        Intent intent = new SidePageRouter().handle(RuntimeEnvironment.getApplication(), link, null);
        PaiDetailActivity activity = Robolectric.buildActivity(PaiDetailActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof PaiDetailImageFragment);
        return (PaiDetailImageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aPicturePostShowsItsPicturesLikesAndRepliesAndTakesAnAnswer() throws Exception {
        int me = WalletTest.signIn(backend, "alice");
        int bob = backend.state.addUser("bob");
        String sideId = backend.state.pai.addPost(backend.state, "晚霞", PaiRoutes.TYPE_PICTURE);
        JSONObject picture = new JSONObject();
        picture.put("url", "http://127.0.0.1/upload/a.jpg");
        picture.put("width", 40);
        picture.put("height", 30);
        // One 40x30 picture attached, so the detail page shows one image view.
        backend.state.pai.attaches.put(sideId, new com.alibaba.fastjson.JSONArray(Collections.singletonList(picture)));
        backend.state.paiLikes.get(sideId).add(bob);
        List<PaiRoutes.Reply> replies = backend.state.pai.replies.computeIfAbsent(sideId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        replies.add(new PaiRoutes.Reply(601, bob, 0, "真美"));
        replies.add(new PaiRoutes.Reply(602, bob, 0, "在哪"));

        // reply_id 602 marks that reply; reply rows are tagged with their reply id, so the 602 row
        // is selected and the 601 row is not.
        PaiDetailImageFragment post = openPost("app://side?sid=" + sideId + "&reply_id=602&pagettitle=" + Uri.encode("动态详情"));
        View page = post.getView();
        assertEquals("晚霞", text(page.findViewById(R.id.tv_content)));
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.ll_images)).getChildCount());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_replies)).getChildCount());
        assertTrue(page.findViewWithTag(602).isSelected());
        assertFalse(page.findViewWithTag(601).isSelected());

        page.findViewById(R.id.tv_like).performClick();
        // The like count goes from bob's one like to 2 once the signed-in user likes.
        NetworkTest.waitFor(() -> "已赞 2".equals(text(page.findViewById(R.id.tv_like))));
        assertTrue(backend.state.paiLikes.get(sideId).contains(me));

        // Clicking a reply row opens the reply box aimed at that reply.
        page.findViewWithTag(601).performClick();
        NetworkTest.waitFor(() -> post.replyView.editText != null);
        post.replyView.editText.setText("同感");
        post.replyView.send();
        // The answer shows under row 601 as the author's name, a full-width colon and the text.
        NetworkTest.waitFor(() -> text(page.findViewWithTag(601)).contains("alice：同感"));
        // The stored answer points back to 601.
        assertEquals(601, replies.get(2).replyTo);
        assertEquals(me, replies.get(2).uid);
    }

    @Test
    public void aPostOpenedToCommentOpensTheReplyBox() throws Exception {
        WalletTest.signIn(backend, "alice");
        String sideId = backend.state.pai.addPost(backend.state, "晚霞", PaiRoutes.TYPE_PICTURE);
        // toComment=1 opens the reply box without any click.
        PaiDetailImageFragment post = openPost("app://side?sid=" + sideId + "&toComment=1");
        NetworkTest.waitFor(() -> post.replyView != null && post.replyView.isAdded());
        assertEquals(0, ((LinearLayout) post.getView().findViewById(R.id.ll_replies)).getChildCount());
    }

    private static PaiNearListFragment nearPage(PaiNearActivity activity, int type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Matches only a near-list page whose type argument matches and whose view already
            // exists; otherwise the caller gets null.
            if (page instanceof PaiNearListFragment && page.getArguments().getInt("type") == type && page.getView() != null) {
                return (PaiNearListFragment) page;
            }
        }
        return null;
    }

    @Test
    public void theNearPagesListPeopleAndPostsNearbyFilteredUntilTheLocationIsCleared() throws Exception {
        WalletTest.signIn(backend, "我");
        int her = backend.state.addUser("她");
        int him = backend.state.addUser("他");
        // Positions are latitude and longitude pairs: her about as close as the device location
        // below, him a good deal farther.
        backend.state.chat.positions.put(her, new double[]{31.2305, 121.4740});
        backend.state.chat.positions.put(him, new double[]{31.30, 121.60});
        // Genders 2 for her and 1 for him; the women-only filter below keeps only her.
        backend.state.chat.genders.put(her, 2);
        backend.state.chat.genders.put(him, 1);
        String post = backend.state.pai.addPost(backend.state, "江边", 0);
        backend.state.pai.authors.put(post, her);
        // The location permission and a last known GPS fix let the nearby pages locate the device
        // without a real provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);

        PaiNearActivity activity = Robolectric.buildActivity(PaiNearActivity.class).setup().get();
        NetworkTest.waitFor(() -> nearPage(activity, PaiNearListFragment.TYPE_PEOPLE) != null && nearPage(activity, PaiNearListFragment.TYPE_POSTS) != null);
        PaiNearListFragment people = nearPage(activity, PaiNearListFragment.TYPE_PEOPLE);
        PaiNearListFragment posts = nearPage(activity, PaiNearListFragment.TYPE_POSTS);
        // the rows and the footer
        NetworkTest.waitFor(() -> people.peopleAdapter.getItemCount() == 3 && posts.postAdapter.getItemCount() == 2);

        // the filter dialog's choice: women only
        MyApplication.getBus().post(new PaiNearbyDiaogEntity(2, 0, 0));
        NetworkTest.waitFor(() -> people.peopleAdapter.getItemCount() == 2);

        MyApplication.getBus().post(new event.ClearLocationSuccessEvent());
        // After the location is cleared only one item is left, which by the rows-plus-footer
        // counts above is the footer alone.
        NetworkTest.waitFor(() -> people.peopleAdapter.getItemCount() == 1);
    }
}
