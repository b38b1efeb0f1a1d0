package com.pelmevex.app89296.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.adapter.PhotoSeeAndSaveChatAdapter;
import com.pelmevex.app89296.activity.photo.photodraweeview.MultiTouchViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat pictures full size, one a page, starting at the tapped one; a tap closes the page and a
 * long press saves the picture.
 */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {
    public MultiTouchViewPager viewPager;
    public List<PhotoPreviewEntity> photoList;
    public PhotoHandler handler;

    public static void navToActivity(Context context, List<PhotoPreviewEntity> photoList, int position, boolean fromChat) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        intent.putExtra("photo_list", (Serializable) new ArrayList<>(photoList));
        intent.putExtra("position", position);
        intent.putExtra("from_chat", fromChat);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_see_and_save_chat);
        viewPager = findViewById(R.id.viewpager);
        photoList = readPhotoList();
        if (photoList == null || photoList.isEmpty()) {
            finish();
            return;
        }
        handler = new PhotoHandler(this);
        viewPager.setAdapter(new PhotoSeeAndSaveChatAdapter(this, photoList, handler));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** The pictures to show; the other viewers read theirs from their own extras. */
    @SuppressWarnings("unchecked")
    protected List<PhotoPreviewEntity> readPhotoList() {
        return (List<PhotoPreviewEntity>) getIntent().getSerializableExtra("photo_list");
    }

    /** A page showing src, with the original big_src offered where there is one. */
    static PhotoPreviewEntity preview(String src, String bigSrc) {
        PhotoPreviewEntity entity = new PhotoPreviewEntity();
        entity.src = src;
        entity.big_src = bigSrc;
        return entity;
    }

    /**
     * Messages from the pages: 1203, a tap on or beside the picture, closes the page.
     */
    public static class PhotoHandler extends Handler {
        private final WeakReference<Activity> activity;

        public PhotoHandler(Activity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            Activity page = activity.get();
            if (msg.what == 1203 && page != null) {
                page.finish();
            }
        }
    }
}
