/*
 * Extends the shared delegate adapter with two extra module types and acts as the callback for
 * removing content. addExtraSingleData turns a module item of type 121 or 131 into its matching
 * adapter and appends it to the list being built; any other type adds nothing here. deletePai,
 * deleteUserWithId and delegateNotifyDataSetChanged let other code remove a post adapter, drop
 * entries tied to a user id, or force a full refresh.
 */
package com.pelmevex.app89296.fragment.adapter.column;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DelegateAdapterCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module.adapter.a_121.InfoFlowPaiAdapter;
import com.qianfan.module.adapter.a_131.InfoFlowSearchAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowPaiEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

public class ChannelChildDelegateAdapter extends BaseQfDelegateAdapter implements DelegateAdapterCallback {
    /**
     * This stays null when the three-argument constructor is used. It is handed to each
     * InfoFlowPaiAdapter created below.
     */
    public FragmentManager fragmentManager;

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledView, VirtualLayoutManager layoutManager) {
        super(context, recycledView, layoutManager);
    }

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledView, VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(context, recycledView, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> list_adapters, ModuleItemEntity moduleItemEntity) {
        // 121: info flow pai module, 131: info flow search bar module
        switch (moduleItemEntity.getType()) {
            case 121:
                InfoFlowPaiEntity infoFlowPaiEntity = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowPaiEntity.class);
                // A null entity skips the module, so no adapter is added for it; the search case
                // below follows the same rule.
                if (infoFlowPaiEntity != null) {
                    // The adapter passes itself as the last argument, which gives the post adapter
                    // a reference back to this object.
                    list_adapters.add(new InfoFlowPaiAdapter(getContext(), infoFlowPaiEntity, fragmentManager, this).setLine(moduleItemEntity.getLine()));
                }
                break;
            case 131:
                InfoFlowSearchEntity infoFlowSearchEntity = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowSearchEntity.class);
                if (infoFlowSearchEntity != null) {
                    list_adapters.add(new InfoFlowSearchAdapter(mContext, infoFlowSearchEntity).setLine(moduleItemEntity.getLine()));
                }
                break;
        }
    }

    @Override
    public void deletePai(int id) {
        // The found adapter is removed from the list and the list is handed back through
        // setQfAdapters before the refresh. This order means notifyDataSetChanged sees the
        // shortened list.
        InfoFlowPaiAdapter infoFlowPaiAdapter = findPaiAdapterBySideId(this, id);
        getAdapters().remove(infoFlowPaiAdapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    @Override
    public void deleteUserWithId(int userId) {
        // Entries are removed from the current adapter list first, and update is called only
        // afterwards to refresh.
        deleteWithUserId(getAdapters(), userId);
        update();
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        notifyDataSetChanged();
    }
}
