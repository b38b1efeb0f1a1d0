/*
 * Shows a disclaimer screen. It reads an HTML asset and renders it into a text view, as HTML when
 * the text contains "html" and as plain text otherwise. The screen closes on the back button or
 * the system back key, and its views are filled by ButterKnife through the companion binding
 * class.
 */
package com.pelmevex.app89296.activity.Setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.FileUtil;
import com.qianfanyun.base.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disclaimer);
        setSlidrCanBack();
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the toolbar is used on the very next line.
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0,0);
        String content = FileUtil.readAsset(DisclaimerActivity.this, "mianzeshenming.html");

        if (content.contains("html")) {
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions fall back to the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDisclaimer.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDisclaimer.setText(Html.fromHtml(content));
            }
        } else {
            tvDisclaimer.setText(content);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
