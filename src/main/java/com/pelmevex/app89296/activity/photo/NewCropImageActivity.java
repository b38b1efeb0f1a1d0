/*
 * Crops the first file of the PhotoManager selection. init decodes that file, sampled down to
 * about screen size, into a ClipImageLayout. The OK button asks the layout for the cut and writes
 * it as a JPEG under AppPaths.PHOTO_DIR. It then points the same FileEntity at the new file with
 * the cut's size and calls complete(). A failed clip or save shows a toast and leaves both the
 * entity and the selection as they were.
 */
package com.pelmevex.app89296.activity.photo;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.view.ClipImageLayout;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.util.BitmapUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.io.File;

import photo.PhotoManager;

/**
 * Crops the one picture of the selection (PhotoManager), puts the cut in its place and completes the selection.
 */
public class NewCropImageActivity extends BaseActivity {
    private ClipImageLayout clipImageLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_image);
        // Nothing is picked, so get(0) below would throw; the screen closes before any view is
        // wired.
        if (PhotoManager.getInstance().selectedFiles.isEmpty()) {
            finish();
            return;
        }
        clipImageLayout = findViewById(R.id.id_clipImageLayout);
        String path = PhotoManager.getInstance().selectedFiles.get(0).getPath();
        // Sampling to the screen size keeps the decoded bitmap near display resolution instead of
        // the file's full size.
        clipImageLayout.setImageBitmap(BitmapUtil.decodeSampled(path, DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this)));
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> crop());
    }

    private void crop() {
        Bitmap bitmap = clipImageLayout.clip();
        if (bitmap == null) {
            showToast("裁剪图片失败");
            return;
        }
        // The timestamp gives every crop a file of its own, so an earlier cut is not overwritten.
        File file = new File(AppPaths.PHOTO_DIR, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            file.getParentFile().mkdirs();
            FileEntity entity = PhotoManager.getInstance().selectedFiles.get(0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            BitmapUtil.saveBitmap(bitmap, file, 90, true);
            // The entity is changed only after saveBitmap returned without throwing, so a failed
            // save keeps the old path and size.
            entity.setWidth(width);
            entity.setHeight(height);
            entity.setPath(file.getPath());
            entity.setHasEdited(true);
        } catch (Exception e) {
            showToast("裁剪图片失败" + e.getMessage());
            return;
        }
        // This is reached only when the save succeeded.
        PhotoManager.getInstance().complete();
    }
}
