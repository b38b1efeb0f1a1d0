/*
 * Wraps a list of ContentPayVideoInfo; the list starts empty rather than null, though setItems can
 * still replace it with null.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A video module: the videos it shows.
 */
public class InfoFlowVideoEntity implements Serializable {
    private List<ContentPayVideoInfo> items = new ArrayList<>();

    public List<ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<ContentPayVideoInfo> items) {
        this.items = items;
    }
}
