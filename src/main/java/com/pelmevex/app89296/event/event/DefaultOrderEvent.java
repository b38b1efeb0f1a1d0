package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus with a board's default order: 0 opens the latest-reply tab, 1 the
 * latest-publish tab.
 */
public class DefaultOrderEvent {
    private int order;

    public int getOrder() {
        return order;
    }

    public void setDefaultOrder(int order) {
        this.order = order;
    }
}
