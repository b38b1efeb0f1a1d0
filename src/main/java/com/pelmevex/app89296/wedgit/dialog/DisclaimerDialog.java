/*
 * Finds its three text views once in the constructor and exposes chainable setters that each
 * return the dialog, several of them aliases of one another.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * A notice with a title, a text and one confirm button; the button closes it unless the caller
 * sets its own listener.
 */
public class DisclaimerDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;

    public DisclaimerDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_disclaimer);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        // By default, confirm only closes the dialog.
        confirmView.setOnClickListener(v -> dismiss());
    }

    public static DisclaimerDialog create(Context context) {
        return new DisclaimerDialog(context);
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); a call
     * with a CharSequence goes to the dialog's window title instead of this view.
     */
    public DisclaimerDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public DisclaimerDialog setTitleText(String title) {
        return setTitle(title);
    }

    public DisclaimerDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public DisclaimerDialog setContentText(String content) {
        return setContent(content);
    }

    public DisclaimerDialog setMessage(String message) {
        return setContent(message);
    }

    public DisclaimerDialog setContentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public DisclaimerDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public DisclaimerDialog setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
        return this;
    }

    public DisclaimerDialog setConfirmColor(int color) {
        return setConfirmTextColor(color);
    }

    /**
     * Replaces the default close, so a listener that wants the dialog gone must dismiss it itself.
     */
    public DisclaimerDialog setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
        return this;
    }
}
