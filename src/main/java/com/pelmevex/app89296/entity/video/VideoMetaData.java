/*
 * Holds a video's height, width, rotation and bit rate as plain strings with void setters; no
 * parsing happens here, so callers must convert the values to numbers themselves.
 */
package com.pelmevex.app89296.entity.video;

public class VideoMetaData {

    public String height;
    public String width;
    public String rotation;
    public String bitRate;

    public String getBitRate () {
        return bitRate;
    }

    public String getHeight () {
        return height;
    }

    public String getRotation () {
        return rotation;
    }

    public String getWidth () {
        return width;
    }

    public void setBitRate (String bitRate) {
        this.bitRate = bitRate;
    }

    public void setHeight (String height) {
        this.height = height;
    }

    public void setRotation (String rotation) {
        this.rotation = rotation;
    }

    public void setWidth (String width) {
        this.width = width;
    }
}
