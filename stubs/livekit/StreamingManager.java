// Stand-in for the live kit's streaming manager (camera, encoder, push and a viewer's player are a device's work):
// keeps the session's state and reports its session events to the registered listener, and a viewer's live end.
package livekit;

import streaming.StreamingSessionListener;

public class StreamingManager {
    private static boolean streaming;
    private static boolean musicOn;
    private static int restartCount;
    private static StreamingSessionListener sessionListener;
    private static TimeoutCallback timeoutCallback;
    private static String roomId;
    private static Runnable liveEndListener;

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

    /** Plays the stream of live room id to a viewer; onLiveEnd runs when the stream reports the live's end. */
    public static void joinRoom(String id, Runnable onLiveEnd) {
        roomId = id;
        liveEndListener = onLiveEnd;
    }

    public static void leaveRoom() {
        roomId = null;
        liveEndListener = null;
    }

    /** The room whose stream plays, or null. */
    public static String getRoomId() {
        return roomId;
    }

    /** The played stream ended: the host closed the live. */
    public static void reportLiveEnd() {
        Runnable listener = liveEndListener;
        leaveRoom();
        if (listener != null) {
            listener.run();
        }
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
