/*
 * Wraps layout_poster_watch_more, whose root is a ConstraintLayout, and holds direct references to
 * its ImageView, its TextView and the root. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view they already have. bind looks up each required
 * child by id and throws with the resource name of the first one that is absent. A binding is only
 * returned after every lookup succeeds, so all of its fields are set.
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

public final class LayoutPosterWatchMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWatchMore;

  /**
   * Refers to the same object as rootView, cast once more in bind, so both names reach one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvWatchMore;

  public LayoutPosterWatchMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWatchMore, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvWatchMore) {
    this.rootView = rootView;
    this.ivWatchMore = ivWatchMore;
    this.rootLayout = rootLayout;
    this.tvWatchMore = tvWatchMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterWatchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterWatchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is false here. The view is then added
    // by hand when attachToParent is true, so a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_poster_watch_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterWatchMoreBinding bind(@NonNull View rootView) {
    // On the first missing required child, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_watch_more;
      ImageView ivWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchMore == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_watch_more;
      TextView tvWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchMore == null) {
        break missingId;
      }

      return new LayoutPosterWatchMoreBinding((ConstraintLayout) rootView, ivWatchMore, rootLayout,
          tvWatchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
