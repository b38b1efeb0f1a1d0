/*
 * A plain data holder for one gift, filled by its setters and read by its getters with no checks.
 */
package com.pelmevex.app89296.entity.gift;

/** A gift that can be sent: its id, name, picture and price in gold. */
public class GiftDialogEntity implements java.io.Serializable {
    private int gid;
    private String name;
    private String cover;
    /**
     * A whole number, so prices have no fractional part; the setter stores whatever it is given,
     * zero or negative included.
     */
    private int gold;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
