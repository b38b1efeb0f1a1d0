/*
 * Runs on top of CallActivity's callHandler and saveCallRecord. onCreate fills the caller's fields
 * and views, then startCall runs once record-audio permission is present, either at once or from
 * onRequestPermissionsResult. startCall registers a state listener, rings and arms a 50-second
 * hang-up. onClick sends reject, answer or end through callHandler. onCallStateChanged starts the
 * timer on ACCEPTED; on DISCONNECTED it picks the ending from the isRefused and answered flags,
 * saves the record and closes.
 */
package com.pelmevex.app89296.activity.Chat;

import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.PermissionUtil;
import com.wangjing.utilslibrary.StringUtil;

import java.util.UUID;

/**
 * An incoming voice call (CallReceiver opens it with the caller's uid, nickname and avatar): it rings until the
 * call is answered, refused or not answered in time, then runs until either side hangs up, and saves the call's
 * record in the conversation with the caller.
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {
    private TextView callStateTextView;
    private Chronometer chronometer;
    private View comingCallLayout;
    /**
     * Set only by the answer button; at DISCONNECTED it separates a NORMAL ending from an
     * UNANSWERED one.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen closes instead of rebuilding, and it returns before startCall, so no
        // second listener, ring or timeout is set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_voice_call);
        callType = 0;
        // A new random value for each screen, handed to saveCallRecord for the record message.
        callId = UUID.randomUUID().toString();
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // reference.
        uid = "" + getIntent().getStringExtra("uid");
        nickname = "" + getIntent().getStringExtra("nickname");
        headImageName = "" + getIntent().getStringExtra("headimagename");
        ((TextView) findViewById(R.id.tv_nick)).setText(StringUtil.isEmpty(nickname) ? uid : nickname);
        ((SimpleDraweeView) findViewById(R.id.swing_card)).setImageURI(Uri.parse(headImageName));
        callStateTextView = findViewById(R.id.tv_call_state);
        chronometer = findViewById(R.id.chronometer);
        comingCallLayout = findViewById(R.id.ll_coming_call);
        findViewById(R.id.btn_refuse_call).setOnClickListener(this);
        findViewById(R.id.btn_answer_call).setOnClickListener(this);
        findViewById(R.id.btn_hangup_call).setOnClickListener(this);
        // When this returns false the call starts only from onRequestPermissionsResult.
        if (PermissionUtil.checkRecordAudioPermission(this)) {
            startCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty result array counts as denied and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCall();
        } else {
            finish();
            Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
        }
    }

    /** Rings for the incoming call; a call that is already over closes the screen. */
    private void startCall() {
        EMCallStateChangeListener.CallState state = EMClient.getInstance().callManager().getCallState();
        // IDLE or DISCONNECTED means there is no call left to ring for.
        if (state == EMCallStateChangeListener.CallState.IDLE || state == EMCallStateChangeListener.CallState.DISCONNECTED) {
            finish();
            return;
        }
        // Each state change is handed to onCallStateChanged on the UI thread, because that method
        // touches views.
        callStateListener = (callState, error) -> runOnUiThread(() -> onCallStateChanged(callState, error));
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // getRingtone may return null, in which case the screen stays silent.
        if (ringtone != null) {
            ringtone.play();
        }
        // Removing before posting keeps at most one timeout pending; after 50 * 1000 = 50,000 ms
        // it sends MSG_CALL_END.
        callHandler.removeCallbacks(timeoutHangup);
        callHandler.postDelayed(timeoutHangup, 50 * 1000);
    }

    private void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {
        if (callState == EMCallStateChangeListener.CallState.ACCEPTED) {
            // An accepted call cancels the timeout and moves the audio from speaker to earpiece in
            // communication mode.
            callHandler.removeCallbacks(timeoutHangup);
            closeSpeakerOn();
            chronometer.setVisibility(View.VISIBLE);
            // Setting the base to now makes the timer read from zero at the moment of acceptance.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            callStateTextView.setText(R.string.In_the_call);
            callingState = CallingState.NORMAL;
        } else if (callState == EMCallStateChangeListener.CallState.DISCONNECTED) {
            callHandler.removeCallbacks(timeoutHangup);
            chronometer.stop();
            callDuration = chronometer.getText().toString();
            // Refusal is checked first. A refused call records REFUSED, an answered one NORMAL,
            // and any other ending, such as the timeout or the caller hanging up, records
            // UNANSWERED.
            if (isRefused) {
                callingState = CallingState.REFUSED;
                callStateTextView.setText(R.string.Refused);
            } else if (answered) {
                callingState = CallingState.NORMAL;
                callStateTextView.setText(R.string.The_other_is_hang_up);
            } else {
                callingState = CallingState.UNANSWERED;
                callStateTextView.setText(R.string.did_not_answer);
            }
            // The listener is removed before saving and closing, so a later event cannot save the
            // record a second time.
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
            saveCallRecord();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The pressed button is disabled, so a second tap cannot send the same call step twice.
        v.setEnabled(false);
        // Any of the three buttons stops the ringing.
        if (ringtone != null) {
            ringtone.stop();
        }
        if (id == R.id.btn_refuse_call) {
            isRefused = true;
            callHandler.sendEmptyMessage(MSG_CALL_REJECT);
        } else if (id == R.id.btn_answer_call) {
            answered = true;
            comingCallLayout.setVisibility(View.INVISIBLE);
            callStateTextView.setText("正在接听...");
            callHandler.sendEmptyMessage(MSG_CALL_ANSWER);
        } else if (id == R.id.btn_hangup_call) {
            // Only the end step is sent here; the record is written when DISCONNECTED arrives.
            callStateTextView.setText(R.string.hanging_up);
            callHandler.sendEmptyMessage(MSG_CALL_END);
        }
    }
}
