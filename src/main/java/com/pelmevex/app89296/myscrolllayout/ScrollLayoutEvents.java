package com.pelmevex.app89296.myscrolllayout;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * Callbacks a scroll layout gives the page it holds.
 */
public class ScrollLayoutEvents {
    public interface ScrollListener {
        /** The page became visible again and should refresh its content. */
        void onVisibleRefresh();

        /** The page's skin module arrived or changed. */
        void updateModule(Module module);

        /** Height of the page's content, 0 when the page has none to report. */
        default int getContentHeight() {
            return 0;
        }

        /** Scrolls smoothly to the top and reloads. */
        default void smoothBackToTopAndRefresh() {
        }
    }
}
