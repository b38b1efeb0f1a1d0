/*
 * Holds typed references to the children of the activity_set_young_password layout so callers can
 * reach them without repeated lookups. Both inflate methods end in bind, and callers with an
 * already inflated root can call bind directly. bind checks each required child in turn and throws
 * if any is absent, so a binding it returns has all three children set.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.PasswordGroupView;

/**
 * Binds activity_set_young_password: the back button, the toolbar and the password boxes.
 */
public final class ActivitySetYoungPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final PasswordGroupView passwordView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Public, so a binding can also be built by hand from views the caller already holds; no lookups
   * or checks run on that path.
   */
  public ActivitySetYoungPasswordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull PasswordGroupView passwordView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.passwordView = passwordView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout parameters. Attaching
    // happens below, and when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_set_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetYoungPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first absent
    // view. For example, if btn_back is found but password_view is not, the block stops at that
    // check and the message reports password_view.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password_view;
      PasswordGroupView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySetYoungPasswordBinding((LinearLayout) rootView, btnBack, passwordView, toolbar);
    }
    // getResourceName turns the numeric ID into package:type/entry text, so the exception names
    // the view in readable form instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
