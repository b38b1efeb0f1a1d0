// Stand-in for the streaming kit's session listener: the events a push session reports to the page.
package streaming;

public interface StreamingSessionListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
