/*
 * Binds a list of MultiLevelEntity options to single-line rows from item_single_select, each
 * showing getContent(). The host registers an ItemClickListener and gets the tapped row's
 * position. It can use that position to find the option in the list it passed in.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;

import java.util.List;

/**
 * The options of a single-choice classification, one line each; a tap reports its position.
 */
public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ItemViewHolder> {
    private Context context;
    /**
     * The caller's list, kept by reference; the adapter never copies or changes it.
     */
    private List<MultiLevelEntity> items;
    private ItemClickListener listener;

    public SingleSelectAdapter(Context context, List<MultiLevelEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_select, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        holder.tv_content.setText(items.get(position).getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (listener != null) {
                    // The position is read at tap time, not captured at bind, so it stays correct
                    // after rows move. It is RecyclerView.NO_POSITION (-1) if the row is being
                    // removed or a layout is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
