// Stand-in for the easemob call kit's call surface: the view a call's local or remote picture would be drawn on
// (a call is a device's work: nothing is drawn); its renderer is released when the screen closes.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;

import com.superrtc.sdk.VideoView;

public class EMCallSurfaceView extends VideoView {
    private final Renderer renderer = new Renderer();

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    /** What would draw the call's frames on this surface; it holds nothing to release. */
    public static class Renderer {
        public void dispose() {
        }
    }
}
