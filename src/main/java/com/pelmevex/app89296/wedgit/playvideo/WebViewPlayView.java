/*
 * Black frame in which a WebView with JavaScript enabled fills the space and loads the address
 * passed to setData, with a share label at top right that stays hidden until setShareIconVisiable
 * is called.
 */
package com.pelmevex.app89296.wedgit.playvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import callback.Callback;

/**
 * Plays a video that lives on a web page, with a share button.
 */
public class WebViewPlayView extends FrameLayout {
    public WebView webView;
    public TextView shareView;

    public WebViewPlayView(Context context) {
        this(context, null);
    }

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        webView = new WebView(context);
        // Set once here, so JavaScript is on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shareView = new TextView(context);
        shareView.setText("分享");
        shareView.setTextColor(Color.WHITE);
        // Padding in raw pixels, not dp.
        shareView.setPadding(24, 24, 24, 24);
        shareView.setVisibility(View.GONE);
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setData(String url) {
        // Each call replaces the page shown, loading the address as given.
        webView.loadUrl(url);
    }

    /** Shows the share button; a tap hands null to the callback. */
    public void setShareIconVisiable(Callback callback) {
        shareView.setVisibility(View.VISIBLE);
        // Each call replaces the listener; nothing in the view hides the button again once shown.
        shareView.setOnClickListener(v -> callback.getData(null));
    }
}
