package com.pelmevex.app89296.entity.infoflowmodule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommended-videos module: the videos shown in its two-column grid.
 */
public class InfoFlowRecomendVideoEntity implements Serializable {
    public List<ContentPayVideoInfo> items = new ArrayList<>();

    public List<ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<ContentPayVideoInfo> items) {
        this.items = items;
    }
}
