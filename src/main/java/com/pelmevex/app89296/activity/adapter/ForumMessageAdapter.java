/*
 * Lists tip messages followed by one footer row, reusing the row and footer holders of
 * PrivateMsgAdapter. The owning screen fills the list with clearData and addData and reports
 * paging with setFooterState. A tap on the footer's retry text sends retryWhat to the handler. A
 * tap on a message calls open, which subclasses such as PaiMessageAdapter override to start a
 * different screen.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.My.myforums.ForumMessageActivity;
import com.pelmevex.app89296.entity.my.ResultTipMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's forum messages, newest first, with a footer: state 1 loading more, 2 no more, 3 failed (tap to
 * retry: the handler gets the page's TRYAGAIN). Tapping a message opens the thread it is about.
 */
public class ForumMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected final Context context;
    private final Handler handler;
    private final int retryWhat;
    private final List<ResultTipMessageEntity.TipMessageEntity> data = new ArrayList<>();
    /**
     * Starts at 1, so the footer first shows the loading state.
     */
    private int footerState = 1;

    public ForumMessageAdapter(Context context, Handler handler) {
        this(context, handler, ForumMessageActivity.TRYAGAIN);
    }

    /**
     * Lets a subclass choose which message code the retry sends.
     */
    protected ForumMessageAdapter(Context context, Handler handler, int retryWhat) {
        this.context = context;
        this.handler = handler;
        this.retryWhat = retryWhat;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ResultTipMessageEntity.TipMessageEntity> list) {
        // Appends after the messages already loaded; a null list throws.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** The newest message listed: clearing goes up to it. */
    public ResultTipMessageEntity.TipMessageEntity getMessage() {
        // Reads index 0, so it throws IndexOutOfBoundsException when no message is loaded.
        return data.get(0);
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    /** Opens what the message is about. */
    protected void open(ResultTipMessageEntity.TipMessageEntity message) {
        Intent intent = new Intent(context, SystemPostActivity.class);
        intent.putExtra("tid", message.getTargetid());
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are messages and position size is the footer: with 3 messages,
        // position 3 is the footer.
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
        // The footer is told apart by holder class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof PrivateMsgAdapter.PrivateMsgFooter) {
            ((PrivateMsgAdapter.PrivateMsgFooter) holder).bind(footerState, handler, retryWhat);
            return;
        }
        final ResultTipMessageEntity.TipMessageEntity message = data.get(position);
        PrivateMsgAdapter.PrivateMsgHolder messageHolder = (PrivateMsgAdapter.PrivateMsgHolder) holder;
        messageHolder.nameView.setText(message.getUsername());
        messageHolder.contentView.setText(message.getContent());
        messageHolder.timeView.setText(message.getDateline());
        messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the message count for the footer, so an empty list still shows the footer
        // row.
        return data.size() + 1;
    }
}
