package com.pelmevex.app89296.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into Fresco's drawee views.
 */
public class ImageLoader2 {

    /** Shows the image at uri; Fresco fetches and caches it. */
    public static void loadImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    /** The same as loadImage. */
    public static void display(SimpleDraweeView view, Uri uri) {
        loadImage(view, uri);
    }

    /** Shows the image at uri, decoded at most size by size pixels. */
    public static void loadImage(SimpleDraweeView view, Uri uri, int size) {
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(size, size)).build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController()).setImageRequest(request).build());
    }
}
