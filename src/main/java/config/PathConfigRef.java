/*
 * Builds working-file folder paths on the app cache folder, or on the JVM temp folder when no
 * context is held.
 */
package config;

import android.content.Context;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;

/**
 * Folders for the app's working files, under its cache folder.
 */
public class PathConfigRef {
    /**
     * Fixed when the class loads, so it keeps the folder baseDir gave at that moment.
     */
    public static final String TEMP_IMAGE_DIR = baseDir() + "temp_image" + File.separator;

    public static String baseDir() {
        Context context = ContextHolder.getContext();
        File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return dir.getAbsolutePath() + File.separator;
    }
}
