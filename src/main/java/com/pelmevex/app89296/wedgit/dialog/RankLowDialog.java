/*
 * Shows a full-screen, dimmed dialog with a description and two buttons, built on BaseDialog
 * through its layout, view, listener, data and window hooks. The left button only dismisses. The
 * right button does nothing until setRightUrl gives it a page to open. setDescription and
 * setRightUrl return the dialog so calls can be chained.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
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

import base.BaseDialog;

public class RankLowDialog extends BaseDialog {
    public Context context;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.tv_des)
    TextView tv_des;

    public RankLowDialog(Context context) {
        super(context);
    }

    public RankLowDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Uses the context-only constructor, so no theme is passed.
     */
    public static class RankLowDialogCreator {
        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    public void onInitViews() {

    }

    @Override
    public void bindListeners() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // Stores the context for the setRightUrl click handler, which reads it only when tapped.
        context = getContext();
    }

    @Override
    public void configWindow(Dialog dialog) {
        // The window covers the whole screen, and the transparent background plus a 0.65 dim
        // amount lay the content over a darkened screen.
        dialog.getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim); //设置窗口弹出动画
    }

    public RankLowDialog setDescription(String description) {
        // Joining with "" turns a null description into the text "null" instead of throwing;
        // tv_des must already be bound.
        tv_des.setText(description+"");
        return this;
    }

    /**
     * Replaces any earlier right-button handler; a tap opens the url as a web page and then
     * dismisses the dialog.
     */
    public RankLowDialog setRightUrl(final String url) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openWebPage(context, url, null);
                dismiss();
            }
        });
        return this;
    }
}
