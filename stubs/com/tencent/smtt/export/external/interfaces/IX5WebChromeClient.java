// Stand-in for the X5 web view SDK's IX5WebChromeClient (Tencent X5 is not served): only its custom view callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
