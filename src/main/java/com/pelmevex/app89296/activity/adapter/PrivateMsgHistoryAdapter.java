/*
 * Shows the messages of one conversation followed by a footer row, using PrivateMsgAdapter's
 * holders. It works directly on the list passed to the constructor, so clear and addData change
 * that same list. addData inserts a page at a chosen position, and setFooterState redraws the
 * footer, whose retry sends the history screen's code to the handler.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgHistoryActivity;
import com.pelmevex.app89296.entity.my.RequestPrivateMsgContentEntity;

import java.util.List;

/**
 * The messages of one private conversation with a footer (states as in PrivateMsgAdapter; a retry sends
 * MyPrivateMsgHistoryActivity.TRYAGAIN).
 */
public class PrivateMsgHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> data;
    private final Handler handler;
    /**
     * Starts at 1, so the loading footer shows first.
     */
    private int footerState = 1;

    public PrivateMsgHistoryAdapter(Context context, List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    public void clear() {
        // Empties the caller's list itself, not a copy.
        data.clear();
        notifyDataSetChanged();
    }

    /** Inserts the messages at position (clamped to the list's end). */
    public void addData(List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> list, int position) {
        // Clamps the position to the range 0 through the message count, so the insert always lands
        // before the footer: with 10 messages, -3 becomes 0 and 50 becomes 10.
        int at = Math.min(Math.max(position, 0), data.size());
        data.addAll(at, list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the message count is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new PrivateMsgAdapter.PrivateMsgFooter(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new PrivateMsgAdapter.PrivateMsgHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrivateMsgAdapter.PrivateMsgFooter) {
            ((PrivateMsgAdapter.PrivateMsgFooter) holder).bind(footerState, handler, MyPrivateMsgHistoryActivity.TRYAGAIN);
            return;
        }
        // Message rows get no click listener; only the footer reacts to taps.
        RequestPrivateMsgContentEntity.PrivateMsgContentEntity entity = data.get(position);
        PrivateMsgAdapter.PrivateMsgHolder msgHolder = (PrivateMsgAdapter.PrivateMsgHolder) holder;
        // The sender goes in the name view of the shared private message row layout.
        msgHolder.nameView.setText(entity.getMsgfrom());
        msgHolder.contentView.setText(entity.getMessage());
        msgHolder.timeView.setText(entity.getDateline());
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty conversation still shows it.
        return data.size() + 1;
    }
}
