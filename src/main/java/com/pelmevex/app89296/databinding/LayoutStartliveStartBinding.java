/*
 * Binds the layout_startlive_start layout, a LinearLayout root with two required buttons.
 * ActivityStartliveBinding binds two separate copies of this layout, one for layout_start and one
 * for layout_start_land. Each copy yields its own instance with its own buttons.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds layout_startlive_start: the two start buttons of the start panel.
 */
public final class LayoutStartliveStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStartAlt;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutStartliveStartBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart, @NonNull Button btnStartAlt) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStartAlt = btnStartAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_startlive_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveStartBinding bind(@NonNull View rootView) {
    int id;
    // btn_start is searched before btn_start_alt. If both are missing, only btn_start is reported,
    // because the first break skips the second lookup.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_alt;
      Button btnStartAlt = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAlt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for another root type.
      return new LayoutStartliveStartBinding((LinearLayout) rootView, btnStart, btnStartAlt);
    }
    // id still holds the failed ID, rendered here as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
