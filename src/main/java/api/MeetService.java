package api;

import com.pelmevex.app89296.entity.MeetGiftEntity;
import com.pelmevex.app89296.entity.MeetRecordListEntity;
import com.pelmevex.app89296.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Dating ("meet"): the gifts the user received and sent and the ranks made of them, a page at a time.
 */
public interface MeetService {

    @GET("meet/gift-received")
    Call<BaseEntity<MeetGiftEntity>> getReceivedGifts(@Query("page") int page);

    @GET("meet/gift-sent")
    Call<BaseEntity<MeetGiftEntity>> getSentGifts(@Query("page") int page);

    /** One of "my encounters" lists: type 2 liked each other, 1 my likes, 0 likes me, 3 special remind. */
    @GET("meet/my-meet-list")
    Call<BaseEntity<MeetRecordListEntity>> getMyMeetList(@Query("type") int type, @Query("status") int status, @Query("page") int page);

    /** Who visited the user's dating page, a page at a time. */
    @GET("meet/visitor-list")
    Call<BaseEntity<List<MeetRecordListEntity>>> getVisitorList(@Query("type") int type, @Query("page") int page);

    /** Everyone by the gifts received (type 0 this week, 1 in all), with user uid's place. */
    @GET("meet/charm-rank")
    Call<BaseEntity<RankInfoEntity>> getCharmRank(@Query("type") int type, @Query("uid") String uid, @Query("page") int page);

    /** Who sent user uid gifts, by the number (type 0 this week, 1 in all), with the signed-in user's place. */
    @GET("meet/popularity-rank")
    Call<BaseEntity<RankInfoEntity>> getPopularityRank(@Query("type") int type, @Query("uid") String uid, @Query("page") int page);

    @FormUrlEncoded
    @POST("meet/delete-meet")
    Call<BaseEntity<Void>> deleteMeet(@Field("id") int id);
}
