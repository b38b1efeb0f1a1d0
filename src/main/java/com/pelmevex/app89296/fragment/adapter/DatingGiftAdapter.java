/*
 * Shows one row per gift log entry, with a footer as the last row whose text follows footerState.
 * setNewData replaces the entries, addData appends a page, and setFooterState redraws the footer.
 * A footer tap in the FOOTER_MORE state switches it to FOOTER_LOADING before invoking onLoadMore.
 * The state then stays LOADING until setFooterState is called again.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.MeetGiftEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The gift log of a dating user (type 0 received, 1 sent), with a footer that tells whether more
 * pages follow; tapping the footer while more can be loaded asks for the next page.
 */
public class DatingGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states; any value other than LOADING or MORE is shown as no more.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Picks the verb in each row: 1 uses the sent text, and any other value the received text.
     */
    private final int type;
    private final FragmentManager fragmentManager;
    private final Context context;
    /**
     * A Kotlin lambda, called through invoke with no argument; its Unit result is ignored.
     */
    private final Function0<Unit> onLoadMore;
    private final List<MeetGiftEntity.LogEntity> data = new ArrayList<>();
    /**
     * Starts at NO_MORE, so the footer offers nothing to load until setFooterState changes it.
     */
    private int footerState = FOOTER_NO_MORE;

    public DatingGiftAdapter(int type, FragmentManager fragmentManager, Context context, Function0<Unit> onLoadMore) {
        this.type = type;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.onLoadMore = onLoadMore;
    }

    /**
     * A null list just empties the log; the full redraw covers the footer too.
     */
    public void setNewData(List<MeetGiftEntity.LogEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the new rows are announced. With 10 entries and a page of 5, positions 10 to 14 are
     * inserted and the footer moves to 15.
     */
    public void addData(List<MeetGiftEntity.LogEntity> list) {
        if (list != null && !list.isEmpty()) {
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void setFooterState(int state) {
        footerState = state;
        // getItemCount() - 1 equals data.size(), which is the footer's position.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_dating_gift_footer, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_dating_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class; getItemViewType already gives position data.size() a
        // FooterHolder.
        if (holder instanceof FooterHolder) {
            TextView footer = ((FooterHolder) holder).tvFooter;
            if (footerState == FOOTER_LOADING) {
                footer.setText(R.string.dating_gift_loading);
            } else if (footerState == FOOTER_MORE) {
                footer.setText(R.string.dating_gift_more);
            } else {
                footer.setText(R.string.dating_gift_no_more);
            }
            footer.setOnClickListener(v -> {
                if (footerState == FOOTER_MORE) {
                    // Setting LOADING before the call means a second tap during the load fails the
                    // check, so the page is not requested twice.
                    setFooterState(FOOTER_LOADING);
                    onLoadMore.invoke();
                }
            });
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        MeetGiftEntity.LogEntity entity = data.get(position);
        itemHolder.tvName.setText(entity.getUsername());
        String action = context.getString(type == 1 ? R.string.dating_gift_sent : R.string.dating_gift_received);
        // For a gift named Rose with gift_num 3, this gives the action text followed by " Rose
        // ×3".
        itemHolder.tvGift.setText(action + " " + entity.getGift_name() + " ×" + entity.getGift_num());
        itemHolder.tvTime.setText(entity.getTime());
    }

    /**
     * Caches the three text views of a log row, so binding does not search the layout again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvGift;
        TextView tvTime;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGift = itemView.findViewById(R.id.tv_gift);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView tvFooter;

        FooterHolder(View itemView) {
            super(itemView);
            tvFooter = itemView.findViewById(R.id.tv_footer);
        }
    }
}
