// Stand-in for the maker's base library fragment: inflates getLayoutId() under a LoadingView, then init(); first visible: onFirstUserVisible().
package com.qianfanyun.base;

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

import app.callback.FragmentLoadListener;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public Context mContext;
    public View rootView;
    public LoadingView loadingView;
    public LoadingView mLoadingView;
    public LoadingView stateView;
    public LoadingView statusView;
    /** The page's header bar: the view tagged "bar" in its layout, or a detached view. */
    public View barView;
    /** Holds float entrances above the page. */
    public FrameLayout floatContainer;
    private boolean firstUserVisible = true;
    /** Told when the page's first content has loaded. */
    public FragmentLoadListener fragmentLoadListener;

    public abstract int getLayoutId();

    /** The page's root view, as bindings look it up. */
    public View getViewRoot() {
        return rootView;
    }

    /** The page's own inflated layout (without the loading view around it). */
    public View getContentView() {
        return rootView;
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void lazyLoad() {
    }

    public void onFirstUserVisible() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new LoadingView(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        mLoadingView = loadingView;
        stateView = loadingView;
        statusView = loadingView;
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        floatContainer = new FrameLayout(inflater.getContext());
        root.addView(floatContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        barView = rootView.findViewWithTag("bar");
        if (barView == null) {
            barView = new View(inflater.getContext());
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, rootView);
        init();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstUserVisible && getUserVisibleHint() && !isHidden()) {
            firstUserVisible = false;
            onFirstUserVisible();
        }
    }

    /** A page of a pager that becomes the shown one after it was resumed is first visible now. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstUserVisible && isResumed() && !isHidden()) {
            firstUserVisible = false;
            onFirstUserVisible();
        }
    }

    /** Shows the page title given to the page (e.g. by the link that opened it); an empty title leaves the view as it is. */
    public void setPageTitle(android.widget.TextView titleView, String title) {
        if (titleView != null && title != null && title.length() > 0) {
            titleView.setText(title);
        }
    }

    /** Shows this fragment in the container that holds this page; back returns to this page. */
    public void startFragment(Fragment fragment) {
        fragment.setUserVisibleHint(true);
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }

    /** Puts this fragment in place of this page. */
    public void switchFragment(Fragment fragment) {
        fragment.setUserVisibleHint(true);
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).commit();
    }

    public void setFragmentLoadListener(FragmentLoadListener listener) {
        fragmentLoadListener = listener;
    }
}
