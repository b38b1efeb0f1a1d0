/*
 * Second step of turning on young mode: the password chosen in SetYoungModePasswordActivity
 * arrives as the "password" extra and must be typed again. A match saves it under
 * "young_mode_password", sets the young-mode and base-function flags in MMKV and AppState, and
 * restarts the app in BaseFunctionActivity. A mismatch clears the entry and shakes an error label.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app89296.databinding.ActivityConfirmYoungPasswordBinding
import com.pelmevex.app89296.util.YoungModeUtil
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV

import appstate.AppState

import anim.shake

class ConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityConfirmYoungPasswordBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.passwordView.setOnInputPasswordSuccess {
            // This is null when the activity was started without the extra, so no entry can then
            // match.
            val password = intent.getStringExtra("password")
            if (it == password) {
                MMKV.defaultMMKV().putString("young_mode_password", password)
                YoungModeUtil.onPasswordSaved()
                finish()
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true)
                AppState.isBaseFunctionMode = true
                val intent = Intent(mContext, BaseFunctionActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
                // BaseFunctionActivity becomes the only screen and back cannot return to settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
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
