/*
 * Fills a RecyclerView with SelectImageEntity thumbnails. Each cell is a square 14.4% of the
 * screen width, with a border on selectedPosition and an overlay on items that are not chosen.
 * Clicking a thumbnail reports its position to the optional OnItemClickListener. The caller
 * changes the list through setPhotoList and the highlight through setSelectedPosition, and both
 * rebind every item.
 */
package com.pelmevex.app89296.activity.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.photo.SelectImageEntity;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/**
 * 相册列表适配器
 *
 */
public class PreviewPhoto_RecyclerView_Adapter extends RecyclerView.Adapter<PreviewPhoto_RecyclerView_Adapter.PreviewViewHolder> {
    public List<SelectImageEntity> photoList;
    public Context context;
    /**
     * The field starts at 0, so the first item has the border until setSelectedPosition is called.
     */
    public int selectedPosition;//当前点击的位置

    public PreviewPhoto_RecyclerView_Adapter(Context context, List<SelectImageEntity> photoList) {
        this.context = context;
        // A null list is replaced with an empty one. This keeps getItemCount and binding working
        // without further null checks.
        if (photoList != null) {
            this.photoList = photoList;
        } else {
            this.photoList = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        String path = photoList.get(position).getPath();
        // Both branches set visibility because holders are recycled. A cell reused from the
        // selected position would otherwise keep its border.
        if(selectedPosition==position){
            holder.getBorderView().setVisibility(View.VISIBLE);
        }else{
            holder.getBorderView().setVisibility(View.GONE);
        }
        // Items not chosen get the overlay drawable, and chosen items hide it. As with the border,
        // both cases are set on every bind.
        if (!photoList.get(position).isChoose()) {
            holder.getTopView().setVisibility(View.VISIBLE);
            holder.getTopView().setBackground(ContextCompat.getDrawable(context, R.drawable.shape_previewphoto_adapter_item));
        } else {
            holder.getTopView().setVisibility(View.GONE);
        }

        // Thumbnails are requested at 200x200, with the same image shown while loading and on
        // error.
        ImageLoader.ImageLoaderHolder.displayImage(holder.getImageView(), photoList.get(position).getPath(),
                ImageOptions.builder()
                        .placeholder(R.mipmap.pictures_no)
                        .error(R.mipmap.pictures_no)
                        .resize(200, 200).build());

        // The position is captured at bind time. setPhotoList and setSelectedPosition call
        // notifyDataSetChanged, which rebinds items and refreshes it.
        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.previewphoto_recyclerview_adapter_layout, parent, false);
        return new PreviewViewHolder(view);
    }


    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public View topView;

        public View borderView;

        /**
         * The cast requires the image's parent in the item layout to be a FrameLayout.
         */
        public PreviewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
            topView = itemView.findViewById(R.id.view_top);
            borderView = itemView.findViewById(R.id.view_biankuang);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // For a screen 1080 px wide the side is (int)(1080 * 0.144) = 155 px. One params
            // object is shared by all three views, so the overlay and border match the image
            // exactly.
            layoutParams.width = layoutParams.height = (int) (DisplayUtils.screenWidth * 0.144);
            imageView.setLayoutParams(layoutParams);
            topView.setLayoutParams(layoutParams);
            borderView.setLayoutParams(layoutParams);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public View getBorderView() {
            return borderView;
        }

        public View getTopView() {
            return topView;
        }
    }

    /**
     * A null list is ignored and the current list is kept.
     */
    public void setPhotoList(List<SelectImageEntity> list) {
        if(list!=null){
            this.photoList = list;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        // Every item is rebound so the border moves from the old cell to the new one.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 列表点击事件
     */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }


}
