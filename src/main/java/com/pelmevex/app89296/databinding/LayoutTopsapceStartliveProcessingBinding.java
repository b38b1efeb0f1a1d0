/*
 * Binds the layout_topsapce_startlive_processing layout, a LinearLayout root holding one required
 * plain View named view_top_space. Both inflate methods end in bind, which returns a binding only
 * when that view is found.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds layout_topsapce_startlive_processing: the status-bar spacer at the top of the live pages.
 */
public final class LayoutTopsapceStartliveProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class with this ID in the layout passes bind.
   */
  @NonNull
  public final View viewTopSpace;

  /**
   * Private, so every instance comes from bind after the view was found.
   */
  private LayoutTopsapceStartliveProcessingBinding(@NonNull LinearLayout rootView, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. When attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_topsapce_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopsapceStartliveProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_top_space;
      // findChildViewById searches the root's children for the ID and returns null when none
      // matches, which sends control to the throw.
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type ends in ClassCastException.
      return new LayoutTopsapceStartliveProcessingBinding((LinearLayout) rootView, viewTopSpace);
    }
    // view_top_space is the only ID this method looks up, so any missing-view message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
