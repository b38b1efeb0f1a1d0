// Stand-in for the IM SDK's voice message body: the clip's address, local file, length in seconds and whether it was heard, read from the message's JSON content.
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

public class QfVoiceMessageContent {
    private String url = "";
    private String local_path = "";
    private int length;
    private boolean listened;
    private int download_status;

    public QfVoiceMessageContent(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            url = jo.optString("url", "");
            local_path = jo.optString("local_path", "");
            length = jo.optInt("length");
            listened = jo.optBoolean("listened");
            download_status = jo.optInt("download_status");
        } catch (org.json.JSONException e) {
            url = json;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getLength() {
        return length;
    }

    public boolean getListened() {
        return listened;
    }

    public int getDownload_status() {
        return download_status;
    }
}
