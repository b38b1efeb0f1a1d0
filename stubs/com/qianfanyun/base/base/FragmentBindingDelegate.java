// Stands in for the maker's base library: a fragment view-binding delegate that makes the binding once, on first read.
package com.qianfanyun.base.base;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public class FragmentBindingDelegate<T> {
    private final Function0<T> factory;
    private T value;

    public FragmentBindingDelegate(Function0<T> factory) {
        this.factory = factory;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        if (value == null) {
            value = factory.invoke();
        }
        return value;
    }
}
