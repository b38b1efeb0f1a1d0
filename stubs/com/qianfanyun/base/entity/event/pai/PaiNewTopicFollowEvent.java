// Stands in for the maker's base library event: the user followed or unfollowed the topic shown at a list position.
package com.qianfanyun.base.entity.event.pai;

public class PaiNewTopicFollowEvent {
    private final int position;
    /** 1 followed, 0 not followed. */
    private final int follow;

    public PaiNewTopicFollowEvent(int position, int follow) {
        this.position = position;
        this.follow = follow;
    }

    public int getPosition() {
        return position;
    }

    public int getFollow() {
        return follow;
    }
}
