/*
 * Feeds paged content into the delegate adapter by appending each module item, the head items
 * first and then the feed items.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * A user's content works: each page's module items are appended after the ones already shown.
 */
public class PersonArticleAdapter extends BaseQfDelegateAdapter {

    public PersonArticleAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /**
     * Left empty, so no extra adapters are added for single items.
     */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    /**
     * Nothing is removed here, so each call adds after what earlier calls added; a null head or
     * feed part is skipped.
     */
    public void addData(PayListEntity.DataEntity dataEntity) {
        if (dataEntity.getHead() != null) {
            for (ModuleItemEntity head : dataEntity.getHead()) {
                addModuleItem(head);
            }
        }
        if (dataEntity.getFeed() != null) {
            for (ModuleItemEntity feed : dataEntity.getFeed()) {
                addModuleItem(feed);
            }
        }
        // The delegates are rebuilt from moduleAdapters only after all items are in, so the new
        // modules appear in one refresh.
        refreshDelegates(moduleAdapters);
        notifyDataSetChanged();
    }
}
