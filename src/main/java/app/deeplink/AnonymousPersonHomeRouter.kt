/*
 * Handles links whose host is privacyuser. It copies the username, avatar and gender query values
 * into extras and starts AnonymousPersonHomeActivity itself, then returns null, so no intent goes
 * back to the caller.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.My.AnonymousPersonHomeActivity
import route.UrlRouteHandler

class AnonymousPersonHomeRouter : UrlRouteHandler() {//匿名
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, AnonymousPersonHomeActivity::class.java)
        intent.putExtra("username", uri.getQueryParameter("username").toString() + "")
        intent.putExtra("avatar", uri.getQueryParameter("avatar").toString() + "")
        // The gender extra is the query value with a leading "0", so gender=1 is passed as "01".
        intent.putExtra("gender", "0" + uri.getQueryParameter("gender"))
        context.startActivity(intent)
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "privacyuser"
    }
}
