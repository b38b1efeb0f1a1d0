/*
 * A two-button dialog with a description text, whose views are injected through
 * GoldLowDialog_ViewBinding. Factory.create returns a new instance, and the chained setters write
 * into the injected views, so binding must happen first. The left button only dismisses. The right
 * button opens the action given to setRightAction and then dismisses. The window setup matches
 * FinishTaskDialog: screen-sized, transparent, dimmed 0.65, centered and animated.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;
import com.wangjing.utilslibrary.DensityUtils;

import basedialog.BaseDialog;

public class GoldLowDialog extends BaseDialog {

    public GoldLowDialog(Context context) {
        super(context);
    }

    public GoldLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @BindView(R.id.btn_left) Button btn_left;
    @BindView(R.id.btn_right) Button btn_right;
    @BindView(R.id.tv_des) TextView tv_des;
    public Context context;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gold_low;
    }

    @Override
    public void init() {
        context = getContext();
    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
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
    public void setDialogAttributes(Dialog dialog) {
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public GoldLowDialog setDescription(String description) {
        // A null description shows as the text "null" because of the "" concatenation.
        tv_des.setText("" + description);
        return this;
    }

    /**
     * Unlike FinishTaskDialog's bottom button, this click also dismisses the dialog after opening
     * the page. Without this call the right button has no listener from this class.
     */
    public GoldLowDialog setRightAction(final String action) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openWebPage(context, action, null);
                dismiss();
            }
        });
        return this;
    }

    public static class Factory {
        public static GoldLowDialog create(Context context) {
            return new GoldLowDialog(context);
        }

    }
}
