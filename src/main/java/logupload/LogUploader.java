/*
 * Sends the file FileLogger writes to the site's upload-log endpoint as a multipart form and
 * records each outcome for getLastResult. An unforced call sends at most once every 24 hours, a
 * forced one whenever the file has content. Until init is called, every call ends as nothing to
 * send. The answer arrives on an OkHttp thread.
 */
package logupload;

import android.app.Application;
import android.content.Context;

import com.pelmevex.app89296.entity.UploadLogEntity;
import com.pelmevex.app89296.util.log.FileLogger;
import com.qianfanyun.base.util.HostConfig;

import java.io.File;
import java.io.IOException;

import network.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's event log (FileLogger) to the site: when the server asks for it (forced), or
 * otherwise at most once a day.
 */
public class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;

    private Context context;
    private long lastUploadTime;
    /**
     * Written from OkHttp's callback thread and read by any caller; volatile makes the newest
     * result visible to them.
     */
    private volatile UploadLogEntity lastResult;

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    /** The outcome of the last upload (code 0 sent, 1 failed, 3 nothing to send); null before any. */
    public UploadLogEntity getLastResult() {
        return lastResult;
    }

    public synchronized void upload(boolean force) {
        File file = context == null ? null : FileLogger.instance.getLogFile();
        // A missing or empty file, or an unforced call within a day of the last send, yields code
        // 3 without touching the network.
        if (file == null || !file.exists() || file.length() == 0
                || (!force && System.currentTimeMillis() - lastUploadTime < INTERVAL)) {
            lastResult = new UploadLogEntity(3, "no log to upload");
            return;
        }
        // The time is taken when the request is queued, so a send that then fails still holds off
        // unforced uploads for the next 24 hours.
        lastUploadTime = System.currentTimeMillis();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("log", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
                .build();
        Request request = new Request.Builder()
                .url(HostConfig.instance.getBaseUrl() + "site/upload-log")
                .post(body)
                .build();
        RetrofitManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                lastResult = new UploadLogEntity(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP status outside 200–299 counts as failed, with the status as its
                // message; closing the response frees the connection.
                lastResult = response.isSuccessful() ? new UploadLogEntity(0, "") : new UploadLogEntity(1, "HTTP " + response.code());
                response.close();
            }
        });
    }
}
