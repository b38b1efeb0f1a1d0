package com.pelmevex.app89296.util;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * The extra parameters the info-flow endpoints take beside the page and cursor: the device the
 * request comes from, as a JSON string.
 */
public class RequestParamUtils {
    public static final RequestParamUtils instance = new RequestParamUtils();

    public String getParam() {
        JSONObject param = new JSONObject();
        param.put("platform", "android");
        param.put("device", Build.MODEL);
        param.put("system_version", Build.VERSION.RELEASE);
        return param.toJSONString();
    }
}
