/*
 * Builds the chat list from the messaging core's chats: loadData drops empty chats, sorts the rest
 * newest first and hands them to the inner adapter. The adapter names each row from message extras
 * or, failing that, from a user card fetched once from the server. The adapter and the two card
 * collections are shared between binding and the network callback. Reloads come from init, from
 * showing the tab again and from two bus events, which arrive only between register in init and
 * unregister in onDestroyView.
 */
package com.pelmevex.app89296.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.adapter.MessageListAdapter;
import com.pelmevex.app89296.api.PageLoader;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.chat.UserInfoEntity;
import com.pelmevex.app89296.base.SimpleTabFragment;
import com.pelmevex.app89296.util.MessageSummary;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * The messages tab: the chats of this account, the newest first, each with the other side's name, the last
 * message's summary and time and the unread count; a row opens the chat. It redraws when a message comes in,
 * the unread count changes or the tab is shown again.
 */
public class ChatFragment extends SimpleTabFragment {
    private final ConversationAdapter adapter = new ConversationAdapter();
    /** The cards of chat users the server named, by uid, and the uids asked for. */
    private final Map<String, UserInfoEntity.UserEntity> cards = new HashMap<>();
    /**
     * Holds every uid with a request in flight or already answered, so binding the same row many
     * times sends one request.
     */
    private final Set<String> asked = new HashSet<>();

    public static ChatFragment newInstance(int type, String tabName) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("top_tab_name", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void init() {
        super.init();
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_conversation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadData();
        // Paired with unregister in onDestroyView; without that pairing the fragment would keep
        // receiving events after its view is gone.
        MyApplication.getBus().register(this);
    }

    @Override
    public void loadData() {
        List<QfConversation> conversations = new ArrayList<>();
        for (QfConversation conversation : ConversationManager.INSTANCE.getConversations()) {
            // Chats with no messages are dropped here, which is what lets last() index the final
            // message without a size check.
            if (!conversation.getMessageList().isEmpty()) {
                conversations.add(conversation);
            }
        }
        // Comparing b before a gives newest first: send times 200 and 100 sort as 200, 100.
        conversations.sort((a, b) -> Long.compare(last(b).getSend_time(), last(a).getSend_time()));
        adapter.conversations = conversations;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    public void onEventMainThread(RefreshChatEvent event) {
        loadData();
    }

    public void onEventMainThread(UpdateUnreadLabelEvent event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        MyApplication.getBus().unregister(this);
        super.onDestroyView();
    }

    /** Asks once for the card of a chat user named by uid only; the list redraws with it. */
    private void loadCard(String uid) {
        // Set.add returns false for a uid already present, so a second call returns at once.
        if (!asked.add(uid)) {
            return;
        }
        new PageLoader<UserInfoEntity>().loadUserInfo(uid, new HttpCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                // A non-zero ret or missing data leaves the uid in asked, so it is not requested
                // again while this fragment lives.
                if (entity.getRet() == 0 && entity.getData() != null) {
                    cards.put(uid, entity.getData());
                    // Redraws all rows, so the row for this uid picks up the card through
                    // cards.get on its next bind.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // Removing the uid lets the next bind of that row try the request again.
                asked.remove(uid);
            }
        });
    }

    /**
     * Precondition: the message list is non-empty, which loadData guarantees; an empty one would
     * throw IndexOutOfBoundsException.
     */
    private static QfMessage last(QfConversation conversation) {
        return conversation.getMessageList().get(conversation.getMessageList().size() - 1);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<MessageListAdapter.ConversationViewHolder> {
        private List<QfConversation> conversations = new ArrayList<>();

        @NonNull
        @Override
        public MessageListAdapter.ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageListAdapter.ConversationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageListAdapter.ConversationViewHolder holder, int position) {
            QfConversation conversation = conversations.get(position);
            QfMessage last = last(conversation);
            // the other side's name and avatar come with the messages it sent and those sent to it; a chat
            // without them asks the server for the user's card
            String nickname = conversation.getId();
            String avatar = "";
            // Later messages overwrite earlier ones, so the newest message carrying a name wins;
            // direct 0 reads the from_ keys, any other value the to_ keys.
            for (QfMessage message : conversation.getMessageList()) {
                String side = message.getDirect() == 0 ? "from" : "to";
                if (!TextUtils.isEmpty(message.getStringExt(side + "_nickname"))) {
                    nickname = message.getStringExt(side + "_nickname");
                    avatar = message.getStringExt(side + "_avatar", "");
                }
            }
            UserInfoEntity.UserEntity card = cards.get(conversation.getId());
            // The card is used only while no message supplied a name, that is, while nickname
            // still equals the id, and a server request is made only for chat type 1. Example: id
            // "42", no named messages, type 1, no card yet: loadCard("42") runs, and after a good
            // answer the rebind shows the card's username.
            if (card != null && nickname.equals(conversation.getId())) {
                nickname = card.getUsername();
                avatar = card.getAvatar();
            } else if (nickname.equals(conversation.getId()) && conversation.getType() == 1) {
                loadCard(conversation.getId());
            }
            holder.nameView.setText(nickname);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(MessageSummary.getMessageSummary(last));
            // The send time goes in as milliseconds; DateFormat.format renders it in the device's
            // time zone.
            holder.timeView.setText(DateFormat.format("MM-dd HH:mm", last.getSend_time()));
            int unread = conversation.getUnreadCount();
            // A zero count hides the badge; the text is set either way.
            holder.unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.unreadView.setText(String.valueOf(unread));
            // Final copies let the click lambda capture the name and avatar chosen for this bind.
            final String name = nickname;
            final String headImage = avatar;
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(getContext(), ChatActivity.class)
                    .putExtra("uid", conversation.getId()).putExtra("nickname", name)
                    .putExtra("headimagename", headImage).putExtra("chatType", conversation.getType())));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
