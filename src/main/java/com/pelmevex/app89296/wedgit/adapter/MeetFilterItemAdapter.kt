/*
 * Keeps the option list and the index of the picked option. Binding colours the picked row, and a
 * tap stores that row's position, repaints every row and passes the row's option to onItemClick.
 */
package com.pelmevex.app89296.wedgit.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qianfanyun.base.entity.my.MakeFriendsData

/**
 * The choices of one meet filter group; a tap picks the choice and reports it.
 */
class MeetFilterItemAdapter(
    private val context: Context,
    private val name: String?,
    private val desc: String?,
    private val onItemClick: (MakeFriendsData.OptionsEntity?) -> Unit
) : RecyclerView.Adapter<MeetFilterItemAdapter.ItemHold>() {

    private var options: List<MakeFriendsData.OptionsEntity>? = null
    /**
     * -1 marks that nothing is picked, so no row is coloured as picked.
     */
    private var selected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.setPadding(0, 20, 0, 20)
        return ItemHold(textView)
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val option = options?.get(position)
        holder.textView.text = option?.name ?: ""
        holder.textView.setTextColor(if (position == selected) Color.parseColor("#757BF7") else Color.parseColor("#333333"))
        holder.textView.setOnClickListener {
            selected = holder.adapterPosition
            // A full refresh is needed because the row picked before must lose its colour too.
            notifyDataSetChanged()
            onItemClick(option)
        }
    }

    fun setData(list: List<MakeFriendsData.OptionsEntity>?) {
        options = list
        // New options start with nothing picked, since an old index could point at a different
        // option.
        selected = -1
        notifyDataSetChanged()
    }

    class ItemHold(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
