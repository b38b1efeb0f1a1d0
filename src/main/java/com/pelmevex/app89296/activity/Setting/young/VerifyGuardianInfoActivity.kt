/*
 * Checks a guardian's name and ID-card number against the values GuardianInfoActivity stored in
 * MMKV. On an exact match it opens ResetYoungModePasswordActivity so a new password can be chosen.
 * A failed check only shows the error label and leaves the typed text in place. The button's
 * clickable state follows the same rule as the guardian form: both fields must be non-empty.
 */
package com.pelmevex.app89296.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelmevex.app89296.databinding.ActivityVerifyGuardianInfoBinding
import com.qianfanyun.base.base.BaseBindingActivity
import com.qianfanyun.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils

class VerifyGuardianInfoActivity : BaseBindingActivity<ActivityVerifyGuardianInfoBinding, BaseViewModel>(){

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.toolbar.setContentInsetsAbsolute(0,0)
        binding.btnConfirm.setOnClickListener {
            val trueName = binding.etName.text.toString()
            val id = binding.etIdCard.text.toString()
            val trueNameCache = MMKV.defaultMMKV().getString("guardian_name", null)
            val idCache =  MMKV.defaultMMKV().getString("guardian_idcard", null)
            // The null checks come first, so every attempt fails when no guardian was saved. The
            // comparison is exact string equality, so "Li " does not match a stored "Li".
            if(trueNameCache != null && idCache != null && trueName == trueNameCache && id == idCache) {
                startActivity(Intent(mContext, ResetYoungModePasswordActivity::class.java))
                // Finishing removes this screen from the back stack, so back from the reset screen
                // skips the check.
                finish()
            }else {
                binding.tvError.visibility = View.VISIBLE
            }
        }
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

    class ButtonEnableWatcher(private val binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }

    /**
     * Identical to ButtonEnableWatcher; it is attached to the ID field so that edits there also
     * recompute the shared condition.
     */
    class ButtonEnableWatcher2(private val binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }
}
