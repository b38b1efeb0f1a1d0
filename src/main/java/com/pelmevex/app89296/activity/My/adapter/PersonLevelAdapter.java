/*
 * Keeps its own copy of the badge list and builds each row in code as a plain TextView, with no
 * layout file. Padding and margins are derived from a 6dp unit. Each label's text colour comes
 * from its badge, falling back to a fixed default when the colour is empty or cannot be parsed.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.UserTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's authentication badges, one label each, in the badge's colour.
 */
public class PersonLevelAdapter extends RecyclerView.Adapter<PersonLevelAdapter.LevelHolder> {
    public Context context;
    public List<UserTagEntity.GroupsBean> groups = new ArrayList<>();

    public PersonLevelAdapter(Context context, List<UserTagEntity.GroupsBean> groups) {
        this.context = context;
        // Copies the given list, so later changes by the caller are not seen.
        setData(groups);
    }

    /** Replaces the badges; null leaves the list empty. */
    public void setData(List<UserTagEntity.GroupsBean> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 6dp in pixels. At a density of 3 this is 18px, giving 18px at the sides and 9px at the
        // top and bottom.
        int padding = (int) (6 * parent.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins go only on the right and bottom, spacing badges apart along a row and between
        // rows.
        params.setMargins(0, 0, padding, padding);
        view.setLayoutParams(params);
        return new LevelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
        UserTagEntity.GroupsBean group = groups.get(position);
        holder.name.setText(group.getName());
        // The colour used when the badge gives none.
        int color = Color.parseColor("#507DAF");
        if (!TextUtils.isEmpty(group.getColor())) {
            try {
                color = Color.parseColor(group.getColor());
            } catch (IllegalArgumentException e) {
                // An unreadable colour keeps the default.
            }
        }
        holder.name.setTextColor(color);
    }

    public static class LevelHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public LevelHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
