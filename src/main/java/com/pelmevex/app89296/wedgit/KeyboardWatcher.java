package com.pelmevex.app89296.wedgit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens (with its height) or closes, from how much of the
 * activity's window the keyboard leaves visible.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View root;
    private KeyboardListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int keyboardSize = root.getRootView().getHeight() - visible.bottom;
        // Less than a sixth of the screen covered is taken for the navigation bar, not a keyboard.
        boolean open = keyboardSize > root.getRootView().getHeight() / 6;
        if (listener == null || open == shown) {
            return;
        }
        shown = open;
        if (open) {
            listener.onKeyboardShown(keyboardSize);
        } else {
            listener.onKeyboardClosed();
        }
    }
}
