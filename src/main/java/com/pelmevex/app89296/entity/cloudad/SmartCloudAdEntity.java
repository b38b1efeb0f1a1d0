package com.pelmevex.app89296.entity.cloudad;

/**
 * An ad of the site's own ad service. position_type 0 means the ad has no place to show.
 */
public class SmartCloudAdEntity {
    public int position_type;
    public String title;
    public String image;
    public String direct;

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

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

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
