/*
 * Shows tags as text chips built in code. Each tag supplies its own text colour resource and
 * background drawable resource, and setData swaps in a copy of the list and redraws all chips.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's personality tags, each in its own text colour and background.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {
    public Context context;
    public List<TagsData> tags = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TagsData> tags) {
        // Stores a copy, so the caller's later changes do not show; a null list throws.
        this.tags = new ArrayList<>(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts six density-independent pixels to screen pixels: at density 3.0 this is 18 px,
        // which gives 36 px side padding, 18 px top and bottom padding, and 18 px right and bottom
        // gaps.
        int padding = (int) (6 * parent.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, padding, padding);
        view.setLayoutParams(params);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        TagsData tag = tags.get(position);
        holder.name.setText(tag.getName());
        // A zero means no colour is given, so the call is skipped; any other value is a colour
        // resource id resolved through ContextCompat.
        if (tag.getTextColor() != 0) {
            holder.name.setTextColor(ContextCompat.getColor(context, tag.getTextColor()));
        }
        // The background works the same way: a zero keeps the view's current background.
        if (tag.getBackground() != 0) {
            holder.name.setBackgroundResource(tag.getBackground());
        }
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public TagHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
