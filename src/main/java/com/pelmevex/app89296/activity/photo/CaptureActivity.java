/*
 * Scans a QR code in two launches. The album button opens PhotoActivity for a single picture, and
 * onActivityResult passes that path to CropImageActivity with isZxing set. After the crop, it
 * decodes the picture at AppPaths.ZXING_IMAGE_PATH. type is read once in init, and content is set
 * by that decode; both are shared with finish, which posts the result for type 1. Any close
 * through finish, the rl_finish button included, goes through that post.
 */
package com.pelmevex.app89296.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.CropImageActivity;
import com.pelmevex.app89296.activity.coupon.ConfirmCouponActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.event.CaptureResultEvent;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The scanner: reads a QR code from an album picture cut square by CropImageActivity (the camera gives no frame
 * here). Type 0 (coupons) opens ConfirmCouponActivity with the code as its url; type 1 (a web page) answers the page
 * of the "tag" and "functionName" extras with CaptureResultEvent, "qianfan##1024" when it closes without a code.
 */
public class CaptureActivity extends BaseActivity {
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CROP = 2;

    /**
     * Falls back to 0 when the "type" extra is missing, which selects the coupon path.
     */
    private int type;
    /**
     * Stays null until a cropped picture yields a code; while it is null, finish posts the
     * fallback string instead.
     */
    private String content;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putExtra("PHOTO_NUM", 1);
            startActivityForResult(intent, REQUEST_ALBUM);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel in either step ends here, leaving the scanner open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // An empty selection list is ignored, so no crop starts.
        if (requestCode == REQUEST_ALBUM && !MyApplication.getmSeletedImg().isEmpty()) {
            Intent intent = new Intent(mContext, CropImageActivity.class);
            intent.putExtra("path", MyApplication.getmSeletedImg().get(0));
            intent.putExtra("isZxing", true);
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // The result comes from the fixed crop output path, not from data, so the crop
            // launched with isZxing must have written its file there.
            content = decode(AppPaths.ZXING_IMAGE_PATH);
            // With no code found, the page shows a toast and stays open for another try.
            if (content == null) {
                Toast.makeText(mContext, "未发现二维码", Toast.LENGTH_SHORT).show();
                return;
            }
            // For type 1 nothing is started here; finish below posts content instead.
            if (type == 0) {
                startActivity(new Intent(mContext, ConfirmCouponActivity.class).putExtra("url", content));
            }
            finish();
        }
    }

    /** The text of the QR code in the picture at path, or null where it holds none. */
    private static String decode(String path) {
        // decodeFile returns null for a missing or undecodable file, which is reported as no code.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, as RGBLuminanceSource expects; for example, a 500×500 crop needs
        // 250000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    public void finish() {
        // Only type 1 posts an event; every other type simply closes.
        if (type == 1) {
            MyApplication.getBus().post(new CaptureResultEvent(getIntent().getStringExtra("tag"),
                    content == null ? "qianfan##1024" : content, getIntent().getStringExtra("functionName")));
        }
        super.finish();
    }
}
