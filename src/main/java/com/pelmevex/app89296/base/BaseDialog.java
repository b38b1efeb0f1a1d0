/*
 * Builds a DialogFragment whose view is the subclass layout with a hidden LoadingView stacked over
 * it in a FrameLayout. onCreateView inflates and binds the layout, onViewCreated then calls
 * initViews, fillViews and bindListeners in that order, and onStart passes the dialog to
 * configDialogWindow once it has a window.
 */
package com.pelmevex.app89296.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * A dialog fragment built from getLayoutId() with a LoadingView over it. The subclass's bound
 * views are set before initViews, fillViews and bindListeners run; configDialogWindow shapes the
 * window when the dialog starts.
 */
public abstract class BaseDialog extends DialogFragment {
    private LoadingView loadingView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void fillViews();

    protected abstract void bindListeners();

    protected void configDialogWindow(Dialog dialog) {
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Inflated against root only for its layout params; false keeps it unattached until
        // addView below.
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        // Added after the content so it draws on top and covers the whole dialog when made
        // visible.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binds only the content view, so bound fields are set before onViewCreated runs the three
        // hooks.
        ButterKnife.bind(this, content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        fillViews();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hook is skipped when there is no dialog or no window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            configDialogWindow(getDialog());
        }
    }
}
