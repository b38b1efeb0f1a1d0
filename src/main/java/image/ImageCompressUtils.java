package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes smaller JPEG copies of pictures before they are uploaded.
 */
public class ImageCompressUtils {

    /** A quality given as a fraction ("0.9") as a JPEG quality (90); 80 when it can't be read. */
    public static int parseQuality(String fraction) {
        try {
            float value = Float.parseFloat(fraction);
            return Math.max(1, Math.min(100, Math.round(value * 100)));
        } catch (NumberFormatException e) {
            return 80;
        }
    }

    /**
     * Writes the picture at path into dir as a JPEG of the given quality, scaled down so its long
     * side is at most maxSide pixels (0 keeps the size). Returns the new file's path, or the
     * original path when it can't be read or written.
     */
    public static String compress(String path, String dir, int quality, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        if (maxSide > 0) {
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return path;
        }
        File out = new File(folder, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                return path;
            }
            return out.getPath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
