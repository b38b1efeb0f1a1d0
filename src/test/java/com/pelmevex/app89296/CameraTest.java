package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelmevex.app89296.activity.My.CropImageActivity;
import com.pelmevex.app89296.activity.coupon.ConfirmCouponActivity;
import com.pelmevex.app89296.activity.coupon.CouponActivity;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    @After
    public void tearDown() {
        MyApplication.getmSeletedImg().clear();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** A picture holding the QR code of text, or a blank one for null. */
    private static String picture(String name, String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** The user picks the picture in the scanner's album and keeps the crop's square. */
    private static void scanFromAlbum(CaptureActivity capture, String picture) {
        capture.findViewById(R.id.tv_album).performClick();
        Intent pick = LoginTest.nextStarted(capture, PhotoActivity.class);
        MyApplication.getmSeletedImg().add(picture);
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Intent crop = LoginTest.nextStarted(capture, CropImageActivity.class);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.btn_ok).performClick();
        shadowOf(capture).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
        MyApplication.getmSeletedImg().clear();
    }

    @Test
    public void theCouponScannerOpensTheScannedCoupon() throws Exception {
        backend.state.wallet.couponConfirmers.add(WalletTest.signIn(backend, "alice"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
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
}
