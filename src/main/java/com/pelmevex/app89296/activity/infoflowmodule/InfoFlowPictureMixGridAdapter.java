/*
 * Shows the items of a ModuleItemBaseData of picture-mix items as cells of a grid, each cell being
 * the shared simple row with picture, title and text.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;

/**
 * Mixed pictures laid out in a two-column grid.
 */
public class InfoFlowPictureMixGridAdapter extends InfoFlowSimpleAdapter<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>> {

    public InfoFlowPictureMixGridAdapter(Context context, ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> entity) {
        // GridLayoutHelper(2) places two cells per line, left to right: five items give three
        // lines, the last of them holding a single cell.
        super(context, entity, 210, new GridLayoutHelper(2));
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
