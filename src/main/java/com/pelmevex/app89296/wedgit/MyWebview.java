/*
 * Lets a caller watch scrolling on the imported WebView. onScrollChanged lets the base view handle
 * the scroll first, then passes the new and old offsets to at most one ScrollCallback.
 * setOnScrollChangeListener installs or replaces that callback, and passing null removes it.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class MyWebview extends WebView {
    private ScrollCallback scrollCallback;

    public MyWebview(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public MyWebview(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first keeps the base view's own scroll handling before the callback sees
        // the offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollCallback != null) {
            this.scrollCallback.onScrolled(this, l, t, oldl, oldt);
        }

    }

    public MyWebview.ScrollCallback getOnScrollChangedCallback() {
        return this.scrollCallback;
    }

    public void setOnScrollChangeListener(MyWebview.ScrollCallback onScrollChangeListener) {
        this.scrollCallback = onScrollChangeListener;
    }

    public interface ScrollCallback {
        void onScrolled(WebView webView, int left, int top, int oldLeft, int oldTop);
    }


}
