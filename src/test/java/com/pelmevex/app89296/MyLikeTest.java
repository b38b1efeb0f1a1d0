/*
 * Robolectric tests for the three "likes" tabs, the paged list of users who liked someone, and the
 * picture crop screen with its storage permission flow. Each test starts a local BackendServer;
 * likes are written into its state with MyPageRoutes.like before the activity is built. The crop
 * tests write a blank PNG of a chosen size into the cache directory and pass its path to the crop
 * activity. Whether the media permissions are granted decides whether cropping runs or the
 * explanation and settings dialogs appear.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app89296.activity.My.CropImageActivity;
import com.pelmevex.app89296.activity.My.MyLikeActiivty;
import com.pelmevex.app89296.activity.My.MyLikeStrangerActiivty;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import account.UserManager;
import backend.BackendServer;
import backend.MyPageRoutes;

/**
 * My likes, the users who liked someone, and cropping a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeTest {
    /**
     * Granted only in the crop success test, so the screen can read the picture without first
     * showing the permission explanation.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Drains the main looper before the user is cleared and the server stopped, so queued work
        // does not run against a stopped backend.
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * scroll to the row first.
     */
    private static String name(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void myLikesShowWhoLikedMeWhomILikedAndBoth() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int fan = backend.state.addUser("fan");
        int both = backend.state.addUser("both");
        MyPageRoutes.like(backend.state, fan, me);
        MyPageRoutes.like(backend.state, me, both);
        MyPageRoutes.like(backend.state, both, me);

        MyLikeActiivty activity = Robolectric.buildActivity(MyLikeActiivty.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("喜欢我的", tabs.getTabAt(0).getText().toString());
        assertEquals("相互喜欢", tabs.getTabAt(2).getText().toString());

        // Each count is the matching users plus a footer row. Tab 0 has fan and both (2 + 1 = 3),
        // tab 1 has both (1 + 1 = 2), and tab 2 has both (1 + 1 = 2).
        int[] expected = {3, 2, 2};
        for (int type = 0; type < 3; type++) {
            final int t = type;
            // Pages are found by their "type" argument rather than by position in the fragment
            // manager.
            Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == t).findFirst().get();
            RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
            NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == expected[t]);
        }
        activity.findViewById(R.id.iv_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likedStrangersLoadByPagesAndARowOpensTheLiker() throws Exception {
        int star = backend.state.addUser("star");
        int first = 0;
        for (int i = 1; i <= 12; i++) {
            int fan = backend.state.addUser("fan" + i);
            // Keeps the id of fan1, the earliest liker, which sits last in the newest-first list.
            first = i == 1 ? fan : first;
            MyPageRoutes.like(backend.state, fan, star);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLikeStrangerActiivty.class);
        intent.putExtra("uid", star);
        MyLikeStrangerActiivty activity = Robolectric.buildActivity(MyLikeStrangerActiivty.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Ten likers, newest first, and the footer.
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 11);

        // Scrolling to the end loads the next page.
        rows.smoothScrollToPosition(10);
        // Lets the smooth scroll run to the end of the list, which is what triggers loading the
        // next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // All twelve likers plus the footer.
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 13);
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // fan1 liked first, so in newest-first order it sits at position 11, the last liker.
        assertEquals("fan1", name(rows, 11));

        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        // The liker's id is passed on as a string extra.
        assertEquals(String.valueOf(first), next.getStringExtra("uid"));
    }

    @Test
    public void likedStrangersOfSomeoneNobodyLikedInviteTheFirstLike() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLikeStrangerActiivty.class);
        intent.putExtra("uid", backend.state.addUser("star"));
        MyLikeStrangerActiivty activity = Robolectric.buildActivity(MyLikeStrangerActiivty.class, intent).setup().get();
        NetworkTest.waitFor(() -> "成为第一次喜欢TA的人吧～".equals(activity.getLoadingView().getMessage()));
        assertEquals("empty", activity.getLoadingView().getState());
    }

    @Test
    public void likedStrangersNeedAUser() {
        // Built with no "uid" extra, so the screen shows a toast and closes itself.
        MyLikeStrangerActiivty activity = Robolectric.buildActivity(MyLikeStrangerActiivty.class).setup().get();
        assertEquals("uid不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes a black RGB PNG with javax ImageIO, which works because the tests run on the JVM. The
     * file is always named pick.png, so each call overwrites the previous picture.
     */
    private static Intent cropOf(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        return intent;
    }

    @Test
    public void cropWritesTheFramedSquareAndHandsBackOk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // Removes any output from an earlier run, so the size checked below comes from this crop.
        new File(AppPaths.CROP_IMAGE_PATH).delete();
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropOf(800, 600)).setup().get();

        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With inJustDecodeBounds set, only the width and height are read and no bitmap is
        // decoded.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(AppPaths.CROP_IMAGE_PATH, bounds);
        // The frame covers the picture's height, centred: a 600 x 600 square.
        assertEquals(600, bounds.outWidth);
        assertEquals(600, bounds.outHeight);
    }

    @Test
    public void cropRefusedForGoodOffersTheSettingsPage() throws Exception {
        // No permissions are granted here, so building the screen shows the explanation dialog
        // first.
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropOf(80, 60)).setup().get();
        StoragePermissionDialog explain = (StoragePermissionDialog) ShadowDialog.getLatestDialog();
        explain.getConfirmView().performClick();
        // The system's prompt opens, and the page answers what the user chose there.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Answers the request that was actually made, marking every requested permission as denied
        // however many there are.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);

        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The crop never ran, so the result handed back is canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
