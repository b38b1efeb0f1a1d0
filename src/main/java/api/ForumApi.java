package api;

import com.pelmevex.app89296.newforum.entity.ForumPreviewResultData;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import io.reactivex.Observable;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * Forum threads.
 */
public interface ForumApi {
    @GET("forum/thread-like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getThreadLikeList(@Query("tid") int tid, @Query("page") int page);
    /** Publishes a new-style post; order_id above 0 in the answer asks for payment first. */
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> publishForum(@Body PublishForumPageData data);

    /** The same publishing, answered as the preview screen reads it. */
    @POST("forum/publish")
    Call<BaseEntity<ForumPreviewResultData>> publishPreviewedForum(@Body PublishForumPageData data);

    /** A board's page: header modules, tabs and the board's types, sorts and share info. */
    @GET("forum/forum-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumData(@Query("page") int page, @Query("typeid") int typeId, @Query("fid") String fid,
                                                              @Query("tab_id") int tabId, @Query("sortid") int sortId, @Query("cursor") String cursor);

    /** The stored post to edit (by thread id). */
    @GET("forum/publish-data")
    Observable<BaseEntity<PublishForumPageData>> getForumPublishData(@Query("type") int type, @Query("tid") int tid);

    /** The boards a post may go to (of section sid), each with its thread types. */
    @GET("forum/publish-forum-list")
    Call<BaseEntity<List<ForumInitEntity.DataEntity>>> getPublishForumList(@Query("sid") int sid);

    /** The publish settings for a board. */
    @GET("forum/publish-init")
    Observable<BaseEntity<PublishInitConfig>> getPublishInitConfig(@Query("fid") int fid, @Query("type") int type, @Query("new_version") int newVersion);

    /** Deletes the signed-in author's thread tid of board fid. */
    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteThread(@Field("tid") String tid, @Field("fid") String fid);

    /** Collects (is_collect 1) or uncollects (0) thread tid for the signed-in user. */
    @FormUrlEncoded
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> collectThread(@Field("tid") int tid, @Field("is_collect") int isCollect);

    /** Follows (is_favor 1) or unfollows (0) board fid for the signed-in user. */
    @FormUrlEncoded
    @POST("forum/follow-forum")
    Call<BaseEntity<Void>> followForum(@Field("fid") String fid, @Field("is_favor") int isFavor);

    /** Likes (is_like 1) or unlikes (0) thread tid of author touid for the signed-in user. */
    @FormUrlEncoded
    @POST("forum/like-thread")
    Call<BaseEntity<ThumbsUpEntity>> likeThread(@Field("is_like") int isLike, @Field("touid") String toUid, @Field("tid") String tid,
                                                @Field("content") String content, @Field("type") int type);
}
