/*
 * Serves one editing page per selected picture to a ViewPager and saves all edits together.
 * instantiateItem builds an EditCollectView for a position on first use and keeps it in viewCache,
 * so later visits and saveAll reach the same view and its edit state. Each page reports its
 * editing mode back, and paging is locked while a mode other than NONE is active. saveAll commits
 * every page, counts the files marked as edited, saves those asynchronously and reports one result
 * through the callback.
 */
package com.pelmevex.app89296.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import callback.Callback;

import com.pelmevex.app89296.activity.photo.editpic.EditCollectView;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app89296.wedgit.EditPicViewPager;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

public class EditPicListViewPageAdapter extends PagerAdapter {
    public Context context;
    public List<FileEntity> files;
    public EditPicViewPager viewPager;
    /**
     * Views by position. Entries are never removed, so a page the pager destroys keeps its edits
     * and is added back when the user returns to it.
     */
    public SparseArray<View> viewCache;
    /**
     * Per-run counters, reset each time saveAll starts; finishedCount counts successful saves and
     * is compared against editedCount.
     */
    public int finishedCount = 0;
    public int editedCount = 0;

    public EditPicListViewPageAdapter(Context context, List<FileEntity> fileList, EditPicViewPager viewPager) {
        this.context = context;
        this.files = fileList;
        this.viewPager = viewPager;
        viewCache = new SparseArray<>(files.size());
    }

    /**
     * Expects a cached view at every position, which the activity ensures by setting the offscreen
     * limit to the list size. commitEdit runs on every page before isHasEdited is read.
     */
    public void saveAll(Callback<Boolean> callback) {
        finishedCount = 0;
        editedCount = 0;
        for (int i = 0; i < files.size(); i++) {
            EditCollectView editCollectView = (EditCollectView) viewCache.get(i);
            editCollectView.commitEdit();
        }
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isHasEdited()) {
                editedCount++;
            }
        }
        // With 3 edited files, finishedCount goes 1, 2, 3, and only the third success dismisses
        // the dialog and reports true. With none edited, true is reported at once and no dialog is
        // shown.
        if (editedCount > 0) {
            final ProgressDialog progressDialog = new ProgressDialog(ActivityUtils.getTopActivity());
            progressDialog.setMessage("正在加载...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A one-element array lets the anonymous callbacks change a captured final local. It
            // makes false reported at most once, and after a failure finishedCount cannot reach
            // editedCount, so true is never reported.
            final boolean[] failed = {false};
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isHasEdited()) {
                    EditCollectView editCollectView = (EditCollectView) viewCache.get(i);
                    editCollectView.saveEditedPic(new Callback<Boolean>() {
                        @Override
                        public void getData(Boolean data) {
                            if (data) {
                                // finish only once every edited picture has been saved
                                if (++finishedCount == editedCount) {
                                    progressDialog.dismiss();
                                    callback.getData(true);
                                }
                            } else if (!failed[0]) {
                                failed[0] = true;
                                progressDialog.dismiss();
                                callback.getData(false);
                            }
                        }
                    });
                }
            }
        } else {
            callback.getData(true);
        }
    }

    public final View createEditView(final int index) {
        EditCollectView editCollectView = new EditCollectView(context);
        editCollectView.setData(context, files.get(index), new Callback<IMGMode>() {
            @Override
            public void getData(IMGMode data) {
                // Swiping is allowed only in mode NONE; any other mode turns it off so gestures
                // reach the editor.
                if (data == IMGMode.NONE) {
                    viewPager.setScrollable(true);
                } else {
                    viewPager.setScrollable(false);
                }
            }
        });
        return editCollectView;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager re-instantiate every page on notifyDataSetChanged, and the
     * cache hands back the same views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewCache.get(position);
        if (view == null) {
            view = createEditView(position);
            viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }
}
