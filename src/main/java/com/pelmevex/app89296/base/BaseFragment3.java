package com.pelmevex.app89296.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * A list fragment of the older pages: getLayoutId() is shown under statusLayout, a LoadingView for
 * the loading, failed and empty states. Once the views are bound, initViews() and then init() run;
 * refreshFromTop() scrolls the list to the top and loads it again.
 */
public abstract class BaseFragment3 extends Fragment {
    public Context context;
    public View rootView;
    public LoadingView statusLayout;

    public abstract int getLayoutId();

    protected abstract void initViews();

    public abstract void init();

    public abstract void refreshFromTop();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusLayout = new LoadingView(inflater.getContext());
        statusLayout.setVisibility(View.GONE);
        root.addView(statusLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views stay bound until the fragment goes: pages release their lists in onDestroy().
        ButterKnife.bind(this, rootView);
        initViews();
        init();
    }
}
