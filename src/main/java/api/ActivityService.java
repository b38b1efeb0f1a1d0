package api;

import com.pelmevex.app89296.entity.ChannelModuleEntity;
import com.pelmevex.app89296.entity.home.HomeHotEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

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

    /** A channel page: its columns come in ext.tabs. */
    @GET("channel/channel-data")
    Call<BaseEntity<ChannelModuleEntity>> getChannelData(@Query("cid") String cid, @Query("channel_id") int channelId);

    /** A page of the hot cards. */
    @GET("channel/home-hot")
    Call<BaseEntity<List<HomeHotEntity>>> getHomeHot(@Query("page") int page);
}
