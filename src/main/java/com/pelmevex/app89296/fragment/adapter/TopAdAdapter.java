/*
 * Creates one SimpleDraweeView per ViewPager page, loads the ad's attached image into it and
 * routes a tap to AppNavigator with the ad's direct link. The view serves both as the page key and
 * as the page, so isViewFromObject compares the two by identity and destroyItem removes the key
 * itself from the container.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.entity.pai.PaiRecommendEntity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's ad carousel: one picture a page; a tap opens the ad's link.
 */
public class TopAdAdapter extends PagerAdapter {
    private final Context context;
    private final List<PaiRecommendEntity.DataEntity.TopAdEntity> data = new ArrayList<>();

    public TopAdAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopAdEntity> ads) {
        data.clear();
        // ads must not be null, because addAll throws on null.
        data.addAll(ads);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PaiRecommendEntity.DataEntity.TopAdEntity ad = data.get(position);
        SimpleDraweeView image = new SimpleDraweeView(context);
        // The empty-string concatenation turns a null attach into "null", so Uri.parse never
        // receives null.
        ImageLoader2.loadImage(image, Uri.parse("" + ad.getAttach()));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.routeUrl(context, ad.getDirect(), false);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // setData shows the new ads even when the count stays the same.
        return POSITION_NONE;
    }
}
