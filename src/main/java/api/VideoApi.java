package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paid-content videos: the detail page with its replies, likes and watch reports.
 */
public interface VideoApi {
    /**
     * The first head item is the video; ext holds the hot replies and share data, feed a page of
     * replies from cursor.
     */
    @GET("video/detail")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getVideoDetail(@Query("id") String id, @Query("cursor") String cursor);

    @FormUrlEncoded
    @POST("video/watch")
    Call<BaseEntity<Void>> reportWatch(@Field("id") int id);

    /** type 0 likes the video itself. */
    @FormUrlEncoded
    @POST("video/like")
    Call<BaseEntity<PraiseResult>> praise(@Field("type") int type, @Field("id") int id);
}
