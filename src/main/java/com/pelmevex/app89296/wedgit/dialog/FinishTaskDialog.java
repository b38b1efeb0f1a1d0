/*
 * A task-completion dialog whose views are injected by ButterKnife through
 * FinishTaskDialog_ViewBinding. Callers get an instance from Factory.create and chain setTaskName,
 * setSuccessText, setDescription and setBottomAction. These setters write straight into the
 * injected views, so the views must be bound before any setter is called. The close icon dismisses
 * the dialog. The bottom button opens the given action through IntentNavigator.openWebPage and
 * leaves the dialog open.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;
import com.wangjing.utilslibrary.DensityUtils;

import basedialog.BaseDialog;

public class FinishTaskDialog extends BaseDialog {

    public FinishTaskDialog(Context context) {
        super(context);
    }

    public FinishTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @BindView(R.id.imv_close) ImageView imvClose;
    @BindView(R.id.tv_task_name) TextView tvTaskName;
    @BindView(R.id.tv_success) TextView tvSuccess;
    @BindView(R.id.tv_des) TextView tvDes;
    @BindView(R.id.btn_bottom) Button btnBottom;
    public Context context;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_finish_task;
    }

    @Override
    public void init() {
        // The bottom button's click reads this field when it is tapped, so init must have run by
        // the time of a click.
        context = getContext();
    }

    @Override
    public void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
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
        // Sizes the window to the screen dimensions and clears its background so only the layout's
        // own shapes show. It then dims what lies behind to 0.65, centers the window and applies
        // the enter/exit animation style.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public FinishTaskDialog setDescription(String description) {
        // Concatenating with "" turns a null description into the text "null" instead of throwing.
        tvDes.setText("" + description);
        return this;
    }
    public FinishTaskDialog setSuccessText(String successText) {
        tvSuccess.setText("" + successText);
        return this;
    }
    public FinishTaskDialog setTaskName(String name) {
        tvTaskName.setText("" + name);
        return this;
    }
    /**
     * Without this call the bottom button gets no listener from this class. The action string is
     * passed to openWebPage unchanged.
     */
    public FinishTaskDialog setBottomAction(final String action) {
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openWebPage(context, action, null);
            }
        });
        return this;
    }

    public static class Factory {
        public static FinishTaskDialog create(Context context) {
            return new FinishTaskDialog(context);
        }

    }
}
