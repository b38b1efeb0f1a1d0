/*
 * Handles gold_recharge links by starting the wallet purchase screen for a logged-in user and
 * opening the login screen otherwise. Both paths return null, so the caller never receives an
 * intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.My.wallet.MyWalletPurchaseActivity
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler

class GoldRechargeRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            val intent = Intent(context, MyWalletPurchaseActivity::class.java)
            context.startActivity(intent)
        } else {
            IntentNavigator.openLoginScreen(context).also {
                return null
            }
        }
        return null
    }

    override fun matches(context: Context, host: String): Boolean = (host == "gold_recharge")
}
