/*
 * Public-field holder of image format, size, width, height, color model and orientation.
 */
package com.pelmevex.app89296.entity;

public class QiNiuImageInfo {

    public String format;
    public int size;
    public int width;
    public int height;
    public String colorModel;
    public String orientation;
}
