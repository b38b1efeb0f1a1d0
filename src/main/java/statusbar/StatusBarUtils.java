package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour and icon style.
 */
public class StatusBarUtils {

    /** Lets the page draw under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status bar icons, for a light page. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark status bar text and icons, for a light background. */
    public static void setDarkText(Activity activity) {
        setLightMode(activity);
    }

    /** Light status bar text and icons, for a dark background. */
    public static void setLightText(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Height of the status bar in pixels, 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A page drawn by another SDK: white status bar with dark icons, content below it. */
    public static void fitStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        setLightMode(activity);
    }
}
