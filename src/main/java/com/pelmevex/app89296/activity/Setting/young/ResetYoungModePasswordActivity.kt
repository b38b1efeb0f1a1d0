/*
 * First step of a password reset, reached after VerifyGuardianInfoActivity accepts the guardian.
 * The completed entry is handed on as the "password" extra to
 * ResetConfirmYoungModePasswordActivity, and nothing is saved here.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.content.Intent
import android.os.Bundle

import com.pelmevex.app89296.databinding.ActivityResetYoungPasswordBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel

class ResetYoungModePasswordActivity : BaseBindingActivity<ActivityResetYoungPasswordBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.passwordView.setOnInputPasswordSuccess {
            // Finishing first removes this screen, so back from the confirm step skips it.
            finish()
            startActivity(Intent(mContext, ResetConfirmYoungModePasswordActivity::class.java).apply {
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
