package takeout;

import com.pelmevex.app89296.entity.WaiMaiAuthorizationEntity;
import com.pelmevex.app89296.entity.WaiMaiLinkEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Takeout platforms (platform 1 Meituan, 2 the default, 3 Ele.me): whether the user's account is
 * bound, and the link that opens the platform.
 */
public interface WaiMaiService {

    @GET("waimai/authorization")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> getWaiMaiAuthorization(@Query("platform") int platform);

    @GET("waimai/link")
    Call<BaseEntity<WaiMaiLinkEntity>> getWaiMaiLink(@Query("platform") int platform);
}
