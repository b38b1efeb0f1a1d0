package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The signed-in user's assets: wallet balance, gold and the links of the wallet screen.
 */
public interface AssetApi {
    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();
}
