// Stands in for the maker's base library image loader; loads through Glide.
package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageOptions;

/**
 * Loads pictures into ImageViews through Glide. Many entry points, static and instance, lead to
 * loadImage(view, url, options), which turns the ImageOptions into Glide RequestOptions. The
 * default placeholder, error image and headers set through any loader object are static and
 * shared, and only ImageLoaderHolder.loadImage(view, url), also reached through loadImage(view,
 * url), applies them, through model and defaultOptions. The other paths call Glide with only their
 * own options.
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public void loadImage(ImageView view, Uri uri) {
        Glide.with(view.getContext()).load(uri).into(view);
    }

    /** Loads a uri with the options, for callers that load through the class. */
    public static void displayImage(ImageView view, Uri uri, ImageOptions options) {
        INSTANCE.loadImage(view, uri == null ? null : uri.toString(), options);
    }

    /** The same as INSTANCE.loadImageWithPlaceholder, for callers that load through the class. */
    public static void loadImage(ImageView view, Uri uri, int placeholder) {
        INSTANCE.loadImageWithPlaceholder(view, uri, placeholder);
    }

    /** Loads the uri, showing the placeholder resource while loading and on failure. */
    public void loadImageWithPlaceholder(ImageView view, Uri uri, int placeholder) {
        Glide.with(view.getContext()).load(uri).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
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
        if (options.getPlaceholder() == 0 && options.getPlaceholderDrawable() != null) {
            requestOptions = requestOptions.placeholder(options.getPlaceholderDrawable());
        }
        if (options.getError() == 0 && options.getErrorDrawable() != null) {
            requestOptions = requestOptions.error(options.getErrorDrawable());
        }
        if (options.isCenterCrop()) {
            requestOptions = requestOptions.centerCrop();
        }
        if (options.isCircleCrop()) {
            requestOptions = requestOptions.circleCrop();
        } else if (options.getCornerRadius() > 0) {
            requestOptions = requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(options.getCornerRadius()));
        }
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            requestOptions = requestOptions.override(options.getWidth(), options.getHeight());
        }
        if (options.getFadeDuration() > 0) {
            request = request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(options.getFadeDuration()));
        }
        request.apply(requestOptions).into(view);
    }

    public void loadUrl(ImageView view, String url, ImageOptions options) {
        loadImage(view, url, options);
    }

    public void loadUri(ImageView view, Uri uri, ImageOptions options) {
        loadImage(view, uri == null ? null : uri.toString(), options);
    }

    public void loadResource(ImageView view, int resId, ImageOptions options) {
        view.setImageResource(resId);
    }

    public void load(ImageView view, Uri uri) {
        loadImage(view, uri);
    }

    public void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** Loads a url or file:// path at width x height pixels. */
    public static void load(ImageView view, String url, int width, int height) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().override(width, height)).into(view);
    }

    public void load(ImageView view, Uri uri, ImageOptions options) {
        loadUri(view, uri, options);
    }

    public void loadAvatar(ImageView view, Uri uri) {
        loadImage(view, uri);
    }

    public void loadAvatar(ImageView view, String url) {
        loadAvatar(view, Uri.parse("" + url));
    }

    public static final ImageLoader instance = new ImageLoader();

    /** Shared by every loader object: the default placeholder and error images, and the request headers. */
    private static int defaultPlaceholder;
    private static int defaultError;
    private static java.util.Map<String, String> headers = new java.util.HashMap<>();

    public void setDefaults(android.content.Context context, int placeholderRes, int errorRes) {
        defaultPlaceholder = placeholderRes;
        defaultError = errorRes;
    }

    /** Sent with every http(s) image request, e.g. the app's User-Agent. */
    public void setHeaders(java.util.Map<String, String> map) {
        headers = new java.util.HashMap<>(map);
    }

    /** The url as Glide loads it: http(s) urls carry the headers. */
    static Object model(String url) {
        if (url != null && url.startsWith("http") && !headers.isEmpty()) {
            com.bumptech.glide.load.model.LazyHeaders.Builder builder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
            for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            return new com.bumptech.glide.load.model.GlideUrl(url, builder.build());
        }
        return url;
    }

    static RequestOptions defaultOptions() {
        RequestOptions options = new RequestOptions();
        if (defaultPlaceholder != 0) {
            options = options.placeholder(defaultPlaceholder);
        }
        if (defaultError != 0) {
            options = options.error(defaultError);
        }
        return options;
    }

    /** Loads a url or local file path into the view. */
    public void loadImage(ImageView view, String url) {
        ImageLoaderHolder.loadImage(view, url);
    }

    public static class ImageLoaderHolder {

        /** Loads a url or local file path into the view. */
        public static void loadImage(ImageView view, String url) {
            Glide.with(view.getContext()).load(model(url)).apply(defaultOptions()).into(view);
        }

        public static void loadImage(ImageView view, String url, ImageOptions options) {
            INSTANCE.loadImage(view, url, options);
        }

        public static void displayImage(ImageView view, String url, ImageOptions options) {
            INSTANCE.loadImage(view, url, options);
        }

        public static void loadUrl(ImageView view, String url, ImageOptions options) {
            INSTANCE.loadImage(view, url, options);
        }

        /** Loads a drawable resource with the options' placeholder, error image and cropping. */
        public static void loadResource(ImageView view, int resId, ImageOptions options) {
            RequestOptions requestOptions = new RequestOptions();
            if (options.getPlaceholder() != 0) {
                requestOptions = requestOptions.placeholder(options.getPlaceholder());
            }
            if (options.getError() != 0) {
                requestOptions = requestOptions.error(options.getError());
            }
            if (options.isCenterCrop()) {
                requestOptions = requestOptions.centerCrop();
            }
            Glide.with(view.getContext()).load(resId).apply(requestOptions).into(view);
        }

        public static void loadImageRes(ImageView view, int resId) {
            view.setImageResource(resId);
        }
    }
}
