/*
 * Builds the top part of the dating screen as a delegate adapter. It adds a notice section for
 * feed items of module type 2108 only when the show_meet_notice setting is on; that setting
 * defaults to true when absent. removeNoticeAdapter later takes out the first notice section
 * found.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.entity.home.DatingAnnouncementEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import config.ConfigManager;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {
    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> delegateAdapters, ModuleItemEntity moduleItemEntity) {
        if (ConfigManager.getInstance().getBoolean("show_meet_notice", true)) {
            // Any other module type adds nothing here. An item whose data cannot be converted into
            // a DatingAnnouncementEntity is skipped.
            if (moduleItemEntity.getType() == 2108) {
                DatingAnnouncementEntity entity = (DatingAnnouncementEntity) getInfoFlowEntity(moduleItemEntity.getData(), DatingAnnouncementEntity.class);
                if (entity != null) {
                    JiaoyouFragmentNoticeAdapter adapter = new JiaoyouFragmentNoticeAdapter(mContext, entity);
                    delegateAdapters.add(adapter);
                }
            }
        }

    }

    public void removeNoticeAdapter() {
        List<JiaoyouFragmentNoticeAdapter> noticeAdapters = findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);
        // If several notice sections exist, only the first one is removed per call.
        if (noticeAdapters != null && noticeAdapters.size() > 0) {
            JiaoyouFragmentNoticeAdapter noticeAdapter = noticeAdapters.get(0);
            removeQfAdapter(noticeAdapter);
        }
    }
}
