package display;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class DisplayUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
