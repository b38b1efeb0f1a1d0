/*
 * Supplies a single row of followed-user content to a vlayout-based info flow list. The adapter
 * holds one InfoFollowEntity and reports exactly one item with a linear layout helper. It inflates
 * item_info_flow_follow and hands binding to InfoFlowFollowViewHolder.getFollow, together with the
 * fragment manager, the shared recycled view pool, the parent InfoFlowDelegateAdapter and itself.
 * User deletions reported from the row are forwarded to the delegate adapter, and updateLikeCount
 * edits the held entity's like state and count in place.
 */
package com.pelmevex.app89296.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.qianfan.module.R
import com.qianfanyun.base.entity.follow.InfoFollowEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import com.wangjing.utilslibrary.StringUtils
import delegate.InfoFlowDelegateAdapter
import follow.FollowHelper

class InfoFlowFollowAdapter(
    mContext: Context,
    data: InfoFollowEntity?,
    mFragmentManager: FragmentManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
    mDelegateAdapter: InfoFlowDelegateAdapter
) : QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {

    private val mContext: Context = mContext
    /**
     * Public and mutable; whatever is held here at bind time is what the row shows, and
     * getRealData returns it, possibly null.
     */
    var followEntity: InfoFollowEntity? = data
    private val fragmentManager: FragmentManager = mFragmentManager
    private val recycledViewPool: RecyclerView.RecycledViewPool = recycledViewPool
    private val delegateAdapter: InfoFlowDelegateAdapter = mDelegateAdapter

    /**
     * Always one row, even when followEntity is null; the holder then receives the null.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same fixed view type.
        return 120
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getRealData(): InfoFollowEntity? {
        return followEntity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoFlowFollowViewHolder {
        return InfoFlowFollowViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_follow, parent, false)
        )
    }

    /**
     * Each bind rebuilds the row from the current followEntity and passes this adapter, so the
     * holder can call back into it.
     */
    override fun onBindViewHolder(holder: InfoFlowFollowViewHolder, position: Int, offsetTotal: Int) {
        holder.getFollow(
            mContext,
            followEntity,
            fragmentManager,
            this,
            delegateAdapter,
            recycledViewPool,
            object : FollowHelper.OnFollowListener {
                // Removes that user's content through the parent delegate adapter; follow changes
                // are ignored here.
                override fun onDeleteUser(uid: Int) {
                    delegateAdapter.deleteUserWithId(uid)
                }

                override fun onFollowChanged(id: Int) {

                }
            })
    }

    /**
     * Sets the like flag, then adjusts the stored count. A like_num of "5" becomes "6" when isLike
     * is 1 and "4" otherwise. A missing or non-numeric count is treated as 0, so liking stores
     * "1", while unliking from 0 leaves the stored string as it was. Does nothing when
     * followEntity is null.
     */
    fun updateLikeCount(isLike: Int) {
        followEntity?.set_like(isLike)
        val likeNum = followEntity?.getLike_num()
        var likeNumInt = 0
        if (!likeNum.isNullOrEmpty() && StringUtils.isNumeric(followEntity?.getLike_num())) {
            likeNumInt = followEntity!!.getLike_num()!!.toInt()
        }
        if (isLike == 1) {
            followEntity?.setLike_num((likeNumInt + 1).toString())
        } else {
            if (likeNumInt > 0) {
                followEntity?.setLike_num((likeNumInt - 1).toString())
            }
        }

    }

}
