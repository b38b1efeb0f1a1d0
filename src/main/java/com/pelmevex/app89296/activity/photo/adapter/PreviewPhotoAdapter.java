/*
 * Shows a list of SelectImageEntity items as full pages in a ViewPager. Each page is a
 * PhotoImageView built in code that loads the entity's getPath(). A tap reports the page position
 * to the optional OnPhotoClickListener. Because getItemPosition always returns POSITION_NONE,
 * every notifyDataSetChanged rebuilds all pages, so changes to photoList show up at once.
 */
package com.pelmevex.app89296.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.photo.SelectImageEntity;
import com.pelmevex.app89296.photoview.PhotoImageView.PhotoImageView;

import imageviewer.TapListener;

import java.util.List;

/**
 * 大图预览适配器
 *
 */
public class PreviewPhotoAdapter extends PagerAdapter {
   public Context context;

    public Drawable defaultDrawable;

    public Drawable blackDrawable;

    public OnPhotoClickListener listener;

    public List<SelectImageEntity> photoList;

    public PreviewPhotoAdapter(Context context, Activity activity, List<SelectImageEntity> photoList) {
        this.context = context;
        this.photoList = photoList;
        defaultDrawable = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager destroy and recreate all pages
        // on each data change.
        return POSITION_NONE;
    }

    /**
     * 设置列表点击状态
     */
    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public static interface OnPhotoClickListener {
        public void onPhotoClick(int position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is built from the container's context rather than the stored one.
        PhotoImageView photoView = new PhotoImageView(container.getContext());
        photoView.setImagePath(photoList.get(position).getPath());
        photoView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                // The position is captured when the page is built. Since pages are rebuilt on each
                // data change, it matches the current list, and without a listener the tap is
                // ignored.
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
        // If adding the view throws, the exception is printed and the page is still returned to
        // the pager.
        try {
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return photoView;
    }

}
