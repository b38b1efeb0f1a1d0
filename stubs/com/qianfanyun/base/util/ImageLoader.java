// Stands in for the maker's base library image loader; loads through Glide.
package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageOptions;

public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public void loadImage(ImageView view, Uri uri) {
        Glide.with(view.getContext()).load(uri).into(view);
    }

    /** Loads a url with the options' placeholder, error image and corner radius. */
    public void loadImage(ImageView view, String url, ImageOptions options) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view.getContext()).load(url);
        RequestOptions requestOptions = new RequestOptions();
        if (options.getPlaceholder() != 0) {
            requestOptions = requestOptions.placeholder(options.getPlaceholder());
        }
        if (options.getError() != 0) {
            requestOptions = requestOptions.error(options.getError());
        }
        if (options.getCornerRadius() > 0) {
            requestOptions = requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(options.getCornerRadius()));
        }
        request.apply(requestOptions).into(view);
    }

    public static final ImageLoader instance = new ImageLoader();

    /** Loads a url or local file path into the view. */
    public void loadImage(ImageView view, String url) {
        ImageLoaderHolder.loadImage(view, url);
    }

    public static class ImageLoaderHolder {

        /** Loads a url or local file path into the view. */
        public static void loadImage(ImageView view, String url) {
            Glide.with(view.getContext()).load(url).into(view);
        }

        public static void loadImageRes(ImageView view, int resId) {
            view.setImageResource(resId);
        }
    }
}
