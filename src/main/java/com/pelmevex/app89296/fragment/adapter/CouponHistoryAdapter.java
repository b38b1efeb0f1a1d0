/*
 * Holds the coupon list and always reports one row more than it holds. That last row is a footer
 * built in code, whose text follows footerState. setData and addData change the list, and
 * setFooterState redraws only the footer. A footer tap runs onFooterClick only while the state is
 * 1104.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Used-up coupons of one history state, then a footer row: 1103 loading, 1104 more, 1105 no more.
 * A tap on the footer calls the footer listener.
 */
public class CouponHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final int couponType;
    private final Runnable onFooterClick;
    private final List<CouponBean> data = new ArrayList<>();
    /**
     * Starts at 1104, so before any load the footer already offers to load more.
     */
    private int footerState = 1104;

    public CouponHistoryAdapter(Context context, int couponType, Runnable onFooterClick) {
        this.context = context;
        this.couponType = couponType;
        this.onFooterClick = onFooterClick;
    }

    /**
     * Replaces the whole list. Unlike addData it has no null check, so the list passed in must be
     * non-null.
     */
    public void setData(List<CouponBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null page is skipped. Otherwise the page is appended and the full list redrawn.
     */
    public void addData(List<CouponBean> list) {
        if (list == null) {
            return;
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row, at index data.size(); with 3 coupons it is position 3
        // of 4.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer is a plain TextView made in code, centred, with 30 pixels of padding
            // above and below.
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_history, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            // 1103 shows the loading text and 1105 the end-of-list text; any other value, 1104
            // included, shows the tap-to-load text.
            footer.setText(footerState == 1103 ? "加载中..." : footerState == 1105 ? "已经到底了" : "点击加载更多");
            footer.setOnClickListener(v -> {
                // The state is read when the tap happens, not at bind time, so a tap while loading
                // or at the end does nothing.
                if (footerState == 1104 && onFooterClick != null) {
                    onFooterClick.run();
                }
            });
            return;
        }
        CouponBean bean = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_coupon_name)).setText(bean.name);
        // A missing end time is shown as an empty string.
        String time = bean.end_time == null ? "" : bean.end_time;
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(time);
        // Used, expired and deleted coupons (states 2, 4, 3) all show greyed out.
        holder.itemView.setAlpha(couponType == 2 || couponType == 3 || couponType == 4 ? 0.6f : 1f);
    }
}
