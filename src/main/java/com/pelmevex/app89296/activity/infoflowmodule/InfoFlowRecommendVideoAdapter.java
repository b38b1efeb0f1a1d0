/*
 * Module adapter that renders a recommended-video block as one row of a linear layout helper, and
 * that row hosts a nested RecyclerView. Each bind gives the inner list a two-column grid and a new
 * RecommendVideoListAdapter over the entity's items. It passes this adapter along, so the inner
 * adapter can read the full item list through getAdapterEntity and set column margins from it.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowRecomendVideoEntity;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

public class InfoFlowRecommendVideoAdapter extends QfModuleAdapter<InfoFlowRecomendVideoEntity, InfoFlowRecommendVideoAdapter.VideoViewHolder> {
    public int itemCount;
    public Context context;
    public LayoutHelper layoutHelper;
    public InfoFlowRecomendVideoEntity videoEntity;
    public LayoutInflater layoutInflater;

    public InfoFlowRecommendVideoAdapter(Context context, InfoFlowRecomendVideoEntity entity) {
        this.context = context;
        layoutHelper = new LinearLayoutHelper();
        videoEntity = entity;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public InfoFlowRecomendVideoEntity getEntity() {
        return videoEntity;
    }

    /**
     * Empty; each video cell gets its own VideoItemClickListener from the inner adapter instead.
     */
    public void onVideoClick(InfoFlowVideoEntity entity) {

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.infoflow_recommend_video_list, parent, false);
        return new VideoViewHolder(view, context);
    }

    @Override
    public void bindData(@NonNull VideoViewHolder holder, int position, int viewType) {
        // A new layout manager and inner adapter are made on every bind, so a recycled row shows
        // the current videoEntity items.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        holder.recyclerView.setAdapter(new RecommendVideoListAdapter(this, R.layout.infoflow_video_list_item_small, videoEntity.items));
    }

    /**
     * Static accessor the inner list adapter uses to find an item's position in the full list.
     */
    public static InfoFlowRecomendVideoEntity getAdapterEntity(InfoFlowRecommendVideoAdapter adapter) {
        return adapter.videoEntity;
    }

    @Override
    public int getItemCount() {
        // The whole block is a single row, however many videos the entity holds.
        return 1;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;

        public VideoViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_video_list);
            title = (TextView) itemView.findViewById(R.id.title);
        }


        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type for every position, so all rows of this adapter share holders.
        return 220;
    }
}
