// Stands in for the maker's base library: reports (logs) a failed cloud upload.
package com.qianfanyun.base.util;

import com.qiniu.android.storage.ResponseInfo;

public class UploadErrorReporter {
    private static final UploadErrorReporter INSTANCE = new UploadErrorReporter();

    public static UploadErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(ResponseInfo info) {
        UploadErrorHandler.getInstance().handle(info);
    }
}
