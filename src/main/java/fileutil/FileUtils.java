package fileutil;

import android.content.Context;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the file, or the folder with everything in it; false when something stays. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Copies the file at path to newName in the same folder, keeping its extension when newName
     * has none; the file at path stays. Returns the copy, or the old file when the copy fails.
     */
    public static File renameFile(Context context, String path, String newName) {
        File file = new File(path == null ? "" : path);
        String name = newName;
        int dot = file.getName().lastIndexOf('.');
        if (dot > 0 && newName.lastIndexOf('.') < 0) {
            name = newName + file.getName().substring(dot);
        }
        File target = new File(file.getParentFile(), name);
        if (file.exists() && !target.exists()) {
            try {
                java.nio.file.Files.copy(file.toPath(), target.toPath());
                return target;
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /** A file name for display: names over 30 characters keep their start and extension around "...". */
    public static String formatFileName(String name) {
        if (name == null || name.length() <= 30) {
            return name == null ? "" : name;
        }
        int dot = name.lastIndexOf('.');
        String ext = dot > 0 && name.length() - dot <= 8 ? name.substring(dot) : "";
        return name.substring(0, 30 - ext.length() - 3) + "..." + ext;
    }
}
