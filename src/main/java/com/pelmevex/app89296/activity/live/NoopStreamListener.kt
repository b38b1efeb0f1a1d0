/*
 * Stream session listener whose restart and audio-failure callbacks both do nothing.
 */
package com.pelmevex.app89296.activity.live

import streaming.StreamingSessionListener

class NoopStreamListener : StreamingSessionListener {
    override fun onRestartStreamingHandled(code: Int) {}
    override fun onRecordAudioFailedHandled(code: Int) {}
}
