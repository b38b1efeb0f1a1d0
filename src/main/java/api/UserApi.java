package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The current user's own settings.
 */
public interface UserApi {

    /** Sets the make-friends nickname. */
    @FormUrlEncoded
    @POST("meet/update-nickname")
    Call<BaseEntity<Object>> updateNickname(@Field("nickname") String nickname);
}
