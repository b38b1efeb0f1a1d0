/*
 * Shows each ad item of a view-pager ad entity as one simple row, stacked linearly, after forcing
 * the picture view's height to adHeight. The delegate adapter and module list given to the
 * constructor are kept in public fields.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;
import android.view.ViewGroup;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * Paged ad pictures of the pai look (types 2 and 3): one picture row per ad, each picture adHeight
 * pixels high.
 */
public class InfoFlowViewpagerAdPaiAdapter extends InfoFlowSimpleAdapter<InfoFlowViewPagerAdEntity> {
    public int adHeight;
    public BaseQfDelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity entity, int adHeight,
                                         BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> moduleAdapters) {
        super(context, entity, 1010);
        this.adHeight = adHeight;
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // The height is set on every bind, before the content, because a recycled holder may
        // arrive with whatever height it had before. adHeight is in pixels, as LayoutParams.height
        // is, and it applies even when an empty image hides the view.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.height = adHeight;
        holder.imageView.setLayoutParams(params);
        holder.bind(entity.getItems().get(position));
    }
}
