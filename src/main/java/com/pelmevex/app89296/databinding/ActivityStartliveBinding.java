/*
 * Binds the activity_startlive layout, whose root is a FrameLayout, and wraps its three included
 * sub-layouts in their own bindings. layout_start and layout_start_land are both bound with
 * LayoutStartliveStartBinding, so each gets a separate instance holding its own pair of buttons.
 * layout_living is bound with LayoutStartliveLivingBinding, which in turn binds a
 * LayoutLiveInfoBinding. Both inflate methods end in bind, and getRoot returns the FrameLayout.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_startlive: the start panels (portrait and landscape), the living panel and the music bar.
 */
public final class ActivityStartliveBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutStartliveStartBinding layoutStart;

  @NonNull
  public final LayoutStartliveStartBinding layoutStartLand;

  @NonNull
  public final LayoutStartliveLivingBinding layoutLiving;

  @NonNull
  public final LinearLayout layoutMusic;

  @NonNull
  public final TextView tvMusic;

  /**
   * Private, so instances come only from bind, and every field is filled from a root that passed
   * all of bind's checks.
   */
  private ActivityStartliveBinding(@NonNull FrameLayout rootView, @NonNull LayoutStartliveStartBinding layoutStart, @NonNull LayoutStartliveStartBinding layoutStartLand, @NonNull LayoutStartliveLivingBinding layoutLiving, @NonNull LinearLayout layoutMusic, @NonNull TextView tvMusic) {
    this.rootView = rootView;
    this.layoutStart = layoutStart;
    this.layoutStartLand = layoutStartLand;
    this.layoutLiving = layoutLiving;
    this.layoutMusic = layoutMusic;
    this.tvMusic = tvMusic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_startlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartliveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first view not found ends the block. For example, with
    // all three includes present but layout_music missing, tv_music is never searched and the
    // message names layout_music.
    missingId: {
      id = R.id.layout_start;
      // Included layouts are found as plain Views and then handed to their own bind. That bind
      // checks the inner children and throws its own message naming the inner ID, not an ID of
      // this layout.
      View layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }
      LayoutStartliveStartBinding binding_layoutStart = LayoutStartliveStartBinding.bind(layoutStart);

      id = R.id.layout_start_land;
      View layoutStartLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartLand == null) {
        break missingId;
      }
      LayoutStartliveStartBinding binding_layoutStartLand = LayoutStartliveStartBinding.bind(layoutStartLand);

      id = R.id.layout_living;
      View layoutLiving = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiving == null) {
        break missingId;
      }
      LayoutStartliveLivingBinding binding_layoutLiving = LayoutStartliveLivingBinding.bind(layoutLiving);

      id = R.id.layout_music;
      LinearLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A different root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityStartliveBinding((FrameLayout) rootView, binding_layoutStart, binding_layoutStartLand, binding_layoutLiving, layoutMusic, tvMusic);
    }
    // id still holds the ID whose lookup failed, so the message names that view as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
