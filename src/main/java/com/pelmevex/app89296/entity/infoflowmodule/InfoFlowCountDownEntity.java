/*
 * A plain holder for one countdown module, with public fields, matching accessors and no logic.
 */
package com.pelmevex.app89296.entity.infoflowmodule;

/**
 * A countdown to end_time (seconds since the epoch), with its title, picture and link.
 */
public class InfoFlowCountDownEntity {
    public String title;
    public String image;
    /**
     * A count of whole seconds; to compare it with a time in milliseconds, multiply it by 1000
     * first, so 90 seconds becomes 90000 ms.
     */
    public long end_time;
    public String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
