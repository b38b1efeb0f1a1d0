/*
 * Binds each collect folder into an item_collect_folder row. The row shows the folder's name and
 * its total count, and a default marker that appears only when isDefault equals 1. Its menu button
 * reports the item and its position to whatever menuClickListener holds.
 */
package com.pelmevex.app89296.activity.My.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmevex.app89296.R
import com.qianfanyun.base.entity.my.CollectFolderEntity
import com.pelmevex.app89296.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder

class MyCollectFolderAdapter : BaseQuickAdapter<CollectFolderEntity>(R.layout.item_collect_folder, mutableListOf()) {

    var menuClickListener: ((item: CollectFolderEntity, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CollectFolderEntity) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_num).text = item.total.toString()
        if (item.isDefault == 1) {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.VISIBLE
        }else {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.GONE
        }

        helper.getView<FrameLayout>(R.id.fl_collect_menu).setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it
            // reflects any rows added or removed since then.
            menuClickListener?.invoke(item, helper.adapterPosition)
        }
    }
}
