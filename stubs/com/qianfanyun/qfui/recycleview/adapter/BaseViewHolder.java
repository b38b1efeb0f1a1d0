// Stands in for the maker's UI library list row holder: the row's child views by id, and the row itself.
package com.qianfanyun.qfui.recycleview.adapter;

import android.view.View;

import com.qianfanyun.base.BaseView;

public class BaseViewHolder extends BaseView {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
