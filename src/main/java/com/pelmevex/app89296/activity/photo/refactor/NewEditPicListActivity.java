/*
 * Shows the pictures in PhotoManager's selectedFiles in a pager of editors and, on commit, saves
 * the edits and moves on. The selection is shared state read from the PhotoManager singleton
 * rather than from the intent, so it must be filled before naveToActivity is called.
 */
package com.pelmevex.app89296.activity.photo.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import callback.Callback;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.NewCropImageActivity;
import com.pelmevex.app89296.wedgit.EditPicViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import photo.PhotoManager;

import java.util.List;

public class NewEditPicListActivity extends BaseActivity {
    public EditPicListViewPageAdapter adapter;
    public EditPicViewPager viewPager;
    public Button commitButton;
    public RelativeLayout finishLayout;

    /**
     * Starts the activity without extras; all of its input comes from PhotoManager.
     */
    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, NewEditPicListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty, so this override applies no theme of its own.
     */
    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_pic_list);
        viewPager = findViewById(R.id.viewpager);
        commitButton = findViewById(R.id.btn_commit);
        finishLayout = findViewById(R.id.rl_finish);
        List<FileEntity> list = PhotoManager.getInstance().selectedFiles;
        // Keeps every page alive so the adapter caches a view for each file, which saveAll relies
        // on.
        viewPager.setOffscreenPageLimit(list.size());
        adapter = new EditPicListViewPageAdapter(this, list, viewPager);
        viewPager.setAdapter(adapter);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.saveAll(new Callback<Boolean>() {
                    @Override
                    public void getData(Boolean data) {
                        // After a successful save, a single selected file with needCrop set goes
                        // on to cropping. Any other case completes the selection through
                        // PhotoManager.
                        if (data) {
                            if (PhotoManager.getInstance().needCrop && PhotoManager.getInstance().selectedFiles.size() == 1) {
                                startActivity(new Intent(NewEditPicListActivity.this.mContext, NewCropImageActivity.class));
                            } else {
                                PhotoManager.getInstance().complete();
                            }
                        } else {
                            // On failure the user stays on this screen with a toast, and the
                            // commit button remains available.
                            showToast("保存编辑图片失败");
                        }
                    }
                });
            }
        });
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
