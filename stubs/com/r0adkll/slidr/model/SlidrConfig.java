// Stand-in for the Slidr library (swipe-to-close pages), which no registry here serves: how a page's swipe looks and acts.
package com.r0adkll.slidr.model;

public class SlidrConfig {
    public int primaryColor = -1;
    public int secondaryColor = -1;
    public SlidrPosition position = SlidrPosition.LEFT;
    public float sensitivity = 1f;
    public int scrimColor = 0xff000000;
    public float scrimStartAlpha = 0.8f;
    public float scrimEndAlpha = 0f;
    public float velocityThreshold = 5f;
    public float distanceThreshold = 0.25f;
    public boolean edgeOnly;
    public float edgeSize = 0.18f;
    public SlidrListener listener;

    public static class Builder {
        private final SlidrConfig config = new SlidrConfig();

        public Builder primaryColor(int color) {
            config.primaryColor = color;
            return this;
        }

        public Builder secondaryColor(int color) {
            config.secondaryColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder sensitivity(float sensitivity) {
            config.sensitivity = sensitivity;
            return this;
        }

        public Builder scrimColor(int color) {
            config.scrimColor = color;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            config.scrimStartAlpha = alpha;
            return this;
        }

        public Builder scrimEndAlpha(float alpha) {
            config.scrimEndAlpha = alpha;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            config.velocityThreshold = threshold;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder edgeSize(float size) {
            config.edgeSize = size;
            return this;
        }

        public Builder listener(SlidrListener listener) {
            config.listener = listener;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
