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
            this.mData = data == null ? new ArrayList<T>() : data;
        }

        public void convert(com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder holder, T item) {
            bindItem((BaseViewHolder) holder, item);
        }

        // Adapters that bind rows through bindItem rather than convert.
        public void bindItem(BaseViewHolder holder, T item) {
        }

        public List<T> getData() {
            return mData;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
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
