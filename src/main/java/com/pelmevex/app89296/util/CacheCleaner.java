package com.pelmevex.app89296.util;

import android.os.Handler;
import android.os.Message;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Removes cached files, and fetches an image into the cache.
 */
public class CacheCleaner {

    /**
     * Downloads the image at url into the app's cache; the handler then gets 101 with the file's
     * path as obj, or 102 when it failed.
     */
    public static void downloadImage(final String url, final Handler handler) {
        new Thread(() -> {
            File file = new File(ActivityUtils.getAppContext().getCacheDir(), "share_" + Math.abs(url.hashCode()) + ".jpg");
            Message message = Message.obtain(handler, 102);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    message = Message.obtain(handler, 101, file.getPath());
                }
            } catch (Exception e) {
                message = Message.obtain(handler, 102);
            }
            message.sendToTarget();
        }).start();
    }

    /** Deletes the file, or the folder with all it holds. */
    /** Whether a file stands at path (a null path: no). */
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
