// Stands in for the maker's base library avatar loader: shows a user's avatar in an image view.
package com.qianfanyun.base.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AvatarHelper {
    public static final AvatarHelper INSTANCE = new AvatarHelper();

    public void loadAvatar(ImageView imageView, String url) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }
}
