/*
 * Shows a scrollable message with one or two buttons in a themed dialog. The constructors inflate
 * the layout and bind the message and buttons; the show methods fill them and display the dialog,
 * and click handling is attached by callers through the button getters.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app89296.R;

public class MessageDialog extends Dialog {

    public TextView contentView;
    public Button okButton;
    public Button cancelButton;

    public MessageDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_regist_bind_phone);
        contentView = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * Both buttons are made visible here, undoing a cancel button hidden by showWithOneButton.
     */
    public void showWithButtons(String content, String okText, String cancelText) {
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }
    /**
     * The movement method keeps long messages scrollable; cancel goes GONE so the ok button takes
     * its space.
     */
    public void showWithOneButton(String content, String okText) {
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        show();
    }
}
