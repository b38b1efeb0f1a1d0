/*
 * Hosts a full-screen video fragment that VideoFragmentManager creates for this page's tag. init
 * builds the fragment with a VideoCallback, in which only the play event does anything (it logs
 * the playback info), and swaps the fragment into its frame. onDestroy passes the same tag with
 * the destroy method type, so teardown reaches this page's fragment. When state is saved, the
 * fragment state is dropped, so a recreated activity builds a fresh fragment through init rather
 * than restoring the old one.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.wangjing.utilslibrary.LogUtils;

import video.VideoFragmentManager;
import video.VideoCallback;

import java.util.List;
import java.util.Map;

public class PangolinFullVideoActivity extends BaseActivity {
    /**
     * VideoFragmentManager uses this string to identify the page. Creation and destruction both
     * pass it, so the two calls must use the same value.
     */
    public String pageTag = "PangolinFullVideoActivity";

    @Override
    public void setAppTheme() {
        // false asks for light status-bar icons.
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pangolin_fullvideo);
        setSlideBack();

        // The fragment is registered under pageTag. Most callbacks are empty, so play events are
        // the only ones with a visible effect.
        Fragment fragment = VideoFragmentManager.getInstance().createFullVideoFragment(pageTag, false, false, new VideoCallback() {
            @Override
            public void onVideoPlay(Map<String, Object> info) {
                LogUtils.log("===1" ,info.toString());
                // This line assumes info contains a cover_list entry, because toString is called
                // on the looked-up value directly.
                LogUtils.log("===2" ,info.get("cover_list").toString());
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

            @Override
            public void onRequestSuccess(List<Map<String, Object>> info) {

            }

            @Override
            public void onRequestStart(@Nullable Map<String, Object> info) {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extra) {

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

        // replace drops any fragment already in the frame. commitAllowingStateLoss lets the commit
        // go ahead even if the state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.draw_style1_frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks VideoFragmentManager to destroy what it holds for this page's tag.
        VideoFragmentManager.getInstance().callMethod(VideoMethodType.MethodType_Destroy, pageTag, false);
    }

    /**
     * 保存状态时，不保存Fragment的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // androidx FragmentActivity stores its fragments under this key. Nulling it means
        // recreation restores no fragment, and init adds a new one.
        outState.putParcelable("android:support:fragments", null);
    }
}
