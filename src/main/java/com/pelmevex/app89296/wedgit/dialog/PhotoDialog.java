/*
 * Shows a full-width sheet at the bottom of the screen with three choices and forwards each tap to
 * one OnPhotoClickListener. The two picture choices never close the dialog here; the listener
 * decides what follows, and cancel dismisses on its own only while no listener is set.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelmevex.app89296.R;

/**
 * Asks where a picture comes from: the camera or the album; cancel closes it.
 */
public class PhotoDialog extends Dialog {
    /**
     * Read at click time, so it may be set or replaced after construction; while null, the two
     * picture choices do nothing.
     */
    private OnPhotoClickListener listener;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_photo);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity plus MATCH_PARENT width makes the sheet span the bottom edge;
            // getWindow may return null, hence the check.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTakePhotoClick(v);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbumClick(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoClickListener {
        void onTakePhotoClick(View view);

        void onAlbumClick(View view);

        void onCancelClick(View view);
    }
}
