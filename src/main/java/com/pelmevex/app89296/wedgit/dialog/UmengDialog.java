/*
 * Shows a centered prompt with a title, body text and two buttons, inflated and bound in initView
 * from either constructor. Callers fill the texts with setTitleAndContent and setButtons, and
 * setButtons also stores the listener. Each button first notifies the listener if there is one and
 * then dismisses, so a null listener still closes the dialog.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.DensityUtils;

public class UmengDialog extends Dialog {
    public Context context;

    @BindView(R.id.dialog_title)
    TextView dialog_title;
    @BindView(R.id.dialog_content)
    TextView dialog_content;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;

    public ActionListener listener;

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    // the theme argument is ignored; DialogTheme is always used
    public UmengDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * The handlers read the listener field at tap time, so a listener set later through setButtons
     * still takes effect.
     */
    public final void bindButtons() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(view);
        // Binding must come before bindButtons, which uses the bound buttons.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // Width is the screen width minus 36 dp. At density 3 on a 1080 px screen that is 1080 −
        // 108 = 972 px, leaving 54 px on each side when centered.
        window.setLayout(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,36f), WindowManager.LayoutParams.WRAP_CONTENT);
        bindButtons();
    }

    /**
     * Calling this again replaces the listener; passing null leaves buttons that only dismiss.
     */
    public void setButtons(String confirm, String cancel, ActionListener actionListener) {
        btnSure.setText(confirm);
        btnCancel.setText(cancel);
        this.listener = actionListener;
    }

    public void setTitleAndContent(String title, String content) {
        dialog_title.setText(title);
        dialog_content.setText(content);
    }

    public interface ActionListener {
        void onCancel(View view);

        void onConfirm(View view);
    }

    /**
     * Only calls the superclass method.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
