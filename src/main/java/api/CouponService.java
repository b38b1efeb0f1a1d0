/*
 * Declares Retrofit calls for the coupon screens; each returns an unsent Call whose body wraps its
 * payload in BaseEntity, so no request goes out until the caller executes or enqueues it.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's coupons: the tabbed list, the coupon behind a scanned link, confirming it, one coupon, and the history.
 */
public interface CouponService {
    /**
     * The list tab is chosen by type and status, and paged by page, all sent as query parameters.
     */
    @GET("coupon/list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type, @Query("status") int status, @Query("page") int page);

    @GET("coupon/info")
    Call<BaseEntity<CouponBean>> getCouponInfo(@Query("url") String url);

    /**
     * Sent as a form-encoded POST body, unlike the GET calls, which put their arguments in the
     * query string.
     */
    @FormUrlEncoded
    @POST("coupon/confirm")
    Call<BaseEntity<String>> confirmCoupon(@Field("url") String url, @Field("user_coupon_id") int userCouponId);

    /**
     * Looks up one coupon by the same user_coupon_id that confirmCoupon sends.
     */
    @GET("coupon/detail")
    Call<BaseEntity<CouponBean>> getCouponDetail(@Query("user_coupon_id") int userCouponId);

    @GET("coupon/history")
    Call<BaseEntity<List<CouponBean>>> getCouponHistory(@Query("status") int status, @Query("page") int page);
}
