package com.pelmevex.app89296.base;

import com.pelmevex.app89296.myscrolllayout.ScrollLayoutEvents;

import butterknife.ButterKnife;

/**
 * Adds the ScrollLayoutEvents scroll callbacks to the home fragment base. The home base's module,
 * load and scroll hooks are handed to the scroll page's own: a scroll page loads from init and
 * lazyLoad.
 */
abstract public class BaseScrollFragment extends BaseHomeFragment implements ScrollLayoutEvents.ScrollListener {

    @Override
    public void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
        updateModule(module);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void scrollToTopAndRefresh() {
        smoothBackToTopAndRefresh();
    }

    /** Binds the page's @BindView fields and click targets to its inflated layout. */
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }
}
