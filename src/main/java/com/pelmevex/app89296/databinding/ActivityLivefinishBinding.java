/*
 * Binds the host's end-of-live summary screen: the avatar, five text figures and two back
 * controls. inflate produces the tree and passes it to bind. bind resolves the eight required
 * children in field order and only then calls the private constructor, so no caller can create a
 * binding with unset fields. The root field is private, so callers reach it only through getRoot.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_livefinish: the host's avatar, the live's totals and the two back buttons.
 */
public final class ActivityLivefinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarLivefinish;

  @NonNull
  public final TextView tvDurationLivefinish;

  @NonNull
  public final TextView tvHotLivefinish;

  @NonNull
  public final TextView tvLookLivefinish;

  @NonNull
  public final TextView tvGiftLivefinish;

  @NonNull
  public final TextView tvCountLivefinish;

  /**
   * There are two back controls, an image and a button. bind demands both, so removing either one
   * from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivBackLivefinish;

  @NonNull
  public final Button btnBackLivefinish;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private ActivityLivefinishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatarLivefinish, @NonNull TextView tvDurationLivefinish, @NonNull TextView tvHotLivefinish, @NonNull TextView tvLookLivefinish, @NonNull TextView tvGiftLivefinish, @NonNull TextView tvCountLivefinish, @NonNull ImageView ivBackLivefinish, @NonNull Button btnBackLivefinish) {
    this.rootView = rootView;
    this.ivAvatarLivefinish = ivAvatarLivefinish;
    this.tvDurationLivefinish = tvDurationLivefinish;
    this.tvHotLivefinish = tvHotLivefinish;
    this.tvLookLivefinish = tvLookLivefinish;
    this.tvGiftLivefinish = tvGiftLivefinish;
    this.tvCountLivefinish = tvCountLivefinish;
    this.ivBackLivefinish = ivBackLivefinish;
    this.btnBackLivefinish = btnBackLivefinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivefinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate, so the inflated root rather than the parent comes back for
    // bind. The parent, if given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.activity_livefinish, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivefinishBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failure it identifies the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks to the throw below, and the constructor call is
    // reached only after all eight succeed.
    missingId: {
      id = R.id.iv_avatar_livefinish;
      ImageView ivAvatarLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_duration_livefinish;
      TextView tvDurationLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_hot_livefinish;
      TextView tvHotLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvHotLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_look_livefinish;
      TextView tvLookLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLookLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_gift_livefinish;
      TextView tvGiftLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLivefinish == null) {
        break missingId;
      }

      id = R.id.tv_count_livefinish;
      TextView tvCountLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLivefinish == null) {
        break missingId;
      }

      id = R.id.iv_back_livefinish;
      ImageView ivBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLivefinish == null) {
        break missingId;
      }

      id = R.id.btn_back_livefinish;
      Button btnBackLivefinish = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLivefinish == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityLivefinishBinding((LinearLayout) rootView, ivAvatarLivefinish, tvDurationLivefinish, tvHotLivefinish, tvLookLivefinish, tvGiftLivefinish, tvCountLivefinish, ivBackLivefinish, btnBackLivefinish);
    }
    // Example: if only tv_gift_livefinish is absent, the first four lookups pass and the fifth
    // breaks out. The message names tv_gift_livefinish, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
