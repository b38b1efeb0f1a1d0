/*
 * Looks up eight required views under an inflated root and holds them in final fields. inflate
 * creates the tree and passes it on, and bind searches for each id in turn, returning a binding
 * only when none is missing and otherwise throwing with the first missing id's name.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_datinggiftpopu: the title bar, the week/total tabs with their pager and the bottom bar with the user's rank.
 */
public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivavatarBottomDatingpopu;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance passes through bind's null checks. The parameters follow the same
   * order as bind's lookups.
   */
  private ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull ImageView back, @NonNull ImageView ivavatarBottomDatingpopu, @NonNull PagerSlidingTabStrip tabLayout, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.back = back;
    this.ivavatarBottomDatingpopu = ivavatarBottomDatingpopu;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root that bind expects. Attaching
    // is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in alphabetical id order; the first null breaks out, skipping the
    // return.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivavatar_bottom_datingpopu;
      // A view of another class under this id makes the assignment throw ClassCastException before
      // the null check.
      ImageView ivavatarBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (ivavatarBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      PagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      // If tv_name and tv_rank are both missing, the break happens at tv_name and this lookup
      // never runs, so only tv_name is reported.
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup found its view; the cast requires a LinearLayout root.
      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, actionButton, back, ivavatarBottomDatingpopu, tabLayout, tvName, tvRank, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
