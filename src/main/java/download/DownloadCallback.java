package download;

/**
 * Told how a file download goes; every call comes on the main thread.
 */
public interface DownloadCallback {
    void onStart();

    void onSuccess(String path);

    /** Percent done, 0 to 100. */
    void onProgress(int progress);

    void onFailure(String message);
}
