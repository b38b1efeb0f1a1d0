/*
 * Shows each ad item of a view-pager ad entity as one simple row stacked linearly, with its
 * picture, title, text and link. The delegate adapter and module list given to the constructor are
 * kept in public fields alongside the entity.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * Paged ad pictures of the main look (types 1, 4 and 5): one picture row per ad.
 */
public class InfoFlowViewpagerAdMainAdapter extends InfoFlowSimpleAdapter<InfoFlowViewPagerAdEntity> {
    public BaseQfDelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity entity,
                                          BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> moduleAdapters) {
        // The base's default linear helper is used, so the ads stack one under another.
        super(context, entity, 101);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // Reached only for positions below sizeOf(entity), so the item list is non-null.
        holder.bind(entity.getItems().get(position));
    }
}
