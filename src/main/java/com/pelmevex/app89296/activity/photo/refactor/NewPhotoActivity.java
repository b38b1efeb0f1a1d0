package com.pelmevex.app89296.activity.photo.refactor;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import picker.PhotoPicker;

/**
 * The picker PhotoPicker opens: the album picker's grid of the device's pictures and, unless "media_type" is 0, its
 * videos, newest first; up to "max_select" (one in "single_mode") are picked and handed to PhotoPicker's listener.
 * With "show_camera" its first cell opens the camera, and with "photo_first" false it opens on the camera; a shot
 * taken joins the picks.
 */
public class NewPhotoActivity extends PhotoActivity {
    private final Set<String> videos = new HashSet<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null && !getIntent().getBooleanExtra("photo_first", true)) {
            openCamera();
        }
    }

    @Override
    protected void loadPhotos() {
        showCamera = getIntent().getBooleanExtra("show_camera", true);
        photoNum = getIntent().getBooleanExtra("single_mode", false) ? 1 : getIntent().getIntExtra("max_select", 9);
        // Nothing is picked at the start, whatever the album picker last picked.
        selected.clear();
        String secondMediaType = String.valueOf(getIntent().getIntExtra("media_type", -1) == 0
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), secondMediaType},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(cursor.getString(0));
                if (cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    videos.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void commit() {
        List<FileEntity> files = new ArrayList<>();
        for (String path : selected) {
            FileEntity file = new FileEntity();
            file.setType(videos.contains(path) ? 2 : 0);
            file.setPath(path);
            files.add(file);
        }
        finish();
        PhotoPicker.onPicked(files);
    }
}
