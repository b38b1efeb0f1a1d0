/*
 * Feeds a vlayout delegate adapter with page data: addData appends a page's modules through the
 * base class's addFromDataEntity, and cleanData drops every module and then calls update.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The activity column's list: each page's modules in order, then the footer row.
 */
public class HomeActivityAdapterNew extends BaseQfDelegateAdapter {

    public HomeActivityAdapterNew(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /**
     * Left empty, so this adapter adds no extra module of its own for a single item.
     */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Appends the page's modules after those shown. */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        addFromDataEntity(dataEntity);
    }

    public void cleanData() {
        // Clearing comes before update, so update works on the emptied module list.
        clearModules();
        update();
    }
}
