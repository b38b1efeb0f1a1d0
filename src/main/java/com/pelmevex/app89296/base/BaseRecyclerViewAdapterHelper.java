/*
 * A RecyclerView adapter with a single row layout: onCreateViewHolder inflates mLayoutResId,
 * onBindViewHolder wires the optional row click and then calls convert, which by default forwards
 * to bindItem. mData is never null, since both the constructor and setNewData replace null with an
 * empty list, so getItemCount and remove need no null check.
 */
package com.pelmevex.app89296.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A quick adapter: one row layout, each row bound by convert().
 */
public class BaseRecyclerViewAdapterHelper {

    public abstract static class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
        public Context mContext;
        public List<T> mData;
        public int mLayoutResId;

        public BaseQuickAdapter(int layoutResId, List<T> data) {
            this.mLayoutResId = layoutResId;
            // The given list is kept, not copied, so the caller's later changes show after a
            // notify call.
            this.mData = data == null ? new ArrayList<T>() : data;
        }

        /**
         * Subclasses override either convert or bindItem; the cast holds because onBindViewHolder
         * always passes this file's BaseViewHolder.
         */
        public void convert(com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder holder, T item) {
            bindItem((BaseViewHolder) holder, item);
        }

        // Adapters that bind rows through bindItem rather than convert.
        public void bindItem(BaseViewHolder holder, T item) {
        }

        public List<T> getData() {
            return mData;
        }

        public interface OnRecyclerViewItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnRecyclerViewItemClickListener itemClickListener;

        /** A tap on a row tells the listener the row's position. */
        public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /** Shows these rows instead of the current ones; null shows none. */
        public void setNewData(List<T> data) {
            this.mData = data == null ? new ArrayList<T>() : data;
            notifyDataSetChanged();
        }

        public void remove(int position) {
            // Out-of-range positions are ignored: with 3 rows, remove(3) or remove(-1) does
            // nothing.
            if (position >= 0 && position < mData.size()) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Set on the first row creation, so mContext is null before any row exists.
            mContext = parent.getContext();
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
            if (itemClickListener != null) {
                // Wired at bind time, so rows bound before a listener is set get no click until
                // they are bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so after remove(0) the former second
                        // row reports 0; it may be -1 while the row is being removed.
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
            convert(holder, mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public static class BaseViewHolder extends com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
