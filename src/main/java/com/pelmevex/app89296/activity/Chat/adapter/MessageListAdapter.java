/*
 * Holds a copy of the chat SDK's conversations and fills each item_chat_conversation row from that
 * conversation's last message. setData replaces the list and clearData empties it, and both redraw
 * every row. The name and avatar come from different message attributes depending on who sent the
 * last message. A tap parses the conversation id as the other user's numeric id and opens the chat
 * with the name and avatar read at bind time.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

/**
 * Private conversations, one row each: the other user's name, the last message's time and the unread count.
 * Tapping a row opens the chat with that user.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ConversationViewHolder> {
    private final Context context;
    private final Activity activity;
    private final List<EMConversation> conversations = new ArrayList<>();

    public MessageListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setData(List<EMConversation> data) {
        conversations.clear();
        conversations.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        conversations.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        EMConversation conversation = conversations.get(position);
        // Can be null for a conversation with no messages. Every field below then falls back to
        // the conversation id or to blank text.
        final EMMessage last = conversation.getLastMessage();
        // The numeric uid is turned into text by concatenation so it can be compared with the
        // sender field. For example, uid 42 matches a sender of "42", which makes the message the
        // user's own.
        boolean isMine = last != null && last.getFrom().equals("" + UserManager.getInstance().getUid());
        // For the user's own message the other side is the "to" attribute, otherwise "from". If
        // the attribute is missing, the conversation id is shown as the name.
        final String nickname = last == null ? conversation.conversationId()
                : last.getStringAttribute(isMine ? "to" : "from", conversation.conversationId());
        // The avatar likewise comes from "theadimg" or "fheadimg", with blank text when the
        // attribute is missing.
        final String avatar = last == null ? "" : last.getStringAttribute(isMine ? "theadimg" : "fheadimg", "");
        holder.nameView.setText(nickname);
        // The message time is in milliseconds. It is shown as two-digit month and day followed by
        // 24-hour time, with no year.
        holder.timeView.setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        int unread = conversation.getUnreadMsgCount();
        // The badge is hidden at zero, but its text is still set every time, so a recycled row
        // never shows a stale count.
        holder.unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unreadView.setText(String.valueOf(unread));
        final String uid = conversation.conversationId();
        holder.itemView.setOnClickListener(v -> {
            // If the conversation id is not an integer, the tap only logs the stack trace and
            // opens nothing.
            try {
                IntentNavigator.openChat(activity, Integer.parseInt(uid), nickname, avatar);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /** A row of item_chat_conversation, also the messages tab's row. */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final TextView unreadView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadView = itemView.findViewById(R.id.tv_unread);
        }
    }
}
