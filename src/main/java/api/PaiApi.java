package api;

import com.alibaba.fastjson.JSONObject;

import com.qianfanyun.base.entity.BaseEntity;
import com.pelmevex.app89296.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.my.CollectResponse;

import java.util.List;

import com.pelmevex.app89296.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app89296.entity.pai.PaiFriendRecommendEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The "pai" feed: post details, who liked a post, and topics.
 */
public interface PaiApi {
    /**
     * A post as feed modules; ext.type tells a video post (1) from a picture post (0).
     */
    @GET("side/view-side")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiDetail(@Query("side_id") String sideId, @Query("reply_id") int replyId,
                                                               @Query("cursor") String cursor, @Query("position") int position,
                                                               @Query("scenario") String scenario);

    @GET("side/like-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPaiLikeList(@Query("page") int page, @Query("side_id") String sideId);

    /** A page of a tab of the active users list, as feed modules. */
    @GET("side/active-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActiveList(@Query("page") int page, @Query("tab_id") int tabId);

    /** A page of the recommended friends; type 2 the friends list, scene 1 the pai tab. */
    @GET("meet/recommend-list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getFriendRecommendList(@Query("page") int page, @Query("type") int type, @Query("scene") int scene);

    /** The ads shown above the recommended friends. */
    @GET("meet/recommend-ads")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getFriendRecommendAds();

    @GET("side/new-topics")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getNewTopics(@Query("page") int page);

    /** The topics ranked by how many posts name them, a page at a time, as feed modules. */
    @GET("side/topic-rank")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTopicRank(@Query("page") int page);

    /** The greetings that can be sent to user uid. */
    @GET("meet/greet-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getGreetList(@Query("uid") int uid);

    /** Sends greeting notifytextId to user uid; the answer carries the chat message to relay. */
    @FormUrlEncoded
    @POST("meet/greet")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sendGreet(@Field("uid") int uid, @Field("notifytext_id") int notifytextId, @Field("type") int type);

    /** Make-friends users related to user uid, a page at a time. */
    @GET("meet/friend-choose-list")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> getFriendChooseList(@Query("uid") int uid, @Query("page") int page,
                                                                                  @Query("page_size") int pageSize, @Query("type") int type);

    /** Collects post side_id for the signed-in user, or uncollects it when it is collected already. */
    @FormUrlEncoded
    @POST("side/collect")
    Call<BaseEntity<CollectResponse>> collectPai(@Field("side_id") String sideId);

    /** Deletes the signed-in author's post side_id. */
    @FormUrlEncoded
    @POST("side/delete-side")
    Call<BaseEntity<Void>> deletePai(@Field("side_id") int sideId);

    /** Likes post side_id for the signed-in user, or takes the like back when there is one. */
    @FormUrlEncoded
    @POST("side/like")
    Call<BaseEntity<Void>> likePai(@Field("side_id") String sideId, @Field("show_toast") int showToast, @Field("type") int type);

    /** Publishes a pai post: its text and its files as the server stored them (JSON: type, key, url, width, height); answers its sid. */
    @FormUrlEncoded
    @POST("side/publish")
    Call<BaseEntity<JSONObject>> publishPai(@Field("content") String content, @Field("attaches") String attaches, @Field("video_id") String videoId);

    /** The replies to post side_id, oldest first. */
    @GET("side/reply-list")
    Call<BaseEntity<List<PaiReplyEntity>>> getReplyList(@Query("side_id") int sideId);
}
