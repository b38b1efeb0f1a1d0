/*
 * Shows a paged list of gift records, sent gifts when the "type" argument is 1 and received gifts
 * otherwise, along with a horizontal strip of gift items and a highlighted total count. initView
 * reads the argument and wires both adapters, pull-to-refresh and an end-of-list scroll listener,
 * then starts the first load. Every request goes through loadData, which picks the endpoint by
 * type for the current page. Its callback either replaces the data (page 1) or appends it, then
 * updates the footer and hasMore. The page, isLoading and hasMore fields are shared by the
 * listeners and the callback to decide when the next page may be requested.
 */
package com.pelmevex.app89296.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.MeetService
import callback.ApiCallback
import com.pelmevex.app89296.R
import com.pelmevex.app89296.databinding.FragmentDatinggiftBinding
import com.pelmevex.app89296.entity.MeetGiftEntity
import com.pelmevex.app89296.fragment.adapter.DatingGiftAdapter
import com.pelmevex.app89296.fragment.adapter.DatingSendGiftAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.binding
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.DrawableUtil
import network.RetrofitManager
import retrofit2.Call

class DatingGiftFragment : BaseFragment() {
    private val binding: FragmentDatinggiftBinding by binding()
    /**
     * 1 selects sent gifts and the gift strip; any other value selects received gifts and the
     * total line.
     */
    var type = 0
    private lateinit var mSendAdapter: DatingSendGiftAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: DatingGiftAdapter
    /**
     * Becomes false after a page that returns 6 or fewer log records, which stops scroll paging.
     */
    private var hasMore = true
    /**
     * 1-based page number sent to the service; refresh resets it to 1, and the scroll listener and
     * the adapter callback advance it.
     */
    private var page = 1
    /**
     * Set at the start of loadData and cleared in onAfter, so the scroll listener won't request
     * another page while one is in flight.
     */
    private var isLoading = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_datinggift
    }

    override fun initView() {
        // 根据type显示不同的标题
        type = arguments?.getInt("type",0) ?: 0
        if (type == 1) {
            binding.tvTotalReceive.visibility = View.GONE
            binding.llGetGift.visibility = View.VISIBLE
        } else {
            binding.tvTotalReceive.visibility = View.VISIBLE
            binding.llGetGift.visibility = View.GONE
        }
        DrawableUtil.setCornerBackground(binding.layoutDatinggift, Color.WHITE, DensityUtil.dp2px(mContext, 15f))
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        //送礼物
        binding.rlvSendGift.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvSendGift.setHasFixedSize(true)
        mSendAdapter = DatingSendGiftAdapter(mContext)
        binding.rlvSendGift.adapter = mSendAdapter

        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        // The adapter gets its own trigger for the next page, which advances page and loads it
        // just like the scroll path.
        mAdapter = DatingGiftAdapter(type,parentFragmentManager,mContext) {
            page++
            loadData()
        }

        binding.recyclerView.adapter = mAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the last index into a count. For example, with 10 items and index
                // 9 fully visible, the result is 10, which matches itemCount.
                val lastComVisible =
                    mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                // Paging runs only when the list has stopped at its very end, no request is
                // pending, the last page had more than 6 records and no failure screen is showing.
                if (lastComVisible == mAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMore && !loadingView.isShowFailed()) {
                    // footer state: loading
                    mAdapter.setFooterState(DatingGiftAdapter.FOOTER_LOADING)
                    page++
                    loadData()
                }
            }
        })
        // The full-screen loader covers the first request; onSuc dismisses it.
        loadingView.showLoading(false)
        loadData()
    }


    private fun loadData() {
        isLoading = true
        // The endpoint depends only on type, and both endpoints take the same page number.
        val call = if (type == 1) {
            RetrofitManager.getInstance().create(MeetService::class.java).getSentGifts(page)
        } else {
            RetrofitManager.getInstance().create(MeetService::class.java).getReceivedGifts(page)
        }
        call?.enqueue(object :
            ApiCallback<BaseEntity<MeetGiftEntity>?>() {
            override fun onFail(call: Call<BaseEntity<MeetGiftEntity>?>?, t: Throwable?, httpCode: Int) {
                showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetGiftEntity>?, ret: Int) {
                showError(ret)
            }

            override fun onAfter() {
                isLoading = false
            }

            override fun onSuc(response: BaseEntity<MeetGiftEntity>?) {
                if (loadingView?.isShowing() == true) {
                    loadingView.dismissLoadingView()
                }
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                val spannableString =
                    SpannableStringBuilder(resources.getString(R.string.total_receive) + " " + response?.data?.gifts_num + " " + resources.getString(R.string.gift))
                val color = ForegroundColorSpan(Color.parseColor("#FC3843"))
                // The colour runs from index 3 to 4 plus the length of gifts_num. For example,
                // with gifts_num "12" the span covers indices 3 to 6, exclusive at both ends.
                spannableString.setSpan(
                    color,
                    3,
                    4 + (response?.data?.gifts_num?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvTotalReceive.text = spannableString
                // Page 1 replaces both adapters, but only when log is non-empty; an empty first
                // page shows the empty view and leaves the lists unchanged.
                if (page == 1) {
                    if (response?.data?.log != null && (response.data?.log?.size ?: 0) > 0) {
                        mAdapter.setNewData(response.data?.log)
                        mSendAdapter.setNewData(response.data?.items)
                    } else {
                        loadingView.showEmpty(false)
                    }
                } else {
                    mSendAdapter.addData(response?.data?.items)
                    mAdapter.addData(response?.data?.log)
                }
                // More than 6 records in this page counts as "more available". A null log leaves
                // both the footer and hasMore unchanged.
                if (response != null) {
                    response.data?.log?.let {
                        if(it.size > 6){
                            // footer state: more can be loaded
                            mAdapter.setFooterState(DatingGiftAdapter.FOOTER_MORE)
                            hasMore = true
                        }else{
                            // footer state: nothing more to load
                            mAdapter.setFooterState(DatingGiftAdapter.FOOTER_NO_MORE)
                            hasMore = false
                        }
                    }
                }
            }
        })
    }

    /**
     * Retrying reloads the current page value, so a failed next-page load is retried without
     * advancing page again.
     */
    private fun showError(code: Int) {
        loadingView.showFailed(false, code)
        loadingView.setOnFailedClickListener {
            loadData()
        }
    }
}
