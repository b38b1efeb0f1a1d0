package api;

import com.pelmevex.app89296.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registration with a phone number: the image code, the SMS code and the new account.
 */
public interface RegisterApi {
    /** sessKey: empty for a new session, else the key of the code being refreshed. */
    @FormUrlEncoded
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@FieldMap Map<String, Object> params);

    /** phone, code (the image code), type 0 for registration, sessKey. */
    @FormUrlEncoded
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendRegisterCode(@FieldMap Map<String, Object> params);

    /** username, password (Base64, with encode 1), black_box; thirdPartyType, openId, unionId bind a third-party identity to the account. */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@FieldMap Map<String, Object> params);

    /** username, password (Base64, with encode 1), gender, phone, code, sessKey, black_box. */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@FieldMap Map<String, Object> params);

    /** thirdPartyType, openId, unionId, nickname. ret 1008: no account holds this third-party identity yet. */
    @FormUrlEncoded
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@FieldMap Map<String, Object> params);

    /** username, gender, phone or umeng_record_id, needBindThird, thirdPartyType, openId, unionId, nickname, black_box. */
    @FormUrlEncoded
    @POST("user/third-login-register")
    Call<BaseEntity<UserDataEntity>> thirdLoginRegister(@FieldMap Map<String, Object> params);

    /** phone, code (the image code), type (2 for an SMS login, 0 for binding a phone), sessKey. */
    @FormUrlEncoded
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendSmsCode(@FieldMap Map<String, Object> params);

    /** sessKey: whether an image code is needed (open), and a fresh one. */
    @FormUrlEncoded
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> checkImageVerify(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImgVerifyCode(@FieldMap Map<String, Object> params);

    /** phone, verifyCode (the SMS code). */
    @FormUrlEncoded
    @POST("user/sms-login")
    Call<BaseEntity<UserDataEntity>> smsLogin(@FieldMap Map<String, Object> params);

    /** phone, verifyCode: checks the SMS code sent to a phone that is being registered. */
    @FormUrlEncoded
    @POST("user/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@FieldMap Map<String, Object> params);

    /** phone, verifyCode: binds the phone to the signed-in account. */
    @FormUrlEncoded
    @POST("user/bind-phone")
    Call<BaseEntity<String>> bindPhone(@FieldMap Map<String, Object> params);
}
