package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;

/**
 * Readies a picked picture for the pages that decode it: a photo the camera stored turned
 * (EXIF orientation) is written back upright, so it shows as it was taken.
 */
public class ImagePathHandler {

    public static void handlePath(Context context, String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int degrees = exif.getRotationDegrees();
            if (degrees == 0) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (FileOutputStream out = new FileOutputStream(path)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
