// Stands in for the cloud upload SDK (not served; the cloud store can't be had): "uploads" a file
// by checking it is there and readable, and answers with its key as the stored name.
package com.qiniu.android.storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class UploadManager {
    private final Configuration configuration;

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    public void put(final String filePath, final String key, final String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                File file = filePath == null ? null : new File(filePath);
                if (token == null || token.isEmpty()) {
                    info = new ResponseInfo(401, "no token", null);
                } else if (file == null || !file.isFile() || !file.canRead()) {
                    info = new ResponseInfo(614, "file not found", null);
                } else {
                    response = new JSONObject();
                    try {
                        response.put("name", key);
                        response.put("size", file.length());
                    } catch (JSONException ignored) {
                    }
                    info = new ResponseInfo(200, null, response);
                }
                handler.complete(key, info, response);
            }
        }).start();
    }
}
