/*
 * Shows a closable guide about personal info: the close icon finishes the activity, and when
 * AppConfig.code equals 1566 the guide text is swapped for an alternate string resource.
 */
package com.pelmevex.app89296.activity.My

import android.os.Bundle
import com.pelmevex.app89296.R
import com.pelmevex.app89296.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity
import config.AppConfig

class PersonInfoGuideActivity : BaseActivity() {
    // Inflating the binding also sets it as the content view.
    private val binding by lazy {
        val viewBinding = ActivityPersonInfoGuideBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Any other code keeps the text set in the layout.
        if (AppConfig.code == 1566) {
            binding.tvGuide.setText(R.string.person_info_guide_suqian)
        }
    }
}
