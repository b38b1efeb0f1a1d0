/*
 * Downloads a url with OkHttp into AppPaths.VIDEO_DIR, naming the file from the url's path. The
 * listener is called directly on the caller's thread or OkHttp's callback thread, not the main
 * thread. The Call goes to onStartDownload so the caller can cancel it, and a canceled call ends
 * in onCancel instead of onDownloadFailure.
 */
package download;

import android.net.Uri;

import com.pelmevex.app89296.callback.AppPaths;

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
 * Downloads a chat file (a video to save) into the app's video folder, reporting the bytes as they come.
 */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();

    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, FileDownloadListener listener) {
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailure(String.valueOf(e.getMessage()));
            return;
        }
        listener.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel through the Call also arrives as an IOException, so isCanceled tells
                // the two cases apart.
                if (call.isCanceled()) {
                    listener.onCancel();
                } else {
                    listener.onDownloadFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailure("http " + response.code());
                    return;
                }
                String name = Uri.parse(url).getLastPathSegment();
                if (name != null) {
                    // Keeps only the last name element and drops empty, "." or ".." names, so the
                    // file is created directly in the video folder. For example, a path ending in
                    // /v/clip.mp4 gives clip.mp4. Without a usable name, the url's hashCode is the
                    // name.
                    name = new File(name).getName();
                    if (name.isEmpty() || name.equals(".") || name.equals("..")) {
                        name = null;
                    }
                }
                File file = new File(AppPaths.VIDEO_DIR, name == null ? String.valueOf(url.hashCode()) : name);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long total = body.contentLength();
                // An existing file with the same name is overwritten.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Progress is reported after each chunk with done false, then once more
                        // with done true; total is -1 when the length is unknown.
                        listener.onDownloadProgress(done, total, false);
                    }
                    listener.onDownloadProgress(done, total, true);
                } catch (IOException e) {
                    file.delete();
                    if (call.isCanceled()) {
                        listener.onCancel();
                    } else {
                        listener.onDownloadFailure(String.valueOf(e.getMessage()));
                    }
                    return;
                }
                listener.onDownloadSuccess(file.getPath());
            }
        });
    }
}
