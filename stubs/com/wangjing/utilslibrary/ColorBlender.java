// Stand-in for the maker's utils library: sets a colour's opacity.
package com.wangjing.utilslibrary;

public class ColorBlender {
    public static final ColorBlender INSTANCE = new ColorBlender();

    /** The colour with its alpha set to ratio (0 transparent, 1 opaque), ratio kept within 0..1. */
    public int blendAlpha(int color, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        return (Math.round(r * 255) << 24) | (color & 0x00FFFFFF);
    }

    public int applyAlpha(int color, float ratio) {
        return blendAlpha(color, ratio);
    }

    public int withAlpha(int color, float ratio) {
        return blendAlpha(color, ratio);
    }
}
