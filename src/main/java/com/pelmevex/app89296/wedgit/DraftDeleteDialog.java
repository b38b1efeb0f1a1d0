/*
 * Shows a scrollable message with one or two buttons in a themed dialog. The constructors inflate
 * the layout and bind the message and buttons; the show methods fill them and display the dialog,
 * and callers attach click handling through the button getters since none is set here.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app89296.R;

public class DraftDeleteDialog extends Dialog {

    public TextView contentText;
    public Button okButton;
    public Button cancelButton;

    public DraftDeleteDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public DraftDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getContentText() {
        return contentText;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.draft_delete_dialog);
        contentText = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * The movement method lets text taller than the view scroll inside it instead of being cut
     * off.
     */
    public void showWithButtons(String content, String okText, String cancelText) {
        contentText.setText(content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }
    public void showWithOneButton(String content, String okText) {
        contentText.setText(content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(okText);
        okButton.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the lone ok button takes the freed space; showWithButtons
        // makes cancel visible again.
        cancelButton.setVisibility(View.GONE);
        show();
    }
}
