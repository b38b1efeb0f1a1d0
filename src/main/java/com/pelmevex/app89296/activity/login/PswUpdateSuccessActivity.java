/*
 * Shows a screen after a password update where the close area and the confirm button both just
 * finish the activity.
 */
package com.pelmevex.app89296.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;

public class PswUpdateSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_confirm)
    VariableStateButton btnConfirm;

    /**
     * This override has an empty body, so this screen applies no theme of its own here.
     */
    @Override
    public void setAppTheme() {

    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_psw_update_success);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout. Without it, the listener calls below would hit null fields.
        ButterKnife.bind(this);
        setSlideBack();
        rlFinish.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either control leads to finish(), so any tap closes the screen.
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.btn_confirm) {
            finish();
        }
    }
}
