/*
 * Stream session listener that restarts streaming each time a restart is reported and ignores
 * audio recording failures.
 */
package com.pelmevex.app89296.activity.live

import livekit.StreamingManager
import streaming.StreamingSessionListener

class StreamRestartListener : StreamingSessionListener {
    override fun onRestartStreamingHandled(code: Int) {
        StreamingManager.restartStreaming()
    }

    override fun onRecordAudioFailedHandled(code: Int) {}
}
