/*
 * Binds a replaceable list of hot posts to rows inflated from item_pai_recommend_row. setData
 * copies the given items into the adapter's own list and redraws every row. Each row shows the
 * post's content as text and its cover through Fresco, and a tap builds a post detail intent from
 * the post id and content.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;
import com.pelmevex.app89296.util.ImageLoader2;
import com.pelmevex.app89296.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's row of today's hot posts: cover and text; a tap opens the post.
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list, so later changes to the list passed to setData do not reach it.
     */
    private final List<PaiRecommendEntity.DataEntity.BarEntity> data = new ArrayList<>();

    public HotAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.BarEntity> posts) {
        data.clear();
        // posts must not be null, because addAll throws on null.
        data.addAll(posts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotViewHolder holder, int position) {
        final PaiRecommendEntity.DataEntity.BarEntity post = data.get(position);
        holder.tvName.setText(post.getContent());
        // Concatenating with an empty string turns a null cover into the text "null", so Uri.parse
        // never receives null.
        ImageLoader2.loadImage(holder.sdvCover, Uri.parse("" + post.getCover()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, as a string, and the content are filled in; the other string
                // arguments are empty and the flag is false.
                context.startActivity(IntentNavigator.createPaiDetailIntent(String.valueOf(post.getId()), "", "", false, post.getContent(), ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class HotViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvCover;
        TextView tvName;

        HotViewHolder(View itemView) {
            super(itemView);
            sdvCover = itemView.findViewById(R.id.sdv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
