/*
 * Looks up the coupon page's six required views by id and holds them in final fields. inflate
 * creates the view tree and hands it to bind, which returns a fully filled binding or throws for
 * the first id it cannot find.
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
 * Binds activity_confirm_coupon: the coupon owner, name and status, and the confirm and scan buttons.
 */
public final class ActivityConfirmCouponBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the tree bind searched, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final Button btConfirmCoupon;

  @NonNull
  public final Button btScanCoupon;

  /**
   * Does no checks here; a binding made through bind never has a null field.
   */
  public ActivityConfirmCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvUserName, @NonNull TextView tvCouponName, @NonNull TextView tvStatus, @NonNull Button btConfirmCoupon, @NonNull Button btScanCoupon) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvUserName = tvUserName;
    this.tvCouponName = tvCouponName;
    this.tvStatus = tvStatus;
    this.btConfirmCoupon = btConfirmCoupon;
    this.btScanCoupon = btScanCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root for bind. If a parent is
    // given, it only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_confirm_coupon, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCouponBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view, skipping the return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.bt_confirm_coupon;
      // If the element under bt_confirm_coupon is not a Button, this assignment throws
      // ClassCastException before the null check.
      Button btConfirmCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmCoupon == null) {
        break missingId;
      }

      id = R.id.bt_scan_coupon;
      Button btScanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btScanCoupon == null) {
        break missingId;
      }

      return new ActivityConfirmCouponBinding((LinearLayout) rootView, ivBack, tvUserName, tvCouponName, tvStatus, btConfirmCoupon, btScanCoupon);
    }
    // getResourceName turns the int id into its readable name. For example, the name ends in
    // id/tv_status when that view is absent and the three before it are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
