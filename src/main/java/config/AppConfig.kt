package config

import android.content.res.Resources
import appinfo.RuntimeFlags

/**
 * App-wide values read by the pages: screen size, tab style, site code and channel.
 */
object AppConfig {
    @JvmField
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmField
    var tabStyle: Int = 0

    @JvmField
    var code: Int = 0

    @JvmField
    var channelId: Int = 0

    /** Base-function mode is kept in one place, RuntimeFlags, which MyApplication loads at start. */
    @JvmStatic
    val isBaseFunction: Boolean
        get() = RuntimeFlags.useBaseFunctionMode
}
