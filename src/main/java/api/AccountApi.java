package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.AuthInfoEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.FaceAuthResultEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PayListEntity;

import com.pelmevex.app89296.entity.UserInfoEntity;
import com.pelmevex.app89296.entity.my.MyLikeEntity;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * User accounts: home pages, follows, fans and make-friends profiles.
 */
public interface AccountApi {

    @GET("user/make-friends-info")
    Call<BaseEntity<MakeFriendsData>> getMakeFriendsInfo(@Query("uid") int uid);

    @GET("user/home")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> getUserHomeData(@Query("uid") String uid);

    /** type 1 follows the user, 0 unfollows. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("type") int type);

    /** The users the signed-in user follows: the contacts a post may mention. */
    @GET("user/follow-list")
    Call<BaseEntity<List<ContactsDetailEntity>>> getFollowList();

    /** Saves the signed-in user's gender (1 male, 2 female) and birthday ("yyyy-MM-dd", or ""). */
    @FormUrlEncoded
    @POST("user/update-info")
    Call<BaseEntity<String>> updateInfo(@Field("gender") int gender, @Field("birthday") String birthday);

    /** Removes fansUid from uid's fans. */
    @FormUrlEncoded
    @POST("user/remove-fans")
    Call<BaseEntity<String>> removeFans(@Field("uid") String uid, @Field("type") int type, @Field("fans_uid") int fansUid);

    /** A page of the signed-in user's fans. */
    @GET("user/fans-list")
    Call<BaseEntity<List<MyLikeEntity.MyLikeData>>> getFansList(@Query("page") int page);

    /** Gives user uid the remark name (empty: none); answers the name uid now shows under. */
    @FormUrlEncoded
    @POST("user/set-remark-name")
    Call<BaseEntity<String>> setRemarkName(@Field("uid") int uid, @Field("remark_name") String remarkName);

    /**
     * The signed-in user's state (login_status 1: still signed in), asked of the site at baseUrl
     * (HostConfig's address, ending with "/").
     */
    @GET("{baseUrl}user/user-info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Path(value = "baseUrl", encoded = true) String baseUrl);

    /** The user's real-name (face) check: status -1 not yet submitted, 1 approved, other values the result page. */
    @GET("user/face-auth-result")
    Call<BaseEntity<FaceAuthResultEntity>> getFaceAuthResult(@Query("type") int type);

    /** One page of a user's content works; cursor is the one the previous page returned. */
    @GET("user/content-works")
    Call<BaseEntity<PayListEntity.DataEntity>> getPersonArticleList(@Query("uid") String uid, @Query("page") int page, @Query("cursor") int cursor);

    /** The user's auth entries of one auth type, with the page's instructions. */
    @GET("user/auth-info")
    Call<BaseEntity<AuthInfoEntity>> getAuthInfo(@Query("auth_type") int authType);

    /** The same, narrowed to the entries that grant permission. */
    @GET("user/auth-info")
    Call<BaseEntity<AuthInfoEntity>> getAuthInfoWithPermission(@Query("auth_type") int authType, @Query("permission") String permission);

    /** Toggles whether the auth group shows on the user's profile; answers the new is_show. */
    @FormUrlEncoded
    @POST("user/switch-auth-show")
    Call<BaseEntity<Integer>> switchAuthShow(@Field("group_id") int groupId);

    /** One page of the user's replies (type 1: forum replies) as module items. */
    @GET("user/my-reply-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyReplyList(@Query("type") int type, @Query("page") int page, @Query("cursor") long cursor);

    /** A page of the user's cash details; type 1 is cash in RMB, others the site's cash unit. */
    @GET("user/cash-detail")
    Call<BaseEntity<GiftCashDetailEntity.DataEntity>> getCashDetail(@Query("type") int type, @Query("page") int page);
}
