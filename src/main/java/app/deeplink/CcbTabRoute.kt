/*
 * Handles the ccb_route host by switching the running MainTabActivity to the tab named by the type
 * query parameter. It returns null on every path, so the tab change or the toast is the only
 * effect.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app89296.MainTabActivity
import com.pelmevex.app89296.util.TabNavigator
import com.wangjing.utilslibrary.ActivityUtils
import route.UrlRouteHandler

class CcbTabRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        var tabType: Int
        try {
            // A missing type makes !! throw, and a non-numeric one makes toInt throw. Both are
            // caught and fall back to tab 1; for example, type=abc selects tab 1.
            tabType = uri.getQueryParameter("type")?.toInt()!!
        } catch (e: Exception) {
            e.printStackTrace()
            tabType = 1
        }
        // Looks up a live MainTabActivity. If there is none, only a short toast is shown and no
        // tab is selected.
        val mainActivity: Activity? =
            ActivityUtils.getActivity(com.pelmevex.app89296.MainTabActivity::class.java)
        if (mainActivity != null) {
            TabNavigator.selectTab(mainActivity, tabType)
        } else {
            Toast.makeText(
                ActivityUtils.getApplicationContext(),
                "暂不支持在此处跳转",
                Toast.LENGTH_SHORT
            ).show()
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "ccb_route"
    }
}
