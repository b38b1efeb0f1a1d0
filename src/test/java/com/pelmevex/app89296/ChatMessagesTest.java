/*
 * Robolectric tests that push incoming IM messages and a voice call through the app's chat screens
 * and the messages tab. Setup starts a backend, clears the shared ConversationManager, signs in
 * user 1 as account "im_1" and only then starts the chat client; teardown stops the backend, signs
 * out, clears conversations again and ends any call left on the shared call manager. The receive
 * helper builds a message addressed to "im_1" and drains the main looper, so the lists have
 * redrawn before the asserts run. The two call tests share incomingVoiceCall and lastCallState,
 * which reads the record that a call leaves in the conversation with "2002".
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.VoiceCallActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import backend.BackendServer;

/**
 * Messages that come in: the open chat and the messages tab show them; and an incoming voice call.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the EMClient singleton, so call state lasts across tests unless signOut ends the
     * call.
     */
    private final EMCallManager calls = EMClient.getInstance().callManager();
    private BackendServer backend;

    @Before
    public void signInToTheChatClient() {
        backend = BackendServer.start();
        // Clearing here and in signOut keeps unread counts from an earlier test out of this one.
        ConversationManager.INSTANCE.clear();
        UserDataEntity me = new UserDataEntity();
        // User id 1 and account "im_1" match the receiver that receive writes into every message.
        me.setUser_id(1);
        me.setAccount("im_1");
        UserManager.getInstance().setUserData(me);
        ((MyApplication) app).initChatClient();
    }

    @After
    public void signOut() {
        backend.stop();
        UserManager.getInstance().clearUser();
        ConversationManager.INSTANCE.clear();
        // A test that already hung up, or never took a call, leaves nothing to end, so the
        // exception is ignored and teardown still finishes.
        try {
            calls.endCall();
        } catch (HyphenateException noCallLeft) {
        }
    }

    /** A text from user uid as the IM server pushes it, in the conversation with that user. */
    private static void receive(String id, String uid, String nickname, String text, long time) {
        // The sender is "im_" plus uid, the receiver is the signed-in "im_1", and the JSON extra
        // carries the nickname and uid that the conversation list shows.
        QfMessage message = new QfMessage(id, 1, "im_" + uid, "im_1", 1, 2, 1, time, text,
                "{\"from_nickname\":\"" + nickname + "\",\"from_uid\":\"" + uid + "\"}", 0);
        // The conversation is keyed by the bare uid, which is what getConversation("2001", 1)
        // looks up in the test.
        message.setConversation(uid);
        ImMessageSender.INSTANCE.receive(message);
        // Delivery is posted to the main looper, and idling runs it before the caller checks any
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080x4000 size lets rows get laid out, since findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Laying out again on each read gives rows that arrived since the last read a view holder.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageThatComesInShowsInTheOpenChat() {
        // The uid extra picks which chat is open, so only messages from 2001 belong to this
        // screen.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("uid", "2001").putExtra("nickname", "小王")
                .putExtra("headimagename", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // The list starts empty because setup cleared all conversations.
        assertEquals(0, list.getAdapter().getItemCount());

        receive("r1", "2001", "小王", "在吗", 1_700_000_000_000L);
        // A message from another user, 2002, checks that the open chat neither shows it nor marks
        // it read.
        receive("r2", "2002", "小李", "别的聊天", 1_700_000_060_000L);

        // the open chat redraws at once: its message is read there; the other chat's message is not
        assertEquals(0, ConversationManager.INSTANCE.getConversation("2001", 1).getUnreadCount());
        assertEquals(1, ConversationManager.INSTANCE.getConversation("2002", 1).getUnreadCount());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("在吗", text(list, 0, R.id.tv_chatcontent));
    }

    @Test
    public void theMessagesTabListsTheChatsNewestFirstAndARowOpensItsChat() {
        // This message arrives before the main screen exists, so the tab's list already holds one
        // row when it opens.
        receive("r1", "2001", "小王", "早上好", 1_700_000_000_000L);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Index 2 selects the tab whose fragment holds rv_conversation.
        main.tabs.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.fragments.get(2).getView().findViewById(R.id.rv_conversation);
        assertEquals(1, list.getAdapter().getItemCount());

        // a new message while the tab is open: its chat goes to the top with its summary and unread count
        receive("r2", "2002", "小李", "晚上吃饭吗", 1_700_000_060_000L);
        // Both 2002 messages are newer than 2001's (60 s and 120 s later), so 2002 sorts first,
        // shows its last text "七点" and counts 2 unread.
        receive("r3", "2002", "小李", "七点", 1_700_000_120_000L);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小李", text(list, 0, R.id.tv_name));
        assertEquals("七点", text(list, 0, R.id.tv_content));
        assertEquals("2", text(list, 0, R.id.tv_unread));
        assertEquals("早上好", text(list, 1, R.id.tv_content));

        // The top row is 2002 after the re-sort, so its click must start a chat with uid 2002.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2002", chat.getStringExtra("uid"));
        assertEquals("小李", chat.getStringExtra("nickname"));
    }

    private VoiceCallActivity incomingVoiceCall() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // This registers an incoming voice call from 2002 on the shared call manager, which the
        // answer, refuse and hang-up buttons act on.
        calls.receiveCall(app, "2002", "voice");
        // as CallReceiver opens it once the caller's card has loaded
        Intent intent = new Intent(app, VoiceCallActivity.class).putExtra("uid", "2002").putExtra("isComingCall", true)
                .putExtra("nickname", "小李").putExtra("headimagename", "");
        return Robolectric.buildActivity(VoiceCallActivity.class, intent).setup().get();
    }

    private static String lastCallState() {
        EMMessage record = EMClient.getInstance().chatManager()
                .getConversation("2002", EMConversation.EMConversationType.Chat, false).getLastMessage();
        // The record must carry call_type 0; the default -1 makes a missing attribute fail the
        // assert.
        assertEquals(0, record.getIntAttribute("call_type", -1));
        // This returns null when the state attribute is missing, so the caller's equality check
        // fails instead of throwing.
        return record.getStringAttribute("calling_state", null);
    }

    @Test
    public void aVoiceCallIsAnsweredThenHungUpAndItsRecordKept() {
        VoiceCallActivity activity = incomingVoiceCall();
        assertEquals("小李", ((TextView) activity.findViewById(R.id.tv_nick)).getText().toString());

        activity.findViewById(R.id.btn_answer_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering moves the call to ACCEPTED and shows the chronometer that times the call.
        assertEquals(CallState.ACCEPTED, calls.getCallState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chronometer).getVisibility());

        activity.findViewById(R.id.btn_hangup_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallState.DISCONNECTED, calls.getCallState());
        assertTrue(activity.isFinishing());
        // A call that was answered and then hung up is recorded as "NORMAL".
        assertEquals("NORMAL", lastCallState());
    }

    @Test
    public void aRefusedVoiceCallEndsAsRefused() {
        VoiceCallActivity activity = incomingVoiceCall();

        activity.findViewById(R.id.btn_refuse_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CallState.DISCONNECTED, calls.getCallState());
        assertTrue(activity.isFinishing());
        // A call refused before it was answered is recorded as "REFUSED", not "NORMAL".
        assertEquals("REFUSED", lastCallState());
    }
}
