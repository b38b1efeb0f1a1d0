// Stand-in for the maker's library helper that puts a picture into the phone's gallery: copies it to the
// public Pictures folder and reports the copy's path.
package com.qianfanyun.base.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageSaveUtil {

    public interface SaveCallback {
        void onError(String msg);

        void onSuccess(String msg);
    }

    /** Copies the picture at path into the gallery folder; onSuccess gets the saved file's path. */
    public static void saveImage(String path, SaveCallback callback) {
        File source = new File(path);
        if (!source.isFile()) {
            callback.onError("保存失败");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            callback.onError("保存失败");
            return;
        }
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callback.onError("保存失败");
            return;
        }
        callback.onSuccess(target.getAbsolutePath());
    }
}
