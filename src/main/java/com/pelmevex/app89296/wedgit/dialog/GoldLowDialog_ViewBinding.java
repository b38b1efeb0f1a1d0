/*
 * Binds GoldLowDialog's three @BindView fields from a source view, by default the dialog window's
 * decor view, and clears them in unbind. A missing id or a wrong view type makes the lookup throw,
 * naming the field. unbind can succeed only once: target is nulled first, so a second call throws
 * IllegalStateException.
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

public class GoldLowDialog_ViewBinding implements Unbinder {
    public GoldLowDialog target;

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target, View source) {
        this.target = target;

        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldLowDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_left = null;
        target.btn_right = null;
        target.tv_des = null;
    }
}
