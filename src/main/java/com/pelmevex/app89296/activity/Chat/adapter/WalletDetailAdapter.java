/*
 * Shows the caller's wallet messages followed by exactly one footer row. getItemCount is therefore
 * always the data size plus one, and the footer always sits at index data.size(). The list belongs
 * to the caller and is not copied, so clear and addAll change the caller's list in place.
 * footState decides which of the footer's four views is visible. The retry tap switches the footer
 * to loading and asks the screen, through the Handler it was given, to fetch again.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.WalletDetailActivity;
import com.pelmevex.app89296.entity.chat.WalletEntity;

import java.util.List;

/**
 * The wallet's messages with a footer (view type 1203): 1103 loading, 1104 more may follow, 1105 nothing more,
 * 1106 failed (tap to retry: the handler gets WalletDetailActivity.FootView_GET_DATA_AGAIN).
 */
public class WalletDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for every position before data.size().
     */
    private static final int TYPE_ITEM = 1202;
    private static final int TYPE_FOOTER = 1203;

    private final Activity activity;
    private final List<WalletEntity.WalletDetailData.WalletMessageData> data;
    private final Handler handler;
    /**
     * Starts in the loading state, so an empty list shows only the footer with its progress view
     * until setFootState changes it.
     */
    private int footState = 1103;

    public WalletDetailAdapter(Activity activity, List<WalletEntity.WalletDetailData.WalletMessageData> data, Handler handler) {
        this.activity = activity;
        this.data = data;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<WalletEntity.WalletDetailData.WalletMessageData> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFootState(int state) {
        footState = state;
        // Rebinds only the footer, which is always the last row.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 messages, positions 0 to 2 are messages and position 3 is the footer. With none,
        // position 0 is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            return new WalletFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new WalletMessageHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is matched by holder class rather than position; every other holder is
        // treated as a message row.
        if (holder instanceof WalletFooterHolder) {
            WalletFooterHolder footer = (WalletFooterHolder) holder;
            // Each of the four known states shows exactly one view. Any other value hides all
            // four.
            footer.progress.setVisibility(footState == 1103 ? View.VISIBLE : View.GONE);
            footer.loadMore.setVisibility(footState == 1104 ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(footState == 1105 ? View.VISIBLE : View.GONE);
            footer.again.setVisibility(footState == 1106 ? View.VISIBLE : View.GONE);
            // The listener is attached in every state, but only the retry view can be tapped, and
            // it is visible only in the failed state.
            footer.again.setOnClickListener(v -> {
                // The footer switches to loading before the handler message goes out. This hides
                // the retry view, so it cannot be tapped again while the fetch runs.
                setFootState(1103);
                handler.sendEmptyMessage(WalletDetailActivity.FootView_GET_DATA_AGAIN);
            });
            return;
        }
        WalletEntity.WalletDetailData.WalletMessageData message = data.get(position);
        WalletMessageHolder messageHolder = (WalletMessageHolder) holder;
        messageHolder.titleView.setText(message.getTitle());
        messageHolder.contentView.setText(message.getContent());
        // dateline is text holding seconds. It is parsed and multiplied by 1000 to get
        // milliseconds: "60" becomes 60000. Text that is not a number throws NumberFormatException
        // while the row binds.
        messageHolder.timeView.setText(DateFormat.format("MM-dd HH:mm", Long.parseLong(message.getDateline()) * 1000));
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    static class WalletMessageHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView contentView;
        final TextView timeView;

        WalletMessageHolder(View itemView) {
            super(itemView);
            // The message title goes into the layout's tv_name view.
            titleView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    static class WalletFooterHolder extends RecyclerView.ViewHolder {
        final View progress;
        final View loadMore;
        final View noMore;
        final View again;

        WalletFooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            loadMore = itemView.findViewById(R.id.tv_footer_loadmore);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
            again = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
