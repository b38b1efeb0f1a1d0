/*
 * Helpers for greetings and dating names. loadHiList fetches the greeting list and reports it
 * through a lambda with a result code. sayHi posts a greeting, may show a confirm dialog that
 * opens PayMakeFriendsActivity, may forward the returned chat data over IM, and then shows a
 * toast. checkChangeName asks the server whether the dating name must change and shows a
 * two-button dialog. Both buttons clear a stored flag, so the check stops running afterwards. All
 * network work is asynchronous through enqueue.
 */
package com.pelmevex.app89296.util

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import api.DatingNameApi
import api.PaiApi
import callback.ApiCallback
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.My.EditDatingNameActivity
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity
import com.pelmevex.app89296.entity.home.NameInfoEntity
import com.pelmevex.app89296.entity.pai.PaiHiEntity
import com.pelmevex.app89296.wedgit.ConfirmDialog
import com.qianfan.qfim.core.ImMessageSender
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.pai.PaiChatEntity
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.StringUtil
import config.ConfigManager
import im.ImSender
import network.RetrofitManager
import retrofit2.Call
import settings.AppSettings

object DatingHiUtil {

    /**
     * The lambda receives a result code with the response: 0 on success, 1 for other server return
     * codes, and 2 on network failure with a null response.
     */
    fun loadHiList(uid: Int, successResult: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit) {
        val apiCaller = RetrofitManager.getInstance().create(PaiApi::class.java)
            .getGreetList(uid)

        apiCaller.enqueue(HiListCallback(successResult))
    }

    /**
     * Exits early unless dating mode is 1 and the needChangeMeetName flag is still true; an unset
     * flag defaults to true, so the check still runs.
     */
    fun checkChangeName (){
        if(AppSettings.getInstance().getDatingMode() != 1){
            return
        }

        if (!ConfigManager.getInstance().getBoolean("needChangeMeetName", true)) {
            return
        }

        // The top activity is captured before the request, so the dialog attaches to whichever
        // activity was on top at call time.
        val activity = ActivityUtils.getTopActivity()
        val apiCaller = RetrofitManager.getInstance().create(DatingNameApi::class.java).getNameInfo()
        if (apiCaller != null) {
            apiCaller.enqueue(NameChangeCallback(activity))
        }
    }

    fun sayHi(uid: Int, notifyTextId: Int) {
        // The activity is captured at call time and is used later by the dialog, the payment
        // screen intent and the toast.
        val activity = ActivityUtils.getTopActivity()
        val apiCaller = RetrofitManager.getInstance().create(PaiApi::class.java)
            .sendGreet(uid, notifyTextId, 1)

        // The success toast shows on every onSuc, even when no IM message is sent; failures and
        // other return codes produce no feedback.
        apiCaller.enqueue(object : ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            override fun onSuc(response: BaseEntity<PaiChatEntity.PaiChatData>?) {
                val sayHiAlert: String = response?.data?.say_hi_alert ?: ""
                if (!StringUtil.isEmpty(sayHiAlert)) {
                    ConfirmDialog(activity, 3, sayHiAlert) {
                        activity.startActivity(Intent(activity, PayMakeFriendsActivity::class.java))
                    }.show()
                }

                // The returned chat data is forwarded over IM only outside dating mode 1, and only
                // when it carries non-empty message text; the send outcome is ignored.
                if (AppSettings.getInstance().getDatingMode() != 1) {
                    val data = response?.data
                    val msgText = data?.message

                    if (data != null && msgText != null && msgText.isNotEmpty() == true) {
                        ImSender.send(data, object : ImMessageSender.ImSendCallback {
                            override fun onError(message: QfMessage, code: Int, reason: String) {}
                            override fun onSuccess(message: QfMessage) {}
                        })
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
            }

            override fun onFail(call: Call<BaseEntity<PaiChatEntity.PaiChatData>>?, t: Throwable?, httpCode: Int) {}

            override fun onAfter() {}

            override fun onOtherRet(response: BaseEntity<PaiChatEntity.PaiChatData>?, ret: Int) {}
        })
    }


    /**
     * Maps each ApiCallback outcome to one lambda call, so the caller branches on the code instead
     * of implementing ApiCallback.
     */
    class HiListCallback(
        private val callback: (BaseEntity<List<PaiHiEntity.PaiHiData>>?, Int) -> Unit
    ) : ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
        override fun onSuc(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?) {
            callback(response, 0)
        }

        override fun onFail(call: Call<BaseEntity<List<PaiHiEntity.PaiHiData>>>?, t: Throwable?, httpCode: Int) {
            callback(null, 2)
        }

        override fun onOtherRet(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) {
            callback(response, 1)
        }

        override fun onAfter() {}
    }

    class NameChangeCallback(
        private val activity: Activity
    ) : ApiCallback<BaseEntity<NameInfoEntity>>() {
        override fun onSuc(response: BaseEntity<NameInfoEntity>?) {
            // Only need_change equal to 1 shows the dialog; a null response or null data counts as
            // no change needed.
            if (response?.data?.need_change == 1) {
                Custom2btnDialog(activity).apply {
                    showInfo(
                        activity.getString(R.string.attention),
                        activity.getString(R.string.change_desc),
                        activity.getString(R.string.go_change),
                        activity.getString(R.string.countinue_use)
                    )
                    // The listeners are set on the same dialog instance after showInfo, and the
                    // helpers receive that instance as this so they can dismiss it.
                    getPositiveButton().setOnClickListener { v -> openEditName(this, activity, response, v) }
                    getNegativeButton().setOnClickListener { v -> dismissDialog(this, v) }
                }
            }
        }

        companion object {
            private fun openEditName(dialog: Custom2btnDialog, activity: Activity, response: BaseEntity<NameInfoEntity>?, v: View) {
                // Clearing the flag makes checkChangeName return early from now on.
                ConfigManager.getInstance().putBoolean("needChangeMeetName", false)
                dialog.dismiss()
                val intent = Intent(activity, EditDatingNameActivity::class.java)
                // Passes the server's nickname and list to EditDatingNameActivity under the keys
                // name and list.
                intent.putExtra("name", response?.data?.nickname)
                intent.putStringArrayListExtra("list", response?.data?.list as ArrayList<String>?)
                activity.startActivity(intent)
            }

            private fun dismissDialog(dialog: Custom2btnDialog, v: View) {
                // The negative button also clears the flag, so declining is stored the same way as
                // accepting.
                ConfigManager.getInstance().putBoolean("needChangeMeetName", false)
                dialog.dismiss()
            }
        }

        override fun onFail(call: Call<BaseEntity<NameInfoEntity>>?, t: Throwable?, httpCode: Int) {}

        override fun onOtherRet(response: BaseEntity<NameInfoEntity>?, ret: Int) {}

        override fun onAfter() {}
    }
}
