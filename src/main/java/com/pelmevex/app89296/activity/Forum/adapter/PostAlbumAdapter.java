/*
 * Drives a photo grid for posting. photos holds only real file paths, and the last slot is always
 * an add tile that opens PhotoActivity. Callers replace or empty the list through setPhotos and
 * clearPhotos. A tap on a delete button or a long press on a photo goes through removePhoto, which
 * also removes the path from the selection held by MyApplication. onBindViewHolder chooses one of
 * three layouts based on the photo count and the position.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app89296.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PostAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only real photo paths are held here. The add tile is the extra slot counted by getItemCount().
     */
    List<String> photos = new ArrayList<>();


    Activity activity;

    Context context;


    public PostAlbumAdapter(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_publish_recyclerview, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // getItemCount() is photos + 1, so this branch covers up to 8 photos plus the add tile. With 9 photos
        // the count is 10 and the branches below apply.
        if (getItemCount() <= 9) {

            itemHolder.image.setVisibility(View.VISIBLE);
            // The last position is the add tile, since getItemCount adds one to photos.size().
            // With 3 photos, the add tile is at position 3.
            if (position + 1 == getItemCount()) {
                itemHolder.icon_pic_del.setVisibility(View.GONE);
                itemHolder.image.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493132"));
                // Cleared so that a recycled holder which held a photo removes nothing on long
                // press.
                itemHolder.image.setOnLongClickListener(null);
                itemHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择图片
                        Intent intent = new Intent(context, PhotoActivity.class);
                        // The picker's result returns with X5PostActivity.REQUEST_CODE_PHOTO as
                        // its request code.
                        activity.startActivityForResult(intent, X5PostActivity.REQUEST_CODE_PHOTO);

                    }
                });

                LogUtil.info("xyz", "position:" + position + "add");
            } else {
                itemHolder.image.setImageURI(Uri.parse("file://" + photos.get(position)));
                itemHolder.image.setOnClickListener(new SelectedPhotoClickListener(position));

                itemHolder.image.setOnLongClickListener(new PhotoLongClickListener(position));
                LogUtil.info("xyz", "position:" + position + photos.get(position));
                itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removePhoto(position);
                    }
                });
                itemHolder.icon_pic_del.setVisibility(View.VISIBLE);
            }
        } else if (position < 9) {
            itemHolder.image.setVisibility(View.VISIBLE);
            itemHolder.icon_pic_del.setVisibility(View.VISIBLE);
            itemHolder.image.setImageURI(Uri.parse("file://" + photos.get(position)));
            itemHolder.image.setOnClickListener(new SelectedPhotoClickListener(position));
            itemHolder.image.setOnLongClickListener(new PhotoLongClickListener(position));
            itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removePhoto(position);
                }
            });


        } else {
            // Both views are hidden rather than removed, so the slot still counts toward the item
            // count but shows nothing.
            itemHolder.image.setVisibility(View.GONE);
            itemHolder.icon_pic_del.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1, so an empty list still shows the add tile.
        return photos.size() + 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        SimpleDraweeView image;
        @BindView(R.id.icon_pic_del)
        SimpleDraweeView icon_pic_del;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PhotoLongClickListener implements View.OnLongClickListener {
        private int position;

        public PhotoLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press deletes the photo at once, with no animation. Returning true consumes
            // the press, so no click follows.
            removePhoto(position);
            return true;
        }
    }

    /**
     * 照片上传界面的照片RecyclewView的点击事件监听器，用于查看
     */
    class SelectedPhotoClickListener implements View.OnClickListener {
        private int position;

        public SelectedPhotoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SeeSelectedPhotoActivity.class);
            intent.putExtra("position", position);
            // 720 is the request code for the preview, separate from the picker's code.
            activity.startActivityForResult(intent, 720);
        }
    }


    public void setPhotos(List<String> photos) {
        this.photos.clear();
        // Copies the elements into this adapter's own list, so later changes to the caller's list
        // do not reach the grid.
        this.photos.addAll(0, photos);
        notifyDataSetChanged();
    }

    public void clearPhotos() {
        photos.clear();
        notifyDataSetChanged();
    }

    private void removePhoto(final int position) {

        // The path is read before removal because, once the item is gone, the index points to
        // another photo or past the end. The path is then used to remove the selection entry by
        // value.
        String path = photos.get(position);

        photos.remove(position);
        notifyDataSetChanged();
        // 在已选择图片的缓存容器中也将图片删除
        MyApplication.getInstance().getmSeletedImg().remove(path);

    }
}
