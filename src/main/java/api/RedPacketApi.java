package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Red packet records of the signed-in user.
 */
public interface RedPacketApi {
    /**
     * One page of share red packet records of the given type (1 or 2).
     */
    @GET("red-packet/share-list")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getShareList(@Query("type") int type, @Query("page") int page);
}
