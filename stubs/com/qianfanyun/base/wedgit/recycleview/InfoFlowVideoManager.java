// Stand-in for the maker's base library video manager: the info flow's autoplay of video rows. With no
// video player here it only keeps which row would play: the first row fully in view once scrolling stops.
package com.qianfanyun.base.wedgit.recycleview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfoFlowVideoManager extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int playingPosition = RecyclerView.NO_POSITION;

    public InfoFlowVideoManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playingPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
}
