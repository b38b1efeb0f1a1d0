package imageloader;

/**
 * How an image is shown while loading and when loading fails: resource ids of the placeholder and
 * error images (0 = none) and the corner radius in pixels.
 */
public class ImageOptions {
    public static final Companion Companion = new Companion();

    private final int placeholder;
    private final int error;
    private final int cornerRadius;
    private final int width;
    private final int height;
    private final boolean circleCrop;
    private final int fadeDuration;
    private final boolean centerCrop;

    private ImageOptions(Builder builder) {
        this.centerCrop = builder.centerCrop;
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.cornerRadius = builder.cornerRadius;
        this.width = builder.width;
        this.height = builder.height;
        this.circleCrop = builder.circleCrop;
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

    public static Builder builder() {
        return new Builder();
    }

    public static class Companion {
        public Builder builder() {
            return new Builder();
        }

        public Builder newBuilder() {
            return new Builder();
        }
    }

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

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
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

        public Builder crossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
