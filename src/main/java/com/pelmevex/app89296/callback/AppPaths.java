package com.pelmevex.app89296.callback;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class AppPaths {
    /** The app's own folder, ending with "/". */
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/app89296/";
}
