/*
 * Drives the photo screens under Robolectric, using PNG files written to the app's cache
 * directory. Each test builds a screen from an intent, clicks its views and checks counters, panel
 * visibility, toasts, result extras and whether the screen finishes. The editor and the list
 * editor report back through callbacks set on the PhotoManager and EditPicManager singletons.
 * tearDown empties PhotoManager's selection and callback so that one test's picks don't carry into
 * the next. Screens reached through a static navigation helper are opened from the intent that
 * helper recorded on the plain `from` activity.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.GuideActivity;
import com.pelmevex.app89296.activity.guide.GuideImageFragment;
import com.pelmevex.app89296.activity.guide.GuideSurfaceViewFragment;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.activity.photo.PreviewPhotoActivity;
import com.pelmevex.app89296.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app89296.activity.photo.refactor.NewEditPicListActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.router.QfRouterClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import photo.PhotoManager;
import picedit.EditPicManager;
import router.RouteManager;

/**
 * Pictures made in the test stand in for the album: preview and delete, the editor and the list editor, chat
 * pictures full size, and the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * A bare activity. It is the context for router intents, and the starting activity whose next
     * started intent the navigation tests read back.
     */
    private Activity from;

    @Before
    public void setUp() {
        // Built fresh for each test, so getNextStartedActivity only sees intents started during
        // that test.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // PhotoManager is a singleton that outlives a test. Without this, the two files the
        // list-editor test adds would still be selected in later tests.
        PhotoManager.getInstance().selectedFiles.clear();
        PhotoManager.getInstance().callback = null;
    }

    /** A picture file as the album or camera leaves one. */
    private static String picture(String name, int width, int height) throws Exception {
        // Writes a black width-by-height PNG, overwriting any file of the same name, and returns
        // its absolute path. The result is a real decodable image that the screens can load.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume before returning. By then the views are inflated
        // and the checks made when the screen opens, such as the empty-list toast, have already
        // run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent previewOf(List<String> paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity.class);
        // The cast selects the Serializable overload of putExtra. The preview reads the paths from
        // the "list" extra and hands the remaining paths back under the same key.
        intent.putExtra("list", (Serializable) paths);
        return intent;
    }

    @Test
    public void previewDeletesPicturesAndHandsBackTheEmptiedList() throws Exception {
        // A mutable copy, because deleting pictures in the preview changes the list.
        List<String> paths = new ArrayList<>(Arrays.asList(picture("a.png", 8, 6), picture("b.png", 6, 8)));
        PreviewPhotoActivity preview = open(PreviewPhotoActivity.class, previewOf(paths));
        TextView counter = preview.findViewById(R.id.tv_select);
        // The counter reads position/total, so the first of two pictures shows 1/2, and the pager
        // has one page per path.
        assertEquals("1/2", counter.getText().toString());
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());

        View delete = preview.findViewById(R.id.btn_del);
        // Deleting one of two pictures leaves one, so the counter becomes 1/1 and the screen stays
        // open.
        delete.performClick();
        assertEquals("1/1", counter.getText().toString());
        assertFalse(preview.isFinishing());

        // Deleting the last picture finishes the screen with RESULT_OK and an empty "list" extra.
        // That empty extra is how the caller learns that every picture was removed.
        delete.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(((List<?>) shadowOf(preview).getResultIntent().getSerializableExtra("list")).isEmpty());
    }

    @Test
    public void previewWithoutPicturesSaysSoAndCloses() {
        PreviewPhotoActivity preview = open(PreviewPhotoActivity.class, previewOf(new ArrayList<>()));

        // An empty list is rejected during the lifecycle that open runs: a toast appears and the
        // screen finishes at once.
        assertEquals("图片不能为空哦", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    private EditPicActivity openEditor(String path, List<String> received) {
        // The editor passes the saved file's path to EditPicManager's callback. Collecting the
        // paths lets the test count deliveries.
        EditPicManager.Holder.INSTANCE.setCallback(received::add);
        // The router supplies the editor intent the app itself uses; only the picture path is
        // added.
        Intent intent = RouteManager.getIntent(from, QfRouterClass.EditPicActivity);
        intent.putExtra("path", path);
        return open(EditPicActivity.class, intent);
    }

    @Test
    public void theEditorSwitchesToolsAndHandsOnTheEditedPicture() throws Exception {
        List<String> received = new ArrayList<>();
        EditPicActivity editor = openEditor(picture("edit.png", 40, 30), received);

        // Each tool tap shows its own panel and hides the others. Doodle puts the image view in
        // DOODLE mode, mosaic replaces the doodle panel, and clip hides the bottom bar. Confirming
        // the clip returns the view to NONE mode and brings the bar back.
        editor.findViewById(R.id.tuya).performClick();
        assertEquals(IMGMode.DOODLE, editor.getBinding().imgView.getMode());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_doodle).getVisibility());
        editor.findViewById(R.id.tv_mask).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_mosaic).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_doodle).getVisibility());
        editor.findViewById(R.id.tv_club).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_clip).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_bottom).getVisibility());
        editor.findViewById(R.id.iv_club_finish).performClick();
        assertEquals(IMGMode.NONE, editor.getBinding().imgView.getMode());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_bottom).getVisibility());

        // Saving writes the edited picture as a non-empty .jpg, passes its path to the callback
        // exactly once and closes the editor.
        editor.findViewById(R.id.tv_last_finish).performClick();
        assertEquals(1, received.size());
        assertTrue(received.get(0).endsWith(".jpg"));
        assertTrue(new File(received.get(0)).length() > 0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anEditorWithoutAPictureCannotSave() throws Exception {
        List<String> received = new ArrayList<>();
        EditPicActivity editor = openEditor(null, received);

        // With a null path there is nothing to save. The failure toast shows, no callback is made
        // and the editor stays open.
        editor.findViewById(R.id.tv_last_finish).performClick();
        assertEquals("保存编辑图片失败", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theListEditorCompletesTheSelection() throws Exception {
        // The list editor takes its pictures from PhotoManager's shared selection, so both files
        // must be added before the screen is opened.
        for (String path : Arrays.asList(picture("c.png", 8, 8), picture("d.png", 8, 8))) {
            FileEntity file = new FileEntity();
            file.setPath(path);
            PhotoManager.getInstance().selectedFiles.add(file);
        }
        List<FileEntity> received = new ArrayList<>();
        PhotoManager.getInstance().callback = received::addAll;
        // naveToActivity only starts an intent on from; the test then builds the screen from that
        // recorded intent.
        NewEditPicListActivity.naveToActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        NewEditPicListActivity editor = open(NewEditPicListActivity.class, intent);
        assertEquals(2, editor.adapter.getCount());

        // Commit passes the whole selection, both entries, to PhotoManager's callback and finishes
        // the editor.
        editor.commitButton.performClick();
        assertEquals(2, received.size());
        assertTrue(editor.isFinishing());
    }

    private static PhotoPreviewEntity chatPicture(String src, String original) {
        // src is the picture to show. The tests leave big_src null, so only the local file is
        // involved.
        PhotoPreviewEntity entity = new PhotoPreviewEntity();
        entity.src = src;
        entity.big_src = original;
        return entity;
    }

    @Test
    public void chatPicturesOpenAtTheTappedOneAndATapCloses() throws Exception {
        List<PhotoPreviewEntity> pictures = Arrays.asList(chatPicture(picture("e.png", 8, 8), null),
                chatPicture(picture("f.png", 8, 8), null));
        // Index 1 asks the viewer to open on the second picture, which the pager's current item
        // confirms.
        PhotoSeeAndSaveChatActivity.navToActivity(from, pictures, 1, true);
        PhotoSeeAndSaveChatActivity chat = open(PhotoSeeAndSaveChatActivity.class,
                shadowOf(from).getNextStartedActivity());
        assertEquals(1, chat.viewPager.getCurrentItem());
        // The last child the pager has attached is taken as the page to act on.
        View page = chat.viewPager.getChildAt(chat.viewPager.getChildCount() - 1);

        // A long press on the picture tries to save it. With this local file that attempt ends in
        // the save-failure toast.
        page.findViewById(R.id.image).performLongClick();
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.image).performClick();
        // Closing after a tap does not happen within the click, so the test polls until the
        // activity is finishing.
        NetworkTest.waitFor(chat::isFinishing);
    }

    @Test
    public void theGuidesLastPageGoesOnToTheMainTabsOnceItsVideoEnded() {
        GuideActivity guide = open(GuideActivity.class, RouteManager.getIntent(from, QfRouterClass.GuideActivity));
        // Page 0 of the guide is an image fragment and page 1 is the video fragment.
        assertTrue(guide.guideAdapter.getItem(0) instanceof GuideImageFragment);

        GuideSurfaceViewFragment last = (GuideSurfaceViewFragment) guide.guideAdapter.getItem(1);
        // The fragment's view must already exist, so that its surface view and holder are there to
        // be driven below.
        assertNotNull(last.getView());
        // The device's part: the bundled video (a three second clip) and the surface it is drawn on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(guide, Uri.parse("android.resource://"
                + guide.getPackageName() + "/2131689472")), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Robolectric creates no real surface. Each callback registered on the fake holder is
        // therefore told by hand that the surface exists, as a device would do.
        for (SurfaceHolder.Callback callback : shadowOf(last.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(last.surfaceHolder);
        }

        // Turning to page 1 starts playback, and the surface stays disabled while the video plays.
        guide.viewPager.setCurrentItem(1);
        assertTrue(last.mediaPlayer.isPlaying());
        assertFalse(last.surfaceView.isEnabled());
        // Firing the completion listener ends the video as if the three-second clip had run out.
        // After that, a tap on the surface is acted on.
        shadowOf(last.mediaPlayer).invokeCompletionListener();

        // The tap starts the main tabs screen and finishes the guide.
        last.surfaceView.performClick();
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
