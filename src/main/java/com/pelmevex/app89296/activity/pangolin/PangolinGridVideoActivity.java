/*
 * Shows videos in a grid fragment that VideoFragmentManager creates under this page's tag, with a
 * toolbar and a close button above it. A loading view is shown before the fragment is created. The
 * fragment's request callbacks then swap that loading view for the grid, the empty state or the
 * failure state, and they do so only while it is still showing. onDestroy uses the same tag to
 * tell VideoFragmentManager to destroy that page's video state.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.wangjing.utilslibrary.LogUtils;

import video.VideoFragmentManager;
import video.VideoCallback;

import java.util.List;
import java.util.Map;

public class PangolinGridVideoActivity extends BaseActivity {
    @BindView(R.id.title_grid_video)
    TextView titleTv;

    @BindView(R.id.tool_bar_grid_video)
    Toolbar toolbar;

    @BindView(R.id.finish_grid_video)
    RelativeLayout rl_finish;

    /**
     * This is the key for both the create call and the destroy call in onDestroy, so the two must
     * keep the same value.
     */
    public String pageTag = "PangolinGridVideoActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pangolin_gridvideo);
        ButterKnife.bind(this);
        setSlideBack();
        // Zero insets let the toolbar's custom content reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The loading view is shown before the fragment starts requesting data, so the request
        // callbacks below can check isShowing to tell whether the first result has already
        // arrived.
        mLoadingView.showLoading(false);
        // Among the callbacks, only play, request success and request fail do anything, and play
        // only logs.
        Fragment homeVideoFragment = VideoFragmentManager.getInstance().createGridVideoFragment(pageTag,new VideoCallback() {
            @Override
            public void onVideoPlay(Map<String, Object> info) {
                LogUtils.log("===" ,info.toString());
            }

            @Override
            public void onVideoPause(Map<String, Object> info) {

            }

            @Override
            public void onRefreshFinish() {

            }

            @Override
            public void onClickComment(Map<String, Object> info) {

            }

            @Override
            public void onListDataChange(Map<String, Object> info) {

            }

            @Override
            public void onClickAuthor(Map<String, Object> info) {

            }

            @Override
            public void onOpenStateChange(boolean isOpen, Map<String, Object> info) {

            }

            @Override
            public void onVideoContinue(Map<String, Object> info) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClickAvatar(Map<String, Object> info) {

            }

            @Override
            public void onVideoCompletion(Map<String, Object> info) {

            }

            @Override
            public void onClickShare(Map<String, Object> info) {

            }

            @Override
            public void onClickLike(Map<String, Object> info) {

            }

            // Only the first result counts, because a dismissed loading view stops reporting
            // isShowing. For example, a first response of 10 items dismisses the loading view, and
            // a later refresh with 0 items then leaves the grid as it is. A null or empty first
            // response shows the empty state instead.
            @Override
            public void onRequestSuccess(List<Map<String, Object>> list) {
                if (mLoadingView!=null&&mLoadingView.isShowing()) {
                    if (list != null && list.size() > 0) {
                        mLoadingView.dismissLoadingView();
                    } else {
                        mLoadingView.showEmpty(false);
                    }
                }
            }

            @Override
            public void onRequestStart(@Nullable Map<String, Object> info) {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extra) {
                // Only acts while the loading view is still showing, so a later failed request
                // does not hide the loaded grid. Passes on the error code.
                if (mLoadingView!=null&&mLoadingView.isShowing()) {
                    mLoadingView.showFailed(false,errorCode);
                }

            }

            @Override
            public void onTypeChange(int type, Map<String, Object> extra) {

            }

            @Override
            public void onCacheStateChange(boolean haveCache, Map<String, Object> extra) {

            }

            @Override
            public void onNetworkStateChange(boolean haveNetwork) {

            }

            @Override
            public void onVideoOver(Map<String, Object> info) {

            }
        });
        // replace drops any fragment already in grid_frame. commitAllowingStateLoss lets the
        // commit go ahead even after the state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.grid_frame, homeVideoFragment)
                .commitAllowingStateLoss();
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
        // false asks for light status-bar icons.
        setStatusBarIconDark(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy and releases the video state that VideoFragmentManager
        // keeps for pageTag.
        VideoFragmentManager.getInstance().callMethod(VideoMethodType.MethodType_Destroy,pageTag,false);
    }
}
