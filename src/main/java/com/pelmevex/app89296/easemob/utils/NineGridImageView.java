/*
 * Shows up to nine remote images in one view, using one Fresco SimpleDraweeView per URL.
 * setImagesData trims the list to maxImages and gets rows and columns from computeGridSize. It
 * then adds or removes child views at the end to match the new count, reusing views cached in
 * imageViews, and requests a layout. onMeasure takes the parent's exact size or falls back to 200
 * by 200 px. onLayout sizes every square cell from the measured width and column count, loads each
 * child's image, and places the children with a fixed arrangement for each count from one to nine.
 */
package com.pelmevex.app89296.easemob.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.ImageLoader2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义九宫格图片显示控件
 */
public class NineGridImageView extends ViewGroup {
    /**
     * Cap on how many URLs setImagesData keeps; zero or less turns the cap off.
     */
    private int maxImages = 9;

    /**
     * Fallback size in pixels used by onMeasure when the parent gives no exact width or height.
     */
    private int defaultWidth = 200;
    // 控件默认高度
    private int defaultHeight = 200;

    // 图片url地址集合
    private List<String> imageUrls;
    /**
     * Views built so far, reused by index when the list shrinks and grows again; this list only
     * ever grows.
     */
    private List<SimpleDraweeView> imageViews = new ArrayList<>();

    // 图片宫格间隙
    private int gap;
    private int rowCount;
    private int columnCount;

    /**
     * Sizes saved by onMeasure; onLayout positions cells from these rather than from its l, t, r,
     * b arguments.
     */
    private int measuredWidth;
    private int measuredHeight;


    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        // Gap between cells and around the edges, read from the nineGridGap attribute; 8 px is
        // used when the attribute is absent.
        gap = (int) typedArray.getDimension(R.styleable.NineGridImageView_nineGridGap, 8);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY uses the given size, AT_MOST caps the 200 px default at the limit, and otherwise
        // the default is used; for example AT_MOST 150 gives 150 and AT_MOST 300 gives 200.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(defaultWidth, widthSize);
        } else {
            measuredWidth = defaultWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(defaultHeight, heightSize);
        } else {
            measuredHeight = defaultHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // Nothing is placed until setImagesData has stored a nonempty list.
        if (imageUrls == null) {
            return;
        }
        int childrenCount = imageUrls.size();
        for (int i = 0; i < childrenCount; i++) {
            SimpleDraweeView childrenView = (SimpleDraweeView) getChildAt(i);

            ImageLoader2.loadImage(childrenView, Uri.parse(imageUrls.get(i)), 50);
            // Cells are square: the width minus one gap on each side and between columns, split
            // evenly; for example width 300, gap 8 and 3 columns gives (300 - 32) / 3 = 89.
            int childWidth = (measuredWidth - gap * (columnCount + 1)) / columnCount;
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;

            // Offsets for the centred arrangements: topR2 and topR3 lie half a gap below and above
            // the vertical middle, lef2 and lef3 half a gap right and left of the horizontal
            // middle, and topT2 centres one cell along the height and also serves as a left edge.
            int topR2 = (measuredHeight + gap) / 2;
            int topR3 = (measuredHeight - gap) / 2;
            int lef2 = (measuredWidth - gap) / 2;
            int lef3 = (measuredWidth + gap) / 2;
            int topT2 = (measuredHeight - childWidth) / 2;

            // Plain grid position for cell i, used as-is for 4 and 9 images and for the columns of
            // 2; for example 89 px cells and an 8 px gap put i = 4 of a 3-column grid at left 105,
            // top 105.
            int left = (childWidth + gap) * columnNum + gap;
            int top = (childWidth + gap) * rowNum + gap;
            int right = left + childWidth;
            int bottom = top + childWidth;

            // For 3 images one cell sits centred on top and two below the middle; 5 puts two cells
            // either side of the centre line above three; 6 puts three above and three below the
            // middle; 7 and 8 put one or two cells on the top row over two rows of three, with the
            // last row held to the bottom edge.
            switch (childrenCount) {
                case 1:
                    childrenView.layout(gap, gap, gap + childWidth, gap + childWidth);
                    break;
                case 2:
                    childrenView.layout(left, topT2, right, topT2 + childWidth);
                    break;
                case 3:
                    if (i == 0) {
                        childrenView.layout(topT2, top, topT2 + childWidth, bottom);
                    } else {
                        childrenView.layout((childWidth + gap) * (i - 1) + gap, topR2, (childWidth + gap) * i, topR2
                                + childWidth);
                    }
                    break;
                case 4:
                    childrenView.layout(left, top, right, bottom);
                    break;
                case 5:
                    if (i == 0) {
                        childrenView.layout(lef2 - childWidth, lef2 - childWidth, lef2, lef2);
                    } else if (i == 1) {
                        childrenView.layout(lef3, lef2 - childWidth, lef3 + childWidth, lef2);
                    } else {
                        childrenView.layout((childWidth + gap) * (i - 2) + gap, topR2, (childWidth + gap) * (i - 1), topR2
                                + childWidth);
                    }
                    break;
                case 6:
                    if (i < 3) {
                        childrenView.layout((childWidth + gap) * i + gap, topR3 - childWidth, (childWidth + gap) * (i + 1), topR3);
                    } else {
                        childrenView.layout((childWidth + gap) * (i - 3) + gap, topR2, (childWidth + gap) * (i - 2), topR2
                                + childWidth);
                    }
                    break;
                case 7:
                    if (i == 0) {
                        childrenView.layout(topT2, gap, topT2 + childWidth, gap + childWidth);
                    } else if (i < 4) {
                        childrenView.layout((childWidth + gap) * (i - 1) + gap, childWidth + gap * 2, (childWidth + gap) * i, childWidth * 2 + gap * 2);
                    } else {
                        childrenView.layout((childWidth + gap) * (i - 4) + gap, measuredHeight - gap - childWidth, (childWidth + gap) * (i - 3), measuredHeight - gap);
                    }
                    break;
                case 8:
                    if (i == 0) {
                        childrenView.layout(lef2 - childWidth, gap, lef2, gap + childWidth);
                    } else if (i == 1) {
                        childrenView.layout(lef3, gap, lef3 + childWidth, gap + childWidth);
                    } else if (i < 5) {
                        childrenView.layout((childWidth + gap) * (i - 2) + gap, childWidth + gap * 2, (childWidth + gap) * (i - 1), childWidth * 2 + gap * 2);
                    } else {
                        childrenView.layout((childWidth + gap) * (i - 5) + gap, measuredHeight - gap - childWidth, (childWidth + gap) * (i - 4), measuredHeight - gap);
                    }
                    break;
                case 9:
                    childrenView.layout(left, top, right, bottom);
                    break;
            }
        }
    }

    /**
     * Null or an empty list hides the view and returns early, leaving imageUrls and the children
     * from the previous call in place.
     */
    public void setImagesData(List lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            // 默认显示9张图片
            if (maxImages > 0 && lists.size() > maxImages) {
                // subList is a view backed by the caller's list; for example 12 URLs keep the
                // first 9.
                lists = lists.subList(0, maxImages);
            }
            // 重新计算gridSize
            int[] gridSize = computeGridSize(lists.size());
            rowCount = gridSize[0];
            columnCount = gridSize[1];

            // 添加imageview逻辑
            if (imageUrls == null) {
                for (int i = 0; i < lists.size(); i++) {
                    SimpleDraweeView childrenView = getImageView(i);
                    if (childrenView != null) {
                        addView(childrenView, generateDefaultLayoutParams());
                    }
                }
            }else {
                int oldViewCount = imageUrls.size();
                int newViewCount = lists.size();
                if (oldViewCount > newViewCount) {
                    removeViews(newViewCount, oldViewCount - newViewCount);
                } else if (oldViewCount < newViewCount) {
                    for (int i = oldViewCount; i < newViewCount; i++) {
                        SimpleDraweeView childrenView = getImageView(i);
                        if (childrenView != null) {
                            addView(childrenView, generateDefaultLayoutParams());
                        }
                    }
                }
            }
        }

        this.imageUrls = lists;
        requestLayout();
    }

    /**
     * Returns the cached view for index i, or creates one and appends it, so the cache index
     * matches the child index.
     */
    private SimpleDraweeView getImageView(int i) {
        if (i < imageViews.size()) {
            return imageViews.get(i);
        } else {
            SimpleDraweeView imageView = createImageView(getContext());
            imageViews.add(imageView);
            return imageView;
        }
    }

    private SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        Resources res = getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        // Each cell fades in over 300 ms, shows a flat colour while loading or after a failure,
        // and centre-crops the image to fill its square.
        GenericDraweeHierarchy hierarchy = builder.setFadeDuration(300).setPlaceholderImage(R.color.color_c3c3c3).setFailureImage(R.color.color_c3c3c3).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        imageView.setHierarchy(hierarchy);
        return imageView;
    }


    /**
     * 根据图片个数确定行列数量
     */
    protected static int[] computeGridSize(int count) {
        int[] gridSize = new int[2];
        int row = 1;
        int column = 1;
        // Up to 2 images use one row with one column each, 3 or 4 use a 2 by 2 grid, and more use
        // 3 columns with rows rounded up; for example 7 gives 7 / 3 = 2 plus 1 for the remainder,
        // so 3 rows. setImagesData never passes zero, which would give zero columns.
        if (count <= 2) {
            row = 1;
            column = count;
        } else if (count <= 4) {
            row = 2;
            column = 2;
        } else {
            row = count / 3 + (count % 3 == 0 ? 0 : 1);
            column = 3;
        }
        gridSize[0] = row;
        gridSize[1] = column;
        return gridSize;

    }

}
