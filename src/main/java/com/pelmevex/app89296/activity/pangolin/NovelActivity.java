/*
 * Shows a fragment from RecordManager in its own layout under a toolbar with a close button. The
 * first time the screen opens, it also shows a third-party disclaimer dialog. init sets the
 * layout, binds the views, puts the fragment in fragment_container, then calls showDisclaimer.
 * showDisclaimer keeps its own stored flag, separate from the cloud game one.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.dialog.DisclaimerDialog;
import com.qianfanyun.base.base.BaseActivity;

import novel.RecordManager;

import config.ConfigManager;

public class NovelActivity extends BaseActivity {
    @BindView(R.id.ll_novel)
    LinearLayout root;
    @BindView(R.id.tool_bar_novel)
    Toolbar toolbar;
    @BindView(R.id.title_novel)
    TextView titleTv;
    @BindView(R.id.finish_novel)
    RelativeLayout rl_finish;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A new fragment is created on each init; replace removes any fragment already in the
        // container.
        Fragment fragment = RecordManager.instance().createNovelFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();

        // Called after the fragment commit, so the dialog opens over the screen's content.
        showDisclaimer(this);

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }


    /**
     * 首次进入时显示一次第三方服务免责声明
     */
    public static void showDisclaimer(Context context) {
        // The flag defaults to true, so the first opening shows the dialog. It is written false
        // before show, so later openings skip the dialog.
        boolean isShowDisclaimer_Novel = ConfigManager.instance().getBoolean("isShowDisclaimer_Novel", true);
        if (isShowDisclaimer_Novel) {
            ConfigManager.instance().putBoolean("isShowDisclaimer_Novel",false);
            final DisclaimerDialog dialog = DisclaimerDialog.create(context);
            dialog.setTitle("免责申明");
            dialog.setContent("本服务由番茄小说提供。相关服务和责任将由该第三方承担，如有问题请咨询该公司客服。");
            dialog.setConfirmText("我知道了");
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Taps outside do not close the dialog; only the confirm button dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
