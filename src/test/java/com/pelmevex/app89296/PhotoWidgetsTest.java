/*
 * Checks the album grid's layout arithmetic and tap reporting, and the crop-screen share dialog
 * shown on a minimal activity of the app's base class. In Robolectric nothing lays views out by
 * itself, so the grid and the dialog's list are measured and laid out by hand before their
 * children are located or clicked by index. The dialog is also looked up by its "post" tag after
 * the activity is recreated, to check that its state comes back.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.wedgit.AlbumLayout.AlbumLayout;
import com.pelmevex.app89296.wedgit.cropscreenshare.CropScreenShareDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The album grid and the crop-screen share dialog, given pictures made in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoWidgetsTest {
    /** A page of the app's kind to show the dialog on. */
    public static class Page extends BaseActivity {
    }

    /**
     * Every picture is 40x30. Only the path is handed to the widgets.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Builds count attachments whose URLs are local file paths named album0.png, album1.png and so
     * on.
     */
    private static List<AttachesEntity> album(int count) throws Exception {
        List<AttachesEntity> attaches = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AttachesEntity attach = new AttachesEntity();
            attach.setUrl(picture("album" + i + ".png"));
            attaches.add(attach);
        }
        return attaches;
    }

    private static void layOut(AlbumLayout layout, int width) {
        // Exact width with unbounded height, so the layout chooses its own height from the rows it
        // needs.
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    @Test
    public void theAlbumLaysOutThreeColumnsAndTellsWhichPictureWasTapped() throws Exception {
        AlbumLayout layout = new AlbumLayout(RuntimeEnvironment.getApplication());
        List<Integer> tapped = new ArrayList<>();
        layout.setOnAlbumClickListener(tapped::add);
        layout.setAttaches(album(4));
        int spacing = layout.spacing;
        // Three columns with two gaps between them: a width of 300 plus two spacings leaves each
        // column 100 pixels wide.
        layOut(layout, 300 + 2 * spacing);

        assertEquals(4, layout.getChildCount());
        int width = 100;
        // The cell height is the width times ASPECT_RATIO, truncated to an int.
        int height = (int) (width * AlbumLayout.ASPECT_RATIO);
        // Four pictures in three columns need two rows: two cell heights plus one gap.
        assertEquals(2 * height + spacing, layout.getMeasuredHeight());
        View second = layout.getChildAt(1);
        // The second picture sits one column plus one gap from the left, on the first row.
        assertEquals(width + spacing, second.getLeft());
        assertEquals(0, second.getTop());
        View fourth = layout.getChildAt(3);
        // The fourth picture wraps to the start of the second row, one cell height plus a gap
        // down.
        assertEquals(0, fourth.getLeft());
        assertEquals(height + spacing, fourth.getTop());
        assertEquals(width, fourth.getWidth());
        assertEquals(height, fourth.getHeight());

        layout.getChildAt(2).performClick();
        // The listener receives the tapped child's index: the third child gives 2.
        assertEquals(List.of(2), tapped);

        // A shorter album drops the pictures beyond it.
        layout.setAttaches(album(1));
        layOut(layout, 300 + 2 * spacing);
        assertEquals(1, layout.getChildCount());
        // A single picture fills one row, and the height then includes no gap.
        assertEquals(height, layout.getMeasuredHeight());
    }

    private static CropScreenShareDialog show(Page page, String path, ShareEntity share) {
        CropScreenShareDialog dialog = new CropScreenShareDialog();
        dialog.showDialog(page, path, share);
        // Idling the main looper commits the dialog's fragment transaction, so its binding exists
        // before the list is used.
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.binding.recyclerView;
        // A 1000-wide pass at most 200 high makes the list create its rows as children that can be
        // clicked by position.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return dialog;
    }

    @Test
    public void theCropShareDialogSavesTheScreenshotAndClosesOnAShareTarget() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        String path = picture("crop.png");
        ShareEntity share = new ShareEntity();
        share.setImageUrl("https://example.org/page.png");
        CropScreenShareDialog dialog = show(page, path, share);

        // Showing the dialog rewrites the share entity: its image URL becomes the local screenshot
        // path and its share type becomes 2.
        assertEquals(path, share.getImageUrl());
        assertEquals(2, share.getShareType());
        RecyclerView list = dialog.binding.recyclerView;
        // There are five targets. The one at index 4 saves the screenshot and leaves the dialog
        // open, while the one at index 0 dismisses the dialog.
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutAScreenshotSaveDoesNothingAndCloseDismisses() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // An empty path means there is no screenshot to save.
        CropScreenShareDialog dialog = show(page, "", new ShareEntity());

        dialog.binding.recyclerView.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping save then shows no toast at all, and the dialog stays.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        dialog.binding.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theCropShareDialogShowsItsScreenshotAgainAfterRotation() throws Exception {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        show(controller.get(), picture("crop.png"), new ShareEntity());

        // recreate rebuilds the activity as a rotation does. The fragment manager must restore the
        // dialog under the "post" tag with its share type and all five targets.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        CropScreenShareDialog dialog = (CropScreenShareDialog) controller.get().getSupportFragmentManager().findFragmentByTag("post");
        assertEquals(2, dialog.shareEntity.getShareType());
        assertEquals(5, dialog.binding.recyclerView.getAdapter().getItemCount());
    }
}
