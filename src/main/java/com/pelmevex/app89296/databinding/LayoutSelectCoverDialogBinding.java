/*
 * Binds layout_select_cover_dialog, a ConstraintLayout root holding a CoverSelectView, an
 * ImageView and two TextViews. Callers inflate it or bind an existing view. bind checks
 * coverSelectView, imv_down, tv_cancel and tv_finish in that order and fails on the first missing
 * one with its resource name. The returned binding holds the same view objects found in the tree,
 * so changes made through its fields act on those views.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.camera.cover.CoverSelectView;

public final class LayoutSelectCoverDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverSelectView coverSelectView;

  @NonNull
  public final ImageView imvDown;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  public LayoutSelectCoverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverSelectView coverSelectView, @NonNull ImageView imvDown,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.coverSelectView = coverSelectView;
    this.imvDown = imvDown;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, with the parent used for layout params. It is then
    // added by addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_cover_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCoverDialogBinding bind(@NonNull View rootView) {
    // On the first missing required child, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.coverSelectView;
      // The generic lookup casts to the declared type at this assignment. A view with this id that
      // is not a CoverSelectView throws ClassCastException instead of the missing-view error.
      CoverSelectView coverSelectView = ViewBindings.findChildViewById(rootView, id);
      if (coverSelectView == null) {
        break missingId;
      }

      id = R.id.imv_down;
      ImageView imvDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDown == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      return new LayoutSelectCoverDialogBinding((ConstraintLayout) rootView, coverSelectView,
          imvDown, tvCancel, tvFinish);
    }
    // Example: with tv_cancel present but tv_finish gone, id holds R.id.tv_finish at the break and
    // the message ends in id/tv_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
