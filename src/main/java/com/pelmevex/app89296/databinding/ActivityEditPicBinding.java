/*
 * Gives the photo editor screen typed access to its editing canvas, tool buttons, colour group and
 * the doodle, mosaic, clip and bottom panels. Both inflate overloads end in bind, which casts the
 * root to RelativeLayout and hands it to the public constructor. The constructor then resolves
 * every field once with findViewById against that root.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGColorGroup;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGView;

/**
 * Binding for activity_edit_pic: the editor view, the tool bar and the doodle, mosaic and clip
 * panels.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final IMGView imgView;
  @NonNull
  public final TextView tuya;
  @NonNull
  public final TextView tvClub;
  @NonNull
  public final TextView tvMask;
  @NonNull
  public final ImageView btnUndo;
  @NonNull
  public final TextView tvMskStyleOne;
  @NonNull
  public final TextView tvMskStyleTwo;
  @NonNull
  public final ImageView tvMskBack;
  @NonNull
  public final IMGColorGroup colorGroup;
  @NonNull
  public final LinearLayout layoutDoodle;
  @NonNull
  public final LinearLayout layoutMosaic;
  @NonNull
  public final LinearLayout layoutBottom;
  @NonNull
  public final RelativeLayout layoutClip;

  /**
   * Public, so a caller that already holds the root can build a binding directly. findViewById
   * searches the root and all its descendants, so each id may sit at any depth.
   */
  public ActivityEditPicBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.imgView = rootView.findViewById(R.id.img_view);
    this.tuya = rootView.findViewById(R.id.tuya);
    this.tvClub = rootView.findViewById(R.id.tv_club);
    this.tvMask = rootView.findViewById(R.id.tv_mask);
    this.btnUndo = rootView.findViewById(R.id.btn_undo);
    this.tvMskStyleOne = rootView.findViewById(R.id.tv_msk_style_one);
    this.tvMskStyleTwo = rootView.findViewById(R.id.tv_msk_style_two);
    this.tvMskBack = rootView.findViewById(R.id.tv_msk_back);
    this.colorGroup = rootView.findViewById(R.id.color_group);
    this.layoutDoodle = rootView.findViewById(R.id.layout_doodle);
    this.layoutMosaic = rootView.findViewById(R.id.layout_mosaic);
    this.layoutBottom = rootView.findViewById(R.id.layout_bottom);
    this.layoutClip = rootView.findViewById(R.id.layout_clip);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies LayoutParams for the root.
    // Letting inflate attach would make it return the parent instead of the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the given view is not a RelativeLayout.
    return new ActivityEditPicBinding((RelativeLayout) rootView);
  }
}
