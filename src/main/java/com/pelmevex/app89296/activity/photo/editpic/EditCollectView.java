/*
 * Builds one editor page in code. An IMGView fills the page above a 52dp strip, and two button
 * bars share that strip. onModeChanged shows the clip bar only in CLIP and the tool bar otherwise,
 * highlights the active tool and reports the mode to the pager's callback. setData loads the file
 * into the view. commitEdit applies a clip still in progress, so saving should follow it:
 * saveBitmap renders only the applied clip. saveEditedPic then writes the render and repoints the
 * FileEntity.
 */
package com.pelmevex.app89296.activity.photo.editpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGMode;
import com.pelmevex.app89296.activity.photo.editpic.core.IMGView;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;

import bitmaputil.BitmapDecoder;
import callback.Callback;
import config.PathConfigRef;
import imageutil.ImageUtilsRef;

/**
 * One page of the picture-list editor: the picture in an IMGView with doodle, mosaic, clip and undo
 * tools. Each mode change is reported, so the pager can stop swiping while a tool is in use.
 */
public class EditCollectView extends FrameLayout {
    /**
     * This bound on both sides is passed to BitmapDecoder.decode, so edits and the saved render
     * work at that decoded scale.
     */
    public static final int MAX_SIZE = 1024;

    public IMGView imgView;
    public LinearLayout toolBar;
    public LinearLayout clipBar;
    public FileEntity fileEntity;
    public Callback<IMGMode> modeCallback;

    public EditCollectView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        imgView = new IMGView(context);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin equals the bar height, so the picture is never covered by either bar.
        imageParams.bottomMargin = dp(52);
        addView(imgView, imageParams);
        toolBar = bar(context);
        // These three tools must stay in IMGMode's order: onModeChanged highlights tool i when the
        // mode's ordinal is i + 1.
        addTool(toolBar, R.string.edit_pic_doodle, v -> toggleMode(IMGMode.DOODLE));
        addTool(toolBar, R.string.edit_pic_mosaic, v -> toggleMode(IMGMode.MOSAIC));
        addTool(toolBar, R.string.edit_pic_clip, v -> toggleMode(IMGMode.CLIP));
        addTool(toolBar, R.string.edit_pic_cancel, v -> undo());
        clipBar = bar(context);
        clipBar.setVisibility(View.GONE);
        // cancelClip sets the mode to NONE without any notice, so onModeChanged is needed to swap
        // the bars back and tell the callback.
        addTool(clipBar, R.string.edit_pic_cancel, v -> {
            imgView.cancelClip();
            onModeChanged();
        });
        // In CLIP mode, resetting and rotating change only the pending clip and leave the mode
        // alone, so no mode notice is needed.
        addTool(clipBar, R.string.edit_pic_original, v -> imgView.resetClip());
        addTool(clipBar, R.string.edit_pic_rotate, v -> imgView.rotate());
        addTool(clipBar, R.string.edit_pic_done, v -> {
            imgView.doneClip();
            onModeChanged();
        });
    }

    public LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // Both bars sit in the same bottom slot, and only visibility decides which one is seen.
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52), Gravity.BOTTOM));
        return bar;
    }

    public void addTool(LinearLayout bar, int textRes, View.OnClickListener listener) {
        TextView tool = new TextView(getContext());
        tool.setText(textRes);
        tool.setGravity(Gravity.CENTER);
        tool.setTextColor(getResources().getColorStateList(R.color.edit_pic_tool_text));
        tool.setOnClickListener(listener);
        bar.addView(tool, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public int dp(int value) {
        // For example, 52dp at density 2.75 is 143 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setData(Context context, FileEntity fileEntity, Callback<IMGMode> modeCallback) {
        this.fileEntity = fileEntity;
        this.modeCallback = modeCallback;
        // IMGView.setImageBitmap also drops earlier strokes and resets the clip, so loading new
        // data starts a clean edit.
        imgView.setImageBitmap(BitmapDecoder.decode(fileEntity.getPath(), MAX_SIZE, MAX_SIZE));
    }

    /** Picking the tool in use again puts the page back in NONE. */
    public void toggleMode(IMGMode mode) {
        imgView.setMode(imgView.getMode() == mode ? IMGMode.NONE : mode);
        onModeChanged();
    }

    public void undo() {
        // Only MOSAIC undoes mosaic strokes. In NONE, DOODLE or CLIP the undo button takes back
        // the last doodle.
        if (imgView.getMode() == IMGMode.MOSAIC) {
            imgView.undoMosaic();
        } else {
            imgView.undoDoodle();
        }
    }

    public void onModeChanged() {
        IMGMode mode = imgView.getMode();
        clipBar.setVisibility(mode == IMGMode.CLIP ? View.VISIBLE : View.GONE);
        toolBar.setVisibility(mode == IMGMode.CLIP ? View.GONE : View.VISIBLE);
        // Tool 0 is lit for DOODLE (ordinal 1), tool 1 for MOSAIC and tool 2 for CLIP. NONE lights
        // none of them.
        for (int i = 0; i < 3; i++) {
            toolBar.getChildAt(i).setSelected(mode.ordinal() == i + 1);
        }
        if (modeCallback != null) {
            // Every mode change goes through here, so the pager hears about each one, including
            // clip done and cancel.
            modeCallback.getData(mode);
        }
    }

    /**
     * Applies a clip in progress, leaves the tools, and marks the file as edited when the picture
     * was changed.
     */
    public void commitEdit() {
        if (imgView.getMode() == IMGMode.CLIP) {
            imgView.doneClip();
        }
        imgView.setMode(IMGMode.NONE);
        onModeChanged();
        if (fileEntity != null) {
            // The flag follows the current state, so a page whose edits were all undone is marked
            // unedited again.
            fileEntity.setHasEdited(imgView.hasEdits());
        }
    }

    /**
     * Writes the edited picture to a new file and points the file entity at it.
     */
    public void saveEditedPic(Callback<Boolean> callback) {
        Bitmap bitmap = imgView.saveBitmap();
        String path = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The time plus this view's hashCode keeps two pages saving in the same millisecond
            // from sharing a file name.
            path = ImageUtilsRef.saveBitmap(bitmap, new File(PathConfigRef.TEMP_IMAGE_DIR + System.currentTimeMillis() + "_" + hashCode() + ".jpg"), 100, true);
            // A null path means the write failed. The entity then keeps its old file, and the
            // callback receives false.
            if (path != null) {
                fileEntity.setPath(path);
                fileEntity.setWidth(width);
                fileEntity.setHeight(height);
            }
        }
        callback.getData(path != null);
    }
}
