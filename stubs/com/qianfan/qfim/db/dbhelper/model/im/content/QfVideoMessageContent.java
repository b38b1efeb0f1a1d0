// Stand-in for the IM SDK's video message body: the video's address, cover, size and length, read from the message's JSON content.
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

public class QfVideoMessageContent {
    private String url = "";
    private String cover = "";
    private String local_path = "";
    private String local_cover = "";
    private int width;
    private int height;
    private long size;
    private long length;

    public QfVideoMessageContent(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            url = jo.optString("url", "");
            cover = jo.optString("cover", "");
            local_path = jo.optString("local_path", "");
            local_cover = jo.optString("local_cover", "");
            width = jo.optInt("width");
            height = jo.optInt("height");
            size = jo.optLong("size");
            length = jo.optLong("length");
        } catch (org.json.JSONException e) {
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

    public String getLocal_cover() {
        return local_cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public long getLength() {
        return length;
    }
}
