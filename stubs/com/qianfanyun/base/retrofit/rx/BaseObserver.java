// Stands in for the maker's base library Rx observer: data to onSuccess, a non-0 ret to onOtherRet, errors to onFail, then onAfter.
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onOtherRet(BaseEntity entity, int ret);

    public abstract void onFail(Throwable t, int errCode);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseTransformer.ApiException) {
            BaseEntity entity = ((ResponseTransformer.ApiException) e).entity;
            onOtherRet(entity, entity.getRet());
        } else {
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : -1);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
