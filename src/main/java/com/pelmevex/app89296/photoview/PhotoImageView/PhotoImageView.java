/*
 * Shows one picture with FIT_CENTER scaling and sorts taps by where they land. Touch-down
 * coordinates are saved in onTouchEvent so the click listener can tell a tap outside the drawn
 * picture from one on it. setImagePath loads the picture through ImageLoader, and for a path
 * naming an existing file it reports that file to fileReadyListener. loadImage can swap the
 * picture without that report.
 */
package com.pelmevex.app89296.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.qianfanyun.base.util.ImageLoader;

import gesture.OnOutsidePhotoTapListener;

import imageviewer.FileReadyListener;
import imageviewer.TapListener;

import java.io.File;

/**
 * Shows one picture full size from a url or a local path; tells of taps, long presses and, for a
 * local file, that the file is ready.
 */
public class PhotoImageView extends AppCompatImageView {
    public String imagePath;
    public TapListener tapListener;
    public FileReadyListener fileReadyListener;
    public OnImageLongClickListener imageLongClickListener;
    public OnOutsidePhotoTapListener outsidePhotoTapListener;
    /**
     * Where the last touch went down. A click listener gets no coordinates, so the tap test reads
     * these.
     */
    private float downX;
    private float downY;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(v -> {
            // An outside tap goes to the outside listener only when one is set. If it is not set,
            // the tap falls to tapListener wherever it landed.
            if (outsidePhotoTapListener != null && !isOnPhoto(downX, downY)) {
                outsidePhotoTapListener.onOutsidePhotoTap(this);
            } else if (tapListener != null) {
                tapListener.onTap();
            }
        });
        setOnLongClickListener(v -> {
            if (imageLongClickListener == null) {
                // Returning false leaves a long press unconsumed when there is no listener.
                return false;
            }
            imageLongClickListener.onImageLongClick();
            return true;
        });
    }

    public void setImagePath(String path) {
        imagePath = path;
        // A null path clears imagePath but leaves the picture already on screen.
        if (path == null) {
            return;
        }
        ImageLoader.ImageLoaderHolder.loadImage(this, path);
        File file = new File(path);
        // A remote url names no existing local file, so only a local path fires the report.
        if (fileReadyListener != null && file.exists()) {
            fileReadyListener.onFileReady(file, path);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** Whether the point lies on the drawn picture; with no picture yet the whole view counts. */
    private boolean isOnPhoto(float x, float y) {
        if (getDrawable() == null) {
            return true;
        }
        // The drawable's bounds are mapped through the image matrix and moved by the padding. For
        // example, a 100×50 picture fit into a 200×200 view with no padding covers y 50 to 150, so
        // a tap at y 20 counts as outside.
        RectF rect = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect.contains(x, y);
    }

    /** Shows another picture in place of the current one, e.g. the downloaded original. */
    public void loadImage(String path, boolean notifyFileReady) {
        FileReadyListener listener = fileReadyListener;
        if (!notifyFileReady) {
            // The listener is detached only for this one load and restored right after, so later
            // setImagePath calls still report.
            fileReadyListener = null;
        }
        setImagePath(path);
        fileReadyListener = listener;
    }

    public void setOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    public void setOnTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void setOnFileReadyListener(FileReadyListener listener) {
        fileReadyListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        imageLongClickListener = listener;
    }

    public interface OnImageLongClickListener {
        void onImageLongClick();
    }
}
