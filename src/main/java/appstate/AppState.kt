package appstate

import appinfo.RuntimeFlags

/**
 * App state the young-mode pages switch. Base-function mode is the one flag RuntimeFlags keeps
 * (AppConfig.isBaseFunction reads the same value).
 */
object AppState {
    @JvmStatic
    var isBaseFunctionMode: Boolean
        get() = RuntimeFlags.useBaseFunctionMode
        set(value) {
            RuntimeFlags.useBaseFunctionMode = value
        }
}
