/*
 * Builds the list of recent chats once in init. recentChats reads the chat manager's
 * conversations, drops those with no last message, sorts them and maps each one to a
 * ChatRecentlyEntity row. A tap on a row passes that single chat, together with the entity taken
 * from the intent, to ShareChatDialog.
 */
package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.chat.ChatRecentlyEntity;
import com.pelmevex.app89296.wedgit.adapter.ChatShareAdapter;
import com.pelmevex.app89296.wedgit.dialog.ShareChatDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.UserManager;

/**
 * The recent chats, to share the item of extra "entity" (a ShareEntity) to one: a tap opens
 * ShareChatDialog for that chat.
 */
public class ChatRecentlyActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_recently);
        // A missing extra casts to null, and that null is passed to the dialog unchanged.
        final ShareEntity shareEntity = (ShareEntity) getIntent().getSerializableExtra("entity");
        ChatShareAdapter adapter = new ChatShareAdapter(this);
        adapter.setOnChatClickListener(chat -> new ShareChatDialog().showShare(getSupportFragmentManager(),
                Collections.singletonList(chat), shareEntity));
        adapter.setData(recentChats());
        RecyclerView recyclerView = findViewById(R.id.rv_chat_recently);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** The conversations, newest first, with the other side's name and avatar from their last message. */
    private List<ChatRecentlyEntity> recentChats() {
        // Copying the map's values into a new list lets removeIf and sort run on this list and not
        // on the manager's map.
        List<EMConversation> conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        // Empty conversations are dropped first because the sort and the loop below call
        // getLastMessage() on every entry.
        conversations.removeIf(conversation -> conversation.getLastMessage() == null);
        // Comparing b to a sorts newest first: a last message at time 2000 comes before one at
        // 1000.
        conversations.sort((a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        String myUid = String.valueOf(UserManager.getInstance().getUid());
        List<ChatRecentlyEntity> chats = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EMMessage last = conversation.getLastMessage();
            boolean isMine = last.getFrom().equals(myUid);
            // The last argument is 0 for a one-to-one chat and 1 for any other conversation type.
            chats.add(new ChatRecentlyEntity(conversation.conversationId(),
                    last.getStringAttribute(isMine ? "to" : "from", conversation.conversationId()),
                    last.getStringAttribute(isMine ? "theadimg" : "fheadimg", ""),
                    conversation.getType() == EMConversation.EMConversationType.Chat ? 0 : 1));
        }
        return chats;
    }
}
