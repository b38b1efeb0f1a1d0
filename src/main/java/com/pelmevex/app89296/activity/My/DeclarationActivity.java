/*
 * Lets the user edit a short declaration passed in the "DECLARATION" extra and returns the text by
 * posting an ItemSelectEvent of type 10 on the application bus. init fills the field and counter,
 * then bindTextWatcher keeps the counter and inputText current. Leaving through the finish button
 * or back always posts inputText, so there is no exit that discards edits.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.LogUtils;

import event.ItemSelectEvent;

public class DeclarationActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    LinearLayout rl_finish;
    @BindView(R.id.et_declaration)
    EditText et_declaration;
    @BindView(R.id.tv_count)
    TextView tv_count;
    public String inputText;
    public String declaration;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_declaration);
        setSlideBack();
        ButterKnife.bind(this);
        declaration = getIntent().getStringExtra("DECLARATION");
        // Missing extra becomes "", so setText and length() work; the counter then starts at
        // "(0/60)".
        if(declaration == null)
            declaration = "";
        et_declaration.setText(declaration);
        tv_count.setText("(" + declaration.length() + "/60)");
        bindTextWatcher();
    }

    @Override
    public void setAppTheme() {

    }

    private void bindTextWatcher() {
        // Seeding from the field means an exit without edits posts the original declaration rather
        // than null.
        inputText = et_declaration.getText().toString();
        et_declaration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 此方法会回调多次,每次编辑字数都会回调一次。
                LogUtils.d(s.toString() + s.toString().length());
                // Display only: "hello" shows "(5/60)", and nothing in this code cuts text beyond
                // 60 characters.
                tv_count.setText("(" + s.toString().length() + "/60)");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //记录最后改变的值
                inputText = s.toString();
            }
        });
    }

    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                exitWithDeclaration();
                break;
        }
    }

    /**
     * Copies inputText into declaration, posts it as the event content and closes the screen.
     */
    public final void submitDeclaration() {
        declaration = inputText;
        ItemSelectEvent itemSelectEvent = new ItemSelectEvent();
        itemSelectEvent.setType(10);
        itemSelectEvent.setContent(inputText);
        MyApplication.getBus().post(itemSelectEvent);
        finish();
    }

    public final void exitWithDeclaration() {
        submitDeclaration();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the screen closes through finish in submitDeclaration after the
        // event is posted.
        exitWithDeclaration();
    }
}
