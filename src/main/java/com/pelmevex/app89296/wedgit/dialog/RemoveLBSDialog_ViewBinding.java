/*
 * Sets RemoveLBSDialog's confirm button from a root view and clears it on unbind.
 * ButterKnife.bind(dialog, view) reaches the two-argument constructor.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
    public RemoveLBSDialog target;

    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public RemoveLBSDialog_ViewBinding(RemoveLBSDialog dialog, View source) {
        this.target = dialog;

        // Throws if btn_sure is missing or is not a Button.
        dialog.btnSure = Utils.findRequiredViewAsType(source,R.id.btn_sure,"field 'btnSure'", Button.class);
    }
    @Override
    @CallSuper
    public void unbind() {

        RemoveLBSDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
    }
}
