package callback;

import com.qianfanyun.base.entity.BaseEntity;

import neterror.NetErrorManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the app's API: an answer with ret 0 goes to onSuc, another ret to the
 * NetErrorManager and onOtherRet, an HTTP or network failure to onFail; onAfter runs last in every case.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuc(T t);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onOtherRet(T t, int ret);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onFail(call, new Exception("HTTP " + response.code()), response.code());
            } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                BaseEntity<?> entity = (BaseEntity<?>) body;
                NetErrorManager.instance.handleRet(entity.getRet(), entity.getText(), call.request().url().toString());
                onOtherRet(body, entity.getRet());
            } else {
                onSuc(body);
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
