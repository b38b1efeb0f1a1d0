package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home columns' pages: each answers one page of modules of the column tab_id (in the channel
 * channel_id), from cursor on, for the chosen city; extra carries RequestParamUtils' parameters.
 */
public interface ActivityService {

    /** An info-flow column's page. */
    @GET("channel/info-flow")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getInfoFlowData(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                                   @Query("page") int page, @Query("cursor") String cursor,
                                                                   @Query("city") String city, @Query("extra") String extra);

    /** The activity column's page; the server's cursor marks where the next page starts. */
    @GET("channel/activity-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHomeActivityList(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                                       @Query("page") int page, @Query("cursor") String cursor,
                                                                       @Query("city") String city, @Query("extra") String extra);

    /** The forum hot list column's page. */
    @GET("channel/forum-hot")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumHot(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                               @Query("page") int page, @Query("cursor") String cursor,
                                                               @Query("city") String city, @Query("extra") String extra);

    /** The module config of a novel or video column. */
    @GET("channel/module-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getModuleData(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                                 @Query("page") int page, @Query("cursor") String cursor,
                                                                 @Query("city") String city, @Query("extra") String extra);
}
