/*
 * Shows a paged coupon history list with pull-to-refresh and load-more on scroll. init wires the
 * adapter, the refresh listener and the scroll listener, then fetches page 1. Every fetch goes
 * through loadData, which sends the shared page counter and sets loading until the callback's
 * onAfter clears it. onSuc replaces the list for page 1 and appends for later pages, then sets the
 * footer state and hasMore from the size of the returned page. Refresh resets page to 1, while the
 * scroll listener and the adapter callback advance it before fetching.
 */
package com.pelmevex.app89296.fragment.coupon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CouponService
import callback.ApiCallback
import com.pelmevex.app89296.R
import com.pelmevex.app89296.databinding.FragmentCouponHistoryBinding
import com.pelmevex.app89296.fragment.adapter.CouponHistoryAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponBean
import network.RetrofitManager
import retrofit2.Call

class CouponHistoryFragment() : BaseFragment() {

    // Kept in the arguments, so a fragment the system recreates still knows its history state.
    constructor(couponType: Int) : this() {
        arguments = Bundle().apply { putInt("type", couponType) }
    }

    /**
     * Reads 0 when no arguments were set, for example when the no-argument constructor was used.
     */
    private val couponType: Int
        get() = arguments?.getInt("type") ?: 0

    // The binding is created reflectively through its static factory method on the root view
    private val binding: FragmentCouponHistoryBinding by FragmentBindingDelegate {
        FragmentCouponHistoryBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentCouponHistoryBinding
    }
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it to 1.
     */
    private var page = 1
    private var hasMore = true
    /**
     * True while a request is in flight, so the scroll listener does not start a second load on
     * top of it.
     */
    private var loading = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: CouponHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_history
    }

    override fun init() {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter's callback reloads data; page is advanced only when the adapter holds more
        // than one item, otherwise the current page is requested again.
        adapter = CouponHistoryAdapter(mContext, couponType) {
            if (adapter.itemCount > 1) {
                page += 1
            }
            loadData()
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Positions are 0-based, so adding 1 gives a count. For example, with 10 items and
                // last fully visible position 9, this is 10 and equals itemCount, meaning the
                // final item is fully on screen.
                val visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (visibleItemCount == adapter.itemCount
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !loading
                    && hasMore && !mLoadingView.isShowing()
                ) {
                    // footer: loading more
                    adapter.setFooterState(1103)
                    page += 1
                    loadData()
                }
            }
        })
        // The loading view stays up until onSuc dismisses it, and while it shows, the scroll
        // listener will not page.
        mLoadingView.showLoading(false)
        loadData()
    }

    private fun loadData() {
        loading = true
        RetrofitManager.getInstance().create(CouponService::class.java).getCouponHistory(couponType, page)
            .enqueue(object : ApiCallback<BaseEntity<List<CouponBean>>>() {
                override fun onAfter() {
                    loading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                override fun onFail(call: Call<BaseEntity<List<CouponBean>>>?, t: Throwable?, httpCode: Int) {
                    showError(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<List<CouponBean>>?, ret: Int) {
                    showError(ret)
                }

                override fun onSuc(response: BaseEntity<List<CouponBean>>?) {
                    if (mLoadingView?.isLoadingShowing() == true) {
                        mLoadingView.dismissLoadingView()
                    }
                    // A non-empty first page replaces the adapter contents; a null or empty one
                    // shows the empty state and does not call setData.
                    if (page == 1) {
                        val list = response?.data
                        if (!list.isNullOrEmpty()) {
                            adapter.setData(response?.data as MutableList<CouponBean>)
                        } else {
                            mLoadingView.showEmpty(false)
                        }
                    } else {
                        // Later pages are passed to addData as returned, including a null data
                        // field.
                        adapter.addData(response?.data)
                    }
                    val list = response?.data
                    // A page with more than 6 items counts as not the last one: 10 items keeps
                    // paging on, while 6 or fewer, or no data, stops further scroll loads.
                    if (list != null && list.size > 6) {
                        // footer: more pages available
                        adapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        // footer: no more pages
                        adapter.setFooterState(1105)
                        hasMore = false
                    }
                }

            })
    }

    /**
     * Shows the failure view with the HTTP or server code and binds its retry tap to reload the
     * current page.
     */
    private fun showError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(v: View) {
        loadData()
    }

    /**
     * Restarting at page 1 makes onSuc replace the list rather than append to it.
     */
    private fun onRefresh() {
        page = 1
        loadData()
    }
}
