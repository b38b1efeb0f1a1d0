// Stand-in for the maker's base library entity: the answer to collecting an item (the user's collect record id).
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class CollectResponse implements Serializable {
    private int favorite;

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
