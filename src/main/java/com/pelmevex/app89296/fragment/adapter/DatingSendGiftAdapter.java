/*
 * Keeps a plain list of gift kinds and binds each one to a row showing its name and count.
 * setNewData replaces the list and addData appends to it. There is no footer, so the item count is
 * exactly the list size.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.MeetGiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a dating user gave, summed by kind, in a horizontal row.
 */
public class DatingSendGiftAdapter extends RecyclerView.Adapter<DatingSendGiftAdapter.ItemHolder> {
    private final Context context;
    private final List<MeetGiftEntity.ItemEntity> data = new ArrayList<>();

    public DatingSendGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears all rows.
     */
    public void setNewData(List<MeetGiftEntity.ItemEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MeetGiftEntity.ItemEntity> list) {
        if (list != null && !list.isEmpty()) {
            // Appending notifies only the added range; an empty or null list changes nothing.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_dating_send_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MeetGiftEntity.ItemEntity entity = data.get(position);
        holder.tvName.setText(entity.getName());
        // The count is shown after a multiplication sign, e.g. ×5 for a num of 5.
        holder.tvNum.setText("×" + entity.getNum());
    }

    /**
     * Holds the name and count views, found once per row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvNum;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
