/*
 * Shows column names as a list of clickable labels and reports each tap as an adapter position
 * through ItemClickListener. The column list is kept by reference; addColumn appends one entry and
 * animates only that new row. Each label's height is 30dp multiplied by the font scale, so larger
 * system text gives taller rows.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.AutoResizeTextView;
import com.qianfanyun.base.util.FontScaleUtils;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

public class HomePWMoreAdapter extends RecyclerView.Adapter {

    public ItemClickListener listener;
    public Context context;
    /**
     * Shared with the caller; addColumn writes into this same list.
     */
    public List<ColumnEditEntity> columns;

    public HomePWMoreAdapter(Context context,List<ColumnEditEntity> columns){
        this.context = context;
        this.columns = columns;
    }
    
    @Override
    public int getItemCount() {
        return columns.size();
    }

    public void addColumn(ColumnEditEntity columnEntity) {
        // The insert notification is the position of the appended entry, one below the new size.
        this.columns.add(columnEntity);
        // the new column is appended as the last item
        notifyItemInserted(columns.size() - 1);
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = columnViewHolder.nameView.getLayoutParams();
        // At density 3, 30dp is 90px; a font scale of 1.5 makes the label (int)(90 * 1.5) = 135px
        // tall.
        layoutParams.height = (int)(DensityUtils.dp2px(context, 30.0f)*FontScaleUtils.getFontScale());
        columnViewHolder.nameView.setLayoutParams(layoutParams);

        final ColumnEditEntity entity = columns.get(position);
        columnViewHolder.nameView.setText(entity.getCol_name());
        // The position captured at bind time is what gets reported, and setListener must have been
        // called before any tap.
        columnViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_pw,parent,false));
    }

    public static class ColumnViewHolder extends RecyclerView.ViewHolder {

        public AutoResizeTextView nameView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            nameView = (AutoResizeTextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the adapter position of the tapped column label.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
