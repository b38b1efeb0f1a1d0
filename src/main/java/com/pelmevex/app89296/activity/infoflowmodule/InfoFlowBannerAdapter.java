/*
 * Single-row module for one article. getItemCount is fixed at 1, and bindRow ignores the position,
 * binding the entity's title, cover and getDirect value with null as the second text.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowListEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * An article shown as a banner: cover and title. One row.
 */
public class InfoFlowBannerAdapter extends InfoFlowSimpleAdapter<InfoFlowListEntity> {
    public BaseQfDelegateAdapter delegateAdapter;
    public List<QfModuleAdapter> moduleAdapters;

    public InfoFlowBannerAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter,
            List<QfModuleAdapter> moduleAdapters) {
        super(context, entity, 114);
        this.delegateAdapter = delegateAdapter;
        this.moduleAdapters = moduleAdapters;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        // Null goes where the no-image and one-image adapters pass getDesc, so no summary is
        // bound.
        holder.bind(entity.getTitle(), null, entity.getCover(), entity.getDirect());
    }
}
