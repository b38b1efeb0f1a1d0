package constants;

import com.pelmevex.app89296.callback.AppPaths;

/**
 * Folders the app writes working files to, under AppPaths.BASE_PATH.
 */
public class AppConstants {
    /** Compressed copies of pictures before upload. */
    public static final String COMPRESS_DIR = AppPaths.BASE_PATH + "compress/";
    /** Pictures downloaded from the network. */
    public static final String DOWNLOAD_DIR = AppPaths.BASE_PATH + "download/";
    /** Scratch files of an edit, deleted when the edit ends. */
    public static final String TEMP_DIR = AppPaths.BASE_PATH + "temp/";

    /** Location picking. */
    public static class Location {
        /** Which page asks for a place; the picker hands it back with its answer. */
        public static class From {
            public static final String FORUM = "forum";
        }

        /** What the picked place is for: POST_ITEM becomes a place block of a new post. */
        public static class PickType {
            public static final String POST_ITEM = "post_item";
        }
    }
}
