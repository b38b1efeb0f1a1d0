package api;

import com.qianfanyun.base.entity.BaseEntity;
import io.reactivex.Observable;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Forum threads.
 */
public interface ForumApi {
    @GET("forum/thread-like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getThreadLikeList(@Query("tid") int tid, @Query("page") int page);
    /** Publishes a new-style post; order_id above 0 in the answer asks for payment first. */
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> publishForum(@Body PublishForumPageData data);

    /** A board's page: header modules, tabs and the board's types, sorts and share info. */
    @GET("forum/forum-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumData(@Query("page") int page, @Query("typeid") int typeId, @Query("fid") String fid,
                                                              @Query("tab_id") int tabId, @Query("sortid") int sortId, @Query("cursor") String cursor);

    /** The stored post to edit (by thread id). */
    @GET("forum/publish-data")
    Observable<BaseEntity<PublishForumPageData>> getForumPublishData(@Query("type") int type, @Query("tid") int tid);

    /** The publish settings for a board. */
    @GET("forum/publish-init")
    Observable<BaseEntity<PublishInitConfig>> getPublishInitConfig(@Query("fid") int fid, @Query("type") int type, @Query("new_version") int newVersion);
}
