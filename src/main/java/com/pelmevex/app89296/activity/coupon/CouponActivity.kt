/*
 * Lists the user's coupons in tabs, one tab per group returned by a single getCouponList(0, 0, 1)
 * request. getData(false) hands the response to showData, which builds an AllCouponFragment for
 * each group and wires the pager and tab strip. Each fragment's update callback calls
 * getData(true), which refetches and only rewrites the tab titles with new counts. A non-success
 * ret or a failed request shows the failed view, whose retry rebuilds everything. The scan icon is
 * visible only when confirm_status is 1, and it opens CaptureActivity with type 0.
 */
package com.pelmevex.app89296.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app89296.activity.adapter.CouponPagerAdapter
import com.pelmevex.app89296.activity.photo.CaptureActivity
import com.pelmevex.app89296.databinding.ActivityCouponBinding
import com.pelmevex.app89296.fragment.coupon.AllCouponFragment
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.qianfanyun.base.entity.CouponGroupBean
import com.wangjing.utilslibrary.ClickUtil
import callback.ApiCallback
import api.CouponService
import network.RetrofitManager
import retrofit2.Call

class CouponActivity : BaseActivity() {

    // Inflating the binding also sets it as the content view
    val binding by lazy {
        ActivityCouponBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onScanClick(view: View) {
        // Repeated taps in quick succession are dropped, so only one scanner is started.
        if (ClickUtil.isFastClick()) return
        startActivity(Intent(mContext, CaptureActivity::class.java).apply {
            putExtra("type", 0)
        })
    }

    /**
     * A retry rebuilds the tabs from scratch instead of only updating the counts.
     */
    fun onRetryClick(v: View?) {
        getData(false)
    }

    override fun setAppTheme() = Unit

    override fun init(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.ivScan.setOnClickListener(this::onScanClick)

        // onSuc dismisses this loading view, and on failure showFail replaces it with the failed
        // view.
        mLoadingView.showLoading(true)
        getData(false)
    }

    fun showData(data: CouponEntity?) {
        val tabTitles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()

        // Null data or a null group list gives 0 tabs, so the pager gets an empty adapter.
        val len = data?.group?.size ?: 0
        for (pos in 0 until len) {

            val title = data?.group?.get(pos)?.type_name
            // A missing type becomes -1, which falls to the else branch, so that fragment gets no
            // arguments.
            val type = data?.group?.get(pos)?.type ?: -1
            val num = data?.group?.get(pos)?.num?.toInt() ?: 0
            // For example, a group with type_name "A" and num 3 gets the title "A(3)".
            tabTitles.add("${data?.group?.get(pos)?.type_name}($num)")

            val fragment = AllCouponFragment()
            when (type) {
                in 0..3 -> {
                    fragment.arguments = Bundle().apply {
                        putInt("type", type)
                        putString(title, "")
                    }
                }
                // Type 4 is passed to the fragment on its own, without the extra string entry that
                // types 0 to 3 receive.
                4 -> {
                    fragment.arguments = Bundle().apply {
                        putInt("type", 4)
                    }
                }
                else -> {}
            }
            // A fragment asks for a count refresh, which refetches the list but keeps the existing
            // tabs and fragments.
            fragment.setUpdateTabNum {
                getData(true)
            }
            fragments.add(fragment)
        }
        // Fragments and titles are paired by index, so both lists must stay in the same order.
        val pagerAdapter = CouponPagerAdapter(supportFragmentManager, fragments, tabTitles)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)

        if (data?.confirm_status == 1) {
            binding.ivScan.visibility = View.VISIBLE
        } else {
            binding.ivScan.visibility = View.GONE
        }
    }

    fun showFail(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener(this::onRetryClick)
    }

    /**
     * loadNumAndType true only refreshes the tab titles; false rebuilds the tabs from the
     * response.
     */
    fun getData(loadNumAndType: Boolean) {
        RetrofitManager.getInstance().create(CouponService::class.java).getCouponList(0, 0, 1).enqueue(object : ApiCallback<BaseEntity<CouponEntity?>?>() {
            override fun onSuc(response: BaseEntity<CouponEntity?>?) {
                // The check keeps a count refresh from trying to dismiss a loading view that is no
                // longer shown.
                if (mLoadingView?.isShowing() == true) {
                    mLoadingView.dismissLoadingView()
                }
                if (loadNumAndType) {
                    val data = response?.data
                    val group = data?.group
                    if (group != null) {
                        // Titles are rewritten by index, so the response's group order must match
                        // the order of the tabs built by showData.
                        for (index in group.indices) {
                            binding.tabLayout.getTitleView(index).text = "${group[index].type_name}(${group[index].num})"
                        }
                    }
                } else {
                    showData(response?.data)
                }
            }

            override fun onAfter() {}

            // The ret code is passed on to the failed view.
            override fun onOtherRet(response: BaseEntity<CouponEntity?>?, ret: Int) {
                showFail(ret)
            }

            // On a failed request, the HTTP code goes to the same failed view instead.
            override fun onFail(call: Call<BaseEntity<CouponEntity?>?>?, t: Throwable?, httpCode: Int) {
                showFail(httpCode)
            }
        })
    }
}
