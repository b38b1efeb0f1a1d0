package constants;

import android.os.Environment;

/**
 * Folders the app writes into, each ending with a separator.
 */
public class PathConstants {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/app89296/";

    /** Pictures the user saves (QR codes and the like). */
    public static final String IMAGE_SAVE_DIR = ROOT + "image/";

    /** Pictures made only to be shared; the screen that makes them deletes them when it closes. */
    public static final String SHARE_TEMP_DIR = ROOT + "share_temp/";
}
