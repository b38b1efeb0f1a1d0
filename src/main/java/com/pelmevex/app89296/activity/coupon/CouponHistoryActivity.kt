/*
 * Shows the user's past coupons as three swipeable tabs. Three titles and three
 * CouponHistoryFragment pages, each given its own integer argument, are built as parallel lists.
 * Both lists go to one CouponPagerAdapter on the view pager, and the tab strip is then attached to
 * that pager. The back button only closes the screen.
 */
package com.pelmevex.app89296.activity.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.CouponPagerAdapter
import com.pelmevex.app89296.databinding.ActivityCouponHistoryBinding
import com.pelmevex.app89296.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity

class CouponHistoryActivity : BaseActivity() {
    private val binding by binding<ActivityCouponHistoryBinding>()
    override fun init(savedInstanceState: Bundle?) {
        val titleList = ArrayList<String>()
        titleList.add(resources.getString(R.string.already_used))
        titleList.add(resources.getString(R.string.already_expired))
        titleList.add(resources.getString(R.string.already_deleted))
        // 优惠券状态，顺序与上面的标题一一对应
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(
            CouponHistoryFragment(
                2
            )
        )
        fragmentList.add(
            CouponHistoryFragment(
                4
            )
        )
        fragmentList.add(
            CouponHistoryFragment(
                3
            )
        )
        // The adapter is set on the pager before the tab strip is attached, so the strip sees the
        // pages and their titles when it is bound.
        val pageListAdapter = CouponPagerAdapter(supportFragmentManager, fragmentList, titleList)
        binding.viewPager.adapter = pageListAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.btnBack.setOnClickListener { finish() }
    }

    /**
     * Left empty, so this screen applies no theme change of its own here.
     */
    override fun setAppTheme() {

    }

}
