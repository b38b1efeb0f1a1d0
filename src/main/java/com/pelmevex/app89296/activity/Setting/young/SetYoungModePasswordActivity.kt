/*
 * First step of turning on young mode: a completed password entry is passed on, unsaved, to
 * ConfirmYoungModePasswordActivity as the "password" extra, and that screen compares the repeated
 * entry against it.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.content.Intent
import android.os.Bundle

import com.pelmevex.app89296.databinding.ActivitySetYoungPasswordBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel

class SetYoungModePasswordActivity : BaseBindingActivity<ActivitySetYoungPasswordBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.passwordView.setOnInputPasswordSuccess {
            // This screen leaves the back stack, so after a mismatch the user retries on the
            // confirm screen, not here.
            finish()
            startActivity(Intent(mContext, ConfirmYoungModePasswordActivity::class.java).apply {
                putExtra("password", it)
            })
        }
    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }
}
