/*
 * Binds the layout_startlive_living layout: an included live-info bar, wrapped in a
 * LayoutLiveInfoBinding, plus a watch counter, under a LinearLayout root. ActivityStartliveBinding
 * reaches this class by calling bind on its layout_living include. Both inflate methods also end
 * in bind. A failure inside the nested bind surfaces with the nested layout's own message.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds layout_startlive_living: the live info bar and the watch counter shown while streaming.
 */
public final class LayoutStartliveLivingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLiveInfoBinding layoutLiveInfo;

  @NonNull
  public final TextView tvWatchCount;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutStartliveLivingBinding(@NonNull LinearLayout rootView, @NonNull LayoutLiveInfoBinding layoutLiveInfo, @NonNull TextView tvWatchCount) {
    this.rootView = rootView;
    this.layoutLiveInfo = layoutLiveInfo;
    this.tvWatchCount = tvWatchCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartliveLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartliveLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_startlive_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartliveLivingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_live_info;
      // The include is found as a plain View, because its binding is built separately on the next
      // step.
      View layoutLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveInfo == null) {
        break missingId;
      }
      // LayoutLiveInfoBinding.bind throws its own exception if tv_hot is missing inside the
      // include, so that failure names tv_hot rather than an ID of this layout.
      LayoutLiveInfoBinding binding_layoutLiveInfo = LayoutLiveInfoBinding.bind(layoutLiveInfo);

      // Searched only after the include is fully bound. A failure in the nested bind therefore
      // prevents this lookup.
      id = R.id.tv_watch_count;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new LayoutStartliveLivingBinding((LinearLayout) rootView, binding_layoutLiveInfo, tvWatchCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
