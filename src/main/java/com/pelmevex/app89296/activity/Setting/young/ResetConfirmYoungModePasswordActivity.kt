/*
 * Second step of a young-mode password reset: the new password from ResetYoungModePasswordActivity
 * arrives as the "password" extra and must be typed again. A match overwrites
 * "young_mode_password" and closes the screen without touching any young-mode flag. A mismatch
 * clears the entry and shakes the error label.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.os.Bundle
import android.view.View

import com.pelmevex.app89296.databinding.ActivityResetConfirmYoungPasswordBinding
import com.pelmevex.app89296.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV

import anim.shake

class ResetConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityResetConfirmYoungPasswordBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.passwordView.setOnInputPasswordSuccess {
            val password = intent.getStringExtra("password")
            if (it == password) {
                MMKV.defaultMMKV().putString("young_mode_password", password)
                YoungModeUtil.onPasswordSaved()
                finish()
            } else {
                //密码错误
                binding.passwordView.clearPassword()
                binding.tvWrong.visibility = View.VISIBLE
                binding.tvWrong.shake()
            }
        }
    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }
}
