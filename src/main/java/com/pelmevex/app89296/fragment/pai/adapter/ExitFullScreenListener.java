/*
 * Handles taps on the tiny icon and undoes what FullScreenListener did. It clears the entity's
 * full-video flag, restores the overlay views and system bars, forces portrait, and moves the
 * holder's body from the activity's content view back into outParent. All of its state comes
 * through the FullScreenListener that created it.
 */
package com.pelmevex.app89296.fragment.pai.adapter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.util.SystemBarUtil;
import com.wangjing.utilslibrary.ActivityUtils;

import listener.NoDoubleClickListener;

public class ExitFullScreenListener extends NoDoubleClickListener {
    public final FullScreenListener parent;

    public ExitFullScreenListener(FullScreenListener fullScreenListener) {
        this.parent = fullScreenListener;
    }

    @Override
    public void onNoDoubleClick(View v) {
        parent.entity.setFullVideo(false);
        //退出全屏
        ((NewDetailVideoAdapter.VideoViewHolder) parent.holder).tinyIcon.setVisibility(View.GONE);
        parent.videoHolder.infoLayout.setVisibility(View.VISIBLE);
        parent.videoHolder.optionListLayout.setVisibility(View.VISIBLE);
        parent.videoHolder.llBottom.setVisibility(View.VISIBLE);
        parent.videoHolder.fullScreenIcon.setVisibility(View.VISIBLE);
        SystemBarUtil.setStatusBarVisible(ActivityUtils.getTopActivity(), true);
        SystemBarUtil.setNavigationBarVisible(ActivityUtils.getTopActivity(), true);
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        // The body has to leave the content view before it can go back into outParent, because an
        // Android view can have only one parent.
        contentView.removeView(((NewDetailVideoAdapter.VideoViewHolder) parent.holder).body);
        ((NewDetailVideoAdapter.VideoViewHolder) parent.holder).outParent.addView(((NewDetailVideoAdapter.VideoViewHolder) parent.holder).body);
        // This runs after setFullVideo(false), so adjustCover takes its normal branch and resets
        // the bottom margin and the cover.
        parent.adapter.adjustCover(parent.videoHolder, parent.videoHolder.entity);
    }
}
