// Stand-in for the maker's module library adapter of a search bar module (type 131): one row with the
// search hint; tapping it opens the search link.
package com.qianfan.module.adapter.a_131;

import android.content.Context;

import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSimpleAdapter;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowSearchEntity;

public class InfoFlowSearchAdapter extends InfoFlowSimpleAdapter<InfoFlowSearchEntity> {

    public InfoFlowSearchAdapter(Context context, InfoFlowSearchEntity entity) {
        super(context, entity, 131);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getTitle(), null, null, entity.getDirect());
    }
}
