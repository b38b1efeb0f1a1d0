package image;

import android.graphics.BitmapFactory;
import android.util.Pair;

/**
 * Reads pictures on disk.
 */
public class ImageUtils {

    /**
     * The picture's width and height in pixels, read from the file's header; (0, 0) when it can't
     * be read.
     */
    public static Pair<Integer, Integer> getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new Pair<>(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    /**
     * A picture address ready to load: a local path becomes a file:// address, an address without
     * a scheme gets https, and anything else is returned as it is.
     */
    /** The file path of a local address: a file:// address loses its scheme. */
    public static String getRealPath(String path) {
        if (path != null && path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    public static String formatUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }
}
