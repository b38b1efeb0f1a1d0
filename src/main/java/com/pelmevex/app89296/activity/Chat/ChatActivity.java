package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.ChatActivityAdapter;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.pelmevex.app89296.util.MessageSummary;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.alibaba.fastjson.JSONObject;

import account.UserManager;

/**
 * One chat: the message list of ChatActivityAdapter and a box to send a text. Opened with the other side's
 * uid, nickname and headimagename, and chatType (1 a private chat, 2 a group).
 */
public class ChatActivity extends BaseActivity {
    /** The uid of the user this chat is with, read by the message adapter. */
    public static String toUserUid;

    private LinearLayoutManager layoutManager;
    private EditText inputView;
    private ChatActivityAdapter adapter;
    private int chatType;
    /** The message the next text quotes, picked with the row menu's quote item; null for none. */
    private QfMessage quotedMessage;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        toUserUid = getIntent().getStringExtra("uid");
        chatType = getIntent().getIntExtra("chatType", 1);
        String myUid = String.valueOf(UserManager.getInstance().getUid());
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
            return true;
        });
        adapter = new ChatActivityAdapter(this, toUserUid, toUserUid, myUid, getIntent().getStringExtra("headimagename"),
                UserManager.getInstance().getFaceUrl(), chatType, toUserUid, handler, sendCallback,
                getIntent().getBooleanExtra("isShowMeetTips", false));
        adapter.conversationName = getIntent().getStringExtra("nickname");
        adapter.setMessageListener(message -> {
            quotedMessage = message;
            inputView.setHint("引用：" + MessageSummary.getMessageSummary(message));
        });
        RecyclerView recyclerView = findViewById(R.id.rv_chat);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        inputView = findViewById(R.id.et_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());
        adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
        adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_SCROLL_TO_BOTTOM);
        MyApplication.getBus().register(this);
    }

    /** A message came in (or the records were cleared): the list shows the conversation as it is now. */
    public void onEventMainThread(RefreshChatEvent event) {
        adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
        adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_SCROLL_TO_BOTTOM);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    private final ImMessageSender.ImSendCallback sendCallback = new ImMessageSender.ImSendCallback() {
        @Override
        public void onSuccess(QfMessage message) {
            message.setSend_status(2);
            adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
        }

        @Override
        public void onError(QfMessage message, int code, String reason) {
            message.setSend_status(3);
            adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
        }
    };

    /** Sends the typed text as a text message of this chat; an empty box sends nothing. */
    private void sendText() {
        String text = inputView.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        QfMessage message = new QfMessage();
        message.setType(1);
        message.setChat_type(chatType);
        message.setDirect(1);
        message.setTo(getIntent().getStringExtra("uid"));
        message.setConversation(getIntent().getStringExtra("uid"));
        message.setContent(text);
        message.setSend_status(1);
        // the other side's name and avatar, as the chat was opened with them, name the chat in the list
        if (!TextUtils.isEmpty(getIntent().getStringExtra("nickname"))) {
            message.putExt("to_nickname", getIntent().getStringExtra("nickname"));
            message.putExt("to_avatar", getIntent().getStringExtra("headimagename") + "");
        }
        if (quotedMessage != null) {
            JSONObject reference = new JSONObject();
            reference.put("id", quotedMessage.getId());
            reference.put("type", quotedMessage.getType());
            reference.put("chat_type", quotedMessage.getChat_type());
            reference.put("content", quotedMessage.getContent());
            reference.put("ext", quotedMessage.getExt());
            message.putExt("reference_message", reference.toJSONString());
            quotedMessage = null;
            inputView.setHint("");
        }
        adapter.getConversation().getMessageList().add(message);
        inputView.setText("");
        ImMessageSender.INSTANCE.getClient().sendText(chatType, message, sendCallback);
        adapter.mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_SCROLL_TO_BOTTOM);
    }

    public LinearLayoutManager getListView() {
        return layoutManager;
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }
}
