package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** Removes fansUid from uid's fans. */
    @FormUrlEncoded
    @POST("user/remove-fans")
    Call<BaseEntity<String>> removeFans(@Field("uid") String uid, @Field("type") int type, @Field("fans_uid") int fansUid);
}
