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

    /** Added to the web view's user agent, so the site's pages know they run in the app. */
    public static final String USER_AGENT = "app89296";
}
