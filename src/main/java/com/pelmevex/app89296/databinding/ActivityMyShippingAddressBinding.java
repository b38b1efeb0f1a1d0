/*
 * Binds the shipping-address layout: inflate builds the tree from
 * R.layout.activity_my_shipping_address and optionally attaches it. It then hands the root to
 * bind, which looks up each required child by id. bind either returns an immutable holder of all
 * the views or throws, naming the first one it could not find. The root LinearLayout is stored
 * twice, as rootView and as contentLayout.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class ActivityMyShippingAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwipeMenuRecyclerView addressRecyclerView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout finishLayout;

    @NonNull
    public final ViewStub emptyAddressStub;

    @NonNull
    public final RelativeLayout manageLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are positional and their order differs from the field order, so any reordering
     * here must be mirrored in the call at the end of bind.
     */
    public ActivityMyShippingAddressBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull SwipeMenuRecyclerView addressRecyclerView,
            @NonNull RelativeLayout finishLayout, @NonNull RelativeLayout manageLayout,
            @NonNull Toolbar toolbar, @NonNull ViewStub emptyAddressStub) {
        this.rootView = rootView;
        this.addressRecyclerView = addressRecyclerView;
        this.contentLayout = contentLayout;
        this.finishLayout = finishLayout;
        this.emptyAddressStub = emptyAddressStub;
        this.manageLayout = manageLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // but still return the inflated root itself; if attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_my_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyShippingAddressBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its constant to id before searching, so after an early break id still
        // names the absent view; only the first absent one, in written order, is reported.
        missingId: {
            // If the layout's root is not a LinearLayout, this cast throws ClassCastException
            // before any child lookup runs.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.Id.recyclerView;
            SwipeMenuRecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addressRecyclerView == null) {
                break missingId;
            }

            id = R.Id.rl_finish;
            RelativeLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishLayout == null) {
                break missingId;
            }

            id = R.Id.rl_manage;
            RelativeLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
            if (manageLayout == null) {
                break missingId;
            }

            id = R.Id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.Id.vs_empty_address;
            ViewStub emptyAddressStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyAddressStub == null) {
                break missingId;
            }

            return new ActivityMyShippingAddressBinding((LinearLayout) rootView,
                    contentLayout, addressRecyclerView, finishLayout, manageLayout, toolbar,
                    emptyAddressStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
