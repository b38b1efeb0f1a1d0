/*
 * Shows reading records as rows with a cover, the book name and the chapter title. setData
 * replaces the list with a copy and redraws every row.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import novel.RecordItem;

/**
 * The novels the user has read, each as its cover with the book's name and the chapter reached.
 */
public class NovelReadRecordAdapter extends RecyclerView.Adapter<NovelReadRecordAdapter.RecordHolder> {
    public Context context;
    public List<RecordItem> records = new ArrayList<>();

    public NovelReadRecordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecordItem> records) {
        // Stores a copy, so later changes to the passed list do not reach the adapter; a null list
        // throws.
        this.records = new ArrayList<>(records);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the row takes the parent's layout params and
        // RecyclerView attaches the row itself.
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_read_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        RecordItem item = records.get(position);
        holder.name.setText(item.getBookName());
        holder.chapter.setText(item.getChapterTitle());
        // Only a non-empty cover URL is parsed and loaded.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader.INSTANCE.loadImage(holder.cover, Uri.parse(item.getCoverUrl()));
        } else {
            // Clearing the image stops a recycled row from still showing another book's cover when
            // this record has none.
            holder.cover.setImageDrawable(null);
        }
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView chapter;

        public RecordHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does no view searches.
            cover = itemView.findViewById(R.id.iv_novel_cover);
            name = itemView.findViewById(R.id.tv_novel_name);
            chapter = itemView.findViewById(R.id.tv_novel_chapter);
        }
    }
}
