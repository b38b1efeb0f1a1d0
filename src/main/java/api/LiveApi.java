package api;

import com.pelmevex.app89296.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A host's live session: start it, and finish it with the totals for the summary screen; a viewer joins its room.
 */
public interface LiveApi {

    @POST("live/start")
    Call<BaseEntity<LiveEntity>> startLive();

    @FormUrlEncoded
    @POST("live/finish")
    Call<BaseEntity<LiveEntity>> finishLive(@Field("id") int id);

    @GET("live/room")
    Call<BaseEntity<LiveEntity>> getLiveRoom(@Query("id") String roomId);
}
