/*
 * Exercises incoming calls through the chat SDK's call manager under Robolectric. When signed in,
 * receiveCall should start VideoCallActivity or VoiceCallActivity with the caller's uid, nickname
 * and isComingCall, with the nickname looked up on the local BackendServer. One test drives the
 * video call screen itself from answer to hang-up. Each test gets a fresh server, and stopBackend
 * signs out and ends any call left so the next test starts idle.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.pelmevex.app89296.activity.Chat.VideoCallActivity;
import com.pelmevex.app89296.activity.Chat.VoiceCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import account.UserManager;
import backend.BackendServer;

/**
 * Calls: the incoming call broadcast that CallReceiver turns into a call screen, and the video call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The call manager comes from the EMClient singleton, so a call left open by one test would
     * still be there in the next; stopBackend ends it.
     */
    private final EMCallManager calls = EMClient.getInstance().callManager();

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        UserManager.getInstance().clearUser();
        try {
            // A test may already have ended its call, and the exception endCall then throws is
            // ignored.
            calls.endCall();
        } catch (HyphenateException noCallLeft) {
        }
    }

    /**
     * The caller's nickname 小李 comes from the server's chat user-info route, which must have been
     * requested.
     */
    @Test
    public void incomingVideoCallOpensTheCallScreenWithTheCaller() throws Exception {
        WalletTest.signIn(backend, "我");
        int caller = backend.state.addUser("小李");

        calls.receiveCall(app, String.valueOf(caller), "video");
        // Waits until some activity has been started before reading it.
        NetworkTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(caller), intent.getStringExtra("uid"));
        assertEquals("小李", intent.getStringExtra("nickname"));
        assertTrue(intent.getBooleanExtra("isComingCall", false));
        assertTrue(backend.requests.contains("GET /chat/user-info"));
    }

    /**
     * With the server stopped, the lookup fails, yet the voice screen still opens with the raw uid
     * 2003 and isComingCall set.
     */
    @Test
    public void aCallStillRingsWhenTheCallerCannotBeLookedUp() throws Exception {
        WalletTest.signIn(backend, "我");
        backend.stop();

        calls.receiveCall(app, "2003", "voice");
        NetworkTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2003", intent.getStringExtra("uid"));
        assertTrue(intent.getBooleanExtra("isComingCall", false));
    }

    /**
     * No sign-in and no lookup here: the screen is built directly with the extras the receiver
     * gives. Answering moves the call to ACCEPTED and shows the timer and mute controls. Hanging
     * up moves it to DISCONNECTED, shows the hanging-up text, finishes the screen and leaves a
     * last message with calling_state NORMAL in the conversation with 2002.
     */
    @Test
    public void answeringThenHangingUpEndsTheCall() {
        // Camera and audio permissions are granted before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        calls.receiveCall(app, "2002", "video");
        Intent intent = new Intent(app, VideoCallActivity.class).putExtra("uid", "2002")
                .putExtra("isComingCall", true).putExtra("nickname", "小李").putExtra("headimagename", "");
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        assertEquals("小李", ((TextView) activity.findViewById(R.id.tv_nick)).getText().toString());

        activity.findViewById(R.id.btn_answer_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallState.ACCEPTED, calls.getCallState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chronometer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mute).getVisibility());

        activity.findViewById(R.id.btn_hangup_call).performClick();
        // Advancing 200 ms of looper time lets delayed work from the hang-up run before the state
        // and the finishing are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(CallState.DISCONNECTED, calls.getCallState());
        assertEquals(activity.getString(R.string.hanging_up),
                ((TextView) activity.findViewById(R.id.tv_call_state)).getText().toString());
        assertTrue(activity.isFinishing());
        EMMessage record = EMClient.getInstance().chatManager()
                .getConversation("2002", EMConversation.EMConversationType.Chat, false).getLastMessage();
        assertEquals("NORMAL", record.getStringAttribute("calling_state", null));
    }

    /**
     * While signed out, receiveCall starts nothing and sends no user-info request. After endCall
     * and a sign-in, the same caller's voice call opens VoiceCallActivity with nickname 小张.
     */
    @Test
    public void voiceCallOpensTheVoiceScreenAndNothingRingsWhenSignedOut() throws Exception {
        int caller = backend.state.addUser("小张");
        calls.receiveCall(app, String.valueOf(caller), "voice");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(backend.requests.contains("GET /chat/user-info"));
        calls.endCall();

        WalletTest.signIn(backend, "我");
        calls.receiveCall(app, String.valueOf(caller), "voice");
        NetworkTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小张", intent.getStringExtra("nickname"));
    }
}
