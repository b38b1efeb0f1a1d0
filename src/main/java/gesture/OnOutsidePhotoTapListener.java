package gesture;

import android.widget.ImageView;

/**
 * Told of a tap on the view beside the shown picture.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
