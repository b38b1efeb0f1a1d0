package api;

import com.pelmevex.app89296.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app89296.entity.my.MyRewardBalanceEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * The signed-in user's assets: wallet balance, gold and the links of the wallet screen.
 */
public interface AssetApi {
    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    /** One page of the balance records of asset type (the bounty panel's among them). */
    @GET("wallet/balance-detail")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getBalanceDetail(@Query("type") int type, @Query("page") int page);

    /** One page of the rewards given to the user's content. */
    @GET("wallet/reward-detail")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardDetail(@Query("page") int page);

    /** Sets the password that pays from the wallet. */
    @FormUrlEncoded
    @POST("wallet/set-pay-password")
    Call<BaseEntity<String>> setPayPassword(@Field("password") String password);
}
