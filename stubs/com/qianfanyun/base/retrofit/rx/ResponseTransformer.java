// Stands in for the maker's base library Rx transformer: unwraps BaseEntity answers (ret 0) into their data.
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    /** Thrown down the stream for an answer whose ret is not 0; BaseObserver hands it to onOtherRet. */
    public static class ApiException extends RuntimeException {
        public final BaseEntity<?> entity;

        public ApiException(BaseEntity<?> entity) {
            super(entity.getText());
            this.entity = entity;
        }
    }

    public static <T> ObservableTransformer<BaseEntity<T>, T> handleResult() {
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseEntity<T> entity) {
                        if (entity.getRet() == 0 && entity.getData() != null) {
                            return Observable.just(entity.getData());
                        }
                        return Observable.error(new ApiException(entity));
                    }
                });
            }
        };
    }
}
