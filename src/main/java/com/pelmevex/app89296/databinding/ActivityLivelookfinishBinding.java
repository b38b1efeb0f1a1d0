/*
 * Holds typed references to the viewer's end-of-live screen: its name and number texts and its two
 * buttons. inflate builds the tree and passes its root to bind. bind resolves the four required
 * children in field order and only then calls the private constructor. The root field is private,
 * so callers reach it only through getRoot.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_livelookfinish: the host's name, the viewer count, the follow and replay-list buttons.
 */
public final class ActivityLivelookfinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNameLivelookfinish;

  @NonNull
  public final TextView tvNumLivelookfinish;

  @NonNull
  public final Button btnFollowLivelookfinish;

  @NonNull
  public final Button btnGoReservetlist;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ActivityLivelookfinishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNameLivelookfinish, @NonNull TextView tvNumLivelookfinish, @NonNull Button btnFollowLivelookfinish, @NonNull Button btnGoReservetlist) {
    this.rootView = rootView;
    this.tvNameLivelookfinish = tvNameLivelookfinish;
    this.tvNumLivelookfinish = tvNumLivelookfinish;
    this.btnFollowLivelookfinish = btnFollowLivelookfinish;
    this.btnGoReservetlist = btnGoReservetlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivelookfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_livelookfinish, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivelookfinishBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought, so the error path knows which view was missing.
    int id;
    // Each failed lookup breaks to the error code after this block; the return inside runs only
    // when all four were found.
    missingId: {
      id = R.id.tv_name_livelookfinish;
      TextView tvNameLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLivelookfinish == null) {
        break missingId;
      }

      id = R.id.tv_num_livelookfinish;
      TextView tvNumLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_follow_livelookfinish;
      Button btnFollowLivelookfinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLivelookfinish == null) {
        break missingId;
      }

      id = R.id.btn_go_reservetlist;
      Button btnGoReservetlist = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReservetlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityLivelookfinishBinding((LinearLayout) rootView, tvNameLivelookfinish, tvNumLivelookfinish, btnFollowLivelookfinish, btnGoReservetlist);
    }
    // With btn_follow_livelookfinish missing, id holds that id after two successful lookups.
    // btn_go_reservetlist is never checked, and the message names the follow button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
