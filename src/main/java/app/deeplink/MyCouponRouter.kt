/*
 * Handles mycoupon links. A logged-out user is sent to the login screen, and the handler returns
 * null from inside the also block. Otherwise CouponActivity is started directly, so neither path
 * gives the caller an intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.coupon.CouponActivity
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler

/**
 * @see UserManager
 * @see CouponActivity
 */
class MyCouponRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin) {
            IntentNavigator.openLoginScreen(context).also {
                return null
            }
        }

        context.startActivity(Intent(context, CouponActivity::class.java))
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }
}
