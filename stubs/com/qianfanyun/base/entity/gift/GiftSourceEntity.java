// Stand-in for the maker's base library entity: what a gift is sent for (type of target, its id, the receiving user).
package com.qianfanyun.base.entity.gift;

/** type: 1 a post, 2 a reply, 4 a user's home page, and so on; targetId is the post or user id. */
public class GiftSourceEntity implements java.io.Serializable {
    private int type;
    private int toUid;
    private int targetId;
    private int fid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    /** The forum of a gifted post, 0 otherwise. */
    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
