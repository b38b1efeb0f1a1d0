/*
 * Checks the QR scanner's album path, the NewPhotoActivity picker opened from app links, and the
 * RecordVideoActivity camera. It uses PNG files drawn in the test and an Album content provider
 * registered for the media store. picture() draws a 300 by 300 QR code with ZXing and java.awt
 * into the app's cache directory, or a blank picture for null. Album rows are a static list that
 * tests fill before opening the picker; tearDown clears it along with the shared image selection
 * and the signed-in user.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelmevex.app89296.activity.My.CropImageActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.coupon.ConfirmCouponActivity;
import com.pelmevex.app89296.activity.coupon.CouponActivity;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.fragment.PaiFragment;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.pelmevex.app89296.wedgit.ActionSheetDialog;
import com.qianfanyun.base.entity.photo.FileEntity;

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
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import account.UserManager;
import backend.BackendServer;

/**
 * The scanner, the camera screen and the picture picker, on pictures made in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Granted for every test, since the picker tests read the album through the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    @After
    public void tearDown() {
        // Album.rows is static and outlives each test, so it is cleared together with the other
        // shared state.
        Album.rows.clear();
        MyApplication.getmSeletedImg().clear();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** The media store's album of pictures and videos made in the test: each row a path and its media type. */
    public static class Album extends PaiPostTest.Album {
        /**
         * Static because Robolectric, not the test, creates the provider instance; tests reach the
         * rows through the class.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns come from the caller's projection and each row is added as stored, so a
            // row's values must line up with that projection; the tests give a path, then a media
            // type. Selection, arguments and order are ignored, so every row is returned.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** A picture holding the QR code of text, or a blank one for null. */
    private static String picture(String name, String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // new BitMatrix(300) is a 300 by 300 matrix with no bits set, so the blank picture comes
        // out plain white. encode draws the QR code at the same size.
        BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black and clear bits white; a blank matrix, for example, gives
                // 90,000 white pixels.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Written as PNG, which keeps the code's pixels exact for the decoder.
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** The user picks the picture in the scanner's album and keeps the crop's square. */
    private static void scanFromAlbum(CaptureActivity capture, String picture) {
        capture.findViewById(R.id.tv_album).performClick();
        Intent pick = LoginTest.nextStarted(capture, PhotoActivity.class);
        MyApplication.getmSeletedImg().add(picture);
        // The album pick returns RESULT_OK with an empty intent; the picture goes through the
        // shared list filled on the line above.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Intent crop = LoginTest.nextStarted(capture, CropImageActivity.class);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.btn_ok).performClick();
        // The cropper's result code is passed to the scanner as the answer to its crop request.
        shadowOf(capture).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
        // Cleared so that a second scan in the same test starts with only its own picture.
        MyApplication.getmSeletedImg().clear();
    }

    /** The picker the link opens, from a screen of the app. */
    private static NewPhotoActivity openPicker(String link) {
        // routeUrl is given a throwaway activity, and the picker's intent is then read from the
        // application's started activities.
        AppNavigator.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), link, false);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewPhotoActivity.class, pick).setup().get();
    }

    @Test
    public void theCouponScannerOpensTheScannedCoupon() throws Exception {
        backend.state.wallet.couponConfirmers.add(WalletTest.signIn(backend, "alice"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Waits until the coupon pages are set up before tapping scan.
        NetworkTest.waitFor(() -> ((ViewPager) coupons.findViewById(R.id.viewPager)).getAdapter() != null);
        coupons.findViewById(R.id.iv_scan).performClick();
        Intent scan = LoginTest.nextStarted(coupons, CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        scanFromAlbum(capture, picture("blank.png", null));
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());

        scanFromAlbum(capture, picture("coupon.png", "http://127.0.0.1/coupon/7"));
        Intent confirm = LoginTest.nextStarted(capture, ConfirmCouponActivity.class);
        assertEquals("http://127.0.0.1/coupon/7", confirm.getStringExtra("url"));
        assertTrue(capture.isFinishing());
    }

    /**
     * Three album rows, a video and two pictures, give four grid items; position 0 opens the
     * camera, as the next test shows. Tapping 3 and then 1 picks a picture and then the video. The
     * publish intent keeps the link's content and lists the picks in tap order, as types 0 and 2.
     */
    @Test
    public void thePaiPublishLinkPicksPicturesAndVideosForThePost() throws Exception {
        WalletTest.signIn(backend, "alice");
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // The video is only a path in the album; no file is written for it.
        String video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath();
        Album.rows.add(new Object[]{video, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO});
        Album.rows.add(new Object[]{picture("a.png", null), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
        Album.rows.add(new Object[]{picture("b.png", null), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
        NewPhotoActivity picker = openPicker("pelmevex://paipublish?content=有图");
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        // Lays the grid out at 1080 by 1600 so its cells exist as children that can be clicked.
        PaiPostTest.layOut(grid, 1080, 1600);
        assertEquals(4, grid.getAdapter().getItemCount());

        grid.getChildAt(3).performClick();
        grid.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_commit).performClick();
        assertTrue(picker.isFinishing());
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("有图", publish.getStringExtra("content"));
        List<FileEntity> files = (List<FileEntity>) publish.getSerializableExtra("BEFORESELECTLIST");
        assertEquals(2, files.size());
        assertEquals(0, files.get(0).getType());
        assertEquals(video, files.get(1).getPath());
        assertEquals(2, files.get(1).getType());
    }

    /**
     * Tapping position 0 opens RecordVideoActivity. Its shutter takes a picture, and the result is
     * fed back to the picker, where the shot is already among the picks. Tapping position 2 then
     * adds the album picture, so the list holds the non-empty shot first and the album path
     * second.
     */
    @Test
    public void thePickerOffersTheCameraWhoseShotJoinsThePicks() throws Exception {
        WalletTest.signIn(backend, "alice");
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        Album.rows.add(new Object[]{picture("a.png", null), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE});
        NewPhotoActivity picker = openPicker("pelmevex://paipublish?content=拍的");
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        PaiPostTest.layOut(grid, 1080, 1600);
        grid.getChildAt(0).performClick();
        Intent take = LoginTest.nextStarted(picker, RecordVideoActivity.class);
        RecordVideoActivity camera = Robolectric.buildActivity(RecordVideoActivity.class, take).setup().get();
        camera.findViewById(R.id.tv_shutter).performClick();
        shadowOf(picker).receiveResult(take, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Laid out again after the result so the updated grid's children can be clicked.
        PaiPostTest.layOut(grid, 1080, 1600);
        grid.getChildAt(2).performClick();
        picker.findViewById(R.id.btn_commit).performClick();
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<FileEntity> files = (List<FileEntity>) publish.getSerializableExtra("BEFORESELECTLIST");
        assertEquals(2, files.size());
        assertTrue(new File(files.get(0).getPath()).length() > 0);
        assertEquals(Album.rows.get(0)[0], files.get(1).getPath());

        picker = openPicker("pelmevex://paipublishvideo?photo_first=false");
        // Because getBooleanExtra defaults to true here, the assertion passes only if the link's
        // photo_first=false gave is_record_video as false.
        assertFalse(LoginTest.nextStarted(picker, RecordVideoActivity.class).getBooleanExtra("is_record_video", true));
    }

    /**
     * Covers two uses of the camera. From PaiFragment's pai button and the action sheet's video
     * option, the first shutter tap starts recording (the label reads 停止). The second tap opens
     * PaiPublishActivity with a non-empty file at path and height 640. From a webview page's file
     * chooser, the take-photo option opens the camera, and one shutter tap returns RESULT_OK with
     * a non-empty file under photo.
     */
    @Test
    public void theCameraRecordsThePaiHomesVideoAndTakesAWebPagesPicture() throws Exception {
        WalletTest.signIn(backend, "alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaiFragment pai = new PaiFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pai).commitNow();
        pai.getView().findViewById(R.id.imv_pai).performClick();
        ((ActionSheetDialog) ShadowDialog.getLatestDialog()).tvVideo.performClick();
        Intent record = LoginTest.nextStarted(host, RecordVideoActivity.class);
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, record).setup().get();
        recorder.findViewById(R.id.tv_shutter).performClick();
        assertEquals("停止", ((TextView) recorder.findViewById(R.id.tv_shutter)).getText().toString());
        recorder.findViewById(R.id.tv_shutter).performClick();
        Intent publish = LoginTest.nextStarted(recorder, PaiPublishActivity.class);
        assertTrue(new File(publish.getStringExtra("path")).length() > 0);
        assertEquals(640, publish.getIntExtra("height", 0));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://webview/?url=" + HostManager.HOST + "news/1.html"));
        X5WebviewActivity page = Robolectric.buildActivity(X5WebviewActivity.class, link).setup().get();
        // getView gives the platform WebView inside the X5 view; its shadow holds the chrome
        // client the page installed.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.x5_webview)).getView();
        // The file chooser is triggered straight through the chrome client. The empty callback
        // ignores any chosen files, since only the camera's own result is checked.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> { }, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent take = LoginTest.nextStarted(page, RecordVideoActivity.class);
        RecordVideoActivity camera = Robolectric.buildActivity(RecordVideoActivity.class, take).setup().get();
        camera.findViewById(R.id.tv_shutter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("photo")).length() > 0);
    }
}
