package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

/**
 * An ad of the site's own ad service: picture, title and link. One row. moduleItemEntity is the
 * module item the ad came in.
 */
public class SmartCloudAdapter extends InfoFlowSimpleAdapter<SmartCloudAdEntity> {
    public BaseQfDelegateAdapter delegateAdapter;
    public ModuleItemEntity moduleItemEntity;

    public SmartCloudAdapter(Context context, SmartCloudAdEntity entity, BaseQfDelegateAdapter delegateAdapter,
                             ModuleItemEntity moduleItemEntity) {
        super(context, entity, 510);
        this.delegateAdapter = delegateAdapter;
        this.moduleItemEntity = moduleItemEntity;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getTitle(), null, entity.getImage(), entity.getDirect());
    }
}
