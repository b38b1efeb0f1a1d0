/*
 * Builds the ActivityStartliveBinding for a lazy delegate by calling the generated static
 * inflate(LayoutInflater) through reflection. It then runs initExtraViews on the activity, sets
 * the binding root as the content view and returns the binding.
 */
package com.pelmevex.app89296.activity.live

import android.view.LayoutInflater
import com.pelmevex.app89296.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity

class StartLiveBindingFactory(private val activity: BaseActivity) :
    () -> ActivityStartliveBinding {

    override fun invoke(): ActivityStartliveBinding {
        val clz = ActivityStartliveBinding::class.java
        val method = clz.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, activity.layoutInflater) as ActivityStartliveBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }

}
