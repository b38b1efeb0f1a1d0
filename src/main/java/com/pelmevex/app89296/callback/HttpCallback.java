package com.pelmevex.app89296.callback;

import okhttp3.Request;

/**
 * Steps of a request made through RequestHolder, all on the main thread: onBefore, then onSuccess
 * with the parsed answer or onError, then onAfter.
 */
public class HttpCallback<T> {

    public void onBefore(Request request) {
    }

    public void onSuccess(T result) {
    }

    public void onError(Request call, Exception e, int id) {
    }

    public void onAfter() {
    }
}
