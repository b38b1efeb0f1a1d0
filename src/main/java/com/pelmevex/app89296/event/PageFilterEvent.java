package com.pelmevex.app89296.event;

/**
 * The web thread page of tag now shows its replies in order, filtered by filter and pageFilter (1: the author's only).
 */
public class PageFilterEvent {
    private String tag;
    private int order;
    private int filter;
    private int pageFilter;

    public PageFilterEvent(String tag, int order, int filter, int pageFilter) {
        this.tag = tag;
        this.order = order;
        this.filter = filter;
        this.pageFilter = pageFilter;
    }

    public String getTag() {
        return tag;
    }

    public int getOrder() {
        return order;
    }

    public int getFilter() {
        return filter;
    }

    public int getPageFilter() {
        return pageFilter;
    }
}
