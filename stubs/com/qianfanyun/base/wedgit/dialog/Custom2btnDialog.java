// Stand-in for the maker's two-button dialog: a message (with an optional title) and OK / cancel buttons.
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Custom2btnDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button okButton;
    private final Button cancelButton;

    public Custom2btnDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        contentView = new TextView(context);
        contentView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        okButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    /** Shows the dialog with this message and button texts. */
    public void showInfo(String content, String okText, String cancelText) {
        showInfo("", content, okText, cancelText);
    }

    public void showInfo(String title, String content, String okText, String cancelText) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        show();
    }

    /** Shows the message with a single button. */
    public void showInfo(String content, String okText) {
        cancelButton.setVisibility(View.GONE);
        showInfo("", content, okText, "");
    }

    public TextView getMessageView() {
        return contentView;
    }

    public Button getConfirmButton() {
        return okButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getContentTextView() {
        return getContentView();
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getPositiveButton() {
        return okButton;
    }

    public Button getNegativeButton() {
        return cancelButton;
    }
}
