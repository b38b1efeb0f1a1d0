/*
 * Tests the video edit activity and the nine-grid image view under Robolectric. openVideo writes
 * the given bytes to a file, registers a thumbnail bitmap and a 20 s media entry for that path
 * with Robolectric's shadows, then starts EditVideoActivity with a FileEntity extra. The crop test
 * drags the right handle of the two-sided seek bar, commits, and checks the publish intent, the
 * cut file and the logged command line. The other tests check that the page closes when there is
 * no video, and the grid's layout.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.video.EditVideoActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.easemob.utils.NineGridImageView;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.qianfanyun.base.entity.photo.FileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The video edit page with a 20 s video made in the test (the media store's thumbnail and the player's
 * clip are the host's), and the nine-grid picture view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** The edit page of a 20 s video (id 7) whose file holds the content given. */
    static EditVideoActivity openVideo(File video, byte[] content) throws Exception {
        // The bytes are written first because the cut file is later compared with them byte for
        // byte.
        Files.write(video.toPath(), content);
        // Every thumbnail request gets this 64 x 36 bitmap, which is where the publish page's
        // width 64 and height 36 come from.
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // Registers the path with a 20000 ms duration and no preparation delay, so the player
        // reports 20 s at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        FileEntity entity = new FileEntity();
        entity.setType(1);
        entity.setPath(video.getPath());
        // The duration is in milliseconds and must match the media entry; 20000 gives the 20
        // one-second cells of the strip.
        entity.setDuration(20000);
        // The id travels through unchanged and comes back as video_id on the publish intent.
        entity.setVideoId("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class).putExtra("video", entity);
        return Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
    }

    @Test
    public void cropsTheChosenRangeAndOpensThePublishPage() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        byte[] content = "video made in the test".getBytes();
        EditVideoActivity activity = openVideo(video, content);
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // The strip's adapter is set only once the frames are ready, hence the wait.
        NetworkTest.waitFor(() -> strip.getAdapter() != null);
        // one cell a second plus a margin cell at each end
        assertEquals(22, strip.getAdapter().getItemCount());

        // the right handle moves from the tenth second back to the sixth
        TwoSideSeekBar bar = activity.findViewById(R.id.seekBar);
        // Positions are whole cells: cell 0 is the left margin, so x = 11 cells is the end of
        // second 10, where the right handle starts, and x = 7 cells is the end of second 6. The
        // kept range becomes 0 to 6 s.
        int cell = bar.getSingleWidth();
        // All three events share one timestamp, and y = 5 keeps the touch inside the bar.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell * 11, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cell * 7, 5, 0));
        // The drag ends on ACTION_UP at the new position, which fixes the range before commit.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cell * 7, 5, 0));
        activity.findViewById(R.id.btn_commit).performClick();

        // peek leaves the intent in place so getNextStartedActivity can take it next.
        NetworkTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(64, next.getIntExtra("width", 0));
        assertEquals(36, next.getIntExtra("height", 0));
        assertEquals("7", next.getStringExtra("video_id"));
        File cut = new File(next.getStringExtra("path"));
        // getParent has no trailing slash, so one is added to compare with VIDEO_CROP_DIR.
        assertEquals(AppPaths.VIDEO_CROP_DIR, cut.getParent() + "/");
        // The cut file holds exactly the source bytes in this test.
        assertArrayEquals(content, Files.readAllBytes(cut.toPath()));
        // The trim is checked through the logs tagged shellout: start 0.000 and length 6.000
        // follow from the handle moved to the sixth second.
        assertTrue(ShadowLog.getLogsForTag("shellout").stream().anyMatch(log -> log.msg.contains("-ss 0.000 -t 6.000 -i " + video.getPath())));
        // the page closes once the cut has been handed on
        NetworkTest.waitFor(activity::isFinishing);
    }

    @Test
    public void withoutAVideoThePageCloses() {
        // No video extra at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class);
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        // The page finishes during setup and shows no dialog first.
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nineGridShowsThreeImagesAndHidesWhenEmpty() throws Exception {
        // Built directly with no attributes, so its default sizes and gaps are used.
        NineGridImageView grid = new NineGridImageView(RuntimeEnvironment.getApplication(), null);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        // A real 10 x 10 PNG in the cache dir, so each child has a file URL it can load.
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(picture.toPath()));
        String url = "file://" + picture.getPath();
        // Three copies of one URL are enough to check the layout of three cells.
        grid.setImagesData(Arrays.asList(url, url, url));
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);

        // three images: one centred on top, two below, 138 px squares with 8 px gaps
        assertEquals(3, grid.getChildCount());
        // With 300 px and 8 px gaps each square is (300 - 3 x 8) / 2 = 138. The top one is centred
        // at (300 - 138) / 2 = 81; the second row starts at 8 + 138 + 8 = 154 and ends at 292.
        int[][] bounds = {{81, 8, 219, 146}, {8, 154, 146, 292}, {154, 154, 292, 292}};
        for (int i = 0; i < 3; i++) {
            SimpleDraweeView child = (SimpleDraweeView) grid.getChildAt(i);
            assertArrayEquals(bounds[i], new int[]{child.getLeft(), child.getTop(), child.getRight(), child.getBottom()});
            // A controller on each child shows an image load was set up for it.
            assertNotNull(child.getController());
        }

        // Null data hides the whole grid rather than leaving it empty.
        grid.setImagesData(null);
        assertEquals(View.GONE, grid.getVisibility());
    }
}
