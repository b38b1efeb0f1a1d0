/*
 * Shows a list of attachment images as a three-column grid of equal cells, each a little taller
 * than it is wide, with an 8 dp gap between cells. setAttaches adds or removes child ImageViews
 * until there is one per attachment and then requests a layout. onMeasure works out the cell size
 * and the total height from the measured width. onLayout places each cell, loads its image and
 * wires a click listener that reports the cell's index.
 */
package com.pelmevex.app89296.wedgit.AlbumLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import listener.OnAlbumClickListener;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.StringUtil;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import com.wangjing.utilslibrary.DensityUtil;

public class AlbumLayout extends ViewGroup {
    /**
     * Holds the child image views in the same order as the view's children and as attaches;
     * setAttaches keeps its size equal to the size of attaches, and onLayout relies on that when
     * it reads attaches by the same index j.
     */
    public List<ImageView> imageViews;
    public Context context;
    public int itemWidth;
    public int itemHeight;
    public static final float ASPECT_RATIO = 1.113f;
    public static final int COLUMN_COUNT = 3;
    /**
     * Gap in pixels between columns and between rows, converted from 8 dp with the view's context.
     */
    public final int spacing = DensityUtil.dp2px(getContext(), 8.0F);
    public List<AttachesEntity> attaches;
    public OnAlbumClickListener onAlbumClickListener;

    public AlbumLayout(Context context) {
        this(context, null);
    }

    public AlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        imageViews = new ArrayList<>();
    }

    public final void loadImage(ImageView imageView, String url) {
        // A null or empty URL returns early, so the view keeps whatever it showed before;
        // otherwise the grey colour shows while the image loads and if loading fails.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        ImageLoader.ImageLoaderHolder.loadImage(imageView, url, ImageOptions.Companion
                .builder()
                .placeholder(R.color.color_c3c3c3)
                .error(R.color.color_c3c3c3)
                .build());

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // These hold the bounds of the current cell and start at the top-left cell; each step
        // moves them one column right, and after every third image (j % 3 == 2) they go back to
        // column zero one row lower, a step of itemHeight plus spacing.
        int bottom = itemHeight;
        int right = itemWidth;
        int left = 0;
        int top = 0;
        for (int j = 0; j < imageViews.size(); j++) {
            ImageView imageView = imageViews.get(j);
            imageView.measure(itemWidth, itemHeight);
            imageView.layout(left, top, right, bottom);
            if (j % COLUMN_COUNT == (COLUMN_COUNT - 1)) {
                top += (spacing + itemHeight);
                left = 0;
                right = itemWidth;
                bottom = top + itemHeight;

            } else {
                left += (spacing + itemWidth);
                right = left + itemWidth;
            }
            // Every layout pass loads the image again and sets a new click listener, which passes
            // the cell index j to the album listener.
            if (attaches.get(j) != null) {
                loadImage(imageView, attaches.get(j).getUrl());
            }
            final int finalJ = j;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAlbumClickListener.onClick(finalJ);
                }
            });

        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.
                onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Two gaps sit between three columns; for example, a width of 1000 px with a spacing of 24
        // px gives (1000 - 48) / 3 = 317 px per cell and a height of (int) (317 * 1.113) = 352 px.
        itemWidth = (getMeasuredWidth() - spacing * 2) / COLUMN_COUNT;
        itemHeight = (int) (itemWidth * ASPECT_RATIO);
        // This rounds the row count up, so 4 images give (4 + 2) / 3 = 2 rows and a height of 2 *
        // 352 + 24 = 728 px, while no images give a height of zero.
        int lineCount = (imageViews.size() + COLUMN_COUNT - 1) / COLUMN_COUNT;
        setMeasuredDimension(getMeasuredWidth(), lineCount == 0 ? 0 : lineCount * itemHeight + (lineCount - 1) * spacing);
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
        // If there are more attachments than views, only the missing ImageViews are created and
        // added; otherwise the extra views are removed, and all of them are removed when the list
        // is null.
        if (this.attaches != null && this.attaches.size() > imageViews.size()) {
            int add = this.attaches.size() - imageViews.size();
            for (int i = 0; i < add; i++) {
                ImageView imageView = new ImageView(context);
                imageViews.add(imageView);
                addView(imageView);
            }
        } else {
            try {
                int img_size = imageViews.size();
                int delete = this.attaches == null ? imageViews.size() : imageViews.size() - this.attaches.size();
                for (int i = 0; i < delete; i++) {
                    // Views are removed from the end, so the indexes still to be removed stay
                    // valid; for example, 5 views and 2 attachments remove the views at indexes 4,
                    // 3 and 2.
                    int index = img_size - i - 1;
                    removeViewAt(index);
                    imageViews.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs the measure and layout passes again, so the height and the grid follow the new
        // number of attachments.
        requestLayout();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener onAlbumClickListener) {
        this.onAlbumClickListener = onAlbumClickListener;
    }
}
