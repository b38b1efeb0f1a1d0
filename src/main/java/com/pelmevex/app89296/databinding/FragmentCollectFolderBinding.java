/*
 * Wraps the fragment_collect_folder layout, a FrameLayout root holding a SwipeRefreshLayout and a
 * RecyclerView. Here inflate does the lookups itself and calls the public constructor directly,
 * rather than going through a bind step.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app89296.R;

/**
 * Binds fragment_collect_folder: the pull-to-refresh layout and the folder list.
 */
public final class FragmentCollectFolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public, so callers can also build a binding from views they already hold.
   */
  public FragmentCollectFolderBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching follows separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_collect_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the inflated root's subtree, and its results go straight into the
    // constructor. The root is cast to FrameLayout first.
    return new FragmentCollectFolderBinding((FrameLayout) root, root.findViewById(R.id.refreshLayout),
        root.findViewById(R.id.recyclerView));
  }
}
