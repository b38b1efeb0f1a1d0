/*
 * Builds its layout in code: an optional title, a message and a row of up to three equal-width
 * buttons, all in a 280dp-wide white panel. Cancel sits on the left, confirm in the middle and a
 * hidden third button on the right. Callers fill it through showInfo or setContent, or use the
 * typed constructor, which picks a default message and reports confirmation through a Kotlin
 * function.
 */
package com.pelmevex.app89296.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A message with a confirm and a cancel button. The caller sets the buttons' listeners, or gives
 * an onConfirm function that receives the dialog's type.
 */
public class ConfirmDialog extends Dialog {
    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;
    public TextView titleView;
    public Button thirdButton;
    public int type;

    public ConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 16dp, for example 32 pixels at density 2. It goes around the panel and above
        // and below the message.
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        // Width 0 with weight 1 shares the row equally among the visible buttons. A GONE button
        // takes no share, so two buttons get halves and three get thirds.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        thirdButton = new Button(context);
        thirdButton.setVisibility(View.GONE);
        buttons.addView(thirdButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        // These default listeners only close the dialog. Any of the set…ButtonListener methods
        // replaces them, after which that button closes nothing unless its new listener calls
        // dismiss.
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> dismiss());
    }

    /**
     * A prompt of a given type: 0 the photo limit is reached, 1 a paid feature, 2 using a photo as
     * the avatar, 3 the server's message. An empty message takes the type's own text. Confirming
     * closes the dialog and calls onConfirm with the type.
     */
    public ConfirmDialog(Context context, int type, String message, final Function1<Integer, Unit> onConfirm) {
        this(context);
        this.type = type;
        // A null or empty message falls back to the type's text. Types other than 0, 1 and 2 get
        // an empty message.
        String text = message;
        if (text == null || text.isEmpty()) {
            switch (type) {
                case 0:
                    text = "照片数量已达上限，开通会员可以上传更多照片";
                    break;
                case 1:
                    text = "该功能需要开通会员";
                    break;
                case 2:
                    text = "是否将第一张交友照片同步为头像？";
                    break;
                default:
                    text = "";
                    break;
            }
        }
        messageView.setText(text);
        // Replaces the constructor's plain dismiss listener. The dialog closes before onConfirm
        // runs, and this.type is read at click time, so a later change to the field is what the
        // function receives.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.invoke(this.type);
            }
        });
    }

    public void showInfo(String message, String confirmText, String cancelText) {
        // The same dialog can be shown again, so this resets a title or third button that an
        // earlier call may have shown.
        titleView.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * A titled message with two buttons, first and second from the left. An empty title is
     * hidden.
     */
    public void showInfo(String title, String message, String firstText, String secondText) {
        showButtons(title, message, firstText, secondText, null);
    }

    /** A titled message with three buttons. */
    public void showInfo(String title, String message, String firstText, String secondText, String thirdText) {
        showButtons(title, message, firstText, secondText, thirdText);
    }

    private void showButtons(String title, String message, String firstText, String secondText, String thirdText) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        // The first button is the cancel button and the second is the confirm button, which keeps
        // first and second in left-to-right order.
        cancelButton.setText(firstText);
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setText(secondText);
        thirdButton.setText(thirdText);
        // Only null hides the third button; an empty string shows it blank.
        thirdButton.setVisibility(thirdText == null ? View.GONE : View.VISIBLE);
        show();
    }

    public void setFirstButtonListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setSecondButtonListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setThirdButtonListener(View.OnClickListener listener) {
        thirdButton.setOnClickListener(listener);
    }

    /**
     * getConfirmButton, getOkButton, getConfirmView and getOkView all return the same confirm
     * button.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getOkButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /** Sets the title, the message and the confirm and cancel texts; the caller shows the dialog. */
    public void setContent(String title, String message, String confirmText, String cancelText) {
        // Argument order differs from the four-argument showInfo: here the third argument goes to
        // the confirm button and the fourth to cancel.
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(View.VISIBLE);
        thirdButton.setVisibility(View.GONE);
    }

    public Button getConfirmView() {
        return confirmButton;
    }

    public Button getCancelView() {
        return cancelButton;
    }

    public Button getOkView() {
        return confirmButton;
    }
}
