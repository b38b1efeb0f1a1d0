package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.Chat.ChatActivity
import com.pelmevex.app89296.activity.Forum.ForumSearchActivity
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity
import com.pelmevex.app89296.powerfusearch.activity.PowerfulSearchActivity
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler

/**
 * The default screens of the hosts that other handlers pass on (RouterHub) or route to again
 * (ChannelRoute). Registered last, so a host that has its own handler reaches it first. The url's
 * parameters go along as string extras.
 */
class DefaultLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = when (uri.host) {
            "channel" -> return IntentNavigator.createChannelIntent(context, uri.getQueryParameter("cid"), bundle)
            // ForumPublishRouter hands on publish page style 2: the newer editor
            "forumpublish" -> {
                uri.getQueryParameter("fid")?.toIntOrNull()?.let { NewForumPublishActivity.navToActivityWithFid(context, it) }
                return null
            }
            "chat" -> Intent(context, ChatActivity::class.java)
            "forumsearch" -> Intent(context, ForumSearchActivity::class.java)
            "powerfulsearch" -> Intent(context, PowerfulSearchActivity::class.java)
            else -> return null
        }
        for (name in uri.queryParameterNames) {
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        bundle?.let { intent.putExtras(it) }
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean =
        host == "channel" || host == "chat" || host == "forumsearch" || host == "powerfulsearch" ||
                host == "forumpublish"
}
