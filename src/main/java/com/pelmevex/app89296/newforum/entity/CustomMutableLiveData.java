/*
 * Lets observers hear about changes to a bindable property of the held object, not only about the
 * object being replaced. setValue moves the shared callback from the old value to the new one, and
 * the callback sets the same object again to dispatch once more.
 */
package com.pelmevex.app89296.newforum.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

/**
 * 使liveData可以监听到LiveData中对象属性的修改
 */
public class CustomMutableLiveData<T extends BaseObservable> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        T old = getValue();
        if (old != null) {
            old.removeOnPropertyChangedCallback(callback);
        }
        super.setValue(value);
        value.addOnPropertyChangedCallback(callback);
    }

    public Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setValue(getValue());
        }
    };

}
