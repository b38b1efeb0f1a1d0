/*
 * Binds the fragment_datinggift layout under a LinearLayout root: a received-gift row, two
 * RecyclerViews, a SwipeRefreshLayout and a total label. Both inflate methods end in bind, which
 * checks five children in a fixed order and throws naming the first absent one. The private
 * constructor makes bind the only factory. It also copies the root into layoutDatinggift, so the
 * root is reachable both through that public field and through getRoot.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds fragment_datinggift: the total, the row of gifts given, and the refreshable gift log.
 */
public final class FragmentDatinggiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up in bind. The constructor sets it to the root object, so it always refers to the
   * same view as rootView.
   */
  @NonNull
  public final LinearLayout layoutDatinggift;

  @NonNull
  public final LinearLayout llGetGift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rlvSendGift;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTotalReceive;

  /**
   * The constructor takes no separate argument for layoutDatinggift. It derives that field from
   * rootView, so the two can never differ.
   */
  private FragmentDatinggiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGetGift, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rlvSendGift, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTotalReceive) {
    this.rootView = rootView;
    this.layoutDatinggift = rootView;
    this.llGetGift = llGetGift;
    this.recyclerView = recyclerView;
    this.rlvSendGift = rlvSendGift;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTotalReceive = tvTotalReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters. The later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_datinggift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatinggiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_get_gift, recyclerView, rlv_send_gift, swipeRefreshLayout,
    // tv_total_receive. For example, if rlv_send_gift is absent, the block breaks with id set to
    // it, and the last two views are never searched.
    missingId: {
      id = R.id.ll_get_gift;
      LinearLayout llGetGift = ViewBindings.findChildViewById(rootView, id);
      if (llGetGift == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlv_send_gift;
      RecyclerView rlvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (rlvSendGift == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_receive;
      TextView tvTotalReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type ends in ClassCastException
      // rather than the missing-view message.
      return new FragmentDatinggiftBinding((LinearLayout) rootView, llGetGift, recyclerView, rlvSendGift, swipeRefreshLayout, tvTotalReceive);
    }
    // id holds the ID whose lookup failed; getResourceName renders it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
