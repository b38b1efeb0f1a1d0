package com.pelmevex.app89296.callback;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class AppPaths {
    /** The app's own folder, ending with "/". */
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/app89296/";

    /** Where videos saved from chats are kept. */
    public static String VIDEO_DIR = BASE_PATH + "video/";

    /** Frames of the video being edited, deleted when the edit page closes. */
    public static String VIDEO_THUMB_DIR = BASE_PATH + "video_thumb/";

    /** Videos cut on the edit page for a pai post. */
    public static String VIDEO_CROP_DIR = BASE_PATH + "video_crop/";

    /** Videos cut on the edit page for the profile. */
    public static String EDIT_INFO_VIDEO_DIR = BASE_PATH + "edit_info_video/";

    /** Videos cut on the edit page for a forum post. */
    public static String FORUM_VIDEO_DIR = BASE_PATH + "forum_video/";

    /** Videos compressed for a reply until it is sent. */
    public static String TEMP_VIDEO_PATH = BASE_PATH + "temp_video/";

    /** Where the crop page writes a cropped picture, one file reused for each crop. */
    public static String CROP_IMAGE_PATH = BASE_PATH + "crop_image.jpg";

    /** A cropped picture to scan for a QR code. */
    public static String ZXING_IMAGE_PATH = BASE_PATH + "zxing_image.jpg";

    /** A cropped live cover. */
    public static String LIVE_COVER_PATH = BASE_PATH + "live_cover.jpg";

    /** Where cropped photos are kept, each under its own name. */
    public static String PHOTO_DIR = BASE_PATH + "photo/";

    /** The last cropped photo, for the page that asked for the crop. */
    public static String photoPath;

    /** Added to the web view's user agent, so the site's pages know they run in the app. */
    public static final String USER_AGENT = "app89296";

    /** The manifest meta-data key of the app's distribution channel, sent with thread pages. */
    public static final String META_KEY = "CHANNEL";

    /** The app's version, sent with thread pages. */
    public static final String VERSION_NAME = "1.0";
}
