// Stand-in for the live kit's streaming manager (camera, encoder and push are a device's work): keeps the
// session's state and reports its session events to the registered listener.
package livekit;

import streaming.StreamingSessionListener;

public class StreamingManager {
    private static boolean streaming;
    private static boolean musicOn;
    private static int restartCount;
    private static StreamingSessionListener sessionListener;
    private static TimeoutCallback timeoutCallback;

    public static void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    public static void setTimeoutCallback(TimeoutCallback callback) {
        timeoutCallback = callback;
    }

    public static boolean startStreaming() {
        streaming = true;
        return true;
    }

    public static void stopStreaming() {
        streaming = false;
        musicOn = false;
    }

    public static boolean restartStreaming() {
        restartCount++;
        streaming = true;
        return true;
    }

    public static boolean isStreaming() {
        return streaming;
    }

    public static int getRestartCount() {
        return restartCount;
    }

    public static void startMusic() {
        musicOn = true;
    }

    /** Closes the background music of the session; true when the session has no music afterwards. */
    public static boolean closeMusic() {
        musicOn = false;
        return true;
    }

    public static boolean isMusicOn() {
        return musicOn;
    }

    /** The session lost its connection: the listener decides whether to restart. */
    public static void reportStreamingRestart(int code) {
        streaming = false;
        if (sessionListener != null) {
            sessionListener.onRestartStreamingHandled(code);
        }
    }

    /** The microphone could not be opened. */
    public static void reportRecordAudioFailed(int code) {
        if (sessionListener != null) {
            sessionListener.onRecordAudioFailedHandled(code);
        }
    }

    /** The push session got no answer from the server in time. */
    public static void reportTimeout() {
        if (timeoutCallback != null) {
            timeoutCallback.onTimeout();
        }
    }
}
