/*
 * Shows one record type at a time, with a header row at position 0 and a footer row at the end.
 * The records fill positions 1 through their count, so the item count is the record count plus
 * two. setData replaces the type, the header totals and the records together for a new first page,
 * addData appends later pages, and setFooterState rebinds only the footer. The holder a position
 * gets depends on its position alone, and onBindViewHolder dispatches on the holder's class.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Share red packet records: a header with the type switch and the type's total, the records, and a
 * load-state footer as the last row. The type switch posts message 1 and the footer's retry message
 * 1103 to the supplied handler.
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids lie outside the 1103 to 1106 footer state codes.
     */
    private static final int TYPE_HEADER = 1202;
    private static final int TYPE_FOOTER = 1203;
    private static final int TYPE_ITEM = 1204;
    public Context context;
    public LayoutInflater inflater;
    public Handler handler;
    public List<RedPacketShareEntity.ListBean> dataList = new ArrayList<>();
    public RedPacketShareEntity.DataBean header;
    /**
     * 1 selects the header label 我发出的; any other value selects 我领取的.
     */
    public int type = 1;
    // 1103 loading, 1104 load more, 1105 no more, 1106 retry
    public int footerState = 1103;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The first page of a type: its totals go to the header and its records replace the list.
     */
    public void setData(int type, RedPacketShareEntity.DataBean data) {
        this.type = type;
        this.header = data;
        dataList.clear();
        // A null data or list leaves the records empty while the header still changes, and an
        // empty total then shows.
        if (data != null && data.getList() != null) {
            dataList.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    public void addData(List<RedPacketShareEntity.ListBean> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        // Redraws even when list is null.
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The header and footer always exist, so with no records the count is 2.
        return dataList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Checked after position 0, so with no records position 1 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_red_packet_share_header, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            default:
                return new ItemViewHolder(inflater.inflate(R.layout.item_red_packet_share, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.typeView.setText(type == 1 ? "我发出的 ▾" : "我领取的 ▾");
            // A null header and a null total both show an empty string.
            headerHolder.totalView.setText(header == null || header.getTotal() == null ? "" : header.getTotal());
            headerHolder.typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message 1 asks the owner to switch the type; the adapter keeps its type
                    // until setData is called.
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            // Minus one for the header: position 1 shows dataList[0].
            RedPacketShareEntity.ListBean data = dataList.get(position - 1);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.titleView.setText(data.getTitle());
            itemHolder.moneyView.setText(data.getMoney());
            itemHolder.timeView.setText(data.getTime());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // For each of the four known states exactly one footer view is visible; any other
            // state hides all four.
            footerHolder.progressBar.setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            footerHolder.loadMoreView.setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            footerHolder.noMoreView.setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            footerHolder.againView.setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            footerHolder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry only sends 1103; footerState stays as it is until the owner calls
                    // setFooterState.
                    handler.sendEmptyMessage(1103);
                }
            });
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView totalView;

        public HeaderViewHolder(View root) {
            super(root);
            typeView = root.findViewById(R.id.tv_type);
            totalView = root.findViewById(R.id.tv_total);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView moneyView;
        public TextView timeView;

        public ItemViewHolder(View root) {
            super(root);
            titleView = root.findViewById(R.id.tv_title);
            moneyView = root.findViewById(R.id.tv_money);
            timeView = root.findViewById(R.id.tv_time);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreView;
        public TextView noMoreView;
        public TextView againView;

        public FooterViewHolder(View root) {
            super(root);
            progressBar = root.findViewById(R.id.pro_footer);
            noMoreView = root.findViewById(R.id.tv_footer_nomore);
            againView = root.findViewById(R.id.tv_footer_again);
            loadMoreView = root.findViewById(R.id.tv_footer_loadmore);
        }
    }
}
