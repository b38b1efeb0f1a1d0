package callback;

import retrofit2.Call;

/**
 * An ApiCallback for callers that act only on success: a failure or another ret reaches the
 * NetErrorManager as usual and nothing more.
 */
public abstract class ApiSuccessCallback<T> extends ApiCallback<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSuc(T t) {
        onSuccess(t);
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    @Override
    public void onOtherRet(T t, int ret) {
    }

    @Override
    public void onAfter() {
    }
}
