/*
 * Keeps its own copy of the keyword entries and builds each row in code as a plain blue TextView.
 * setData replaces the whole list and redraws every row. A tap passes the row's keyword string to
 * the listener last given to setOnKeywordClick; if none was given, the tap does nothing.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords a service account offers in a keyword-reply row; a tap hands the keyword on.
 */
public class KeyWordReplyAdapter extends RecyclerView.Adapter<KeyWordReplyAdapter.KeywordHolder> {

    /**
     * Gets the tapped row's keyword text only, not the entity or its position.
     */
    public interface OnKeywordClick {
        void onClick(String keyword);
    }

    private final Context context;
    private final List<KeyWordReplyEntity> keywords = new ArrayList<>();
    private OnKeywordClick onKeywordClick;

    public KeyWordReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until setData runs
     * again.
     */
    public void setData(List<KeyWordReplyEntity> data) {
        keywords.clear();
        keywords.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnKeywordClick(OnKeywordClick onKeywordClick) {
        this.onKeywordClick = onKeywordClick;
    }

    @NonNull
    @Override
    public KeywordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#15BFFF"));
        // Padding is in pixels, 8 above and 8 below, with none at the sides.
        text.setPadding(0, 8, 0, 8);
        return new KeywordHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordHolder holder, int position) {
        // The keyword is captured when the row is bound, but the listener field is read when the
        // row is tapped. So a listener set after binding still gets the tap.
        final String keyword = keywords.get(position).getKeyword();
        holder.text.setText(keyword);
        holder.text.setOnClickListener(v -> {
            if (onKeywordClick != null) {
                onKeywordClick.onClick(keyword);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    public static class KeywordHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public KeywordHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
