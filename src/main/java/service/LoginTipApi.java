package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The tip shown under the sign-in and registration forms.
 */
public interface LoginTipApi {
    @GET("user/login-tip")
    Call<BaseEntity<FindPwdEntity>> getLoginTip();
}
