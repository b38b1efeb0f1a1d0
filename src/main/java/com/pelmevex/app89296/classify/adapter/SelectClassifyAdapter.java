/*
 * Binds each CategoryDetailEntity of the list into a row of the supplied layout, showing its name
 * in tv_name and its logo in sdv_image.
 */
package com.pelmevex.app89296.classify.adapter;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.pelmevex.app89296.classify.entity.CategoryDetailEntity;

import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

public class SelectClassifyAdapter extends BaseQuickAdapter<CategoryDetailEntity> {


    public SelectClassifyAdapter(int layoutResId, List<CategoryDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, CategoryDetailEntity item) {

        holder.setText(R.id.tv_name, item.getName());
        // When the logo is empty, the image view is cleared.
        if (!StringUtils.isEmpty(item.getLogo())){
            holder.setImageUrl(R.id.sdv_image, item.getLogo());
        } else {
            // An empty URL is passed rather than skipping the call, so a recycled row drops the
            // previous item's logo.
            holder.setImageUrl(R.id.sdv_image, "");
        }

    }
}
