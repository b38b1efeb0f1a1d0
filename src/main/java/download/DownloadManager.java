/*
 * Streams a url into a file with OkHttp on its background thread and posts every callback through
 * a main-looper Handler, so the callback runs on the main thread. onStart is posted before the
 * request is queued. Progress percents follow, and the download ends in either onProgress(100)
 * with onSuccess or a single onFailure.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file, telling the callback of the start, the progress and the end.
 */
public class DownloadManager {
    public static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(String url, String path, DownloadCallback callback) {
        mainHandler.post(callback::onStart);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null exception message is passed on as the text "null".
                mainHandler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    // For example, a 404 reply gives "http 404". The response is closed because
                    // its body is never read.
                    mainHandler.post(() -> callback.onFailure("http " + response.code()));
                    return;
                }
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // contentLength is -1 when unknown, and then the percent stays 0. With
                        // 20000 bytes, a first read of 8192 bytes gives 40. A percent is posted
                        // only when it changes and is under 100, so there are at most 100 posts,
                        // and 100 is sent once at the end.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            mainHandler.post(() -> callback.onProgress(percent));
                        }
                    }
                } catch (IOException e) {
                    // Drops the partial file; a failure to open the file also lands here.
                    file.delete();
                    mainHandler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                    return;
                }
                mainHandler.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(path);
                });
            }
        });
    }
}
