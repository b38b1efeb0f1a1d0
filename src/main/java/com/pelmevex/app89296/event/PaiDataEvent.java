package com.pelmevex.app89296.event;

import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;

/**
 * Posted by the pai home: type 1 when its first page has loaded (with the data), type 2 when a
 * pull to refresh starts over.
 */
public class PaiDataEvent {
    private int type;
    private PaiRecommendEntity data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiRecommendEntity getData() {
        return data;
    }

    public void setData(PaiRecommendEntity data) {
        this.data = data;
    }
}
