/*
 * Shows a paged list of visit records as RecyclerView rows, followed by one footer row that
 * reflects the load-more state. The host fills the list with setData, extends it with addData and
 * moves the footer through setFooterState. The footer's load-more and retry clicks go back to the
 * host as Handler messages. Each record row binds the visiting user's profile, can open that
 * user's home page, and starts a say-hi flow that fetches greeting options and then opens a
 * SayHiDialog. The entities list and footerState are the shared state that getItemCount,
 * getItemViewType and the bind methods all read.
 */
package com.pelmevex.app89296.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.DatingHomeActivity
import com.pelmevex.app89296.entity.MeetRecordListEntity
import com.pelmevex.app89296.entity.home.DatingHomeHeaderEntity
import com.pelmevex.app89296.entity.pai.PaiHiEntity
import com.pelmevex.app89296.util.DatingHiUtil
import com.pelmevex.app89296.util.IntentNavigator
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog
import com.wangjing.utilslibrary.BackgroundUtil
import com.wangjing.utilslibrary.ClickUtil
import com.wangjing.utilslibrary.DensityUtils

import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions

import account.UserManager

import java.util.regex.Pattern

/**
 * mHandler receives the footer's click messages. type decides only whether each row shows its
 * visit-count line: 1 shows it, and any other value hides it.
 */
class DatingFootprintAdapter(context: Context, type: Int, private val mHandler: Handler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null and empty both mean no rows at all. setData stores the caller's list itself, so a later
     * addData appends into that same list object.
     */
    var entities: MutableList<MeetRecordListEntity>? = null
    var mContext: Context
    /**
     * The footer starts in the load-more state. Only setFooterState changes it after that.
     */
    private var footerState = 1104
    private val inflater: LayoutInflater
    /**
     * View type 0 is a record row and 1 is the footer. onCreateViewHolder and getItemViewType must
     * agree on these values.
     */
    val itemViewType = 0
    val footerViewType = 1
    var type: Int

    init {
        mContext = context
        this.type = type
        inflater = LayoutInflater.from(mContext)
    }

    fun addData(data: List<MeetRecordListEntity>) {
        // New rows go in at the old size, just ahead of the footer. For example, 10 records plus 5
        // new ones notify positions 10..14, and the footer moves to 15. Into an empty list the
        // footer comes in with them: 5 records notify positions 0..5.
        val oldCount = itemCount
        // The record count before appending, which is also where the footer sat until now.
        var lastIndex = 0
        if (this.entities != null) {
            lastIndex = this.entities!!.size
        }
        if (this.entities != null) {
            this.entities!!.addAll(data)
        } else {
            this.entities = ArrayList(data)
        }
        notifyItemRangeInserted(lastIndex, itemCount - oldCount)
    }

    /**
     * One extra row for the footer, but only when there is at least one record. For example, 3
     * records give 4 rows, and 0 records give 0 rows, so no footer is shown either.
     */
    override fun getItemCount(): Int {
        var count = if (entities != null) entities!!.size else 0
        return if (count == 0) 0 else ++count
    }

    /**
     * The last position is always the footer. With 4 rows, positions 0..2 are records and position
     * 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) {
            footerViewType
        } else itemViewType
    }

    /**
     * Each known state shows exactly one of the four footer views. The load-more and retry clicks
     * send the same code as their state, so the host's Handler can tell them apart. A state
     * outside 1103..1106 leaves the footer views as they were.
     */
    fun bindFooter(viewHolder: FooterHolder) {
        // 1103 loading, 1104 load more, 1105 nothing more, 1106 retry
        when (footerState) {
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
            }
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
                viewHolder.loadMoreText.setOnClickListener {
                    mHandler.sendEmptyMessage(1104)
                }
            }
            1105 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.againText.visibility = View.GONE
            }
            1106 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.VISIBLE
                viewHolder.againText.setOnClickListener {
                    mHandler.sendEmptyMessage(1106)
                }
            }
        }
    }

    /**
     * This property initializer runs after the init block above, so mContext is already set here.
     * ItemHolder's init also reads this value.
     */
    private val cornerRadius = DensityUtils.dp2px(mContext, 15f)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val entity = if (entities != null) {
                entities!![position]
            } else {
                null
            }
            if (type == 1) {
                holder.numText.visibility = View.VISIBLE
            } else {
                holder.numText.visibility = View.GONE
            }
            // Any exception while binding is printed and swallowed, so the row may stay partly
            // bound.
            try
            {
                // Without user data, the whole profile part is skipped. A recycled holder then
                // keeps the name, avatar and click listeners it last showed.
                val user = entity?.user?.data
                if (user != null) {
                    ImageLoader.INSTANCE.loadImage(holder.avatar,
                        user.avatar ?: "",
                        ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar).build())
                    holder.nameText.text = user.username
                    // The value is compared as text, so both a numeric 1 and the string "1" show
                    // the VIP icon.
                    if (user.is_vip != null) {
                        holder.vipIcon.visibility =
                            if (TextUtils.equals(user.is_vip.toString(), "1")) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    } else {
                        holder.vipIcon.visibility = View.GONE
                    }
                    // A gender of "1" gets the blue pill and boy icon. Any other value, including
                    // null, gets the pink pill and girl icon.
                    if (user.gender != null) {
                        if (TextUtils.equals(user.gender.toString(), "1")) {
                            BackgroundUtil.setRoundBackground(holder.ageLayout, Color.parseColor("#3BC9FF"),
                                cornerRadius)
                            holder.sexIcon.setImageResource(R.mipmap.icon_boy)
                        } else {
                            BackgroundUtil.setRoundBackground(holder.ageLayout, Color.parseColor("#FF6596"),
                                cornerRadius)
                            holder.sexIcon.setImageResource(R.mipmap.icon_gril)
                        }
                    } else {
                        BackgroundUtil.setRoundBackground(holder.ageLayout, Color.parseColor("#FF6596"), cornerRadius)
                        holder.sexIcon.setImageResource(R.mipmap.icon_gril)
                    }
                    holder.ageText.text = user.age
                    if (TextUtils.isEmpty(user.height)) {
                        holder.heightText.visibility = View.GONE
                    } else {
                        holder.heightText.visibility = View.VISIBLE
                        holder.heightText.text = user.height
                    }
                    if (TextUtils.isEmpty(user.education)) {
                        holder.educationText.visibility = View.GONE
                    } else {
                        holder.educationText.visibility = View.VISIBLE
                        holder.educationText.text = user.education
                    }
                    holder.optionText.text = mContext.getString(R.string.sayhi)
                    holder.closeIcon.setOnClickListener {

                    }
                    // Rapid repeat taps are ignored. A logged-out user is sent to login before any
                    // greeting options are requested.
                    holder.optionText.setOnClickListener {
                        if (ClickUtil.isFastClick()) {
                            return@setOnClickListener
                        }
                        if (!UserManager.getInstance().isLogin()) {
                            IntentNavigator.startLoginActivity()
                            return@setOnClickListener
                        }
                        getHiData(user)
                    }
                    // The user id is passed as a String extra. Joining it with "" turns a null id
                    // into the text "null".
                    holder.itemView.setOnClickListener(fun(it: View) {
                        if (ClickUtil.isFastClick()) {
                            return
                        }
                        val intent = Intent(mContext, DatingHomeActivity::class.java)
                        intent.putExtra("user_id", "" + user.user_id)
                        mContext.startActivity(intent)
                    })
                }
                // The line reads times_desc, then " · ", then last_access_desc. A missing entity
                // or field appears as the text "null". Example: "Visited 12 times · 2 hours ago".
                val result = (if (entity != null) {
                    entity.times_desc
                } else {
                    null
                }).toString() + " · " + (if (entity != null) {
                    entity.last_access_desc
                } else {
                    null
                }).toString()
                val style = SpannableStringBuilder(result)
                val numColorSpan = ForegroundColorSpan(Color.parseColor("#757BF7"))
                // Only the first run of digits in times_desc is colored. Because times_desc begins
                // the result at index 0, the matcher's offsets apply directly to the result. In
                // "Visited 12 times", that is indexes 8..10.
                val pattern = Pattern.compile("[0-9]+")
                val matcher = pattern.matcher(if (entity != null) {
                    entity.times_desc
                } else {
                    null
                })
                if (matcher.find()) {
                    style.setSpan(numColorSpan,
                        matcher.start(),
                        matcher.start() + matcher.group().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val spaceColorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                // The grey span skips times_desc and the 3-character separator. With a
                // 16-character times_desc, it covers index 19 to the end, which is just the
                // last-access text.
                style.setSpan(spaceColorSpan, (entity?.times_desc?.length
                    ?: 0) + 3,
                    result.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.numText.text = style
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            bindFooter(holder as FooterHolder)
        }
    }

    /**
     * Any unexpected view type falls back to a record row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == itemViewType) {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        } else if (type == footerViewType) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
    }

    /**
     * The class is inner so its init can read the outer cornerRadius. The height and education
     * pills get their colored backgrounds once per holder, not on every bind.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView = itemView.findViewById<ImageView>(R.id.avatar_item_dating_footprint)!!
        var nameText: TextView = itemView.findViewById<TextView>(R.id.name_item_dating_footprint)!!
        var vipIcon: ImageView = itemView.findViewById<ImageView>(R.id.vip_item_dating_footprint)!!
        var ageText: TextView = itemView.findViewById<TextView>(R.id.age_item_dating_footprint)!!
        var heightText: TextView = itemView.findViewById<TextView>(R.id.height_item_dating_footprint)!!
        var educationText: TextView = itemView.findViewById<TextView>(R.id.education_item_dating_footprint)!!
        var numText: TextView = itemView.findViewById<TextView>(R.id.num_item_dating_footprint)!!
        var closeIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_close_dating_footprint)!!
        var optionText: TextView = itemView.findViewById<TextView>(R.id.tv_option_dating_footprint)!!
        var ageLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_age_dating_footprint)!!
        var sexIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_sex_dating_footprint)!!

        init {
            BackgroundUtil.setRoundBackground(heightText, Color.parseColor("#7C92FC"),
                cornerRadius)
            BackgroundUtil.setRoundBackground(educationText, Color.parseColor("#469BFC"), cornerRadius)
        }
    }

    /**
     * Holds the four state views that bindFooter switches between.
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar
        var noMoreText: TextView
        var againText: TextView
        var loadMoreText: TextView
        var footerLayout: LinearLayout

        init {
            progressBar = itemView.findViewById<ProgressBar>(R.id.pro_footer)!!
            noMoreText = itemView.findViewById<TextView>(R.id.tv_footer_nomore)!!
            againText = itemView.findViewById<TextView>(R.id.tv_footer_again)!!
            loadMoreText = itemView.findViewById<TextView>(R.id.tv_footer_loadmore)!!
            footerLayout = itemView.findViewById<LinearLayout>(R.id.ll_footer)!!
        }
    }

    /**
     * Replaces the whole list and redraws every row. Passing null clears the adapter.
     */
    fun setData(entities: MutableList<MeetRecordListEntity>?) {
        this.entities = entities
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the last position, which is the footer whenever at least one record exists.
     */
    fun setFooterState(state: Int) {
        footerState = state
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Fetches greeting options for the user, using 0 when the id is null. On state 0, an empty or
     * missing list shows the response text as a toast; otherwise it opens SayHiDialog. Any other
     * state does nothing.
     */
    fun getHiData(bean: DatingHomeHeaderEntity) {
        DatingHiUtil.loadHiList(bean.user_id?.toInt() ?: 0) { entity, state ->
            if (state == 0) {
                if (entity?.data == null || (entity.data?.size ?: 0) <= 0) {
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                } else {
                    val config = entity.data as MutableList<PaiHiEntity.PaiHiData>
                    val sayHiDialog = SayHiDialog(mContext, "DatingFootprintActivity")
                    val bean_user_id: Int = bean.user_id?.toInt() ?: 0
                    val bean_avatar: String? = bean.avatar
                    val bean_username: String? = bean.username
                    // VIP is true only when is_vip equals 1. Null gives false.
                    val isVipStatus = (bean.is_vip != null && bean.is_vip == 1)
                    sayHiDialog.showDialog(
                        bean_user_id,
                        config,
                        bean_avatar,
                        bean_username,
                        isVipStatus
                    )
                }
            }
        }
    }
}
