// Stands in for the maker's base library helper that puts a downloaded video into the phone's album: copies it
// to the public Movies folder.
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Environment;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSaveUtil {

    public static void saveToAlbum(Context context, String path, VideoUtils.OnSaveListener listener) {
        File source = path == null ? null : new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (source == null || !source.isFile() || (!dir.isDirectory() && !dir.mkdirs())) {
            listener.onFail();
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(new File(dir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onFail();
            return;
        }
        listener.onSuccess();
    }
}
