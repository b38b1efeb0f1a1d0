package com.pelmevex.app89296.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.guide.GuideAdapter;
import com.qianfanyun.base.base.BaseActivity;

/**
 * First-run guide: the guide pages in a pager; a tap on the last page goes on to the main tabs.
 */
public class GuideActivity extends BaseActivity {
    public ViewPager viewPager;
    public GuideAdapter guideAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.guide_viewpager);
        guideAdapter = new GuideAdapter(getSupportFragmentManager());
        viewPager.setAdapter(guideAdapter);
    }
}
