// Stand-in for the easemob call kit's call state listener: the states a call goes through and why it ended.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        IDLE, RINGING, CONNECTING, CONNECTED, ACCEPTED, NETWORK_UNSTABLE, NETWORK_DISCONNECTED, DISCONNECTED
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_UNAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE, ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED, ERROR_REMOTE_SDK_VERSION_OUTDATED
    }

    void onCallStateChanged(CallState callState, CallError error);
}
