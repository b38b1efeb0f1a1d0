/*
 * For "meetmatchmaker" links, the target depends on the matchmaker mode in AppSettings. Mode 1
 * opens MatchmakerActivity with no extras and no login check. Any other mode requires login and
 * opens ChatActivity addressed to the configured matchmaker.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.Chat.ChatActivity
import com.pelmevex.app89296.activity.MatchmakerActivity
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler
import settings.AppSettings
import account.UserManager

class MatchmakerLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent: Intent
        if (AppSettings.getInstance().getMatchmakerMode() == 1) {
            intent = Intent(context, MatchmakerActivity::class.java)
        } else {
            // Only the chat branch checks login; logged-out users get the login screen and the
            // method returns null.
            if (!UserManager.getInstance().isLogin()) {
                IntentNavigator.openLoginScreen(context)
                return null
            }

            intent = Intent(context, ChatActivity::class.java)
            // The matchmaker uid is converted to a String by concatenation; nickname and avatar
            // are passed as stored.
            intent.putExtra("uid", "" + AppSettings.getInstance().getMatchmakerUid())
            intent.putExtra("nickname", AppSettings.getInstance().getMatchmakerNickname())
            intent.putExtra("headimagename", AppSettings.getInstance().getMatchmakerAvatar())
        }
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "meetmatchmaker" == host
    }
}
