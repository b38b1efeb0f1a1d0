/*
 * Holds one picture and every edit to it. Strokes sit in mask. clipRect and rotation are the
 * applied clip, and pendingClip and pendingRotation are the one being dragged in CLIP mode.
 * updateMatrix rebuilds the picture-to-view mapping on every draw and every touch. Touches are
 * mapped back through its inverse, so stroke paths and widths are stored in picture coordinates.
 * That is why doneClip or rotate never needs to move a stroke. The mosaic and blur copies are
 * built from the picture on first use and dropped when a new picture is set.
 */
package com.pelmevex.app89296.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture and edits it: doodle strokes in the pen colour, mosaic strokes (blocks or blur),
 * and clipping with quarter turns. Edits are kept in picture coordinates, so the picture can be
 * clipped and turned after drawing; saveBitmap renders them at full size.
 */
public class IMGView extends View {
    /**
     * Stroke widths are on-screen pixels. They are divided by the current scale when a stroke
     * ends, so the stored width is in picture pixels.
     */
    public static final float DOODLE_WIDTH = 12f;
    public static final float MOSAIC_WIDTH = 48f;
    /**
     * The smallest clip side allowed while dragging, in picture pixels.
     */
    public static final float MIN_CLIP = 48f;

    public Bitmap image;
    /**
     * These are made lazily by getMosaicImage and getBlurImage and only read the picture, so a new
     * picture must null them.
     */
    public Bitmap mosaicImage;
    public Bitmap blurImage;
    public IMGMode mode = IMGMode.NONE;
    public MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    public int penColor = Color.RED;
    public final IMGDoodleMask mask = new IMGDoodleMask();

    /** Clip applied to the picture, in picture coordinates, and its turn in degrees. */
    public final RectF clipRect = new RectF();
    public int rotation = 0;
    /** The clip being edited while in CLIP mode; doneClip applies it, cancelClip drops it. */
    public final RectF pendingClip = new RectF();
    public int pendingRotation = 0;

    /**
     * matrix maps picture to view and inverse maps view to picture. Both are valid only right
     * after updateMatrix.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();
    public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke under the finger. It stays null between strokes and joins mask on ACTION_UP.
     */
    public Path currentPath;
    /**
     * Corner index 0 is top-left, 1 top-right, 2 bottom-right and 3 bottom-left; -1 means no drag
     * is under way.
     */
    public int dragCorner = -1;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        mosaicImage = null;
        blurImage = null;
        // The lists are cleared directly rather than through undo, so notifyState is called to
        // update the listener.
        mask.doodles.clear();
        mask.mosaics.clear();
        mask.notifyState();
        if (bitmap != null) {
            // An 800x600 picture starts with the clip (0,0,800,600), which hasEdits counts as
            // unclipped.
            clipRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            clipRect.setEmpty();
        }
        rotation = 0;
        pendingClip.set(clipRect);
        pendingRotation = 0;
        invalidate();
    }

    public Bitmap getImage() {
        return image;
    }

    public void setDoodleMaskListener(IMGDoodleMask.MaskStateListener listener) {
        mask.setListener(listener);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public int getPenColor() {
        return penColor;
    }

    public IMGMode getMode() {
        return mode;
    }

    /**
     * Entering CLIP starts a new pending clip from the applied one; leaving it some other way than
     * doneClip keeps the applied clip.
     */
    public void setMode(IMGMode mode) {
        if (mode == null) {
            mode = IMGMode.NONE;
        }
        // A copy is made only on entering CLIP, so setting CLIP again mid-drag keeps the pending
        // changes.
        if (mode == IMGMode.CLIP && this.mode != IMGMode.CLIP) {
            pendingClip.set(clipRect);
            pendingRotation = rotation;
        }
        this.mode = mode;
        invalidate();
    }

    public void setMosaicStyle(IMGMode mode, MskStyleMode style) {
        mosaicStyle = style;
        setMode(mode);
    }

    public boolean hasEdits() {
        // The answer is true for any stroke, a nonzero turn or a clip that differs from the full
        // picture. Four quarter turns wrap to 0 and count as no edit.
        return image != null && (!mask.isEmpty() || rotation != 0
                || clipRect.left != 0 || clipRect.top != 0
                || clipRect.right != image.getWidth() || clipRect.bottom != image.getHeight());
    }

    public void undoDoodle() {
        if (mask.undoDoodle()) {
            invalidate();
        }
    }

    public void undoMosaic() {
        if (mask.undoMosaic()) {
            invalidate();
        }
    }

    public void rotate() {
        if (mode == IMGMode.CLIP) {
            // Turns wrap at 360, so 270 plus one turn gives 0. Outside CLIP the turn applies at
            // once.
            pendingRotation = (pendingRotation + 90) % 360;
        } else {
            rotation = (rotation + 90) % 360;
        }
        invalidate();
    }

    public void resetClip() {
        if (image == null) {
            return;
        }
        // In CLIP only the pending clip resets, and doneClip must apply it. Outside CLIP the full
        // picture is applied directly.
        pendingClip.set(0, 0, image.getWidth(), image.getHeight());
        pendingRotation = 0;
        if (mode != IMGMode.CLIP) {
            clipRect.set(pendingClip);
            rotation = 0;
        }
        invalidate();
    }

    public void doneClip() {
        clipRect.set(pendingClip);
        rotation = pendingRotation;
        // The field is set without setMode and without any notice, so the caller must refresh its
        // own UI.
        mode = IMGMode.NONE;
        invalidate();
    }

    public void cancelClip() {
        pendingClip.set(clipRect);
        pendingRotation = rotation;
        mode = IMGMode.NONE;
        invalidate();
    }

    /**
     * The picture with its strokes, clipped and turned as applied, at the picture's own scale.
     */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        // The composite is the picture's size, so strokes stored in picture coordinates land on
        // the same pixels as on screen.
        Bitmap composite = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composite);
        canvas.drawBitmap(image, 0, 0, imagePaint);
        drawStrokes(canvas);
        // The clip is rounded and kept inside the composite. In a 1000-wide picture, a clip at
        // left 900.4 and 150 wide gives left 900 and width min(100, 150) = 100. Sides never drop
        // below 1.
        int left = Math.max(0, Math.round(clipRect.left));
        int top = Math.max(0, Math.round(clipRect.top));
        int width = Math.max(1, Math.min(composite.getWidth() - left, Math.round(clipRect.width())));
        int height = Math.max(1, Math.min(composite.getHeight() - top, Math.round(clipRect.height())));
        Matrix turn = new Matrix();
        // createBitmap applies the turn, so 90 or 270 swaps the output's width and height.
        turn.setRotate(rotation);
        return Bitmap.createBitmap(composite, left, top, width, height, turn, true);
    }

    public void drawStrokes(Canvas canvas) {
        // Mosaics are drawn before doodles, so a doodle always lies on top of a mosaic whichever
        // was drawn first. The shader sits unshifted in picture coordinates, so a mosaic stroke
        // reveals the pixelated copy at the same spot.
        for (IMGDoodleMask.Stroke stroke : mask.mosaics) {
            Bitmap source = stroke.style == MskStyleMode.BLUR ? getBlurImage() : getMosaicImage();
            strokePaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
        // The shader is cleared because a doodle would otherwise paint the last mosaic source
        // instead of its colour.
        strokePaint.setShader(null);
        for (IMGDoodleMask.Stroke stroke : mask.doodles) {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
    }

    /** The picture in blocks of about a sixtieth of its width. */
    public Bitmap getMosaicImage() {
        if (mosaicImage == null) {
            // A 1200-wide picture gives factor 20: it is shrunk to 60 wide and grown back
            // unfiltered into 20-pixel blocks.
            mosaicImage = rescale(Math.max(1, image.getWidth() / 60), false);
        }
        return mosaicImage;
    }

    /** The picture shrunk and grown back with filtering, which smooths it. */
    public Bitmap getBlurImage() {
        if (blurImage == null) {
            // A 1200-wide picture gives factor 10, a 120-wide copy that filtered scaling smooths
            // back to full size.
            blurImage = rescale(Math.max(1, image.getWidth() / 120), true);
        }
        return blurImage;
    }

    public Bitmap rescale(int factor, boolean filter) {
        // A picture under 60 pixels wide gives factor 1, so the copy equals the picture and the
        // stroke shows no change.
        int w = Math.max(1, image.getWidth() / Math.max(1, factor));
        int h = Math.max(1, image.getHeight() / Math.max(1, factor));
        Bitmap small = Bitmap.createScaledBitmap(image, w, h, filter);
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), filter);
    }

    /**
     * Maps picture coordinates to the view: the shown part (the clip, or the whole picture while
     * clipping) is turned and fitted into the view, centred.
     */
    public void updateMatrix() {
        matrix.reset();
        // Before layout, or without a picture, both matrices stay identity.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            inverse.reset();
            return;
        }
        // In CLIP the whole picture is shown, so the frame can be dragged beyond the applied clip.
        RectF shown = mode == IMGMode.CLIP ? new RectF(0, 0, image.getWidth(), image.getHeight()) : clipRect;
        int turn = mode == IMGMode.CLIP ? pendingRotation : rotation;
        // A quarter turn swaps the sides. A 800x600 clip turned 90 in a 1080x1920 view fits
        // 600x800: scale = min(1.8, 2.4) = 1.8.
        float w = turn % 180 == 0 ? shown.width() : shown.height();
        float h = turn % 180 == 0 ? shown.height() : shown.width();
        float scale = Math.min(getWidth() / Math.max(1f, w), getHeight() / Math.max(1f, h));
        // Order matters: centre the shown part on the origin, turn it, scale it, then move it to
        // the view's centre.
        matrix.postTranslate(-shown.centerX(), -shown.centerY());
        matrix.postRotate(turn);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        // Outside CLIP the canvas is cut to the mapped clip, so the rest of the picture is hidden.
        // Quarter turns keep the mapped rectangle exact.
        if (mode != IMGMode.CLIP) {
            RectF shown = new RectF();
            matrix.mapRect(shown, clipRect);
            canvas.clipRect(shown);
        }
        // From here on, the picture and the strokes draw in picture coordinates.
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, imagePaint);
        drawStrokes(canvas);
        if (currentPath != null) {
            drawCurrent(canvas);
        }
        canvas.restore();
        // The frame is drawn after restore, in view coordinates, so its 3-pixel width is not
        // scaled.
        if (mode == IMGMode.CLIP) {
            RectF frame = new RectF();
            matrix.mapRect(frame, pendingClip);
            canvas.drawRect(frame, framePaint);
        }
    }

    public void drawCurrent(Canvas canvas) {
        if (mode == IMGMode.MOSAIC) {
            Bitmap source = mosaicStyle == MskStyleMode.BLUR ? getBlurImage() : getMosaicImage();
            strokePaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            strokePaint.setStrokeWidth(mosaicWidth());
        } else {
            strokePaint.setShader(null);
            strokePaint.setColor(penColor);
            strokePaint.setStrokeWidth(doodleWidth());
        }
        canvas.drawPath(currentPath, strokePaint);
        strokePaint.setShader(null);
    }

    /** Stroke widths are given on screen, so they are divided by the current scale. */
    public float doodleWidth() {
        // mapRadius(1) is the current scale. At scale 0.5 a doodle is 24 picture pixels, which is
        // 12 on screen. The 0.01 floor avoids dividing by zero.
        return DOODLE_WIDTH / Math.max(0.01f, matrix.mapRadius(1f));
    }

    public float mosaicWidth() {
        return MOSAIC_WIDTH / Math.max(0.01f, matrix.mapRadius(1f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In NONE, or without a picture, the touch goes to the default handler, so parents such as
        // a pager can take the swipe.
        if (image == null || mode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        // The matrix is refreshed so the inverse matches the current size, mode and clip before
        // the finger is mapped.
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (mode == IMGMode.CLIP) {
            return onClipTouch(event, point[0], point[1]);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                    if (mode == IMGMode.DOODLE) {
                        // The width is fixed when the stroke ends, so later zooming or clipping
                        // keeps its size on the picture.
                        mask.addDoodle(new IMGDoodleMask.Stroke(currentPath, penColor, null, doodleWidth()));
                    } else {
                        // The colour is unused for mosaics. The style is stored per stroke, so a
                        // later style change leaves past strokes as they are.
                        mask.addMosaic(new IMGDoodleMask.Stroke(currentPath, 0, mosaicStyle, mosaicWidth()));
                    }
                }
                currentPath = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                break;
        }
        // Each event redraws the view, so the growing currentPath follows the finger.
        invalidate();
        return true;
    }

    /**
     * Dragging moves the corner of the pending clip nearest to the finger, within the picture and
     * keeping a minimum size.
     */
    public boolean onClipTouch(MotionEvent event, float x, float y) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // These corners are in the same order as the dragCorner indices.
            float[][] corners = {{pendingClip.left, pendingClip.top}, {pendingClip.right, pendingClip.top},
                    {pendingClip.right, pendingClip.bottom}, {pendingClip.left, pendingClip.bottom}};
            float best = Float.MAX_VALUE;
            for (int i = 0; i < corners.length; i++) {
                float d = (corners[i][0] - x) * (corners[i][0] - x) + (corners[i][1] - y) * (corners[i][1] - y);
                // The nearest corner wins by squared distance, with no limit, so a touch anywhere
                // grabs one corner.
                if (d < best) {
                    best = d;
                    dragCorner = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragCorner >= 0) {
            // The corner is kept inside the picture.
            x = Math.max(0, Math.min(image.getWidth(), x));
            y = Math.max(0, Math.min(image.getHeight(), y));
            if (dragCorner == 0 || dragCorner == 3) {
                // With right at 500, dragging the left corner to 480 gives left = min(480, 452) =
                // 452, so the 48-pixel minimum holds.
                pendingClip.left = Math.min(x, pendingClip.right - MIN_CLIP);
            } else {
                pendingClip.right = Math.max(x, pendingClip.left + MIN_CLIP);
            }
            if (dragCorner == 0 || dragCorner == 1) {
                pendingClip.top = Math.min(y, pendingClip.bottom - MIN_CLIP);
            } else {
                pendingClip.bottom = Math.max(y, pendingClip.top + MIN_CLIP);
            }
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Resetting means a MOVE that arrives without a DOWN cannot drag a corner.
            dragCorner = -1;
        }
        return true;
    }
}
