/*
 * Full-screen preview of the image paths passed in the launching Intent under "list", shown one
 * per page in a MultiTouchViewPager with a "current/total" counter. init binds the views, attaches
 * a left-edge swipe-back gesture, loads the list and then wires the listeners. A missing, empty or
 * unreadable list finishes the screen. The delete button removes the current page's path from
 * photoPaths and refreshes the adapter. Deleting the last path, a failed delete or a completed
 * swipe-back sets the list as the result. The close button reports RESULT_OK without data.
 */
package com.pelmevex.app89296.activity.photo;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.adapter.SelectPhotoAdapter;
import com.pelmevex.app89296.activity.photo.photodraweeview.MultiTouchViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：预览选择图片
 */
public class PreviewPhotoActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    //选择图片地址集合
    private List<String> photoPaths;
    //适配器
    private SelectPhotoAdapter pagerAdapter;

    /**
     * ButterKnife.bind must run before initPhotoData and initListeners, because both use the bound
     * view fields.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        ButterKnife.bind(this);
        setActivitySlidrCanBack();
        initPhotoData();
        initListeners();
    }

    private void initPhotoData() {
        try {
            //获取传递过来的选择图片集合地址
            photoPaths = (List<String>) getIntent().getSerializableExtra("list");
            if (photoPaths == null || photoPaths.isEmpty()) {
                Toast.makeText(mContext, "图片不能为空哦", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        //初始化标题栏
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);//去除左右边距
        try {
            // The counter starts on the first page, e.g. three paths show "1/3".
            tv_select.setText("1" + "/" + photoPaths.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化viewpager
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        //适配器
        pagerAdapter = new SelectPhotoAdapter(this, this, photoPaths);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0); //默认在第一页
    }

    private void initListeners() {
        //退出
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This close path returns RESULT_OK with no Intent, so the caller gets no list
                // back.
                setResult(RESULT_OK);
                finish();
            }
        });
        //删除操作
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With more than one path, the current page's path is removed and the counter
                    // is rebuilt from the page the pager reports after the refresh. Removing the
                    // only path takes the else branch instead.
                    if (!photoPaths.isEmpty() && photoPaths.size() > 0) {
                        if (photoPaths.size() > 1) {
                            photoPaths.remove(viewpager.getCurrentItem());
                            pagerAdapter.notifyDataSetChanged();
                            tv_select.setText((viewpager.getCurrentItem() + 1) + "/" + photoPaths.size());
                        } else {
                            // This removes the last remaining path, so the list returned below is
                            // empty.
                            photoPaths.remove(viewpager.getCurrentItem());
                            pagerAdapter.notifyDataSetChanged();
                            //当图片全被删除时,返回此结果
                            Intent intent = new Intent();
                            intent.putExtra("list", (Serializable) photoPaths);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during deletion still returns the list as it stands and closes
                    // the screen.
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) photoPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        //页面选中一个
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting index 2 of four paths shows "3/4".
                tv_select.setText((position + 1) + "/" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 设置侧滑返回
     */
    public void setActivitySlidrCanBack() {
        // The swipe starts from a 150 px left-edge zone. Dragging past half the width
        // (distanceThreshold 0.5) or flinging above the 2400 velocity threshold closes the
        // activity. Meanwhile the black scrim fades from 0.8 alpha to fully clear.
        Slidr.attach(this, new SlidrConfig.Builder().primaryColor(primaryColor).secondaryColor(secondaryColor).position(SlidrPosition.LEFT).sensitivity(1.0f).scrimColor(0xff000000).scrimStartAlpha(0.8f).scrimEndAlpha(0.0f).velocityThreshold(2400.0f).distanceThreshold(0.5f).edge(true).edgeSize(150f).listener(new SlidrListener() {
            @Override
            public void onSlideOpened() {

            }

            @Override
            public void onSlideChange(float percent) {

            }

            @Override
            public void onSlideStateChanged(int state) {

            }

            @Override
            public void onSlideClosed() {
                // The result is set once the slide has closed the screen, carrying the list with
                // any deletions already applied.
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) photoPaths);
                setResult(RESULT_OK, intent);
            }
        }).build());
    }

    @Override
    public void onBackPressed() {
        // No result is set here, so the caller receives whatever result was set last, or
        // RESULT_CANCELED if none was.
        finish();
    }

    /**
     * Left empty; there is no work to do after initialization.
     */
    protected void onInitFinished() {
    }
}
