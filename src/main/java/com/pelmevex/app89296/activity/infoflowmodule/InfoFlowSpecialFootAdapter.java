package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowSpecialEntity;

/**
 * The foot of a special, below the modules it groups: a "more" row that opens the whole special.
 */
public class InfoFlowSpecialFootAdapter extends InfoFlowSimpleAdapter<InfoFlowSpecialEntity> {

    public InfoFlowSpecialFootAdapter(Context context, InfoFlowSpecialEntity entity) {
        super(context, entity, 1150);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(context.getString(R.string.info_flow_more), null, null, entity.getDirect());
    }
}
