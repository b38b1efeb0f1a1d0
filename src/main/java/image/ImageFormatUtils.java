package image;

import java.util.Locale;

/**
 * Tells picture formats apart by their file name or address.
 */
public class ImageFormatUtils {

    /** Whether the path or url names a GIF (".gif", ignoring case and any query). */
    public static boolean isGif(String pathOrUrl) {
        if (pathOrUrl == null) {
            return false;
        }
        String path = pathOrUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
