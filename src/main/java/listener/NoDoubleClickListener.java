package listener;

import android.view.View;

/**
 * A click listener that ignores a second click arriving within 500 ms of the last one it passed.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(view);
        }
    }
}
