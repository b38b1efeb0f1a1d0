package upload;

import nullability.NotNullParam;

/**
 * Told how the upload of a message's file goes.
 */
public interface UploadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(@NotNullParam String url);

    void onFailure(@NotNullParam String reason);
}
