// Stand-in for the maker's base library ImageSaveHelper: reports the outcome of saving an edited picture.
package com.qianfanyun.base.util;

/**
 * Reports a save to its listener: a path means the picture was written, null that it was not.
 */
public class ImageSaveHelper {

    public interface OnSaveListener {
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    public static void execute(String savedPath, OnSaveListener listener) {
        if (listener == null) {
            return;
        }
        if (savedPath != null) {
            listener.onSuccess(savedPath);
        } else {
            listener.onError("save failed");
        }
    }
}
