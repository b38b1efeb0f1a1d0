/*
 * Wires CropImageActivity's views for ButterKnife: the constructor looks up the clip layout and
 * the two buttons under a root view, and unbind reverses it. ButterKnife.bind(activity) finds this
 * class by its name, so the class name and constructor signatures must stay as they are.
 */
package com.pelmevex.app89296.activity.My;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.view.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder {
    public CropImageActivity target;

    public View btnOkView;

    public View rlFinishView;

    @UiThread
    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the root, so it only works after setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // ClipImageLayout.
        target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        this.btnOkView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        this.rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImageActivity target = this.target;
        // A second unbind throws instead of silently passing; afterwards the activity's field is
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClipImageLayout = null;

        this.btnOkView.setOnClickListener(null);
        this.btnOkView = null;
        this.rlFinishView.setOnClickListener(null);
        this.rlFinishView = null;
    }
}
