package com.pelmevex.app89296.entity.forum;

import com.pelmevex.app89296.service.ViewStateService;

/**
 * Where a page (by its url) was scrolled to when it was left; type 1 is a web page.
 */
public class DiscoverViewStateEntity {
    private String url;
    private int scrollY;
    private int type;

    public DiscoverViewStateEntity(String url, int scrollY, int type) {
        this.url = url;
        this.scrollY = scrollY;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }

    public void save() {
        ViewStateService.save(this);
    }
}
