package softinput;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a screen when the soft keyboard opens or closes: the height that the keyboard covers at
 * the bottom of the window (0 when it is closed).
 */
public class SoftInputUtils {
    /** Held weakly: the listener reaches its screen, and the screen's decor view keeps it while the screen lives. */
    private static final Map<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(activity);
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                int height = coveredHeight(decorView);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, new WeakReference<>(layoutListener));
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> registered = LISTENERS.remove(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = registered == null ? null : registered.get();
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /** The part of the window below the visible frame; a small gap (the navigation bar) counts as none. */
    private static int coveredHeight(View decorView) {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        float density = decorView.getResources().getDisplayMetrics().density;
        return covered > 100 * density ? covered : 0;
    }
}
