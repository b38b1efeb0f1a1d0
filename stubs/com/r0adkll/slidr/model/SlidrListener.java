// Stand-in for the Slidr library (swipe-to-close pages), which no registry here serves: told how a swipe goes.
package com.r0adkll.slidr.model;

public interface SlidrListener {
    void onSlideStateChanged(int state);

    void onSlideChange(float percent);

    void onSlideOpened();

    void onSlideClosed();
}
