/*
 * Immutable image load settings. A Builder collects the values, build() copies them into final
 * fields, and newBuilder() copies them back out so a variant can be made from existing options.
 * Companion offers shortcuts that each start a fresh Builder. The crossFade flag exists only on
 * the builder and is folded into fadeDuration at build time.
 */
package imageloader;

/**
 * How an image is shown while loading and when loading fails: resource ids of the placeholder and
 * error images (0 = none) and the corner radius in pixels.
 */
public class ImageOptions {
    public static final Companion Companion = new Companion();

    /** No placeholder, no error image, no corners. */
    public static final ImageOptions defaults = builder().build();

    private final int placeholder;
    private final int error;
    private final int cornerRadius;
    private final int width;
    private final int height;
    private final boolean circleCrop;
    private final int fadeDuration;
    private final boolean centerCrop;
    private final android.graphics.drawable.Drawable placeholderDrawable;
    private final android.graphics.drawable.Drawable errorDrawable;

    private ImageOptions(Builder builder) {
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.centerCrop = builder.centerCrop;
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.cornerRadius = builder.cornerRadius;
        this.width = builder.width;
        this.height = builder.height;
        this.circleCrop = builder.circleCrop;
        // crossFade on its own turns on a 300 ms fade, and an explicit fadeDuration wins. For
        // example, crossFade(true) alone gives 300, crossFade(true).fadeDuration(150) gives 150,
        // and crossFade(false) keeps the set value, which is 0 by default.
        this.fadeDuration = builder.crossFade && builder.fadeDuration == 0 ? 300 : builder.fadeDuration;
    }

    /** How long the loaded image fades in, in milliseconds; 0 shows it at once. */
    public int getFadeDuration() {
        return fadeDuration;
    }

    /** The size the image is loaded at; 0 keeps the view's size. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Whether the image is scaled to fill the view and cropped. */
    public boolean isCenterCrop() {
        return centerCrop;
    }

    /** Whether the image is cut to a circle. */
    public boolean isCircleCrop() {
        return circleCrop;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** Drawn while loading when no placeholder resource is set; may be null. */
    public android.graphics.drawable.Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public android.graphics.drawable.Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A builder that starts from these options. */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.placeholder = placeholder;
        builder.error = error;
        builder.cornerRadius = cornerRadius;
        builder.width = width;
        builder.height = height;
        builder.circleCrop = circleCrop;
        // The already-resolved duration is copied while crossFade stays false, so an implied 300
        // ms fade survives as an explicit value and rebuilding gives the same result.
        builder.fadeDuration = fadeDuration;
        builder.centerCrop = centerCrop;
        // Drawables are copied by reference, so the new builder and these options share the same
        // Drawable objects.
        builder.placeholderDrawable = placeholderDrawable;
        builder.errorDrawable = errorDrawable;
        return builder;
    }

    public static class Companion {
        public Builder builder() {
            return new Builder();
        }

        /**
         * Unlike the instance newBuilder(), this starts from empty settings, not from any existing
         * options.
         */
        public Builder newBuilder() {
            return new Builder();
        }

        public Builder placeholder(android.graphics.drawable.Drawable drawable) {
            return new Builder().placeholder(drawable);
        }

        public Builder withPlaceholder(int resId) {
            return new Builder().placeholder(resId);
        }

        public Builder errorImage(android.graphics.drawable.Drawable drawable) {
            return new Builder().errorImage(drawable);
        }
    }

    /**
     * Collects settings through chained setters that each return this. Every value starts at 0,
     * false or null, and a later call to the same setter overwrites the earlier one.
     */
    public static class Builder {
        private int placeholder;
        private int error;
        private int cornerRadius;
        private int width;
        private int height;
        private boolean circleCrop;
        private int fadeDuration;
        private boolean crossFade;
        private boolean centerCrop;
        private android.graphics.drawable.Drawable placeholderDrawable;
        private android.graphics.drawable.Drawable errorDrawable;

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Unlike centerCrop(), this can also switch cropping off again.
         */
        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder placeholder(android.graphics.drawable.Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        /**
         * placeholderDrawable and failureImage are alternate names that forward to
         * placeholder(Drawable) and errorImage(Drawable), and errorImage(int) forwards to
         * error(int).
         */
        public Builder placeholderDrawable(android.graphics.drawable.Drawable drawable) {
            return placeholder(drawable);
        }

        public Builder errorImage(android.graphics.drawable.Drawable drawable) {
            this.errorDrawable = drawable;
            return this;
        }

        public Builder failureImage(android.graphics.drawable.Drawable drawable) {
            return errorImage(drawable);
        }

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            this.error = resId;
            return this;
        }

        public Builder errorImage(int resId) {
            return error(resId);
        }

        /**
         * Sets width and height together, with no check on their values.
         */
        public Builder resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder circleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder cornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder fadeDuration(int millis) {
            this.fadeDuration = millis;
            return this;
        }

        /**
         * Only a flag: it changes nothing until build(), where it yields 300 ms when no
         * fadeDuration was set.
         */
        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * Each call makes a new ImageOptions from the builder's current values, so one builder can
         * produce several options objects.
         */
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
