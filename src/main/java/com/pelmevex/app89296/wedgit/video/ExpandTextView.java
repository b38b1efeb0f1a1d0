/*
 * TextView whose own click listener calls toggle, switching between two lines and unlimited lines
 * and reporting each switch to an optional listener. setExpandContent sets the text, width cap and
 * both flags together, and the line limit follows the expanded flag.
 */
package com.pelmevex.app89296.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that shows two lines until it is tapped. A tap opens it (or, when it can't open in
 * place, only tells the listener) and the next tap folds it again.
 */
public class ExpandTextView extends TextView {
    public static final int COLLAPSED_LINES = 2;

    public interface OnExpandListener {
        void onCollapse(ExpandTextView view);

        void onExpand(ExpandTextView view);
    }

    /**
     * Tracked beside maxLines; only setExpandContent and toggle change it, and both keep the two
     * in step.
     */
    public boolean expanded;
    public boolean canExpand;
    public OnExpandListener expandListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnClickListener later would replace this listener and stop taps from
        // toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandContent(CharSequence content, int maxWidth, boolean expanded, boolean canExpand) {
        this.expanded = expanded;
        this.canExpand = canExpand;
        setMaxWidth(maxWidth);
        setText(content);
        // Starts open or folded according to the flag given.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public void toggle() {
        if (expanded) {
            expanded = false;
            setMaxLines(COLLAPSED_LINES);
            if (expandListener != null) {
                expandListener.onCollapse(this);
            }
        } else {
            // When canExpand is false the text stays folded and expanded stays false, so every tap
            // still calls onExpand and the listener must react itself.
            if (canExpand) {
                expanded = true;
                setMaxLines(Integer.MAX_VALUE);
            }
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        }
    }
}
