/*
 * Collects a guardian's name and ID-card number and turns on young mode directly once the number
 * passes ValidateUtils.isIDCard. It saves both values along with the young-mode and base-function
 * flags, then restarts the app in BaseFunctionActivity. VerifyGuardianInfoActivity later compares
 * against the stored name and number before it allows a password reset. Two text watchers tie the
 * confirm button's clickable state to both fields being non-empty.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity
import com.pelmevex.app89296.databinding.ActivityGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils
import com.wangjing.utilslibrary.ValidateUtils

import appstate.AppState

class GuardianInfoActivity : BaseBindingActivity<ActivityGuardianInfoBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.btnConfirm.setOnClickListener {
            val trueName = binding.etName.text.toString()
            val id = binding.etIdCard.text.toString()
            // Only the ID number is checked here; the name is stored exactly as typed, without a
            // check of its own.
            if(ValidateUtils.isIDCard(id)) {
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().putString("guardian_name", trueName)
                MMKV.defaultMMKV().putString("guardian_idcard", id)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true)
                AppState.isBaseFunctionMode = true
                val intent =
                    Intent(mContext, BaseFunctionActivity::class.java)
                // Clearing the task makes BaseFunctionActivity the only screen, so back cannot
                // reach this form again.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                showToast("已开启")
            }else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = "身份证格式不正确"
            }
        }
        // Both watchers read both fields, so a change in either one recomputes the same condition;
        // for example, name "A" with an empty ID leaves the button unclickable.
        binding.etName.addTextChangedListener(ButtonEnableWatcher(binding))
        binding.etIdCard.addTextChangedListener(ButtonEnableWatcher2(binding))
        //自动弹出键盘
        binding.etName.postDelayed({
            KeyboardUtils.showSoftInput(binding.etName)
        }, 200)

    }

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Only afterTextChanged does any work. It sets isClickable rather than isEnabled, so this code
     * does not change the button's look.
     */
    class ButtonEnableWatcher(private val binding: ActivityGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }

    class ButtonEnableWatcher2(private val binding: ActivityGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }
}
