package blacklist;

import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Puts a user on the current user's blacklist or takes them off it.
 */
public class BlacklistApi {

    interface Service {
        @FormUrlEncoded
        @POST("user/blacklist")
        Call<BaseEntity<Void>> setBlacklist(@Field("op") String op, @Field("uid") String uid);
    }

    /** op "0" adds uid to the blacklist and "1" removes it; the answer goes to callback. */
    public void setBlacklist(String op, String uid, ApiCallback<BaseEntity<Void>> callback) {
        RetrofitManager.getInstance().create(Service.class).setBlacklist(op, uid).enqueue(callback);
    }

    public void updateBlacklist(String op, String uid, ApiCallback<BaseEntity<Void>> callback) {
        setBlacklist(op, uid, callback);
    }
}
