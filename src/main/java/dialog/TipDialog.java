/*
 * Builds a one-button notice in code: a title, a message and a text view acting as the button,
 * stacked vertically on white. showInfo, show and setContent fill the texts and show the dialog.
 * The four getters return the same button, so a caller can replace its listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * A notice with a title, a message and one button, which dismisses it unless the caller sets
 * its own click listener.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmButton;

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        // Paddings here are raw pixels, not scaled by screen density.
        titleView.setPadding(20, 30, 20, 10);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(30, 20, 30, 20);
        root.addView(contentView);
        confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
        confirmButton.setPadding(0, 30, 0, 30);
        // This is the default action. A listener set by a caller through a getter replaces it, and
        // then the dialog stays open unless that listener dismisses it.
        confirmButton.setOnClickListener(v -> dismiss());
        root.addView(confirmButton);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    /** An empty title hides the title row. */
    public void showInfo(String title, String content, String confirmText) {
        titleView.setText(title);
        // A null or empty title hides the row, so the message sits at the top.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        confirmButton.setText(confirmText);
        show();
    }

    public TextView getButton() {
        return confirmButton;
    }

    public TextView getConfirmView() {
        return confirmButton;
    }

    /** Shows the message with one button and no title. */
    public void show(String content, String confirmText) {
        // The empty title makes showInfo hide the title row.
        showInfo("", content, confirmText);
    }

    public TextView getOkButton() {
        return confirmButton;
    }

    /** Shows the dialog with this title, styled message and button text. */
    public void setContent(String title, CharSequence content, String buttonText) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        confirmButton.setText(buttonText);
        show();
    }
}
