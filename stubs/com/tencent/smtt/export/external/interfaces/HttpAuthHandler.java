// Stand-in for the X5 web view SDK's HttpAuthHandler (Tencent X5 is not served): hands on to Android's own handler.
package com.tencent.smtt.export.external.interfaces;

public class HttpAuthHandler {
    private final android.webkit.HttpAuthHandler handler;

    public HttpAuthHandler(android.webkit.HttpAuthHandler handler) {
        this.handler = handler;
    }

    public boolean useHttpAuthUsernamePassword() {
        return handler.useHttpAuthUsernamePassword();
    }

    public void proceed(String username, String password) {
        handler.proceed(username, password);
    }

    public void cancel() {
        handler.cancel();
    }
}
