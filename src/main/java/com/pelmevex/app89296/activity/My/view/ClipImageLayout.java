/*
 * Lets the user place a bitmap under a fixed square frame and cut out the covered part. One Matrix
 * holds the picture's placement. fitFrame resets it to cover the frame whenever a bitmap is set or
 * the size changes. Pinches post scales about the focus point, and one-finger moves post
 * translations. dispatchDraw shades everything outside the frame over the child ImageView, and
 * clip maps the frame back through the inverted matrix into bitmap pixels.
 */
package com.pelmevex.app89296.activity.My.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The crop area: the picture under a square frame in the middle of the layout. Dragging moves
 * the picture and pinching zooms it; clip() cuts out what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView imageView;
    /**
     * The only record of the picture's placement. Each change is followed by setImageMatrix,
     * because the ImageView uses the MATRIX scale type.
     */
    private final Matrix matrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    /** Space between the frame and the layout's left and right sides. */
    private final int horizontalPadding;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp in pixels. For example, at density 3 the padding is 60px on each side.
        horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(Color.parseColor("#AA000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fitFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitFrame();
    }

    /** The frame in the layout's coordinates. */
    private RectF frame() {
        // The side is the width minus both paddings, and the square is centred vertically. For
        // example, a 1080x1920 view at density 3 gives side 960 and top 480, so the frame spans 60
        // to 1020 across and 480 to 1440 down.
        float side = getWidth() - 2 * horizontalPadding;
        float top = (getHeight() - side) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + side, top + side);
    }

    /** Scales the picture so it just covers the frame, centred on it. */
    private void fitFrame() {
        // Before layout the width is 0, so fitting waits for onSizeChanged. Without a bitmap there
        // is nothing to scale.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = frame();
        // The larger ratio makes the picture cover the frame in both directions. For example, a
        // 2000x1000 bitmap on a 960 frame gives max(0.48, 0.96) = 0.96, a 1920x960 picture that
        // overflows sideways.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        // setScale replaces the whole matrix, discarding any earlier pan or zoom before
        // re-centring.
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track pinches.
        scaleDetector.onTouchEvent(event);
        // Panning is skipped during a pinch, so two-finger movement only zooms.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            imageView.setImageMatrix(matrix);
        }
        // The last position is updated on every event, including ACTION_DOWN, so the first move of
        // a drag is measured from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        RectF frame = frame();
        // Four rectangles shade the areas above, below, left and right of the frame and leave the
        // frame itself clear. They are drawn after super so they lie over the picture.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }

    /** The part of the picture inside the frame, in the picture's own pixels; null without a picture. */
    public Bitmap clip() {
        if (bitmap == null || getWidth() == 0) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse turns layout coordinates back into bitmap pixels, undoing both zoom and pan.
        matrix.invert(inverse);
        RectF source = frame();
        inverse.mapRect(source);
        // The bounds are clamped to the bitmap. If the picture is dragged partly out of the frame,
        // the result covers only the overlap. If there is no overlap at all, clip returns null.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        // The region is taken at the bitmap's own resolution, so its size depends on the zoom. For
        // example, at scale 0.96 a 960px frame spans 1000 source pixels.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
