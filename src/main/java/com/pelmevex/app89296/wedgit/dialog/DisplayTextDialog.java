/*
 * A dialog fragment that shows a string, with emoji spans and highlight color from SmileUtils. It
 * fills the screen from the top over a transparent background. Tapping the text or pressing back
 * dismisses it. The text is read only in init, so setText or setContentText must be called before
 * the dialog is shown.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.SmileUtils;
import com.qianfanyun.base.base.dialog.BaseDialogFragment;

public class DisplayTextDialog extends BaseDialogFragment {

    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public TextView contentView;
    @Override
    public int getLayoutID() {
        return R.layout.layout_dispaly_text;
    }

    @Override
    public void init() {
        // Reads text once; changing the field after this point does not update the shown view.
        contentView = getContentView().findViewById(R.id.tv_content);
        contentView.setText(SmileUtils.getSmiledText(getContext(), text, contentView, R.color.color_15bfff));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewBinding() {

    }

    /**
     * The back key is consumed by returning true, so only this dismiss runs, not the default
     * cancel path.
     */
    @Override
    public void setDialogAttributes(Dialog d) {
        Window window = getDialog().getWindow();
        if (null != window){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.NoFullScreenDialogTheme);
    }

    /**
     * Size and top gravity are applied again on every resume, so returning to the dialog keeps it
     * full screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.gravity = Gravity.TOP;
            window.setAttributes(windowParams);
        }
    }

    public void setContentText(String text) {
        this.text = text;
    }
}
