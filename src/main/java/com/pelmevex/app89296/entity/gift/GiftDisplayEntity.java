/*
 * Carries what is needed to show one sent gift: the sender's avatar and name, the gift's name and
 * cover, and a count.
 */
package com.pelmevex.app89296.entity.gift;

/** A sent gift as it is announced: who sent how many of which gift. */
public class GiftDisplayEntity implements java.io.Serializable {
    private String avatar;
    private String userName;
    private String giftName;
    private String giftCover;
    /**
     * An int that the setter never checks against any bound; it stays 0 until setGiftCount is
     * called.
     */
    private int giftCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
