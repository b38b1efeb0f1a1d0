package callback;

import okhttp3.Request;

/**
 * Result of a plain HTTP request: the body (or a saved file's path) on success, the request and
 * error otherwise.
 */
public abstract class StringCallback<T> {

    public abstract void onError(Request request, Exception e, int code);

    public abstract void onResponse(T response);
}
