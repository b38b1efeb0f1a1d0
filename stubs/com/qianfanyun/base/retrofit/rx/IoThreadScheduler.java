// Stand-in for the maker's base library Rx helper: runs the request on the io scheduler.
package com.qianfanyun.base.retrofit.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class IoThreadScheduler {

    public static <T> ObservableTransformer<T, T> get() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }
}
