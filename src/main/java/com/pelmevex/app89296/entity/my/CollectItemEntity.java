package com.pelmevex.app89296.entity.my;

/**
 * One thing the user collected: a thread (type 1) or a pai post (type 2), its id and title.
 */
public class CollectItemEntity {
    private int type;
    private String id;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
