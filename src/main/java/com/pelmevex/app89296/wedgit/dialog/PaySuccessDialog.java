/*
 * Shows a centered confirmation dialog, as wide as the screen, inflated from a fixed layout, with
 * no behaviour beyond showing and closing.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaySuccessDialog extends Dialog {
    public Context context;
    public RelativeLayout root;
    public LinearLayout layout;

    public PaySuccessDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pay_success, null);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtils.getScreenWidth(this.context), WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close it, but the back key still cancels it because setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
    }


    /**
     * Passes straight to Dialog.dismiss with no extra steps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
