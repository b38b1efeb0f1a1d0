/*
 * Gives typed access to the four required children of the activity_summary layout under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind looks up back,
 * clear, confirm and summary_input in that order and builds the binding only when all four are
 * found. The constructor and rootView are public, so callers may also build or read a binding
 * without going through bind.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;

/**
 * Binds activity_summary: the back and confirm buttons, the summary box and its clear button.
 */
public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText summaryInput;

  public ActivitySummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView clear, @NonNull TextView confirm, @NonNull EditText summaryInput) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.confirm = confirm;
    this.summaryInput = summaryInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. When attachToParent is true, the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw, with id still holding the ID that failed. For example, a missing confirm view skips
    // the summary_input lookup and is reported by name.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.summary_input;
      EditText summaryInput = ViewBindings.findChildViewById(rootView, id);
      if (summaryInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException at this point.
      return new ActivitySummaryBinding((LinearLayout) rootView, back, clear, confirm, summaryInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
