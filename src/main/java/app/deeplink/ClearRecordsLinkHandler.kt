/*
 * Handles the "clearallrecords" host by asking, in a dialog that cannot be cancelled, whether to
 * wipe all chat history. Logged-out users are sent to the login screen instead, and createIntent
 * always returns null.
 */
package app.deeplink

import account.UserManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.MyApplication
import com.pelmevex.app89296.util.IntentNavigator
import com.qianfan.qfim.core.IMClient
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent
import im.cache.ChatCache
import route.UrlRouteHandler

/**
 * 清除im聊天记录
 */
class ClearRecordsLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("将清空所有聊天记录")
            // The local conversation and message caches and the IM client's conversations are all
            // cleared before RefreshChatEvent is posted, so bus subscribers that refresh see the
            // emptied state.
            builder.setPositiveButton("清空") { dialog, _ ->
                ChatCache.clearConversations()
                ChatCache.clearMessages()
                IMClient.clearAllConversations()
                MyApplication.getBus().post(RefreshChatEvent())
                dialog.dismiss()
            }
            builder.setNegativeButton("取消", null)
            // With cancel disabled, back presses and outside taps do nothing, so only the two
            // buttons close the dialog.
            builder.setCancelable(false)
            builder.create().show()
        } else {
            IntentNavigator.openLoginScreen(context)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "clearallrecords"
}
