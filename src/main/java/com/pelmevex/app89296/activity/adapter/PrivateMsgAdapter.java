/*
 * Lists private message conversations with one footer row after them, and defines the row and
 * footer holders that ForumMessageAdapter and PrivateMsgHistoryAdapter reuse. The owner fills the
 * list with clear and addData and moves the footer through setFooterState. The footer's retry text
 * sends the TRYAGAIN code to the handler, and tapping a conversation starts
 * MyPrivateMsgHistoryActivity with that conversation's values.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgActivity;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgHistoryActivity;
import com.pelmevex.app89296.entity.my.ResultPrivateMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's private message conversations with a footer. Footer state 1 loading more, 2 no more, 3 failed (tap
 * to retry: the handler gets MyPrivateMsgActivity.TRYAGAIN). Tapping a conversation opens its history.
 */
public class PrivateMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<ResultPrivateMsgEntity.PrivateMsgEntity> data = new ArrayList<>();
    /**
     * Starts at 1, so a fresh list shows the loading footer.
     */
    private int footerState = 1;

    public PrivateMsgAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ResultPrivateMsgEntity.PrivateMsgEntity> list) {
        // Appends, and earlier pages stay, so a refresh calls clear first.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // Only the footer row, which is always the last position, is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the conversation count is the footer: with 2 conversations,
        // positions 0 and 1 are rows and position 2 is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new PrivateMsgFooter(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new PrivateMsgHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are told apart by class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof PrivateMsgFooter) {
            ((PrivateMsgFooter) holder).bind(footerState, handler, MyPrivateMsgActivity.TRYAGAIN);
            return;
        }
        final ResultPrivateMsgEntity.PrivateMsgEntity entity = data.get(position);
        PrivateMsgHolder msgHolder = (PrivateMsgHolder) holder;
        msgHolder.nameView.setText(entity.getUsername());
        msgHolder.contentView.setText(entity.getLastmessage());
        msgHolder.timeView.setText(entity.getDateline());
        // The values are captured from the entity bound now, so a recycled row opens the
        // conversation it currently shows.
        msgHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyPrivateMsgHistoryActivity.class);
                intent.putExtra(MyPrivateMsgHistoryActivity.TOU_ID, entity.getTouid());
                intent.putExtra(MyPrivateMsgHistoryActivity.USERNAME, entity.getUsername());
                intent.putExtra("plid", entity.getPlid());
                intent.putExtra("icon", entity.getIcon());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, which is present even when there are no conversations.
        return data.size() + 1;
    }

    /**
     * Package-private, so the other adapters in this package can build and cast it.
     */
    static class PrivateMsgHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView contentView;
        final TextView timeView;

        PrivateMsgHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    /** The list's footer: loading more (1), no more (2) or failed with a retry (3). */
    static class PrivateMsgFooter extends RecyclerView.ViewHolder {
        final View progress;
        final View loadMore;
        final View noMore;
        final View again;

        PrivateMsgFooter(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            loadMore = itemView.findViewById(R.id.tv_footer_loadmore);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
            again = itemView.findViewById(R.id.tv_footer_again);
        }

        /**
         * State 1 shows the progress and load-more views, state 2 shows the no-more text and state
         * 3 shows the retry text; any other value hides all four.
         */
        void bind(int state, final Handler handler, final int retryWhat) {
            progress.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            loadMore.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            noMore.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            again.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
            // The listener is set in every state, but a view that is GONE takes no taps, so the
            // retry works only in state 3.
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends an empty message whose what is retryWhat, so the owner's handler deals
                    // with the retry.
                    handler.sendEmptyMessage(retryWhat);
                }
            });
        }
    }
}
