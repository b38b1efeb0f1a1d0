/*
 * Binds DeclarationActivity's three views for ButterKnife and detaches them in unbind. rl_finish
 * is both a field and a click target, so it is looked up once, cast with castView, and that same
 * view gets the debounced listener that forwards to onClick.
 */
package com.pelmevex.app89296.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class DeclarationActivity_ViewBinding implements Unbinder {
    public DeclarationActivity target;

    public View rlFinishView;

    @UiThread
    public DeclarationActivity_ViewBinding(DeclarationActivity target) {
        // The decor view is the root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeclarationActivity_ViewBinding(final DeclarationActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error message shows both
        // uses when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
        target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
        this.rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_declaration = Utils.findRequiredViewAsType(source, R.id.et_declaration, "field 'et_declaration'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeclarationActivity target = this.target;
        // A second unbind throws; after it, all three activity fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.et_declaration = null;
        target.tv_count = null;

        // Removing the listener stops clicks from reaching an activity whose fields are already
        // cleared.
        this.rlFinishView.setOnClickListener(null);
        this.rlFinishView = null;
    }
}
