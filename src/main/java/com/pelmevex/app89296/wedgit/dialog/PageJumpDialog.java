/*
 * Builds its whole layout in code: a vertical stack of the current-page text, a number field and a
 * row of two buttons, each handed out through a getter. Nothing here reads the field or listens to
 * the buttons, so the caller fills the current-page text, sets both clicks and decides when to
 * dismiss.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * Asks for the page of a thread to jump to: the current page above, a number box, and cancel and confirm, whose
 * clicks the screen sets.
 */
public class PageJumpDialog extends Dialog {
    private final TextView currentPageView;
    private final EditText editText;
    private final TextView cancelView;
    private final TextView confirmView;

    public PageJumpDialog(Context context) {
        super(context, R.style.DialogTheme);
        // 14 dp in pixels, e.g. 42 at density 3, shared by the root and both buttons.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        currentPageView = new TextView(context);
        root.addView(currentPageView);
        editText = new EditText(context);
        // Number input only narrows the keyboard; the text can still be empty, so the caller must
        // handle that when parsing.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("请输入页数");
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, "取消", padding);
        confirmView = button(context, "确定", padding);
        // Equal weights with zero width split the row in half between the two buttons.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getCurrentPageView() {
        return currentPageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }
}
