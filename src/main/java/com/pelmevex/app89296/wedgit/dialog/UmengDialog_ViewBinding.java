/*
 * Sets UmengDialog's title, body and two button fields from a root view, and nulls them on unbind.
 * The one-argument constructor uses the window's decor view as the root, while
 * ButterKnife.bind(dialog, view) uses the two-argument form with the inflated layout.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class UmengDialog_ViewBinding implements Unbinder {

    public UmengDialog target;

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UmengDialog_ViewBinding(UmengDialog fragment, View source) {
        this.target = fragment;

        // Each lookup throws if the id is missing or the view is of another class, so a layout
        // lacking any of these ids fails at bind time.
        fragment.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
        fragment.dialog_content = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialog_content'", TextView.class);

        fragment.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        fragment.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        UmengDialog target = this.target;
        // Only the first unbind succeeds; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_title = null;
        target.dialog_content = null;
        target.btnSure = null;
        target.btnCancel = null;
    }
}
