/*
 * Wraps an already inflated fragment_dialog_crop_share tree under a RelativeLayout root. The class
 * has no inflate method, and its constructor is private, so bind on an existing root is the only
 * factory.
 */
package com.pelmevex.app89296.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app89296.R;

/**
 * Binding for fragment_dialog_crop_share: the screenshot, the close button and area, and the share items.
 */
public final class FragmentDialogCropShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final View closeArea;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentDialogCropShareBinding(@NonNull RelativeLayout rootView, @NonNull View closeArea,
      @NonNull ImageView imageView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeArea = closeArea;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCropShareBinding bind(@NonNull View rootView) {
    // The root is cast to RelativeLayout. Each child is found with findViewById on the root's
    // subtree and passed to the constructor in the order close area, image, close button, list.
    return new FragmentDialogCropShareBinding((RelativeLayout) rootView, rootView.findViewById(R.id.close_area),
        rootView.findViewById(R.id.image_view), rootView.findViewById(R.id.close_button),
        rootView.findViewById(R.id.recycler_view));
  }
}
