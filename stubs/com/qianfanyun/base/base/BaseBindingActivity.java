// Stand-in for the maker's base library activity whose content is a view binding: inflates VB and shows its root.
package com.qianfanyun.base.base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.qianfanyun.base.base.kt.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity {
    private VB viewBinding;

    public VB getBinding() {
        return viewBinding;
    }

    /** Inflates the binding named by the page's first type argument and makes its root the content, before init(). */
    @Override
    protected void initBinding() {
        viewBinding = inflateBinding(getClass());
        setContentView(viewBinding.getRoot());
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(Class<?> type) {
        while (type != null) {
            Type parent = type.getGenericSuperclass();
            if (parent instanceof ParameterizedType
                    && ((ParameterizedType) parent).getRawType() == BaseBindingActivity.class) {
                Class<?> bindingClass = (Class<?>) ((ParameterizedType) parent).getActualTypeArguments()[0];
                try {
                    return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no binding class");
    }
}
