/*
 * Binds GuideSurfaceViewFragment's surfaceView to the layout's surfaceview view and fails if that
 * view is missing or is not a SurfaceView. unbind nulls the field and drops the target.
 */
package com.pelmevex.app89296.activity.guide;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class GuideSurfaceViewFragment_ViewBinding implements Unbinder {
    public GuideSurfaceViewFragment target;

    @UiThread
    public GuideSurfaceViewFragment_ViewBinding(GuideSurfaceViewFragment target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideSurfaceViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.surfaceView = null;
    }
}
