/*
 * Lazy-loading base for header-scroll pages. It keeps its instance across configuration changes
 * and requires subclasses to supply refresh, scroll-to-top, and combined scroll-and-refresh.
 */
package com.pelmevex.app89296.base;

import android.os.Bundle;

import com.pelmevex.app89296.headerscrolllayout.HeaderScrollLayoutEvents;

public abstract class BaseScrollHomeFragment extends BaseLazyFragment implements HeaderScrollLayoutEvents.HeaderScrollListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    public abstract void scrollToTopAndRefresh();

    @Override
    public abstract void refresh();

    @Override
    public abstract void scrollToTop();
}
