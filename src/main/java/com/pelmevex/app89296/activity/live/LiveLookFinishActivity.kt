/*
 * Shows a viewer's end screen after a watched live stream finishes. init reads the host's name,
 * avatar, view count, follow state and id from the intent extras into fields and fills the views,
 * and ButterKnife routes taps on five controls to onClick. From there the viewer can open the
 * host's home page, follow the host through AccountApi, go back, or open the host's replay list.
 * The list screens are reached by routing a URL built on UrlConfig.getBaseUrl() and then closing
 * this screen.
 */
package com.pelmevex.app89296.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.LoginActivity
import com.pelmevex.app89296.activity.My.PersonHomeActivity
import com.pelmevex.app89296.databinding.ActivityLivelookfinishBinding
import com.pelmevex.app89296.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app89296.util.AppNavigator
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.util.MainTabJumper
import com.pelmevex.app89296.wedgit.ScreenUtil
import account.UserManager
import callback.ApiCallback
import api.AccountApi
import ja.UrlConfig
import network.RetrofitManager

class LiveLookFinishActivity : BaseActivity(),
    View.OnClickListener {
    private val binding by binding<ActivityLivelookfinishBinding>()
    var username: String? = null
    var avatar: String? = null
    var lookNum: String? = null
    /**
     * 0 means the viewer does not follow the host yet, and that is the only case where the follow
     * button is shown.
     */
    var isFollow: Int = 0
    private var userId: Int = 0
    override fun init(savedInstanceState: Bundle?) {
        val containerBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        // Binds the @OnClick annotation below, so taps on the listed ids reach onClick without
        // setting listeners by hand.
        ButterKnife.bind(this)
        try {
            val info: Bundle? = intent.extras
            username = info?.getString("username")
            avatar = info?.getString("avatar")
            lookNum = info?.getString("looknum")
            isFollow = info?.getInt("isfollow") ?: 0
            // Bundle.getInt yields 0 for a missing key, so this becomes -1 only when the intent
            // carries no extras at all.
            userId = info?.getInt("uid") ?: -1
            val paramsTop = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            paramsTop.height = ScreenUtil.getStatusBarHeight(this)
            containerBinding.viewTopSpace.layoutParams = paramsTop
            ImageLoader.loadImage(
                findViewById(R.id.iv_avatar_livelookfinish),
                Uri.parse(avatar ?: ""),
                R.mipmap.icon_default_avatar_female
            )
            binding.tvNameLivelookfinish.text = username ?: ""
            // A missing looknum is shown as 1.
            binding.tvNumLivelookfinish.text = (lookNum ?: "1") + "人看过"
            if (isFollow == 0) {
                binding.btnFollowLivelookfinish.visibility = View.VISIBLE
            } else {
                binding.btnFollowLivelookfinish.visibility = View.GONE
            }
            binding.btnGoReservetlist.text = username + "的回放列表"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(
        R.id.btn_user_livelookfinish, R.id.iv_back_livelookfinish,
        R.id.btn_follow_livelookfinish,
        R.id.btn_back_livelookfinish, R.id.btn_go_reservetlist
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livelookfinish -> finish()

            R.id.btn_user_livelookfinish ->//跳转主页
            {
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // The profile screen receives the host id as a string extra.
                intent.putExtra("uid", userId.toString() + "")
                startActivity(intent)
            }

            R.id.btn_follow_livelookfinish ->//关注用户
            {
                followUser()
            }


            R.id.btn_back_livelookfinish ->//返回前页面
            {
                // Only a true isFromLiveList extra counts; a missing or false value falls through
                // to opening the general live list.
                if (intent != null && intent.hasExtra("isFromLiveList") && intent.getBooleanExtra("isFromLiveList", false)) {
                    //如果是从主播所有回放列表跳转过来的，点击返回则关闭当前页面
                    finish()
                } else
                //否则跳转直播列表
                {
                    AppNavigator.routeUrl(mContext, UrlConfig.getBaseUrl() + "store-view/live/list", false)
                    finish()
                }

            }

            R.id.btn_go_reservetlist ->//跳到回放列表
            {
                // The list URL filters by the host's user_id and carries the username as userName;
                // this screen closes right after routing.
                AppNavigator.routeUrl(
                    mContext,
                    UrlConfig.getBaseUrl() + "store-view/live/list?user_id=${userId.toString()}&userName=${username}",
                    false
                )
                finish()
            }
        }
    }

    /**
     * A logged-in user sends a follow request for userId with the value 1. On success a toast is
     * shown, the follow button is hidden and the main tab at index 2 is opened. Failures and other
     * return codes change nothing. A guest is sent to LoginActivity instead, and no follow request
     * is sent.
     */
    private fun followUser() {
        if (UserManager.getInstance().isLogin()) {
            val call = RetrofitManager.getInstance()
                .create(AccountApi::class.java)
                .followUser("$userId", 1)
            call?.enqueue(object : ApiCallback<BaseEntity<String>>() {
                override fun onAfter() {
                }

                override fun onFail(call: retrofit2.Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {

                }

                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {

                }

                override fun onSuc(response: BaseEntity<String>?) {
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                    binding.btnFollowLivelookfinish.visibility = View.GONE
                    MainTabJumper.INSTANCE.jumpToTab(mContext, 2)
                }
            })

        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    /**
     * Requests status bar icons that are not dark, the same as the broadcaster's finish screen.
     */
    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

}
