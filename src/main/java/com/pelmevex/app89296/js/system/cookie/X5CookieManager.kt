/*
 * Implements the cookie manager contract by passing every call straight to the Tencent X5 SDK
 * CookieManager singleton, with no extra logic.
 */
package com.pelmevex.app89296.js.system.cookie

import com.tencent.smtt.sdk.CookieManager

object X5CookieManager : AbstractCookieManager() {

    override fun flush() {
        CookieManager.getInstance().flush()
    }

    override fun getCookie(url: String?): String? {
        return CookieManager.getInstance().getCookie(url)
    }

    override fun setCookie(url: String, value: String) {
        CookieManager.getInstance().setCookie(url, value)
    }


}
