/*
 * Picture-above-title module adapter. The row count comes from sizeOf on the entity, and each row
 * binds the item at its position in getItems(). The short constructor passes showLine as true.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.AbovePictureEntiy;

/**
 * Picture-above-title list: one row per item. With showLine the rows are parted by a 1px gap.
 */
public class AbovePictureAdapter extends InfoFlowSimpleAdapter<AbovePictureEntiy> {

    public AbovePictureAdapter(Context context, AbovePictureEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this(context, entity, recycledViewPool, true);
    }

    public AbovePictureAdapter(Context context, AbovePictureEntiy entity, RecyclerView.RecycledViewPool recycledViewPool,
                               boolean showLine) {
        // The LinearLayoutHelper argument is the gap height: showLine true gives 1, and false
        // gives 0, so the rows touch.
        super(context, entity, 1025, new LinearLayoutHelper(showLine ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getItems().get(position));
    }
}
