/*
 * Each constructor of this edit text attaches a SpanTextWatcher, so every instance gets it however
 * it is created.
 */
package com.pelmevex.app89296.wedgit.EditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import watcher.SpanTextWatcher;

public class SpanEditText extends AppCompatEditText {
    public SpanEditText(Context context) {
        super(context);
        addSpanWatcher();
    }

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSpanWatcher();
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSpanWatcher();
    }

    /**
     * Runs once per constructor, after the superclass is set up.
     */
    private void addSpanWatcher() {
        addTextChangedListener(new SpanTextWatcher());
    }
}
