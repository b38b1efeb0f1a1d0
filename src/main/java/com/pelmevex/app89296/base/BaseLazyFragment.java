package com.pelmevex.app89296.base;

import android.os.Bundle;

import com.qianfanyun.base.BaseFragment;

/**
 * Lazy-load base: loadData runs once the activity exists and the page has first become visible, in
 * whichever order those two happen.
 */
abstract public class BaseLazyFragment extends BaseFragment {
    public boolean skipFirstResume = true;
    public boolean initialized;
    public boolean firstVisible = true;
    public boolean firstHidden = true;
    public boolean lazyLoadEnabled = true;
    public boolean loading = false;

    /**
     * 尝试加载数据
     */
    synchronized public void tryLoadData() {
        // The first call only sets initialized. The second call, from the other of
        // onActivityCreated and the first visible hint, actually loads.
        if (initialized) {
            if (getActivity() != null) {
                // With lazy loading off, onActivityCreated calls loadData directly instead.
                if (!lazyLoadEnabled) {
                    return;
                }
                loading = false;
                loadData();
            }
        } else {
            initialized = true;
        }
    }

    /**
     * 设置是否允许懒加载
     */
    public void setLazyLoadEnabled(boolean lazyLoadEnabled) {
        this.lazyLoadEnabled = lazyLoadEnabled;
    }

    /**
     * 这里就是懒加载的地方，子类需要加载数据只需要实现此方法（或 lazyLoad）
     */
    public void loadData() {
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoadData();
        if (!lazyLoadEnabled) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a re-created instance goes through the first-visible path again.
        skipFirstResume = true;
        firstVisible = true;
        initialized = false;
        firstHidden = true;
        loading = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume is skipped, because the initial load goes through tryLoadData.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            onVisible();
        }
        loading = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the first visible hint goes to tryLoadData; later ones call onVisible.
            if (firstVisible) {
                firstVisible = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            // The first hidden hint calls onFirstInvisible instead of onInvisible.
            if (firstHidden) {
                firstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    public void onVisible() {
        onUserVisible();
        onFragmentResume();
    }

    public void onInvisible() {
        onUserInvisible();
        onFragmentPause();
    }

    /** Scrolls the page's list to the top and loads it again; pages with a list override it. */
    public void scrollToTopAndRefresh() {
    }

    /** Loads the page's data again; pages with data override it. */
    public void refreshData() {
    }

    /** Loads the page's data again from its first page; pages with data override it. */
    public void reloadData() {
    }

    /** Hooks of the maker's lazy fragment: first load, next page, and the visibility changes. */
    public void onLazyLoad() {
    }

    /** The first load; pages written against the maker's hook load in onLazyLoad. */
    @Override
    public void lazyLoad() {
        onLazyLoad();
    }

    public void onLoadMore() {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    /** The page's failed view asks it to load again. */
    public void onReload() {
    }

    public void onFirstInvisible() {

    }
}
