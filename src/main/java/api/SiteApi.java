package api;

import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The site's own settings.
 */
public interface SiteApi {

    /** The base setting: its keys are the names of settings.AppSettings' fields. */
    @GET("site/base-setting")
    Call<BaseEntity<JSONObject>> getBaseSetting();
}
