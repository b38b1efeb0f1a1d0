/*
 * Finds the page's seven required views under an inflated root and keeps them in final fields.
 * inflate builds the view tree and passes it to bind, which either returns a binding with every
 * field set or throws naming the first view it could not find.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_accessory_select: the attachment's name (etAccessoryName), file row
 * (llAccessoryFile) and name field (etAccessoryFile), the price row (llAccessoryReward) and its
 * value (tvAccessoryReward), the confirm (tvAccessoryConfirm) and back (ivAccessoryBack) buttons.
 */
public final class ActivityAccessorySelectBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAccessoryName;

  @NonNull
  public final LinearLayout llAccessoryFile;

  @NonNull
  public final LinearLayout llAccessoryReward;

  @NonNull
  public final TextView tvAccessoryConfirm;

  @NonNull
  public final EditText etAccessoryFile;

  @NonNull
  public final ImageView ivAccessoryBack;

  @NonNull
  public final TextView tvAccessoryReward;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one is
   * non-null.
   */
  public ActivityAccessorySelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccessoryName, @NonNull LinearLayout llAccessoryFile, @NonNull LinearLayout llAccessoryReward, @NonNull TextView tvAccessoryConfirm, @NonNull EditText etAccessoryFile, @NonNull ImageView ivAccessoryBack, @NonNull TextView tvAccessoryReward) {
    this.rootView = rootView;
    this.etAccessoryName = etAccessoryName;
    this.llAccessoryFile = llAccessoryFile;
    this.llAccessoryReward = llAccessoryReward;
    this.tvAccessoryConfirm = tvAccessoryConfirm;
    this.etAccessoryFile = etAccessoryFile;
    this.ivAccessoryBack = ivAccessoryBack;
    this.tvAccessoryReward = tvAccessoryReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the layout's root and bind would search the wrong view. The parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_accessory_select, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessorySelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // Each failed lookup breaks out of this block; the return inside runs only when all seven
    // views are found.
    missingId: {
      id = R.id.et_accessory_name;
      // findChildViewById searches below rootView, not rootView itself. A view of another class
      // under this id makes the assignment throw ClassCastException.
      EditText etAccessoryName = ViewBindings.findChildViewById(rootView, id);
      if (etAccessoryName == null) {
        break missingId;
      }

      id = R.id.ll_accessory_file;
      LinearLayout llAccessoryFile = ViewBindings.findChildViewById(rootView, id);
      if (llAccessoryFile == null) {
        break missingId;
      }

      id = R.id.ll_accessory_reward;
      LinearLayout llAccessoryReward = ViewBindings.findChildViewById(rootView, id);
      if (llAccessoryReward == null) {
        break missingId;
      }

      id = R.id.tv_accessory_confirm;
      TextView tvAccessoryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryConfirm == null) {
        break missingId;
      }

      id = R.id.et_accessory_file;
      EditText etAccessoryFile = ViewBindings.findChildViewById(rootView, id);
      if (etAccessoryFile == null) {
        break missingId;
      }

      id = R.id.iv_accessory_back;
      ImageView ivAccessoryBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessoryBack == null) {
        break missingId;
      }

      id = R.id.tv_accessory_reward;
      TextView tvAccessoryReward = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessoryReward == null) {
        break missingId;
      }

      return new ActivityAccessorySelectBinding((LinearLayout) rootView, etAccessoryName, llAccessoryFile, llAccessoryReward, tvAccessoryConfirm, etAccessoryFile, ivAccessoryBack, tvAccessoryReward);
    }
    // Lookups run in the order above, so with both et_accessory_file and iv_accessory_back absent,
    // the message names et_accessory_file by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
