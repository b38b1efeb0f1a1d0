package com.pelmevex.app89296.event;

/**
 * Posted on the app bus when the user follows (follow 1) or unfollows (0) a board; position is the
 * board's place in the all-boards list when the change came from there.
 */
public class FollowForumEvent {
    private int follow;
    private boolean fromAllPlat;
    private int fid;
    private String name;
    private String logo;
    private int position = -1;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean isFromAllPlat() {
        return fromAllPlat;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The same as setPosition: the board's place in the all-boards list. */
    public void setChildPlatIndex(int childPlatIndex) {
        this.position = childPlatIndex;
    }
}
