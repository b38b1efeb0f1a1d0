/*
 * Builds a two-button dialog in code: a centered title, a message and a row of two equal buttons,
 * 280 dp wide. The buttons get no listeners here, so clicking does nothing until the caller sets
 * one through the public fields or the getters. showInfo and setTexts then fill the texts and show
 * the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * A titled message with a left and a right button. The caller sets what the buttons do; showInfo
 * fills the texts and shows the dialog.
 */
public class CommonDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public Button leftButton;
    public Button rightButton;

    public CommonDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Sizes below are in dp, turned into pixels with the density. At density 2, the 16 dp
        // padding is 32 px and the 280 dp width is 560 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        // Width 0 with weight 1 each splits the row evenly between the two buttons.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showInfo(String title, String message, String leftText, String rightText) {
        titleView.setText(title);
        messageView.setText(message);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        show();
    }

    /** Same dialog with the confirm button on the right and the cancel button on the left. */
    public void setTexts(String title, String message, String confirmText, String cancelText) {
        // Reorders the arguments: cancelText goes to the left button and confirmText to the right,
        // matching getCancelView and getConfirmView.
        showInfo(title, message, cancelText, confirmText);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getConfirmView() {
        return rightButton;
    }

    public Button getCancelView() {
        return leftButton;
    }
}
