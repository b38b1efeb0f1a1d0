/*
 * Binds the guardian details form, where a name and ID number are entered and confirmed, to typed
 * fields. inflate builds the tree and hands its root to bind. bind looks up each of the six
 * required children in turn and calls the constructor only when all of them were found. A layout
 * lacking any of them makes bind throw rather than return a binding with unset fields.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_guardian_info: the back button, the toolbar, the name and ID fields, the error note and the confirm button.
 */
public final class ActivityGuardianInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Stores the references as given and performs no lookups; bind is the path that makes sure they
   * all come from one tree.
   */
  public ActivityGuardianInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack, @NonNull Button btnConfirm, @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull Toolbar toolbar, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root rather than the parent is returned. The
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_guardian_info, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id that was missing.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error path below.
    // The return inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ActivityGuardianInfoBinding((LinearLayout) rootView, btnBack, btnConfirm, etIdCard, etName, toolbar, tvError);
    }
    // Converts the numeric id to a readable name of the form package:id/entry; with et_name
    // missing, the message ends in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so when several views are absent only the first is reported, for
    // example btn_back ahead of btn_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
