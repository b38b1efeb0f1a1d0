/*
 * Builds its view tree in code: a centred white vertical container holding a title, a message that
 * can follow links, and a row of two equal-width buttons. The getters hand out these views so
 * callers can restyle them or replace their click listeners, and showContent fills all four texts
 * and shows the dialog in one call. setDismissible governs only the back key.
 */
package custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and two buttons; each button dismisses it unless the caller
 * sets its own click listener.
 */
public class CustomDialog extends Dialog {
    private final LinearLayout containerView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    /**
     * Read by onBackPressed; false makes the back key do nothing.
     */
    private boolean dismissible = true;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        FrameLayout root = new FrameLayout(context);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setBackgroundColor(Color.WHITE);
        // MATCH_PARENT width with WRAP_CONTENT height and CENTER gravity keeps the card at its
        // content's height in the middle of the root.
        root.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(20, 30, 20, 10);
        containerView.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        // LinkMovementMethod lets clickable spans in a CharSequence message respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        containerView.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits on the left and the positive one on the
        // right; width 0 with weight 1 splits the row in half.
        negativeButton = newButton(context);
        positiveButton = newButton(context);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        containerView.addView(buttons);
        setContentView(root);
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        // This is only the default: a caller's setOnClickListener on the returned view replaces
        // it, and the dialog then stays open unless that listener dismisses it.
        button.setOnClickListener(v -> dismiss());
        return button;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public void onBackPressed() {
        if (dismissible) {
            super.onBackPressed();
        }
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getContainerView() {
        return containerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public void showContent(String title, CharSequence message, String positive, String negative) {
        titleView.setText(title);
        messageView.setText(message);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }
}
