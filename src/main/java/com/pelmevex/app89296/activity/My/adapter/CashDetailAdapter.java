/*
 * Keeps the cash detail rows in its own list and always shows one more row at the end as the
 * footer. setData replaces the rows, addData appends a page, and setFooterState redraws only the
 * footer. The footer text follows the state constants from CashDetailActivity, and any other state
 * is shown as loading.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.gift.CashDetailActivity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cash detail (what, how much, when) with a footer showing the paging state
 * (CashDetailActivity.Type_*).
 */
public class CashDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    /**
     * Callers' lists are copied in, so later changes to them are not seen here.
     */
    private final List<GiftCashDetailEntity.DataEntity.CashDetailData> data = new ArrayList<>();
    /**
     * Starts in the loading state, so the footer shows loading text before the first page arrives.
     */
    private int footerState = CashDetailActivity.Type_loading_Progress;

    public CashDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<GiftCashDetailEntity.DataEntity.CashDetailData> list) {
        int start = data.size();
        data.addAll(list);
        // The new rows go in just before the footer. For example, 10 rows plus 5 puts the new rows
        // at 10 to 14 and moves the footer to 15.
        notifyItemRangeInserted(start, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, data.size().
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position data.size() is the footer; with no data, position 0 is the footer and nothing
        // else shows.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra for the footer, so the count is never zero.
        return data.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_dating_gift_footer, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_cash_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            TextView footer = ((FooterHolder) holder).tvFooter;
            switch (footerState) {
                case CashDetailActivity.Type_No_More:
                    footer.setText(R.string.dating_gift_no_more);
                    break;
                case CashDetailActivity.Type_Request_Failed:
                    footer.setText(R.string.cash_detail_failed);
                    break;
                case CashDetailActivity.Type_Load_More:
                    footer.setText(R.string.dating_gift_more);
                    break;
                // Type_loading_Progress and every value not listed above land here.
                default:
                    footer.setText(R.string.dating_gift_loading);
                    break;
            }
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        GiftCashDetailEntity.DataEntity.CashDetailData entity = data.get(position);
        itemHolder.tvTitle.setText(entity.getTitle());
        itemHolder.tvNum.setText(entity.getNum());
        itemHolder.tvTime.setText(entity.getTime());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNum;
        TextView tvTime;

        ItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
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
