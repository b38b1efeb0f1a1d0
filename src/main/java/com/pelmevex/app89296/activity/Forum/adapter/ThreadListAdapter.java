/*
 * Joins two lists into one RecyclerView: the topped threads, then the threads list, then one
 * footer row, so each row index maps to exactly one of them. The caller owns the threads list, and
 * this class changes it in place. The host fills the lists with setTopData, addUploadFailedItems
 * and addData, and reports loading through setFooterState. Each unsent post's row keeps the id of
 * its stored Forum_PublishEntity, and resendOrRemove loads that entity to send it again or to
 * delete it with its image rows.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity.DataEntity.ThreadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A board's thread list: its topped threads first, then the threads (this device's unsent posts
 * at their head), then a footer: 1 more may follow, 2 nothing more, 3 failed (tap to retry: the
 * handler gets message 1). A tap on a sent thread opens it by tid, one on an unsent post offers to send it
 * again or to remove it (the remove listener hears its place among the unsent posts).
 */
public class ThreadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    private final List<ThreadEntity> threads;
    /**
     * Owned by the adapter, unlike threads; replaced whole on each setTopData call.
     */
    private final List<ThreadEntity> topThreads = new ArrayList<>();
    private final Handler handler;
    private int footerState = 1;
    private UploadFailedRemoveListener uploadFailedRemoveListener;

    /** type: the list's kind (0: a board's threads). */
    public ThreadListAdapter(Activity activity, List<ThreadEntity> threads, Handler handler, int type) {
        this.activity = activity;
        this.threads = threads;
        this.handler = handler;
    }

    public void setOnUploadFailedRemoveListener(UploadFailedRemoveListener listener) {
        this.uploadFailedRemoveListener = listener;
    }

    public void clearData() {
        topThreads.clear();
        threads.clear();
        notifyDataSetChanged();
    }

    /** Shows the first limit of topped (all when limit is 0) above the threads; returns how many. */
    public int setTopData(List<ThreadEntity> topped, int limit) {
        topThreads.clear();
        if (topped != null) {
            // A limit of 0 or below, or a list no longer than the limit, keeps every item;
            // otherwise only the first limit items are kept. For example, 8 topped with limit 3
            // shows 3 and returns 3. addAll copies the sublist's items into topThreads.
            topThreads.addAll(limit > 0 && topped.size() > limit ? topped.subList(0, limit) : topped);
        }
        notifyDataSetChanged();
        return topThreads.size();
    }

    /** Puts this device's unsent posts at the head of the threads. */
    public void addUploadFailedItems(List<ThreadEntity> items) {
        // Inserting at 0 keeps the unsent posts ahead of the threads already loaded. That is what
        // lets resendOrRemove use a post's index in threads as its place among the unsent posts.
        threads.addAll(0, items);
        notifyDataSetChanged();
    }

    public void addData(List<ThreadEntity> list) {
        threads.addAll(list);
        notifyDataSetChanged();
    }

    /** The thread at position of the threads (topped threads not counted). */
    public ThreadEntity getItem(int position) {
        return threads.get(position);
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last row, so its index moves as either list grows.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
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
            footer.again.setOnClickListener(v -> {
                setFooterState(1);
                handler.sendEmptyMessage(1);
            });
            return;
        }
        // Rows below the topped count read topThreads, and the rest are shifted down by that
        // count. With 2 topped and 3 threads, rows 0-1 are topped, rows 2-4 are threads 0-2 and
        // row 5 is the footer.
        final ThreadEntity thread = position < topThreads.size() ? topThreads.get(position) : threads.get(position - topThreads.size());
        ThreadHolder threadHolder = (ThreadHolder) holder;
        threadHolder.subjectView.setText(thread.getSubject());
        threadHolder.authorView.setText(thread.getAuthor());
        // Sending (1) and failed (2) show a fixed label in the time view; other states show the
        // reply count.
        if (thread.getState() == 1) {
            threadHolder.stateView.setText("发送中...");
        } else if (thread.getState() == 2) {
            threadHolder.stateView.setText("发送失败");
        } else {
            threadHolder.stateView.setText(thread.getReplies());
        }
        threadHolder.itemView.setOnClickListener(v -> {
            // A tid of 0 marks a post not yet on the server. Such a row reacts only when it failed
            // (state 2), so a row that is still sending ignores taps.
            if (thread.getTid() != 0) {
                Intent intent = new Intent(activity, SystemPostActivity.class);
                intent.putExtra("tid", String.valueOf(thread.getTid()));
                activity.startActivity(intent);
            } else if (thread.getState() == 2) {
                resendOrRemove(thread);
            }
        });
    }

    /** An unsent post: sent again as it was kept, or removed from this device and the list. */
    private void resendOrRemove(final ThreadEntity thread) {
        // Looks the post up by its stored row id; if that row is gone, the tap does nothing.
        List<Forum_PublishEntity> kept = new Select().from(Forum_PublishEntity.class).where(" id = ? ", thread.getUploadItemDBId()).execute();
        if (kept.isEmpty()) {
            return;
        }
        final Forum_PublishEntity unsent = kept.get(0);
        String[] choices = {activity.getString(R.string.forum_publish_resend), activity.getString(R.string.forum_publish_remove)};
        new AlertDialog.Builder(activity).setItems(choices, (dialog, which) -> {
            // Read when the user picks a choice, not when the dialog opens, and before any
            // removal, so it is the post's current index in threads. It is -1 if the post has
            // already left the list.
            int position = threads.indexOf(thread);
            if (which == 0) {
                // Marking the post as sending first lets its row show the sending label while the
                // resend runs.
                thread.setState(1);
                notifyDataSetChanged();
                ForumPublishActivity.resend(activity.getApplicationContext(), unsent, position);
            } else {
                // The image path rows are deleted first, then the post row, then the list entry,
                // so the stored post and its images go together.
                for (Forum_PublishEntity.ForumImagePathEntity image : unsent.imagePaths()) {
                    image.delete();
                }
                unsent.delete();
                threads.remove(thread);
                notifyDataSetChanged();
                if (uploadFailedRemoveListener != null) {
                    // The listener gets the index the post had before removal.
                    uploadFailedRemoveListener.onRemove(position);
                }
            }
        }).show();
    }

    @Override
    public int getItemCount() {
        return topThreads.size() + threads.size() + 1;
    }

    /** Told the position, among the unsent posts, of one the user removed. */
    public interface UploadFailedRemoveListener {
        void onRemove(int position);
    }

    static class ThreadHolder extends RecyclerView.ViewHolder {
        final TextView subjectView;
        final TextView authorView;
        final TextView stateView;

        ThreadHolder(View itemView) {
            super(itemView);
            authorView = itemView.findViewById(R.id.tv_name);
            subjectView = itemView.findViewById(R.id.tv_content);
            stateView = itemView.findViewById(R.id.tv_time);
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
