// Stand-in for the maker's base library media helper: downloads pictures to a folder and removes folders.
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import callback.StringCallback;
import network.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class MediaUtil {

    /**
     * Downloads the picture at url into dir and hands the saved file's path to callback on the
     * main thread. showToast and type are the caller's display hints and do not change the file.
     */
    public static void downloadImage(Context context, boolean showToast, String url, int type, String dir, final StringCallback<String> callback) {
        final Request request = new Request.Builder().url(url).build();
        final Handler main = new Handler(Looper.getMainLooper());
        RetrofitManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(request, e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File folder = new File(dir);
                    if (!folder.exists() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
                    File out = new File(folder, name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
                    try (InputStream in = response.body().byteStream(); FileOutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    }
                    main.post(() -> callback.onResponse(out.getPath()));
                } catch (IOException e) {
                    main.post(() -> callback.onError(request, e, response.code()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Deletes the folder and everything in it; a missing folder is left as it is. */
    public static void deleteFolder(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
