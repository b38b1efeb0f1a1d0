package com.pelmevex.app89296.activity.live

import livekit.TimeoutCallback

/**
 * Runs when the live kit reports a timeout.
 */
class LiveTimeoutCallback(private val activity: StartLiveActivity) : TimeoutCallback {
    override fun onTimeout() {
        // Skipped once the live has stopped, so no MSG_TIMEOUT is sent after stopping.
        if (!activity.isLiveStopped) {
            activity.handler.sendEmptyMessage(StartLiveActivity.MSG_TIMEOUT)
        }
    }
}
