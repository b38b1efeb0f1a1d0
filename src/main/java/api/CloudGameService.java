package api;

import com.pelmevex.app89296.entity.CloudDataEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The cloud game page: the server answers the link of the game hall, or of the games the user
 * has played.
 */
public interface CloudGameService {
    /** show_type 1 is the dark style; history 1 asks for the played games. */
    @GET("cloudgame/link")
    Call<BaseEntity<CloudDataEntity.DataEntity>> getCloudData(@Query("show_type") int showType, @Query("history") int history);
}
