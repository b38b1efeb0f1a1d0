/*
 * For "meetcharmrank" links, logged-out users go to the login screen and get null. Logged-in users
 * get DatingCharmListActivity.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.DatingCharmListActivity
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler
import account.UserManager

class MeetCharmRankLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }

        val intent = Intent(context, DatingCharmListActivity::class.java)
        // The uid comes from the logged-in user, not the link, so the url itself is never read.
        intent.putExtra("uid", UserManager.getInstance().getUid().toString())

        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetcharmrank"
    }
}
