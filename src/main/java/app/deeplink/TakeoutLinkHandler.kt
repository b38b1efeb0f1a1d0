/*
 * For "tbk-takeout" links, maps the platform parameter to a code and runs a two-step asynchronous
 * chain, always returning null. The first request fetches the authorization state for that
 * platform. Only when bind is 1 does a second request fetch a link, whose wechat.mini_direct value
 * is then routed from the top activity. Failures, other return codes and an unbound state all end
 * the chain without feedback.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import callback.ApiCallback
import com.pelmevex.app89296.entity.WaiMaiAuthorizationEntity
import com.pelmevex.app89296.entity.WaiMaiLinkEntity
import com.pelmevex.app89296.util.AppNavigator
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ActivityUtils
import network.RetrofitManager
import retrofit2.Call
import route.UrlRouteHandler
import takeout.WaiMaiService

class TakeoutLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        openPlatform(uri)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "tbk-takeout"
    }

    /**
     * Checks are independent string comparisons, so a missing platform parameter keeps code 2.
     */
    fun openPlatform(uri: Uri) {
        // "mt" maps to 1, "elm" to 3, anything else to 2
        var platform = 2
        val pType = uri.getQueryParameter("platform")
        if ("mt" == pType) {
            platform = 1
        }
        if ("elm" == pType) {
            platform = 3
        }
        // The platform code is passed into the callback so the follow-up link request uses the
        // same code.
        RetrofitManager.getInstance().create(WaiMaiService::class.java).getWaiMaiAuthorization(platform)
            .enqueue(TakeoutAuthCallback(platform))
    }

    /**
     * Carries the platform code between the authorization reply and the link request.
     */
    class TakeoutAuthCallback(private val platform: Int) :
        ApiCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
        override fun onAfter() {

        }

        override fun onFail(call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?, t: Throwable?, httpCode: Int) {

        }

        override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
            val authorizationEntity = response?.data
            // A null response or null data skips the second request entirely.
            authorizationEntity?.let { ae ->
                if (ae.bind == 1) {
                    RetrofitManager.getInstance().create(WaiMaiService::class.java).getWaiMaiLink(platform)
                        .enqueue(WechatMiniCallback())
                }
            }
        }

        /**
         * Stateless callback for the link request; only success does anything.
         */
        class WechatMiniCallback : ApiCallback<BaseEntity<WaiMaiLinkEntity>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<WaiMaiLinkEntity>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {
            }

            override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
                // Routing starts from whichever activity is on top when the reply lands, not from
                // the context the link came in with.
                AppNavigator.routeUrl(
                    ActivityUtils.getTopActivity(),
                    response?.data?.wechat?.mini_direct,
                    true
                )
            }

        }

        override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {

        }
    }
}
