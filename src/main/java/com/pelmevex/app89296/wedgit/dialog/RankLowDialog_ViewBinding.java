/*
 * Fills RankLowDialog's two buttons and its description view from a root view, and clears them on
 * unbind. The one-argument constructor uses the dialog window's decor view as the root, so the
 * content must already be set when it runs.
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

public class RankLowDialog_ViewBinding implements Unbinder {
    public RankLowDialog target;

    @UiThread
    public RankLowDialog_ViewBinding(RankLowDialog target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public RankLowDialog_ViewBinding(RankLowDialog dialog, View source) {
        this.target = dialog;
        // Each lookup throws if the id is missing or the view has a different type.
        dialog.btn_left = Utils.findRequiredViewAsType(source,R.id.btn_left,"field 'btn_left'", Button.class);
        dialog.btn_right = Utils.findRequiredViewAsType(source,R.id.btn_right,"field 'btn_right'", Button.class);
        dialog.tv_des= Utils.findRequiredViewAsType(source,R.id.tv_des,"field 'tv_des'", TextView.class);

    }
    @Override
    @CallSuper
    public void unbind() {

        RankLowDialog target = this.target;
        // Only the first unbind succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_left = null;
        target.btn_right = null;
        target.tv_des = null;
    }
}
