/*
 * Shows profile photos as fixed-size square tiles that are built in code, with no layout file.
 * onBindViewHolder loads each url into the tile's image, or clears the image when the url is
 * empty, and shows or hides the cover text over it. A tap reports the holder's current adapter
 * position to the listener set through setOnPhotoClickListener.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

/**
 * The make-friends photo strip of a profile. Only the first photo shows in full unless the viewer
 * may see everything (mask status 3); the others are covered. Entries with no url are placeholders
 * for photos the server did not send.
 */
public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoHolder> {

    public interface PhotoClickListener {
        void onPhotoClick(int position);
    }

    public Context context;
    public List<PhotoInfoEntity> photos;
    public PhotoClickListener listener;

    public HorizontalPhotoAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows no tiles and does not fail.
        return photos == null ? 0 : photos.size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        // Clearing the drawable matters because holders are recycled: a placeholder would
        // otherwise keep the previous tile's picture.
        if (TextUtils.isEmpty(photo.getUrl())) {
            holder.image.setImageDrawable(null);
        } else {
            ImageLoader.INSTANCE.loadImage(holder.image, photo.getUrl());
        }
        // Position 0 is never covered. For example, position 2 with mask status 1 is covered, and
        // position 2 with status 3 is not.
        boolean covered = position > 0 && photo.getMaskStatus() != 3;
        holder.cover.setVisibility(covered ? TextView.VISIBLE : TextView.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it stays right after items move; it is
                // NO_POSITION (-1) while the holder is being removed.
                listener.onPhotoClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Each tile is a FrameLayout holding an image and a cover text of the same size, stacked on
     * each other.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView cover;

        public PhotoHolder(Context context) {
            super(new FrameLayout(context));
            // 80dp in pixels; at density 3.0 that is 240 px, with a right margin of 240 / 16 = 15
            // px between tiles.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            int margin = size / 16;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            itemView.setLayoutParams(params);
            itemView.setBackgroundColor(Color.parseColor("#E5E5E5"));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((FrameLayout) itemView).addView(image, new FrameLayout.LayoutParams(size, size));
            // The cover is added after the image, so it draws on top of it.
            cover = new TextView(context);
            cover.setBackgroundColor(Color.parseColor("#CC999999"));
            cover.setTextColor(Color.WHITE);
            cover.setGravity(Gravity.CENTER);
            cover.setText("隐藏");
            ((FrameLayout) itemView).addView(cover, new FrameLayout.LayoutParams(size, size));
        }
    }
}
