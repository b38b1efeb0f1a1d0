/*
 * Handles echuzhou_ccb links. A logged-in user gets CcbHelper initialised with the application
 * context and then launched with the current user info, and anyone else is sent to login. The
 * handler starts screens itself and always returns null.
 */
package app.deeplink

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.MyApplication
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import ccb.CcbHelper
import route.UrlRouteHandler

class CcbRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            CcbHelper.getInstance().init(MyApplication.mContext as Application)
            CcbHelper.getInstance().launch(context, UserManager.getInstance().getUserInfo())
        } else {
            IntentNavigator.startLoginActivity()
        }
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "echuzhou_ccb"
    }
}
