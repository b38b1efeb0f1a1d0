/*
 * Makes links in text clickable while letting taps that miss a link act as a click on the
 * enclosing layout. getInstance hands out one lazily created shared instance.
 */
package com.pelmevex.app89296.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 超链接点击响应
 */
public class LinkClickMethod extends LinkMovementMethod {

    public static LinkClickMethod instance;

    public static LinkClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMethod();
        }

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // Only on finger-up and only when the link handling returned false, so a link tap never
        // also clicks the parent and one tap gives one parent click.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            final ViewParent viewParent = widget.getParent();
            if (viewParent instanceof ViewGroup) {
                return ((ViewGroup) viewParent).performClick();
            }
        }
        return result;
    }


}
