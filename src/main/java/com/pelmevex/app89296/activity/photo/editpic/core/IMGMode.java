package com.pelmevex.app89296.activity.photo.editpic.core;

/**
 * The editing tool in use on an IMGView. NONE lets touches through, so pages can be swiped.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
