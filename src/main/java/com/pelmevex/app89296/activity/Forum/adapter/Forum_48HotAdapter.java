/*
 * Shows hot threads in a RecyclerView with one footer row after them, so the row count is always
 * the data size plus one and the footer sits at index data.size(). The owning screen fills and
 * empties the shared list through addData and clear, and reports loading through setFooterState.
 * The footer's retry view reports back to that screen through the handler. Each thread row uses
 * item_private_msg and opens the thread screen on tap.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.entity.forum.Forum_48HotActivityEntity;

import java.util.List;

/**
 * The hot threads with a footer: 1 more may follow, 2 nothing more, 3 failed (tap to retry: the
 * handler gets Forum_48HotActivity.TRYAGAIN). A tap on a thread opens it by tid.
 */
public class Forum_48HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    /**
     * The caller's list, held by reference: clear and addData change it in place, so the caller
     * sees the same contents.
     */
    private final List<Forum_48HotActivityEntity.DataEntity> data;
    private final Handler handler;
    /**
     * Starts at 1, so the footer shows its loading view before any state is set.
     */
    private int footerState = 1;

    public Forum_48HotAdapter(Activity activity, List<Forum_48HotActivityEntity.DataEntity> data, Handler handler) {
        this.activity = activity;
        this.data = data;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Inserts list at position of the threads. */
    public void addData(List<Forum_48HotActivityEntity.DataEntity> list, int position) {
        // The insert index is capped at the current size, so a position past the end appends: with
        // 5 threads and position 10, the list goes in at index 5.
        data.addAll(Math.min(position, data.size()), list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row, so only that row is rebound to show the new state.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 to size-1 are threads and row size is the footer; with 3 threads, row 3 is the
        // footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ThreadHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            footer.loadMore.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            footer.again.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            // Going back to state 1 before sending the message shows the loading view while the
            // screen retries. It also hides the retry view until the screen reports a new state.
            footer.again.setOnClickListener(v -> {
                setFooterState(1);
                handler.sendEmptyMessage(Forum_48HotActivity.TRYAGAIN);
            });
            return;
        }
        final Forum_48HotActivityEntity.DataEntity thread = data.get(position);
        ThreadHolder threadHolder = (ThreadHolder) holder;
        // The layout's content, name and time views hold subject, author and hit count. Hits is
        // turned into a string so setText treats it as text, not as a resource id.
        threadHolder.subjectView.setText(thread.getSubject());
        threadHolder.authorView.setText(thread.getAuthor());
        threadHolder.hitsView.setText(String.valueOf(thread.getHits()));
        threadHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SystemPostActivity.class);
            // The thread screen gets the tid as a String extra under "tid".
            intent.putExtra("tid", String.valueOf(thread.getTid()));
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    static class ThreadHolder extends RecyclerView.ViewHolder {
        final TextView subjectView;
        final TextView authorView;
        final TextView hitsView;

        ThreadHolder(View itemView) {
            super(itemView);
            authorView = itemView.findViewById(R.id.tv_name);
            subjectView = itemView.findViewById(R.id.tv_content);
            hitsView = itemView.findViewById(R.id.tv_time);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final View loadMore;
        final View noMore;
        final View again;

        FooterHolder(View itemView) {
            super(itemView);
            loadMore = itemView.findViewById(R.id.tv_footer_loadmore);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
            again = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
