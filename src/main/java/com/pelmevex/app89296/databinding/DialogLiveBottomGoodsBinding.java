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
 * Binds dialog_live_bottom_goods (its fields keep the short names its caller reads): c the close icon, f the
 * user's name, g the user header, h the box that caps the list's height, i the list, j the title.
 */
public final class DialogLiveBottomGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final ConstraintLayout h;

  @NonNull
  public final RecyclerView i;

  @NonNull
  public final TextView j;

  private DialogLiveBottomGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull TextView f,
      @NonNull LinearLayout g, @NonNull ConstraintLayout h, @NonNull RecyclerView i, @NonNull TextView j) {
    this.rootView = rootView;
    this.c = c;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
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
    View root = inflater.inflate(R.layout.dialog_live_bottom_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding bind(@NonNull View rootView) {
    ImageView c = ViewBindings.findChildViewById(rootView, R.id.iv_close_bootom_goods);
    TextView f = ViewBindings.findChildViewById(rootView, R.id.tv_name_bootom_goods);
    LinearLayout g = ViewBindings.findChildViewById(rootView, R.id.ll_user_bootom_goods);
    ConstraintLayout h = ViewBindings.findChildViewById(rootView, R.id.cl_list_bootom_goods);
    RecyclerView i = ViewBindings.findChildViewById(rootView, R.id.rv_bootom_goods);
    TextView j = ViewBindings.findChildViewById(rootView, R.id.tv_title_bootom_goods);
    if (c == null || f == null || g == null || h == null || i == null || j == null) {
      throw new NullPointerException("Missing required view in dialog_live_bottom_goods");
    }
    return new DialogLiveBottomGoodsBinding((LinearLayout) rootView, c, f, g, h, i, j);
  }
}
