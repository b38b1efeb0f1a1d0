/*
 * Shows a dialog with a single confirm button, inflated and bound in initView from either
 * constructor. The dialog sets no listener itself, so callers attach behaviour through getBtnSure.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;

public class RemoveLBSDialog extends Dialog {
    public Context context;
    @BindView(R.id.btn_sure)
    Button btnSure;

    public RemoveLBSDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * The button is already filled when the constructor returns, because initView binds it there.
     */
    public Button getBtnSure() {
        return btnSure;
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs, null, false);
        setContentView(view);
        // Fills btnSure from the inflated view, so this must follow the inflate and setContentView
        // steps.
        ButterKnife.bind(this, view);
    }

    // the theme argument is ignored; DialogTheme is always used
    public RemoveLBSDialog(Context context, int theme) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }
}
