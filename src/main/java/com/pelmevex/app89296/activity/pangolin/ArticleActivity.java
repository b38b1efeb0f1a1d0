/*
 * Hosts one VideoFragmentManager fragment, multi-tab or single-tab, chosen by the serializable
 * "type" extra, under a toolbar with a close button. init sets the layout, binds the views, and
 * places the fragment in fragment_container. fragmentTag gets a suffix there and is the key
 * onDestroy passes to release, so the manager frees what it created for this screen.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.graphics.Color;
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
import com.qianfanyun.base.base.BaseActivity;

import video.VideoFragmentManager;

public class ArticleActivity extends BaseActivity {
    @BindView(R.id.root_article)
    LinearLayout root;
    @BindView(R.id.tool_bar_article)
    Toolbar toolbar;
    @BindView(R.id.title_article)
    TextView titleTv;
    @BindView(R.id.finish_article)
    RelativeLayout rl_finish;
    /**
     * Starts as the base tag, and init appends "_multi" or "_single". onDestroy releases whichever
     * value results, for example "ArticleActivity_multi".
     */
    public String fragmentTag = "ArticleActivity";

    /**
     * Values a caller puts in the "type" extra. It is read back with getSerializableExtra and
     * cast, so that extra must hold a TabType.
     */
    public enum TabType {
        SINGLE_TAB,
        MULTI_TAB
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        setSlideBack();
        root.setBackgroundColor(Color.WHITE);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // If the extra is absent, type is null and the switch on it throws NullPointerException.
        TabType type = (TabType) getIntent().getSerializableExtra("type");
        Fragment fragment;
        switch (type) {
            case MULTI_TAB:
                fragmentTag += "_multi";
                fragment = VideoFragmentManager.instance().createMultiTabFragment(fragmentTag);
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
                break;
            case SINGLE_TAB:
                fragmentTag += "_single";
                fragment =  VideoFragmentManager.instance().createSingleTabFragment(fragmentTag);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy with the suffixed tag, so it matches the tag given to
        // create*Fragment.
        VideoFragmentManager.instance().release(fragmentTag);
    }
}
