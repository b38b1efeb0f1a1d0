/*
 * Works on the list its owner passes in, so a delete here changes the owner's list too.
 * getPhotoList hands back a separate list of the real photos only. Tiles are square and sized from
 * screenWidth, and after a delete the add tile is put back at the front if it is missing.
 */
package com.pelmevex.app89296.activity.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import event.ItemSelectEvent;

/**
 * The editable make-friends photo strip. The tile whose url is "ADD" adds photos; every other
 * tile shows its photo (the local file until it is uploaded) with a delete button. Deleting
 * removes the tile from the shared list and posts ItemSelectEvent type 11 with the photo's id as
 * name and its local path.
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotoHolder> {
    public static final String ADD = "ADD";

    public int layoutId;
    public int screenWidth;
    public List<PhotoInfoEntity> photoList;
    public Handler handler;

    public PhotosAdapter(int layoutId, int screenWidth, List<PhotoInfoEntity> photoList, Handler handler) {
        this.layoutId = layoutId;
        this.screenWidth = screenWidth;
        this.photoList = photoList;
        this.handler = handler;
    }

    /** The tiles without the add tile. */
    public List<PhotoInfoEntity> getPhotoList() {
        // Copies into a new list, so the result can be changed without touching the tiles; an add
        // tile is skipped wherever it sits.
        List<PhotoInfoEntity> photos = new java.util.ArrayList<>();
        for (PhotoInfoEntity photo : photoList) {
            if (!ADD.equals(photo.getUrl())) {
                photos.add(photo);
            }
        }
        return photos;
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Fits four tiles per screen width: with screenWidth 1080, each tile is 270 by 270 px.
        int size = screenWidth / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        final PhotoInfoEntity photo = photoList.get(position);
        if (ADD.equals(photo.getUrl())) {
            // Clearing the image stops a recycled photo tile from showing its old picture behind
            // the add button.
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        // The local path is shown while it is set, and the url is used once the local path is
        // empty.
        String shown = TextUtils.isEmpty(photo.getLoaclUrl()) ? photo.getUrl() : photo.getLoaclUrl();
        ImageLoader.INSTANCE.loadImage(holder.image, shown);
        holder.delete.setOnClickListener(v -> {
            // The index is looked up at tap time, because earlier deletes can have shifted it away
            // from the bound position; a photo that is already gone returns here.
            int index = photoList.indexOf(photo);
            if (index < 0) {
                return;
            }
            photoList.remove(index);
            // Deleting p2 from [p1, p2, p3] leaves [p1, p3] with no add tile first, so ADD is
            // inserted at index 0, giving [ADD, p1, p3]. Deleting p1 from [ADD, p1] leaves [ADD],
            // and nothing is added.
            if (photoList.isEmpty() || !ADD.equals(photoList.get(0).getUrl())) {
                PhotoInfoEntity addTile = new PhotoInfoEntity();
                addTile.setUrl(ADD);
                photoList.add(0, addTile);
            }
            notifyDataSetChanged();
            ItemSelectEvent event = new ItemSelectEvent();
            event.setType(11);
            event.setName(String.valueOf(photo.getId()));
            event.setPath(photo.getLoaclUrl());
            MyApplication.getBus().post(event);
        });
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView add;
        public TextView delete;

        public PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            add = itemView.findViewById(R.id.tv_add_photo);
            delete = itemView.findViewById(R.id.tv_delete_photo);
        }
    }
}
