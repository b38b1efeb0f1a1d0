package nearby;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * People nearby: clearing the user's own location, after which others no longer see them.
 */
public interface NearbyApi {
    @POST("meet/clear-location")
    Call<BaseEntity<Void>> request();
}
