// Stand-in for the X5 web view SDK's ValueCallback (Tencent X5 is not served): Android's own callback type.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
