/*
 * Binds the dialog_live_bottom_goods layout: a close icon, a name label, a header row, a
 * ConstraintLayout holding the list, the RecyclerView itself and a title label, all under a
 * LinearLayout root. Unlike the step-by-step checks used elsewhere here, bind looks up all six
 * views first and then tests them together. Both inflate methods end in bind, and the private
 * constructor makes bind the only way to obtain an instance.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds dialog_live_bottom_goods: ivCloseBootomGoods the close icon, tvNameBootomGoods the user's
 * name, llUserBootomGoods the user header, clListBootomGoods the box that caps the list's height,
 * rvBootomGoods the list, tvTitleBootomGoods the title.
 */
public final class DialogLiveBottomGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseBootomGoods;

  @NonNull
  public final TextView tvNameBootomGoods;

  @NonNull
  public final LinearLayout llUserBootomGoods;

  @NonNull
  public final ConstraintLayout clListBootomGoods;

  @NonNull
  public final RecyclerView rvBootomGoods;

  @NonNull
  public final TextView tvTitleBootomGoods;

  /**
   * Private, so every instance comes from bind after all six views have been found.
   */
  private DialogLiveBottomGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseBootomGoods, @NonNull TextView tvNameBootomGoods,
      @NonNull LinearLayout llUserBootomGoods, @NonNull ConstraintLayout clListBootomGoods, @NonNull RecyclerView rvBootomGoods, @NonNull TextView tvTitleBootomGoods) {
    this.rootView = rootView;
    this.ivCloseBootomGoods = ivCloseBootomGoods;
    this.tvNameBootomGoods = tvNameBootomGoods;
    this.llUserBootomGoods = llUserBootomGoods;
    this.clListBootomGoods = clListBootomGoods;
    this.rvBootomGoods = rvBootomGoods;
    this.tvTitleBootomGoods = tvTitleBootomGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only. The later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_bottom_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding bind(@NonNull View rootView) {
    // All six lookups run before any check, so one missing view does not stop the remaining
    // searches.
    ImageView ivCloseBootomGoods = ViewBindings.findChildViewById(rootView, R.id.iv_close_bootom_goods);
    TextView tvNameBootomGoods = ViewBindings.findChildViewById(rootView, R.id.tv_name_bootom_goods);
    LinearLayout llUserBootomGoods = ViewBindings.findChildViewById(rootView, R.id.ll_user_bootom_goods);
    ConstraintLayout clListBootomGoods = ViewBindings.findChildViewById(rootView, R.id.cl_list_bootom_goods);
    RecyclerView rvBootomGoods = ViewBindings.findChildViewById(rootView, R.id.rv_bootom_goods);
    TextView tvTitleBootomGoods = ViewBindings.findChildViewById(rootView, R.id.tv_title_bootom_goods);
    // A single combined test replaces per-view checks. The exception text names the layout but not
    // which view was absent, so diagnosing a failure means checking all six IDs.
    if (ivCloseBootomGoods == null || tvNameBootomGoods == null || llUserBootomGoods == null || clListBootomGoods == null || rvBootomGoods == null || tvTitleBootomGoods == null) {
      throw new NullPointerException("Missing required view in dialog_live_bottom_goods");
    }
    // The root is cast to LinearLayout, which throws ClassCastException if the layout's root has
    // another type.
    return new DialogLiveBottomGoodsBinding((LinearLayout) rootView, ivCloseBootomGoods, tvNameBootomGoods, llUserBootomGoods, clListBootomGoods, rvBootomGoods, tvTitleBootomGoods);
  }
}
