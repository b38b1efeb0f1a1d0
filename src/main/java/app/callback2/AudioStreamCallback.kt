/*
 * Declares two listener methods for audio-stream events, each receiving an integer code.
 */
package app.callback2

interface AudioStreamCallback {
    fun onRecordAudioFailedHandled(code: Int)
    fun onRestartStreamingHandled(code: Int)
}
