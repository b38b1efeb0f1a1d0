package com.pelmevex.app89296.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.base.util.ViewUtils;

import java.util.List;

/**
 * The delegate adapter of an info-flow list: a page's modules in order, then the footer row. It
 * builds no modules beyond the base's.
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    /** Shows the page in place of what the list held. */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        setDataEntity(dataEntity);
    }

    /** Appends the page's modules after those shown. */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        addFromDataEntity(dataEntity);
    }

    public void cleanDataWithNotify() {
        clearModules();
        update();
    }

    public boolean canLoadMore() {
        return isLoadMoreState();
    }

    /** Without the footer the last row shows nothing below the modules (footer state 1107). */
    public void setShowFoot(boolean showFoot) {
        if (!showFoot) {
            setFooterState(1107);
        }
    }

    /** Takes the native ad views out of the rows that hold them, so they can be shown again elsewhere. */
    public void destoryNativeExpressADView() {
        for (InfoFlowGdtAdapter adapter : findAdaptersByType(InfoFlowGdtAdapter.class)) {
            if (adapter.getEntity() != null && adapter.getEntity().getViewGroup() != null) {
                ViewGroup viewGroup = adapter.getEntity().getViewGroup();
                ViewUtils.removeFromParent(viewGroup);
                adapter.getEntity().setViewGroup(null);
            }
        }
    }
}
