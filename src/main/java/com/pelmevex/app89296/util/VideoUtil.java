package com.pelmevex.app89296.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Videos from the media store.
 */
public class VideoUtil {

    /** The media store's small thumbnail of the video with this id; null when it has none. */
    public static Bitmap getVideoThumbnail(ContentResolver resolver, String videoId) {
        return MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.parseLong(videoId), MediaStore.Video.Thumbnails.MINI_KIND, null);
    }
}
