/*
 * Turns forumpublish links into a publish screen after two login checks. The tid and sid query
 * values are read as ints, and is_sort too when non-empty, each falling back to 0 when missing or
 * unparsable. A positive tid opens the editor for that thread, a fid picks the screen by is_sort
 * and the publish mode setting, and no fid opens the generic publish entry with sid.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app89296.util.AppNavigator
import com.pelmevex.app89296.util.IntentNavigator
import com.qianfanyun.base.util.LoginCheckUtil
import com.wangjing.utilslibrary.StringUtil
import account.UserManager
import settings.AppSettings
import route.UrlRouteHandler
import routing.RouterHub

class ForumPublishRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // The also block returns null right after the login screen opens, so nothing else in the
        // link is handled.
        if (!UserManager.getInstance().isLogin) {
            IntentNavigator.openLoginScreen(context).also {
                return null
            }
        }
        // A false result from LoginCheckUtil.check ends handling without opening any screen.
        if (!LoginCheckUtil.check(context, 1)) {
            return null
        }
        val publish_fid = uri.getQueryParameter("fid")
        var isSort = 0
        try {
            // An empty is_sort counts as 0, and a non-numeric one such as is_sort=a throws, so the
            // catch keeps 0.
            isSort = if (TextUtils.isEmpty(uri.getQueryParameter("is_sort"))) 0 else uri.getQueryParameter("is_sort")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        var publish_tid = 0
        if (!StringUtil.isEmpty(uri.getQueryParameter("tid"))) {
            try {
                publish_tid = uri.getQueryParameter("tid")?.toInt() ?: 0
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        var ext: String? = ""
        try {
            ext = uri.getQueryParameter("ext")
        } catch (e: java.lang.Exception) {

        }
        var sid = 0
        if (!StringUtil.isEmpty(uri.getQueryParameter("sid"))) {
            try {
                sid = uri.getQueryParameter("sid")?.toInt() ?: 0
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // tid wins over fid: tid=5&fid=2 opens the editor for thread 5 and ignores fid.
        if (publish_tid > 0) {
            NewForumPublish2Activity.navToActivityWithTid(context, publish_tid)
            return null
        }
        if (!TextUtils.isEmpty(publish_fid)) {
            // With is_sort 0, publish mode 0 returns an intent instead of starting it. Mode 1
            // opens the newer editor with fid, ext and sid itself, and any other mode falls back
            // to RouterHub.
            if (isSort == 0) {
                //非一级分类
                if (AppSettings.getInstance().getPublishMode() == 0) {
                    val intent = Intent(context, ForumPublishActivity::class.java)
                    intent.putExtra("fid", publish_fid)
                    return intent
                } else if (AppSettings.getInstance().getPublishMode() == 1) {
                    NewForumPublish2Activity.navToActivityWithFid(context, Integer.valueOf(publish_fid), ext, sid)
                    return null
                } else {
                    return RouterHub.instance.dispatch(context, url, fragment)
                }
            } else {
                // 一级分类

                val intent = Intent(context, SelectTypeActivity::class.java)
                // Any non-zero is_sort opens the type picker with fid and sortid; this branch
                // starts the screen itself and ends at the final return null.
                intent.putExtra("fid", publish_fid)
                intent.putExtra("sortid", uri.getQueryParameter("sortid"))
                context.startActivity(intent)
            }
        } else {
            AppNavigator.openPublishChecked(context, sid)
            return null
        }
        return null
    }

    override fun matches(context: Context, host: String): Boolean = ("forumpublish" == host)
}
