// Stand-in for the maker's base library: the view-binding delegate of its fragments, bound on first use to
// the layout the fragment inflated from getLayoutId().
package com.qianfanyun.base.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.qianfanyun.base.BaseFragment

inline fun <reified T : ViewBinding> BaseFragment.binding(): Lazy<T> = lazy {
    T::class.java.getMethod("bind", View::class.java).invoke(null, rootView) as T
}
