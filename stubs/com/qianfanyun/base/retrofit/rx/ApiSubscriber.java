// Stand-in for the maker's base library Rx subscriber: a BaseEntity answer with ret 0 goes to onSuccess with its data, another ret to the
// NetErrorManager and onOtherRet, an error to onFail (with the HTTP code, -1 when there is none); onAfter runs last.
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import neterror.NetErrorManager;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T> implements Observer<BaseEntity<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onOtherRet(BaseEntity baseEntity, int ret);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        if (entity.getRet() == 0) {
            onSuccess(entity.getData());
        } else {
            NetErrorManager.instance.handleRet(entity.getRet(), entity.getText(), "");
            onOtherRet(entity, entity.getRet());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e, e instanceof HttpException ? ((HttpException) e).code() : -1);
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
