// Stand-in for the IM SDK's location message body: the place's address and coordinates, read from the message's JSON content.
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

public class QfLocationMessageContent {
    private String address = "";
    private double lat;
    private double lng;

    public QfLocationMessageContent(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            address = jo.optString("address", "");
            lat = jo.optDouble("lat", 0);
            lng = jo.optDouble("lng", 0);
        } catch (org.json.JSONException e) {
            address = json;
        }
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
