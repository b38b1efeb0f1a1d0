/*
 * Shows a two-tab popularity ranking built from DatingGiftPopularityFragment pages with type 0 and
 * type 1, and each page gets the uid from the launching intent. Both fragments are given the same
 * send callback, which passes a UserSend to showBottomBar to fill the bottom bar with rank, avatar
 * and name. The action button opens LoginActivity when no user is logged in and otherwise closes
 * the screen.
 */
package com.pelmevex.app89296.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.DatingCharmPagerAdapter
import com.pelmevex.app89296.databinding.ActivityDatinggiftpopuBinding
import com.pelmevex.app89296.entity.UserSend
import com.pelmevex.app89296.fragment.DatingGiftPopularityFragment
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions
import account.UserManager

class DatingGiftPopularityActivity : BaseActivity() {
    val binding by binding<ActivityDatinggiftpopuBinding>()

    /**
     * 用户id
     */
    var uid: String = "0"

    override fun init(savedInstanceState: Bundle?) {
        // Defaults to "0" when the intent or the "uid" extra is missing.
        uid = intent?.getStringExtra("uid") ?: "0"
        binding.tvTitle.text = resources.getString(R.string.popularity_list)
        // The tab strip is styled before it is linked to the pager.
        binding.tabLayout.setTextBold(1)
        binding.tabLayout.setTextsize(16f)
        binding.tabLayout.setTextUnselectSize(16)
        val mTitles = arrayOf(
            resources.getString(R.string.week_rank),
            resources.getString(R.string.total_rank)
        )
        val rankFragments: MutableList<Fragment> = ArrayList()
        val weekData = Bundle()
        weekData.putInt("type", 0)
        weekData.putString("uid", uid)
        val weekFragment = DatingGiftPopularityFragment()
        weekFragment.arguments = weekData
        // Both pages write to the same bottom-bar views, so whichever page calls back last decides
        // what is shown.
        weekFragment.setOnSendCallback { userSend ->
            showBottomBar(userSend)
        }
        rankFragments.add(weekFragment)
        val totalData = Bundle()
        totalData.putInt("type", 1)
        totalData.putString("uid", uid)
        val totalFragment = DatingGiftPopularityFragment()
        totalFragment.arguments = totalData
        totalFragment.setOnSendCallback { userSend ->
            showBottomBar(userSend)
        }
        rankFragments.add(totalFragment)
        val fragmentAdapter = DatingCharmPagerAdapter(
            supportFragmentManager, rankFragments,
            mTitles
        )
        binding.viewPager.adapter = fragmentAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener { onBackClick(it) }
        binding.actionButton.setOnClickListener { onRightClick(it) }
    }

    override fun setAppTheme() {
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRightClick(v: View) {
        // Reads the shared UserManager instance's login state each time the button is clicked.
        if (!UserManager.getInstance().isLogin) {
            startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            // A logged-in user only closes the screen here.
            finish()
        }
    }

    /**
     * 在底部显示排名、头像和用户名
     */
    fun showBottomBar(userSend: UserSend?) {
        // A null userSend or null rank shows "0".
        binding.tvRank.text = userSend?.rank ?: "0"
        // A null userSend or null avatar passes an empty path, and the default avatar mipmap is
        // set as both the placeholder and the error image.
        ImageLoader.INSTANCE.loadImage(binding.ivavatarBottomDatingpopu, userSend?.avatar?:"", ImageOptions.builder()
            .placeholder(R.mipmap.icon_default_avatar)
            .error(R.mipmap.icon_default_avatar)
            .build())
        // Unlike rank, the name has no fallback, so a null userSend or null username sets null
        // text.
        binding.tvName.text = userSend?.username
    }

}
