/*
 * Handles the "coupondetail" host by starting CouponDesActivity itself with the coupon id from the
 * query, then returning null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.coupon.CouponDesActivity
import route.UrlRouteHandler

/**
 * 获取优惠券详情
 * coupondetail?user_coupon_id=11230
 */
class CouponDetailLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val id = Uri.parse(url).getQueryParameter("user_coupon_id")
        val intent = Intent(context, CouponDesActivity::class.java)
        // The id goes in as a boxed Int under "coupon_id", or null when the parameter is absent; a
        // non-numeric value makes toInt throw NumberFormatException.
        intent.putExtra("coupon_id", id?.toInt())
        context.startActivity(intent)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = "coupondetail" == host
}
