/*
 * Shows each string of the list as the text of tv_content in the layout given to the constructor.
 */
package com.pelmevex.app89296.classify.adapter;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.List;

public class SingleSelectAdapter extends BaseQuickAdapter<String> {
    /**
     * The layout passed in must contain a tv_content view, since bindItem writes to it.
     */
    public SingleSelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
    }
}
