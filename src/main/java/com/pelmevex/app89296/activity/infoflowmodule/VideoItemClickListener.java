/*
 * Click handler for one recommended-video cell. On a click that NoDoubleClickListener passes
 * through, it opens PayContentVideoDetailActivity with the item's id as a string, using the list
 * adapter's context.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.view.View;

import com.pelmevex.app89296.entity.infoflowmodule.ContentPayVideoInfo;
import com.pelmevex.app89296.fragment.video.PayContentVideoDetailActivity;

import listener.NoDoubleClickListener;

public class VideoItemClickListener extends NoDoubleClickListener {
    public final RecommendVideoListAdapter listAdapter;
    public final ContentPayVideoInfo info;

    public VideoItemClickListener(RecommendVideoListAdapter listAdapter, ContentPayVideoInfo info) {

        this.listAdapter = listAdapter;
        this.info = info;
    }

    @Override
    public void onNoDoubleClick(View v) {
        PayContentVideoDetailActivity.naveToActivity(RecommendVideoListAdapter.contextOf(listAdapter), info.getId() + "");
    }
}
