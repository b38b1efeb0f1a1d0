/*
 * Binds a list of filter groups, each row showing either a location picker or a grid of selectable
 * options. The "habitation" group shows the current province and city and opens a shared address
 * dialog. Every other group gets a new MeetFilterItemAdapter in a 3- or 4-column grid and, when it
 * has many options, a toggle that hides and shows that grid. User choices go out through
 * FilterActionListener, and setData replaces the whole list.
 */
package com.pelmevex.app89296.wedgit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app89296.R
import com.pelmevex.app89296.wedgit.dialog.address.AddressDialog
import com.qianfanyun.base.entity.my.MakeFriendsData

class  MeetFilterAdapter(private val context:Context, defaultProvince:String, defaultCity:String, private val listener:FilterActionListener) : RecyclerView.Adapter<MeetFilterAdapter.ItemHold>(){

    private var options: List<MakeFriendsData.ListOptionsEntity>? = null
    /**
     * Created on the first location tap and reused afterwards, so it keeps the province and city
     * from that first tap.
     */
    private var addressDialog: AddressDialog? = null
    /**
     * Set only from the constructor; a picked address updates the row label and the listener, not
     * these fields.
     */
    private var province:String = defaultProvince
    private var city:String = defaultCity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
       val view = LayoutInflater.from(context).inflate(R.layout.item_meetfilters, parent, false)
        return ItemHold(view)
    }

    override fun getItemCount(): Int {
       return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val itemData = options?.get(position)
        // Groups whose name contains "height" or "income" use 3 columns and collapse above 6 items
        // (two rows), except want_height, which never collapses. Others use 4 columns and collapse
        // above 8 items (two rows).
        val is_top = (itemData?.name?.contains("height") ?: false) || (itemData?.name?.contains("income") ?: false)
        var adapter:MeetFilterItemAdapter? = null
        if (itemData?.name == "habitation") {
            holder.rootLocation.visibility = View.VISIBLE
            holder.rvItems.visibility = View.GONE
            // Equal names are shown once; otherwise they are joined with no separator, so province
            // "A" and city "B" display as "AB".
            if (city == province) {
                holder.tvLocation.text = province
            } else {
                holder.tvLocation.text = province + city
            }
            holder.llLocation.setOnClickListener {
                if (addressDialog == null) {
                    addressDialog = context?.let { it1 ->
                        AddressDialog(it1, province, city)
                    }
                }
                // The selection callback is re-registered on each tap, so the label it updates is
                // the one in the holder tapped last.
                addressDialog?.setOnAddressSelectedListener {
                    holder.tvLocation.text = it
                    listener.onAddressSelected(it)
                }
                addressDialog?.show()
            }

            holder.llAgainLocation.setOnClickListener {
                listener.onMenuClick(holder.tvLocation)
            }
        } else {
            // Both visibilities are set on every bind because holders are recycled between
            // location and option rows; this also returns a collapsed grid to expanded.
            holder.rootLocation.visibility = View.GONE
            holder.rvItems.visibility = View.VISIBLE
            if (is_top) {
                holder.rvItems.layoutManager = GridLayoutManager(context,3)
            } else {
                holder.rvItems.layoutManager = GridLayoutManager(context,4)
            }
             // A new item adapter is built on every bind, given the group's name and desc, and its
             // clicks are forwarded to the listener.
             adapter = MeetFilterItemAdapter( context, itemData?.name, itemData?.desc, onItemClick = {
                    listener.onOptionSelected(it)
                })
            holder.rvItems.adapter = adapter
            adapter?.setData(itemData?.options)
        }

        // adapter is null for habitation, so its count reads as 0; a 4-column group with 9 options
        // gives 9 > 8 and shows the toggle, while one with 8 does not.
        val show_menu = if (itemData?.name == "want_height") { // 想要的高度
            false
        } else if (is_top) {
            adapter?.itemCount ?: 0 > 6
        }else {
            adapter?.itemCount ?: 0 > 8
        }

        if (itemData?.name != "habitation" && show_menu) {
            holder.tvMenu.visibility = View.VISIBLE
            holder.line.visibility = View.GONE
            holder.tvMenu.text = context.getString(R.string.plate_collapse)

            // The grid starts expanded under the collapse label; each tap flips the grid and the
            // divider line in opposite directions and swaps the label.
            holder.tvMenu.setOnClickListener {
                if (holder.rvItems.visibility == View.VISIBLE) {
                    holder.rvItems.visibility = View.GONE
                    holder.line.visibility = View.VISIBLE
                    holder.tvMenu.text = context.getString(R.string.plate_expand)
                } else {
                    holder.rvItems.visibility = View.VISIBLE
                    holder.line.visibility = View.GONE
                    holder.tvMenu.text = context.getString(R.string.plate_collapse)
                }
            }
        } else {
            holder.tvMenu.visibility = View.GONE
            holder.line.visibility = View.GONE
        }


        holder.tvName.text = itemData?.desc?:""
    }

    fun setData(list: List<MakeFriendsData.ListOptionsEntity>?) {
        this.options = list
        notifyDataSetChanged()
    }

    /**
     * The !! makes holder creation fail if item_meetfilters lacks any of these ids.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById<TextView>(R.id.tv_name_item_meet_filter)!!
        var tvMenu: TextView = itemView.findViewById<TextView>(R.id.tv_menu_item_meet_filter)!!
        var line: View = itemView.findViewById<View>(R.id.line_item_meet_filter)!!
        var rootLocation: LinearLayout = itemView.findViewById<LinearLayout>(R.id.root_location_item_meet_filter)!!
        var llLocation: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_location_item_meet_filter)!!
        var tvLocation: TextView = itemView.findViewById<TextView>(R.id.tv_location_item_meet_filter)!!
        var llAgainLocation: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_again_location_item_meet_filter)!!
        var rvItems: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_item_meet_filter)!!
    }

    interface FilterActionListener{
        fun onAddressSelected(addr:String)
        fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?)
        fun onMenuClick(tv:TextView)
    }
}
