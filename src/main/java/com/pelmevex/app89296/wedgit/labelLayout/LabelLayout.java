/*
 * Lays out its children like words in a paragraph, left to right, wrapping to a new line when the
 * next child would pass the inner width, with the same gap between children and between lines.
 * setLabels fills it with TextViews built from tags. onMeasure and onLayout run the same wrapping
 * walk, so the measured height matches where children are placed; a change to one must be made to
 * the other.
 */
package com.pelmevex.app89296.wedgit.labelLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.List;

/**
 * Shows tags as labels flowing over as many lines as they need, each in its tag's text colour and
 * background.
 */
public class LabelLayout extends ViewGroup {
    /**
     * 8dp in pixels, used as the gap; labels take 1.5 times it as side padding and half of it as
     * top and bottom padding.
     */
    private final int spacing;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** Replaces the labels; with selectable set a tap toggles a label's selected state. */
    public void setLabels(List<TagsData> labels, boolean selectable) {
        // Old labels are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (TagsData label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            // Zero means no colour given; any other value is used as a colour resource id, as are
            // background values below.
            if (label.getTextColor() != 0) {
                view.setTextColor(ContextCompat.getColor(getContext(), label.getTextColor()));
            }
            if (label.getBackground() != 0) {
                view.setBackgroundResource(label.getBackground());
            }
            if (selectable) {
                // Only flips the view's selected state; any visible change depends on the
                // background resource reacting to that state.
                view.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST the inner width caps a label wider than the line at the line width.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            // The x > 0 test keeps an oversized first child from leaving an empty line above it.
            // Example at density 1 with inner width 300 and children 120 wide: 0 -> 128, then 128
            // + 120 = 248 fits -> 256, then 256 + 120 = 376 wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries a trailing gap, but the wrap test adds only the next child's width, so the
            // gap after a line's last child never forces a wrap.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // No gap is added below the last line; with no children the height is padding alone.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the spec size, even for wrap_content, while height is resolved
        // against its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds; if they differ from the measured width, lines may break
        // differently from the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
