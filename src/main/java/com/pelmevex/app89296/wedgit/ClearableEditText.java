/*
 * Shows a clear mark as the end compound drawable only while the field is focused and non-empty,
 * recomputed on every text and focus change. A touch that lifts over that drawable's area empties
 * the field instead of reaching the editor.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field with a clear mark at its end while it holds text and has focus. Tapping the mark empties the field
 * and tells the OnClickClearListener.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnClickClearListener {
        void onClick();
    }

    private Drawable clearDrawable;
    private OnClickClearListener onClickClearListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable given in the layout becomes the mark; otherwise the platform's
        // clear-cancel icon is used. Bounds are set because setCompoundDrawables draws with the
        // bounds the drawable already has.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A newly built view has no focus, so this starts with the mark hidden.
        updateClearMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClickClearListener(OnClickClearListener listener) {
        this.onClickClearListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The end drawable is present only while updateClearMark shows it, so a hidden mark never
        // clears.
        Drawable mark = getCompoundDrawables()[2];
        if (mark != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - mark.getIntrinsicWidth()) {
            // setText fires onTextChanged, which hides the mark again because the text is now
            // empty.
            setText("");
            if (onClickClearListener != null) {
                onClickClearListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The start, top and bottom drawables are passed back unchanged, so only the end slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
