/*
 * Handles taps on the full-screen icon, which the adapter offers only for attachments wider than
 * tall. It marks the entity as full video, hides the system bars, forces landscape, and moves the
 * holder's body from outParent into the activity's content view. It then swaps the overlay views
 * for the tiny icon and gives that icon an ExitFullScreenListener built from itself, which
 * reverses these steps.
 */
package com.pelmevex.app89296.fragment.pai.adapter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.util.SystemBarUtil;
import com.wangjing.utilslibrary.ActivityUtils;

import listener.NoDoubleClickListener;

public class FullScreenListener extends NoDoubleClickListener {
    /**
     * NewDetailVideoAdapter passes the same holder object as both holder and videoHolder. Both
     * fields are kept because ExitFullScreenListener reads each one.
     */
    public final NewDetailVideoAdapter adapter;
    public final PaiNewDetailEntity entity;
    public final RecyclerView.ViewHolder holder;
    public final NewDetailVideoAdapter.VideoViewHolder videoHolder;

    public FullScreenListener(NewDetailVideoAdapter adapter, PaiNewDetailEntity entity, RecyclerView.ViewHolder holder, NewDetailVideoAdapter.VideoViewHolder videoHolder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.videoHolder = videoHolder;
    }

    @Override
    public void onNoDoubleClick(View v) {
        entity.setFullVideo(true);
        SystemBarUtil.setStatusBarVisible(ActivityUtils.getTopActivity(), false);
        SystemBarUtil.setNavigationBarVisible(ActivityUtils.getTopActivity(), false);
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        ((NewDetailVideoAdapter.VideoViewHolder) holder).outParent.removeView(((NewDetailVideoAdapter.VideoViewHolder) holder).body);
        contentView.addView(((NewDetailVideoAdapter.VideoViewHolder) holder).body);

        ((NewDetailVideoAdapter.VideoViewHolder) holder).tinyIcon.setVisibility(View.VISIBLE);

        videoHolder.infoLayout.setVisibility(View.GONE);
        videoHolder.optionListLayout.setVisibility(View.GONE);
        videoHolder.llBottom.setVisibility(View.GONE);
        videoHolder.fullScreenIcon.setVisibility(View.GONE);
        ((NewDetailVideoAdapter.VideoViewHolder) holder).tinyIcon.setOnClickListener(new ExitFullScreenListener(this));
        // This runs after setFullVideo(true), so adjustCover takes its full-video branch and sets
        // the container's bottom margin to zero.
        adapter.adjustCover(videoHolder, videoHolder.entity);

    }


}
