/*
 * Connects AuthenticatedFragment's rv_content, ll_empty and text_loadingview_empty fields to the
 * views with those IDs in the inflated layout, and sets them back to null on unbind. Each lookup
 * is required, so the layout must contain all three, and a missing one names its field in the
 * error.
 */
package com.pelmevex.app89296.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class AuthenticatedFragment_ViewBinding implements Unbinder {
    public AuthenticatedFragment target;

    @UiThread
    public AuthenticatedFragment_ViewBinding(AuthenticatedFragment target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.text_loadingview_empty = Utils.findRequiredViewAsType(source, R.id.text_loadingview_empty, "field 'text_loadingview_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticatedFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing the three
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
        target.ll_empty = null;
        target.text_loadingview_empty = null;
    }
}
