// Stand-in for the easemob call kit's call manager. A call is a device's work: no media is sent or shown. It keeps
// the one call's state, reports each change to the listeners the call screen registers, and announces an incoming
// call as the kit does, with the broadcast "<package>.action.incomingcall" (extras from and type: "video" or "voice").
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private EMCallStateChangeListener.CallState callState = EMCallStateChangeListener.CallState.IDLE;

    /** Hands each camera frame to the app before it would be sent. */
    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle);
    }

    /**
     * What the IM server does when another user calls this account: the call rings here and the app is told by
     * broadcast. While a call is on, the caller is answered busy and nothing rings.
     */
    public synchronized void receiveCall(Context context, String from, String type) {
        if (isOn()) {
            return;
        }
        callState = EMCallStateChangeListener.CallState.RINGING;
        Intent intent = new Intent(context.getPackageName() + ".action.incomingcall");
        intent.setPackage(context.getPackageName());
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    public void makeVideoCall(String username) throws HyphenateException {
        synchronized (this) {
            if (isOn()) {
                throw new HyphenateException("a call is already on");
            }
        }
        change(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void answerCall() throws HyphenateException {
        synchronized (this) {
            if (callState != EMCallStateChangeListener.CallState.RINGING) {
                throw new HyphenateException("no call is ringing");
            }
        }
        change(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        change(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void rejectCall() throws HyphenateException {
        synchronized (this) {
            if (callState != EMCallStateChangeListener.CallState.RINGING) {
                throw new HyphenateException("no call is ringing");
            }
        }
        change(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void endCall() throws HyphenateException {
        synchronized (this) {
            if (!isOn()) {
                throw new HyphenateException("no call is on");
            }
        }
        change(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public synchronized EMCallStateChangeListener.CallState getCallState() {
        return callState;
    }

    /** Calls here never cross a relay server's path: there is no server. */
    public boolean isDirectCall() {
        return true;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView oppositeSurface) {
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }

    public void setCameraDataProcessor(EMCameraDataProcessor processor) {
    }

    public void pauseVideoTransfer() throws HyphenateException {
    }

    public void resumeVideoTransfer() throws HyphenateException {
    }

    public void pauseVoiceTransfer() throws HyphenateException {
    }

    public void resumeVoiceTransfer() throws HyphenateException {
    }

    private boolean isOn() {
        return callState != EMCallStateChangeListener.CallState.IDLE
                && callState != EMCallStateChangeListener.CallState.DISCONNECTED;
    }

    private void change(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        synchronized (this) {
            callState = state;
        }
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state, error);
        }
    }
}
