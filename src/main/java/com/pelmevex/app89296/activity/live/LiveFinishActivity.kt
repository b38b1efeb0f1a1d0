/*
 * Shows the broadcaster's summary once a live stream has ended. Avatar, duration, hot, look and
 * gift values arrive as string extras in the launching intent and are written straight into the
 * views. A spacer at the top is sized to the status bar, and the broadcast count sentence has its
 * number drawn in a highlight color. Both back controls only close the screen.
 */
package com.pelmevex.app89296.activity.live

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.pelmevex.app89296.R
import com.pelmevex.app89296.databinding.ActivityLivefinishBinding
import com.pelmevex.app89296.databinding.LayoutTopsapceStartliveProcessingBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageLoader
import com.pelmevex.app89296.wedgit.ScreenUtil

class LiveFinishActivity : BaseActivity(),
    View.OnClickListener {
    private val binding by binding<ActivityLivefinishBinding>()
    override fun init(savedInstanceState: Bundle?) {
        // The top-space layout is bound onto the same root view so its spacer can be reached.
        val containerBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        val paramsTop = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Giving the spacer the status bar's height pushes the content below the status bar.
        paramsTop.height = ScreenUtil.getStatusBarHeight(this)
        containerBinding.viewTopSpace.layoutParams = paramsTop
        // If any step below throws, the exception is only printed, and the later views and click
        // listeners are left unset.
        try {
            val bundle: Bundle? = intent.extras
            ImageLoader.loadImage(binding.ivAvatarLivefinish, Uri.parse(bundle?.getString("avatar")), R.mipmap.icon_default_avatar_female)
            binding.tvDurationLivefinish.text = bundle?.getString("duration")
            binding.tvHotLivefinish.text = bundle?.getString("hot")
            binding.tvLookLivefinish.text = bundle?.getString("look")
            binding.tvGiftLivefinish.text = bundle?.getString("gift")
            val countText = "这是您的第${bundle?.getString("num")}次直播"
            val builder = SpannableStringBuilder(countText)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#F93952"))
            // The span skips the five-character prefix and the three-character suffix, so only the
            // count is colored. For num "12" the text has length 10, and indices 5 to 7 cover
            // "12".
            builder.setSpan(foregroundColorSpan, 5, countText.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvCountLivefinish.text = builder
            binding.ivBackLivefinish.setOnClickListener(this)
            binding.btnBackLivefinish.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livefinish -> finish()
            R.id.btn_back_livefinish -> finish()
        }
    }

    /**
     * Asks the base activity for status bar icons that are not dark.
     */
    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}
