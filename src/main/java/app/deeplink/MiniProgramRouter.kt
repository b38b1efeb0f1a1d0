/*
 * Handles gominiprogram links by checking the top activity. When the push or start screen is on
 * top, it only saves a true flag and the full url in ConfigManager and opens nothing. Otherwise
 * openMiniProgram builds a path from the query and opens the mini program at once.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.MiPushActivity
import com.pelmevex.app89296.activity.StartActivity
import com.qianfanyun.base.util.MiniProgramUtil
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils
import config.ConfigManager
import route.UrlRouteHandler

/**
 * 启动页或推送页在前台时先记录链接，否则直接打开小程序
 * @see openMiniProgram
 * @see ConfigManager
 */
class MiniProgramRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val activity: Activity = ActivityUtils.getTopActivity()
        // 启动页或推送页在前台时先记录
        if (activity is MiPushActivity || activity is StartActivity) {
            ConfigManager.getInstance().putBoolean("gominiprogram", true)
            ConfigManager.getInstance().putString("miniprogram", url)
        } else openMiniProgram(uri)

        return null
    }

    override fun matches(context: Context, host: String): Boolean = ("gominiprogram" == host)

    /**
     * Builds the path for MiniProgramUtil.open from the path query value, then appends every other
     * parameter except pid, path and appid as &key=value in query order. For example,
     * pid=a&path=p?x=1&k=2 yields p?x=1&k=2, and a missing path makes the result start with "&".
     */
    fun openMiniProgram(uri: Uri) {
        val paramsKeys = uri.queryParameterNames
        val pid = uri.getQueryParameter("pid")
        val path = StringBuilder(uri.getQueryParameter("path") ?: "")

        LogUtils.debug("parseMiniProgram", "path before-->$path")
        for (key in paramsKeys) {
            LogUtils.debug("parseMiniProgram", "params name:$key")
            if ("pid" == key || "path" == key || "appid" == key) {
                continue
            }
            path.append("&").append(key).append("=").append(uri.getQueryParameter(key))
        }
        LogUtils.debug("parseMiniProgram", "pid-->$pid")
        LogUtils.debug("parseMiniProgram", "path-->$path")

        MiniProgramUtil.open(pid, path.toString())
    }
}
