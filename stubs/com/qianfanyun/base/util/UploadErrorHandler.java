// Stands in for the maker's base library: logs a failed cloud upload.
package com.qianfanyun.base.util;

import com.qiniu.android.storage.ResponseInfo;
import com.wangjing.utilslibrary.LogUtils;

public class UploadErrorHandler {
    private static final UploadErrorHandler INSTANCE = new UploadErrorHandler();

    public static UploadErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handle(ResponseInfo info) {
        LogUtils.log("UploadErrorHandler", "upload failed: " + info);
    }
}
