/*
 * Shows two DatingGiftFragment pages in a tabbed pager, titled from me_receive and me_send and
 * given type 0 and type 1. Unlike the ranking screens, no uid is passed to these pages. The
 * adapter class is the same one the charm ranking screen uses, and the back button finishes the
 * activity.
 */
package com.pelmevex.app89296.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app89296.databinding.ActivityDatinggiftBinding
import com.pelmevex.app89296.fragment.DatingGiftFragment
import com.qianfanyun.base.base.BaseActivity

class DatingGiftActivity : BaseActivity() {
    val binding by binding<ActivityDatinggiftBinding>()

    override fun init(savedInstanceState: Bundle?) {
        // Titles follow the order of giftFragments, so me_receive labels the type 0 page and
        // me_send labels the type 1 page.
        val mTitles = arrayOf(
            resources.getString(R.string.me_receive),
            resources.getString(R.string.me_send)
        )
        val giftFragments: MutableList<Fragment> = ArrayList()
        val receivedData = Bundle()
        // Only a "type" int goes into each bundle, 0 here and 1 for the second page.
        receivedData.putInt("type", 0)
        val receivedFragment = DatingGiftFragment()
        receivedFragment.arguments = receivedData
        giftFragments.add(receivedFragment)
        val sentData = Bundle()
        sentData.putInt("type", 1)
        val sentFragment = DatingGiftFragment()
        sentFragment.arguments = sentData
        giftFragments.add(sentFragment)
        val fragmentAdapter = DatingCharmPagerAdapter(
            supportFragmentManager, giftFragments,
            mTitles
        )
        binding.viewPager.adapter = fragmentAdapter
        // The tab strip is linked only after the pager has its adapter.
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener { onBackClick(it) }
    }

    override fun setAppTheme() {
    }

    private fun onBackClick(v: View) {
        finish()
    }

}
