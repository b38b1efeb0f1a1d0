// Stand-in for the live kit's timeout callback: called when the push session times out.
package livekit;

public interface TimeoutCallback {
    void onTimeout();
}
