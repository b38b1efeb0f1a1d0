/*
 * Builds the ActivityEditPicBinding for a lazy delegate by calling the generated static
 * inflate(LayoutInflater) through reflection. It then runs initExtraViews, sets the binding root
 * as the content view and returns the binding.
 */
package com.pelmevex.app89296.activity.photo.editpic

import android.view.LayoutInflater
import com.pelmevex.app89296.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity

class EditPicBindingFactory(private val activity: BaseActivity): () -> ActivityEditPicBinding {
    override fun invoke(): ActivityEditPicBinding {
        val clz = ActivityEditPicBinding::class.java
        val method = clz.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, activity.layoutInflater) as ActivityEditPicBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
