/*
 * Binds the confirm-password page's four required views, including the app's PasswordGroupView, by
 * looking each one up under the inflated root. inflate feeds bind, which either returns a complete
 * binding or throws for the first missing id.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.PasswordGroupView;

/**
 * Binds activity_confirm_young_password: the back button, the toolbar, the password boxes and the mismatch note.
 */
public final class ActivityConfirmYoungPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final PasswordGroupView passwordView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWrong;

  /**
   * Takes the views as given; bind is the path that checks each one is present.
   */
  public ActivityConfirmYoungPasswordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull PasswordGroupView passwordView, @NonNull Toolbar toolbar, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.passwordView = passwordView;
    this.toolbar = toolbar;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. If
    // attaching is asked for, it happens through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_confirm_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmYoungPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_back, password_view, toolbar, tv_wrong, so with toolbar and tv_wrong both
    // absent the error names toolbar.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password_view;
      // The element under password_view must be a PasswordGroupView or a subclass, or this
      // assignment throws ClassCastException.
      PasswordGroupView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityConfirmYoungPasswordBinding((LinearLayout) rootView, btnBack, passwordView, toolbar, tvWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
