// Stand-in for the IM SDK's image message body: the picture's address and size, read from the message's JSON content.
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

public class QfImageMessageContent {
    private String url = "";
    private String cover = "";
    private String local_path = "";
    private int width;
    private int height;

    public QfImageMessageContent(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            url = jo.optString("url", "");
            cover = jo.optString("cover", "");
            local_path = jo.optString("local_path", "");
            width = jo.optInt("width");
            height = jo.optInt("height");
        } catch (org.json.JSONException e) {
            // plain text content: the text is the picture's address
            url = json;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
