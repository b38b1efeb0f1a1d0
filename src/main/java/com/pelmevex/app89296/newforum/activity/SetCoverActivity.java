/*
 * Receives the pictures, title and listener through static fields that navToActivity sets. The
 * style row sets showType, and taps in the grid toggle pictures into chosen. On confirm the cover
 * list puts the tapped pictures first in tap order, then the rest in their given order, and keeps
 * as many as the style needs. The listener hears the result only when a style was picked.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.databinding.LayoutSetCoverBinding;
import com.pelmevex.app89296.newforum.entity.CoverStyle;
import com.pelmevex.app89296.newforum.widget.ChooseCoverStyleRecycleView;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a post's cover among its pictures and the way it shows (show_type; -1 is no cover). The
 * opener hears the choice through the listener.
 */
public class SetCoverActivity extends BaseActivity {
    /**
     * navToActivity replaces these on each call and init reads them, so they must be set before
     * the screen starts.
     */
    public static List<CommonAttachEntity> attaches = new ArrayList<>();
    public static String title = "";
    public static OnCoverSetListener listener;

    public interface OnCoverSetListener {
        void onCoverSet(List<CommonAttachEntity> attaches, int showType);
    }

    public static void navToActivity(Context context, List<CommonAttachEntity> attaches, String title, OnCoverSetListener listener) {
        SetCoverActivity.attaches = attaches;
        SetCoverActivity.title = title;
        SetCoverActivity.listener = listener;
        context.startActivity(new Intent(context, SetCoverActivity.class));
    }

    /**
     * Starts at -1, so confirming without picking a style sends nothing to the listener.
     */
    private int showType = -1;
    /** The pictures tapped, in order; they lead the cover. */
    private final List<CommonAttachEntity> chosen = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_cover);
        ((TextView) findViewById(R.id.tv_cover_title)).setText(title);
        ChooseCoverStyleRecycleView styles = findViewById(R.id.choose_cover_style);
        // The style row receives the pictures and the current type and writes each picked style
        // back into showType.
        styles.dealWithData(attaches, showType, style -> showType = style);
        RecyclerView pictures = LayoutSetCoverBinding.bind(findViewById(R.id.layout_set_cover)).rvChooseList;
        pictures.setLayoutManager(new GridLayoutManager(this, 4));
        pictures.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a square of the platform's app icon size, and the image loader is
                // asked for that same pixel size.
                int size = parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final CommonAttachEntity attach = attaches.get(position);
                ImageView image = (ImageView) holder.itemView;
                ImageLoader.load(image, attach.getUrl(), image.getLayoutParams().width, image.getLayoutParams().height);
                image.setAlpha(chosen.contains(attach) ? 1f : 0.5f);
                image.setOnClickListener(v -> {
                    // remove returns false when the picture was not chosen, so one tap adds it and
                    // the next removes it; the whole grid then redraws to update every alpha.
                    if (!chosen.remove(attach)) {
                        chosen.add(attach);
                    }
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return attaches.size();
            }
        });
        findViewById(R.id.tv_cover_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cover_confirm).setOnClickListener(v -> {
            // One picture (a video in video mode) or three, the tapped ones first; none without pictures.
            int count = showType == CoverStyle.THREEIMAGE ? 3 : showType == CoverStyle.ONEIMAGE || showType == CoverStyle.VIDEO ? 1 : 0;
            List<CommonAttachEntity> ordered = new ArrayList<>(chosen);
            for (CommonAttachEntity attach : attaches) {
                if (!ordered.contains(attach)) {
                    ordered.add(attach);
                }
            }
            // With pictures A, B, C, D, taps on C then A, and THREEIMAGE: ordered is C, A, B, D
            // and the cover is C, A, B.
            List<CommonAttachEntity> cover = new ArrayList<>();
            for (CommonAttachEntity attach : ordered) {
                // In VIDEO mode only attaches of type 2 qualify, so the first of them in the order
                // becomes the cover; when there is none the list stays empty.
                if (cover.size() < count && (showType != CoverStyle.VIDEO || attach.getType() == 2)) {
                    cover.add(attach);
                }
            }
            // A style of -1 sends nothing, but the screen closes either way.
            if (showType >= 0 && listener != null) {
                listener.onCoverSet(cover, showType);
            }
            finish();
        });
    }
}
