/*
 * Handles "user_face_authentication" links without returning an Intent. After a login check it
 * requests the face authentication result, and FaceAuthResultCallback picks the screen when the
 * reply arrives. Status -1 opens IdentificationInfoActivity and status 1 shows a notice dialog.
 * Any other outcome opens VerifiedResultActivity, including a null response or null data. Network
 * failures and other return codes end silently, because those overrides are empty.
 */
package app.deeplink

import api.AccountApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import callback.ApiCallback
import com.pelmevex.app89296.activity.My.identification.IdentificationInfoActivity
import com.pelmevex.app89296.activity.My.identification.VerifiedResultActivity
import com.pelmevex.app89296.util.IntentNavigator
import com.pelmevex.app89296.wedgit.dialog.DisclaimerDialog
import com.pelmevex.app89296.R
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import com.wangjing.utilslibrary.ActivityUtils
import network.RetrofitManager
import retrofit2.Call
import route.UrlRouteHandler
import account.UserManager

class FaceAuthLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // Logged-out users are sent to the login screen instead, and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }
        RetrofitManager.getInstance().create(AccountApi::class.java).getFaceAuthResult(0)
            .enqueue(FaceAuthResultCallback(context))
        // Returns null because navigation happens later, inside the callback.
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "user_face_authentication"
    }

    /**
     * Keeps the Context from createIntent so it can start activities once the asynchronous reply
     * comes back.
     */
    class FaceAuthResultCallback(private val context: Context) :
        ApiCallback<BaseEntity<FaceAuthResultEntity>>() {
        override fun onAfter() {

        }

        override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>?, t: Throwable?, httpCode: Int) {

        }

        override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
            // With a null response or data, both status comparisons are false, so control reaches
            // the final else branch.
            if (response?.data?.status == -1) {
                context.startActivity(
                    Intent(
                        context,
                        IdentificationInfoActivity::class.java
                    )
                )
            } else if (response?.data?.status == 1) {
                // The dialog is attached to the current top activity rather than the stored
                // context. It is assigned before configuration so the confirm listener can refer
                // to it and dismiss it.
                val dialog =
                    DisclaimerDialog.create(ActivityUtils.getTopActivity())
                dialog.setTitle("提醒")
                    .setMessage("您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。")
                    .setConfirmText("好的").setConfirmColor(context.resources.getColor(R.color.color_4B8DFF))
                    .setOnConfirmClickListener { v: View? ->
                        dialog.dismiss()
                    }
                dialog.show()
            } else {
                context.startActivity(
                    Intent(
                        context,
                        VerifiedResultActivity::class.java
                    )
                )
            }
        }

        override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {

        }

    }
}
