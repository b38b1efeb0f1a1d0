/*
 * Handles the "newgroup" host by asking the server, through ChatService.groupCanCreate, whether a
 * group may be created, with a loading dialog shown meanwhile. createIntent returns null at once,
 * and NewGroupActivity is started later, only from the callback's onSuc. The callback holds the
 * dialog and the context until the response arrives.
 */
package app.deeplink

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.ChatService
import callback.ApiCallback
import com.pelmevex.app89296.activity.Chat.NewGroupActivity
import com.pelmevex.app89296.entity.chat.GroupCanCreateEntity
import com.qianfanyun.base.entity.BaseEntity
import config.ConfigManager
import dialog.LoadingDialogFactory
import network.RetrofitManager
import retrofit2.Call
import route.UrlRouteHandler

class NewGroupLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        checkCanCreateGroup(context)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "newgroup"

    fun checkCanCreateGroup(context: Context) {
        // The !! throws if the factory yields null; the dialog is shown before enqueue so it is
        // visible while the request runs.
        val dialog = LoadingDialogFactory.create(context)!!

        dialog.setMessage("正在加载中")
        dialog.show()

        RetrofitManager.getInstance()
            .create(ChatService::class.java)
            .groupCanCreate()
            .enqueue(GroupCanCreateCallback(context, dialog))
    }

    class GroupCanCreateCallback(
        private val context: Context,
        private val dialog: ProgressDialog
    ) : ApiCallback<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>>() {

        override fun onAfter() {
            dialog.dismiss()
        }

        /**
         * Responses with any other ret value open nothing.
         */
        override fun onOtherRet(response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData>?, ret: Int) {}

        override fun onFail(
            call: Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>>?,
            t: Throwable?,
            httpCode: Int
        ) {
            // Dismissing only while the dialog is showing lets this run alongside the
            // unconditional dismiss in onAfter.
            dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        override fun onSuc(response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData>?) {
            try {
                // A null response or null data opens nothing. Otherwise "tempGroupAvatar" is
                // overwritten with an empty string first, then limit, max and now from the data
                // are passed on; any exception is only printed.
                response?.data?.let {
                    ConfigManager.getInstance().putString("tempGroupAvatar", "")
                    val intent = Intent(context, NewGroupActivity::class.java)
                    intent.putExtra("limit", it.limit)
                    intent.putExtra("max", it.max)
                    intent.putExtra("now", it.now)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
