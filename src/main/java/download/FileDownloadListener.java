package download;

import okhttp3.Call;

/**
 * Told how a download by FileDownloader goes; the calls come on the download's thread.
 */
public interface FileDownloadListener {
    void onStartDownload(Call call);

    void onCancel();

    void onDownloadProgress(long current, long total, boolean done);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String errorMsg);
}
