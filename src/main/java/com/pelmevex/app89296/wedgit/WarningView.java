/*
 * Holds one hide task as a field so showWarning can cancel the pending hide before posting again;
 * the view stays GONE from construction until the first call.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelmevex.app89296.R;

/**
 * A warning strip above a form: hidden until showWarning, then shown for a few seconds.
 */
public class WarningView extends AppCompatTextView {
    public static final long SHOW_MILLIS = 3000;

    /**
     * Kept as a single instance because removeCallbacks matches the task by reference.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_warning_bg));
        setTextColor(ContextCompat.getColor(context, R.color.color_warning_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        // Turns 8 dp into pixels for this screen's density, e.g. 24 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setVisibility(View.GONE);
    }

    public void showWarning(String warning) {
        setText(warning);
        setVisibility(View.VISIBLE);
        // Dropping the earlier hide restarts the count: calls at 0 and 2000 ms hide the strip at
        // 5000 ms, not at 3000.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_MILLIS);
    }
}
