/*
 * Shows two DatingCharmFragment pages in a tabbed, swipeable pager: the first is given type 0 and
 * the second type 1, and both carry the uid read from the launching intent. In init the activity
 * builds the fragments, wraps them in the adapter, sets the adapter on the pager and then links
 * the tab strip to it. The back button finishes the activity.
 */
package com.pelmevex.app89296.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app89296.databinding.ActivityDatingcharmBinding
import com.pelmevex.app89296.fragment.DatingCharmFragment
import com.qianfanyun.base.base.BaseActivity

class DatingCharmListActivity : BaseActivity() {
    val binding by binding<ActivityDatingcharmBinding>()
    /**
     * 用户id
     */
    var uid: String = "0"

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to "0" when there is no intent or no "uid" extra, so uid is never null, and
        // both pages get this same value.
        uid = intent?.getStringExtra("uid") ?: "0"
        // Titles follow the order of rankFragments, so index 0 labels the type 0 page and index 1
        // the type 1 page.
        val mTitles = arrayOf(
            resources.getString(R.string.week_rank),
            resources.getString(R.string.total_rank)
        )
        val rankFragments: MutableList<Fragment> = ArrayList()
        val weekData = Bundle()
        weekData.putInt("type", 0)
        weekData.putString("uid", uid)
        val weekFragment = DatingCharmFragment()
        weekFragment.arguments = weekData
        rankFragments.add(weekFragment)
        val totalData = Bundle()
        totalData.putInt("type", 1)
        totalData.putString("uid", uid)
        val totalFragment = DatingCharmFragment()
        totalFragment.arguments = totalData
        rankFragments.add(totalFragment)
        val fragmentAdapter = DatingCharmPagerAdapter(
            supportFragmentManager, rankFragments,
            mTitles
        )
        binding.viewPager.adapter = fragmentAdapter
        // Runs after the adapter is set, so the pager already holds its pages when the tab strip
        // is linked to it.
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener { onBackClick(it) }
    }

    override fun setAppTheme() {
    }

    private fun onBackClick(v: View) {
        finish()
    }

}
