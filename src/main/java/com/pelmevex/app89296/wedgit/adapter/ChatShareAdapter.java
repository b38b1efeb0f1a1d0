/*
 * Holds its own list of chats, filled by setData, and binds each row's avatar, name and click from
 * it. The listener field is read when rows bind and again on each click.
 */
package com.pelmevex.app89296.wedgit.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.chat.ChatRecentlyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats something is shared to, each with its avatar and name; a tap on one goes to the
 * listener, when one is set.
 */
public class ChatShareAdapter extends RecyclerView.Adapter<ChatShareAdapter.ChatViewHolder> {

    public interface OnChatClickListener {
        void onChatClick(ChatRecentlyEntity chat);
    }

    private final Context context;
    private final List<ChatRecentlyEntity> chats = new ArrayList<>();
    private OnChatClickListener listener;

    public ChatShareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row. data must not be null, and later changes to
     * the caller's list do not show here until setData runs again.
     */
    public void setData(List<ChatRecentlyEntity> data) {
        chats.clear();
        chats.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnChatClickListener(OnChatClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        final ChatRecentlyEntity chat = chats.get(position);
        if (!TextUtils.isEmpty(chat.getUserAvatar())) {
            holder.avatar.setImageURI(Uri.parse(chat.getUserAvatar()));
        } else {
            // Rows are recycled, so an empty avatar must clear the image, or the row would keep
            // the picture of a chat bound to it before.
            holder.avatar.setImageURI((Uri) null);
        }
        holder.name.setText(chat.getUserName());
        // Whether a row is clickable is settled at bind time, so a listener set later reaches only
        // rows bound after it. The null case also strips a click listener left on a recycled row.
        holder.itemView.setOnClickListener(listener == null ? null : (View.OnClickListener) v -> listener.onChatClick(chat));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView avatar;
        public final TextView name;

        public ChatViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_chat_avatar);
            name = itemView.findViewById(R.id.tv_chat_name);
        }
    }
}
