/*
 * Receives a picker's result, either an image choice or the chosen VideoItem, and is Serializable.
 */
package com.pelmevex.app89296.activity.photo;

import java.io.Serializable;

import media.VideoItem;

public interface PictureSelectCallBack extends Serializable {
    void chooseImageCallBack();

    void chooseVideoCallBack(VideoItem video);
}
