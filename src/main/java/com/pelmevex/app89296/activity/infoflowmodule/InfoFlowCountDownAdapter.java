package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowCountDownEntity;

/**
 * A countdown: title, picture and the time left until end_time. One row. Once the time is up the
 * module asks its listener to remove it.
 */
public class InfoFlowCountDownAdapter extends InfoFlowSimpleAdapter<InfoFlowCountDownEntity> {
    public OnRemoveListener onRemoveListener;

    public InfoFlowCountDownAdapter(Context context, InfoFlowCountDownEntity entity, OnRemoveListener onRemoveListener) {
        super(context, entity, 2104);
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        long left = entity.getEnd_time() - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            holder.bind(entity.getTitle(), null, entity.getImage(), entity.getDirect());
            // Removing rebuilds the list, which may not happen while it is laying out this row.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (onRemoveListener != null) {
                        onRemoveListener.onRemove(InfoFlowCountDownAdapter.this);
                    }
                }
            });
            return;
        }
        String time = String.format("%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
        holder.bind(entity.getTitle(), time, entity.getImage(), entity.getDirect());
    }

    public interface OnRemoveListener {
        void onRemove(DelegateAdapter.Adapter adapter);
    }
}
