package com.pelmevex.app89296.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The topic list: one module per topic, whose follow state changes when the user follows it
 * elsewhere.
 */
public class PaiTopicDelegateAdapter extends BaseQfDelegateAdapter {
    /** Which topic list this is; 1 the newest topics. */
    public int type;

    public PaiTopicDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager, int type) {
        super(context, recycledViewPool, layoutManager);
        this.type = type;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    /**
     * Sets is_follow on the topic of the module at position and redraws it.
     */
    public void updateFollowState(int position, int follow) {
        if (position < 0 || position >= moduleAdapters.size()) {
            return;
        }
        QfModuleAdapter module = moduleAdapters.get(position);
        Object data = module.getData();
        if (data instanceof JSONObject) {
            ((JSONObject) data).put("is_follow", follow);
        }
        module.notifyDataSetChanged();
    }
}
