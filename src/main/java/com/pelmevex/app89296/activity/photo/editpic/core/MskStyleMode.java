package com.pelmevex.app89296.activity.photo.editpic.core;

/**
 * How a mosaic stroke covers the picture: COMMONMSK shows square blocks, BLUR a smoothed copy.
 */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
