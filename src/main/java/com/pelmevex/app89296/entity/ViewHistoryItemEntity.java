/*
 * Extends ActiveAndroid's Model, which supplies saving and querying. The class adds only setters
 * and no getters, so its fields are filled before a save.
 */
package com.pelmevex.app89296.entity;

import com.activeandroid.Model;

/**
 * A thread or post the user viewed (type 1: a thread), kept for the browsing history.
 */
public class ViewHistoryItemEntity extends Model {
    private int uid;
    private int side_id;
    private String content;
    private int num_replay;
    private int type;
    private int num_like;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum_replay(int num_replay) {
        this.num_replay = num_replay;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum_like(int num_like) {
        this.num_like = num_like;
    }
}
