/*
 * Binds recommended topics to rows inflated from the same item_pai_recommend_row layout the hot
 * posts use. setData replaces the owned list, and setHideCover switches every row between name
 * only and name with icon, redrawing all rows at once. A tap starts PaiTopicActivity with the
 * topic id as a string extra named topic_id.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.PaiTopicActivity;
import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;
import com.pelmevex.app89296.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's row of recommended topics: cover and name; a tap opens the topic.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private final Context context;
    private final List<PaiRecommendEntity.DataEntity.TopicsEntity> data = new ArrayList<>();
    /**
     * False by default, so covers show until setHideCover(true) is called.
     */
    private boolean hideCover;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopicsEntity> topics) {
        data.clear();
        // topics must not be null, because addAll throws on null.
        data.addAll(topics);
        notifyDataSetChanged();
    }

    /** With the covers closed (a setting of the site) the topics show their names only. */
    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        final PaiRecommendEntity.DataEntity.TopicsEntity topic = data.get(position);
        holder.tvName.setText(topic.getName());
        // Visibility is set on every bind, because a recycled row may carry the other state.
        holder.sdvCover.setVisibility(hideCover ? View.GONE : View.VISIBLE);
        // The icon is loaded only while covers show, so hidden rows fetch nothing.
        if (!hideCover) {
            ImageLoader2.loadImage(holder.sdvCover, Uri.parse("" + topic.getIcon()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTopicActivity.class);
                // The id is sent as text: an id of 42 goes out as "42".
                intent.putExtra("topic_id", String.valueOf(topic.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvCover;
        TextView tvName;

        TopicViewHolder(View itemView) {
            super(itemView);
            sdvCover = itemView.findViewById(R.id.sdv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
