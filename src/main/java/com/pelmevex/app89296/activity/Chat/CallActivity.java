package com.pelmevex.app89296.activity.Chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.qianfanyun.base.base.BaseActivity;

/**
 * Base of the call screens: the call's party and state, its sounds and speaker, and the call manager's steps
 * (make, answer, reject, end) run through callHandler. When the call ends its record is saved in the
 * conversation with the other party.
 */
public class CallActivity extends BaseActivity {
    protected static final int MSG_CALL_MAKE_VIDEO = 0;
    protected static final int MSG_CALL_ANSWER = 2;
    protected static final int MSG_CALL_REJECT = 3;
    protected static final int MSG_CALL_END = 4;

    /** How a call ended, for its record. */
    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
    }

    /** 0 voice, 1 video. */
    protected int callType;
    protected String callId;
    protected boolean isInComingCall;
    protected boolean isRefused;
    /** The other party's IM name, nickname and avatar address. */
    protected String uid;
    protected String nickname;
    protected String headImageName;
    protected String callDuration = "00:00";
    protected CallingState callingState = CallingState.CANCELLED;
    protected EMCallStateChangeListener callStateListener;
    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    protected int outgoingSoundId;

    protected Handler callHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_CALL_MAKE_VIDEO:
                        EMClient.getInstance().callManager().makeVideoCall(uid);
                        break;
                    case MSG_CALL_ANSWER:
                        EMClient.getInstance().callManager().answerCall();
                        break;
                    case MSG_CALL_REJECT:
                        EMClient.getInstance().callManager().rejectCall();
                        break;
                    case MSG_CALL_END:
                        EMClient.getInstance().callManager().endCall();
                        break;
                    default:
                        break;
                }
            } catch (HyphenateException e) {
                // The call is gone (ended by the other party, or never made): nothing is left to show.
                EMLog.e("CallActivity", "call step " + msg.what + " failed: " + e.getMessage());
                finish();
            }
        }
    };

    /** Ends a call that nobody answered in time. */
    protected Runnable timeoutHangup = new Runnable() {
        @Override
        public void run() {
            callHandler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /** The screens set their content in onCreate. */
    @Override
    public void init(Bundle savedInstanceState) {
    }

    /** Plays the outgoing call tone in a loop; its stream id. */
    protected int playMakeCallSounds() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(false);
        return soundPool.play(outgoingSoundId, 0.3f, 0.3f, 1, -1, 1);
    }

    protected void openSpeakerOn() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    protected void closeSpeakerOn() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    /** Saves the call in the conversation with the other party: its type, how it ended and how long it took. */
    protected void saveCallRecord() {
        String me = EMClient.getInstance().getCurrentUser();
        EMMessage record = isInComingCall ? new EMMessage(callId, uid, me, System.currentTimeMillis())
                : new EMMessage(callId, me, uid, System.currentTimeMillis());
        record.setAttribute("call_type", callType);
        record.setAttribute("calling_state", callingState.name());
        record.setAttribute("call_duration", callDuration);
        record.setUnread(false);
        EMClient.getInstance().chatManager().saveMessage(record);
    }

    /** Leaving the screen ends the call (the screen no longer follows it) and keeps its record. */
    @Override
    public void onBackPressed() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        callHandler.sendEmptyMessage(MSG_CALL_END);
        saveCallRecord();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        callHandler.removeCallbacks(timeoutHangup);
        if (soundPool != null) {
            soundPool.release();
        }
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        super.onDestroy();
    }
}
