package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowIconEntranceEntity;

/**
 * Classified-info categories: the same icon grid as the icon entrance module.
 */
public class ClassifyInfoAdapter extends InfoFlowIconEntranceAdapter {

    public ClassifyInfoAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, recycledViewPool);
    }
}
