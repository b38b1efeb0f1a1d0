/*
 * Adapts a list of TempVideoEntity owned by the caller to a RecyclerView, with every video placed
 * one row below a header that shows the content string. setContent refreshes only that header.
 * toggleEditMode rebinds every row so the delete icons show or hide. The click handler bound to
 * each row removes its video both from the shared list and from disk.
 */
package com.pelmevex.app89296.activity.Pai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.pai.TempVideoEntity;

import java.io.File;
import java.util.List;

/**
 * The recorded videos: first a header row (TYPE_HEADER, a whole grid row) with the text to
 * publish, then one cell per video. In edit mode a tap on a cell deletes that video's file.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_HEADER = 3;

    public Context mContext;
    /**
     * The list is held by reference, not copied, so a removal on click also changes the caller's
     * list.
     */
    public List<TempVideoEntity> videos;
    public String content;
    public boolean editMode = false;

    public VideoListAdapter(Context context, List<TempVideoEntity> videos) {
        this.mContext = context;
        this.videos = videos;
    }

    public void setContent(String content) {
        this.content = content;
        // The header is always at position 0, so only that row needs to rebind.
        notifyItemChanged(0);
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list still shows the header alone.
        return videos.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int layout = viewType == TYPE_HEADER ? R.layout.item_temp_video_header : R.layout.item_temp_video;
        // Both layouts are wrapped in TextHolder; the header branch of onBindViewHolder only
        // touches its text view.
        return new TextHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextHolder textHolder = (TextHolder) holder;
        if (position == 0) {
            textHolder.text.setText(content == null ? "" : content);
            return;
        }
        // Adapter position p shows video p - 1; for example, position 3 shows videos.get(2).
        final TempVideoEntity entity = videos.get(position - 1);
        textHolder.text.setText(entity.getName());
        textHolder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        textHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is bound in every mode and checks editMode when clicked, so a tap
                // outside edit mode does nothing.
                if (!editMode) {
                    return;
                }
                new File(entity.getPath()).delete();
                // Removal goes by object rather than by index, because the position captured at
                // bind time can be stale after earlier deletions.
                videos.remove(entity);
                // A full refresh renumbers every later row after the removal.
                notifyDataSetChanged();
            }
        });
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View delete;

        public TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            delete = itemView.findViewById(R.id.imv_delete);
        }
    }
}
