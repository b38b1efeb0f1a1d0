package com.pelmevex.app89296.js.system.cookie

/**
 * Shared contract for the two WebView cookie stores, so callers can use either.
 */
abstract class AbstractCookieManager {

    /**
     * 设置Cookie
     * @param url 要保存Cookie的URL
     * @param value Cookie的内容，name=value，多个Cookie使用分号(;)隔开
     */
    abstract fun setCookie(url: String, value: String)

    /**
     * 为了确保刷新到存储
     */
    abstract fun flush()

    /**
     * 通过指定的URL获取Cookie字符串
     * @param url 需要获取Cookie的URL
     * @return 格式为name=value，多个使用分号(;)隔开
     */
    abstract fun getCookie(url: String?): String?

}
