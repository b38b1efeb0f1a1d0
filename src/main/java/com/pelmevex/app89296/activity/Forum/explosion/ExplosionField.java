package com.pelmevex.app89296.activity.Forum.explosion;

import android.view.View;

/**
 * Plays the "explosion" of a photo tile that is being deleted: the view shrinks and fades out.
 */
public class ExplosionField {
    private static final long DURATION = 450;

    public void explode(final View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The tile's view is recycled for the next item, so it is shown again at full size.
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(1f);
            }
        }).start();
    }
}
