/*
 * Shows the user's collected videos, which come from a fragment built by VideoFragmentManager for
 * this page's tag, under a toolbar with a close button. init sets up the toolbar and then adds the
 * fragment, but only if the fragment manager does not already hold one under the same tag.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;

import video.VideoFragmentManager;

/**
 * 用户收藏的视频界面
 */
public class UserCollectVideoActivity extends BaseActivity {
    @BindView(R.id.title_collect_video)
    TextView titleTv;

    @BindView(R.id.tool_bar_collect_video)
    Toolbar toolbar;

    @BindView(R.id.finish_collect_video)
    RelativeLayout rl_finish;

    /**
     * This tag is passed to createCollectVideoFragment to identify the page.
     */
    public String pageTag = "UserCollectVideoActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usercollectvideo);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The fragment is added rather than replaced. When the activity is recreated, the fragment
        // manager restores the earlier fragment under "favouriteVide", and this check keeps a
        // second copy from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentByTag("favouriteVide") == null) {
        Fragment videoFragment = VideoFragmentManager.getInstance().createCollectVideoFragment(pageTag);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout2, videoFragment, "favouriteVide")
                .commitAllowingStateLoss();
        }

        // The close area in the toolbar ends the activity.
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
}
