package com.pelmevex.app89296.activity.photo.editpic.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes drawn on a picture, in picture coordinates: doodles with their pen colour and mosaic
 * strokes with their style. It tells its listener whenever a stack becomes empty or non-empty.
 */
public class IMGDoodleMask {

    public interface MaskStateListener {
        /**
         * @param flag true while there is a mosaic stroke to take back
         */
        void onBackStateChanged(boolean flag);

        /**
         * @param flag true while there is a doodle stroke to take back
         */
        void onCancelStateChanged(boolean flag);
    }

    public static class Stroke {
        public final Path path;
        public final int color;
        public final MskStyleMode style;
        public final float width;

        public Stroke(Path path, int color, MskStyleMode style, float width) {
            this.path = path;
            this.color = color;
            this.style = style;
            this.width = width;
        }
    }

    public final List<Stroke> doodles = new ArrayList<>();
    public final List<Stroke> mosaics = new ArrayList<>();
    public MaskStateListener listener;

    public void setListener(MaskStateListener listener) {
        this.listener = listener;
        notifyState();
    }

    public void addDoodle(Stroke stroke) {
        doodles.add(stroke);
        notifyState();
    }

    public void addMosaic(Stroke stroke) {
        mosaics.add(stroke);
        notifyState();
    }

    public boolean undoDoodle() {
        if (doodles.isEmpty()) {
            return false;
        }
        doodles.remove(doodles.size() - 1);
        notifyState();
        return true;
    }

    public boolean undoMosaic() {
        if (mosaics.isEmpty()) {
            return false;
        }
        mosaics.remove(mosaics.size() - 1);
        notifyState();
        return true;
    }

    public boolean isEmpty() {
        return doodles.isEmpty() && mosaics.isEmpty();
    }

    public void notifyState() {
        if (listener != null) {
            listener.onBackStateChanged(!mosaics.isEmpty());
            listener.onCancelStateChanged(!doodles.isEmpty());
        }
    }
}
