package api;

import com.pelmevex.app89296.entity.wallet.SendShareRedPacketEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Red packet records of the signed-in user, and sending a red packet.
 */
public interface RedPacketApi {
    /**
     * One page of share red packet records of the given type (1 or 2).
     */
    @GET("red-packet/share-list")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getShareList(@Query("type") int type, @Query("page") int page);

    /**
     * One page of the activity (reward) red packets the user received, newest first.
     */
    @GET("red-packet/activity-list")
    Call<BaseEntity<List<EnvelopeDetail>>> getActivityList(@Query("page") int page);

    /**
     * Sends a red packet of amount in num parts to the target (SendPacketEntity's type and id). Paid from the
     * wallet, the answer carries the packet (pkg); otherwise its order_id is an order the pay service settles.
     */
    @FormUrlEncoded
    @POST("red-packet/send")
    Call<SendShareRedPacketEntity> sendRedPacket(@Field("target_type") int targetType, @Field("target_id") int targetId,
                                                 @Field("amount") String amount, @Field("num") int num, @Field("msg") String msg);
}
