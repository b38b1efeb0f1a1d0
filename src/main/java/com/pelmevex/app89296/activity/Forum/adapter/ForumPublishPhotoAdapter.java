/*
 * Backs the photo grid of a post editor. photoPaths holds local file paths, and the string "add"
 * marks the tile that opens the picker. attaches is kept index for index with photoPaths, and each
 * deletion also drops the same index from the selection held by MyApplication, so the three lists
 * must stay aligned. Tapping a photo opens a preview, while the delete button and a long press
 * both play an ExplosionField animation and then remove the item after a Handler delay.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.explosion.ExplosionField;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.photo.SeeSelectedPhotoActivity;
import com.qianfanyun.base.entity.AttachesEntity;
import com.pelmevex.app89296.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 发帖页面照片的recyclewView的Adapter
 */
public class ForumPublishPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, so changes made here are seen by the caller and the reverse.
     * Entries must be non-null because onBindViewHolder calls equals on them.
     */
    private List<String> photoPaths;
    /**
     * Entries are removed at the same index as in photoPaths, so this list needs one entry for
     * each photo position.
     */
    private List<AttachesEntity> attaches;
    private ExplosionField explosionField;

    private Activity activity;


    public ForumPublishPhotoAdapter(Activity activity, List<String> photoPaths, List<AttachesEntity> attaches, ExplosionField explosionField) {
        context = activity;
        this.explosionField = explosionField;
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.attaches = attaches;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the parent are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_publish_recyclerview, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Reset on every bind because holders are reused for both the add tile and photo tiles.
        itemHolder.image.setVisibility(View.VISIBLE);

        if (photoPaths.get(position).equals("add")) {// 最后一个设置为"add"，操作为添加操作，所以显示添加图片
            itemHolder.image.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493132"));
            itemHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择图片
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // 520 is the request code the activity receives in onActivityResult when the
                    // picker returns.
                    activity.startActivityForResult(intent, 520);
                }
            });

            // Cleared so that a recycled holder which showed a photo does not keep its long-press
            // delete listener.
            itemHolder.image.setOnLongClickListener(null);
            itemHolder.icon_pic_del.setVisibility(View.GONE);
            LogUtil.info("xyz", "position:" + position + "add");

        } else {//已经添加的图片为路径，需要通过URi加载
            itemHolder.icon_pic_del.setVisibility(View.VISIBLE);

            itemHolder.image.setImageURI(Uri.parse("file://" + photoPaths.get(position)));
            itemHolder.image.setOnClickListener(new SelectedPhotoClickListener(position));

            itemHolder.image.setOnLongClickListener(new PhotoLongClickListener(position));
            LogUtil.info("xyz", "position:" + position + photoPaths.get(position));
        }
        // 删除按钮，创建爆炸效果动画
        itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.debug("deleteClick", "position: " + position);
                v.setVisibility(View.INVISIBLE);
                explosionField.explode(itemHolder.image);  //动画效果
                // The path is kept instead of the position so that the delayed step can still find
                // the item if the list shifts during the 490 ms.
                final String path = photoPaths.get(position);

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // index is the current position of the tapped path. The same index
                        // is removed from paths, attaches and the app-wide selection.
                        int index = photoPaths.indexOf(path);
                        if (index < 0) {
                            return;
                        }
                        photoPaths.remove(index);
                        attaches.remove(index);
                        // Re-adds the add tile only if it is missing. The whole grid then rebinds,
                        // which also makes the hidden delete buttons visible again.
                        addAddButton();
                        notifyDataSetChanged();
                        // 在已选择图片的缓存容器中也将图片删除
                        MyApplication.getmSeletedImg().remove(index);

                    }
                }, 490);
            }
        });

    }

    /**
     * 照片上传界面的照片RecyclewView的长按事件监听器
     */
    class PhotoLongClickListener implements View.OnLongClickListener {
        /**
         * Fixed at bind time, and the delayed removal uses this index unchanged.
         */
        private int position;

        public PhotoLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {

            explosionField.explode(v);

            // After 1000 ms the item at the captured index is removed from photoPaths, attaches
            // and the app selection. Unlike the delete button, this path does not call
            // addAddButton.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    photoPaths.remove(position);
                    attaches.remove(position);
                    notifyDataSetChanged();
                    // 在已选择图片的缓存容器中也将图片删除
                    MyApplication.getmSeletedImg().remove(position);

                }
            }, 1000);

            // Returning true consumes the long press.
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
            // The preview activity gets the tapped index under "position", and its result returns
            // with request code 520, the same code the picker uses.
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 520);
        }
    }

    /**
     * Appends "add" only when no entry equals it, so repeated calls never create a second add
     * tile. For example, ["a.jpg"] becomes ["a.jpg", "add"], while ["a.jpg", "add"] is left
     * unchanged.
     */
    public void addAddButton() {

        boolean hasAddTile = false;
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.get(i).equals("add"))
                hasAddTile = true;
        }
        if (!hasAddTile)
            photoPaths.add("add");

    }

    @Override
    public int getItemCount() {
        // Includes the add tile, because it is itself an entry of photoPaths.
        return photoPaths.size();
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
}
