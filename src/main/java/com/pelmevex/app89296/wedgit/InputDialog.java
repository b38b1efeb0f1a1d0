/*
 * Asks the user for text in a themed dialog with ok and cancel buttons. The constructors inflate
 * the layout and bind the input field and buttons; showWithButtons labels and shows both buttons,
 * and callers read the entry with getInputText after handling a click set through the button
 * getters.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app89296.R;

public class InputDialog extends Dialog {

    public EditText inputView;
    public Button okButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns null only when the input view was not found in the layout; an empty field gives an
     * empty string.
     */
    public String  getInputText() {
        if (inputView != null) {
            return inputView.getText().toString();
        }else {
            return null;
        }
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_custom);
        inputView = (EditText) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    public void showWithButtons(String okText, String cancelText) {
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }
}
