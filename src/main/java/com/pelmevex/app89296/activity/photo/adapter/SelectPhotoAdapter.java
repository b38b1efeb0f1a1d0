/*
 * Shows a list of image path strings as full pages in a ViewPager. Each page is a PhotoImageView,
 * created with the adapter's stored context, that loads paths.get(position). A tap forwards the
 * page position to the optional OnPhotoClickListener. getItemPosition returns POSITION_NONE, so
 * each notifyDataSetChanged rebuilds every page against the current paths list.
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
import com.pelmevex.app89296.photoview.PhotoImageView.PhotoImageView;

import imageviewer.TapListener;

import java.util.List;

/**
 * 选择相册里面的content List适配器
 *
 */
public class SelectPhotoAdapter extends PagerAdapter {
    public Context context;
    public Activity activity;
    public List<String> paths;

    public Drawable defaultDrawable;

    public Drawable blackDrawable;

    public OnPhotoClickListener listener;

    public SelectPhotoAdapter(Context context, Activity activity, List<String> paths) {
        this.context = context;
        this.activity = activity;
        this.paths = paths;
        defaultDrawable = ContextCompat
                .getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count reads paths directly, so the list passed to the constructor must be non-null.
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed forces a full rebuild, which keeps the captured tap
        // positions in line with the list.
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
        PhotoImageView photoView;
        // The view uses the stored context, not the container's.
        photoView = new PhotoImageView(this.context);
        photoView.setImagePath(paths.get(position));
        photoView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                // With no listener set, taps are ignored. The position is the one captured when
                // this page was built.
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
        // The page fills the pager and is returned as its own key for destroyItem and
        // isViewFromObject.
        container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        return photoView;
    }

}
