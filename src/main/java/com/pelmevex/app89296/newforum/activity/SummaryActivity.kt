/*
 * Lets the user write a post summary and returns it through a static Callback<String>, then
 * closes. navToActivity stores the edit flag, the current summary and the callback in the
 * companion before starting. The input is prefilled only in edit mode. The clear button appears
 * only when a summary exists and returns an empty string.
 */
package com.pelmevex.app89296.newforum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.pelmevex.app89296.databinding.ActivitySummaryBinding
import com.qianfanyun.base.base.BaseActivity
import com.wangjing.utilslibrary.StringUtil
import com.pelmevex.app89296.util.KeyboardUtil
import callback.Callback

class SummaryActivity : BaseActivity() {

    // Inflates the binding through its static inflate method and sets it as the content view
    private val viewBinding by lazy {
        val binding = ActivitySummaryBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySummaryBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    override fun setAppTheme() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isFinishing check keeps the callback through a destroy caused by recreation, such as
        // rotation, so the new instance can still deliver.
        if (isFinishing) {
            callBack = null
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
    }

    private fun initListeners() {
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }
        viewBinding.confirm.setOnClickListener {
            val text = (""+viewBinding.summaryInput.text).trim()
            // After trimming, empty text is accepted and returned as "", 1 to 15 characters show a
            // centered toast and keep the screen open, and 16 or more are returned. For example, "
            // abc  " trims to length 3 and gets the toast.
            if (text.isNotEmpty()&&text.length<16){
                val toast = Toast.makeText(mContext, "摘要不得少于16个字", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER,0,0)
                toast.show()
            }else{
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtil.hideKeyboard(this@SummaryActivity)
                callBack?.getData(text)
                finish()
            }
        }
        viewBinding.clear.setOnClickListener {
            KeyboardUtil.hideKeyboard(this@SummaryActivity)
            callBack?.getData("")
            finish()
        }
    }

    private fun initView() {
        if (isEdit) {
            viewBinding.summaryInput.setText(summary)
        }
        // This checks the stored summary even when isEdit is false, so the clear button can show
        // while the input is empty.
        if (StringUtil.isEmpty(summary)){
            viewBinding.clear.visibility=View.GONE
        } else {
            viewBinding.clear.visibility=View.VISIBLE
        }
    }

    /**
     * This state is static and set before the start. The last caller wins, and the callback is
     * released when the activity finishes.
     */
    companion object Instance {
        var isEdit:Boolean=false
        var summary:String=""
        /**
         * Every delivery uses a safe call, so a null callback only means the text is dropped.
         */
        var callBack: Callback<String>?=null
        @JvmStatic
        fun navToActivity(context: Context, isEdit: Boolean, summary:String,callback: Callback<String>?) {
            val intent = Intent(context, SummaryActivity::class.java)
            Instance.callBack =callback
            Instance.isEdit=isEdit
            Instance.summary=summary
            context.startActivity(intent)
        }
    }
}
