// Stand-in for the maker's module library QfModuleAdapter: one info-flow module (a vlayout child adapter) built from one entity.
package com.qianfanyun.base.module.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * A module shows its entity in getItemCount() rows. Subclasses bind rows in bindData, or override
 * the three-argument onBindViewHolder when they need the row's position in the whole list.
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    /**
     * Divider style under the module, as the server's "line" field gives it. 0 means none.
     */
    public int line;

    public QfModuleAdapter<T, VH> setLine(int line) {
        this.line = line;
        return this;
    }

    public int getLine() {
        return line;
    }

    /**
     * The module's entity. A subclass overrides one of getEntity, getData and getRealData; the
     * others hand on to it.
     */
    public T getEntity() {
        return getData();
    }

    public T getData() {
        return getRealData();
    }

    public T getRealData() {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Rows are bound in onBindViewHolderWithOffset, which the delegate adapter calls right after.
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        onBindViewHolder(holder, position, offsetTotal);
    }

    /**
     * position is the row within this module, offsetTotal its position in the whole list.
     */
    public void onBindViewHolder(@NonNull VH holder, int position, int offsetTotal) {
        bindData(holder, position, getItemViewType(position));
    }

    public void bindData(@NonNull VH holder, int position, int viewType) {
    }
}
