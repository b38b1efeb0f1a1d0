package picker;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.activity.photo.refactor.NewPhotoActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

/**
 * Opens the photo picker screen with the chosen options and hands the picked files to the listener given to
 * start().
 */
public class PhotoPicker {
    private static PhotoResultListener pendingListener;

    private int maxShow = -1;
    private int maxSelect = 9;
    private boolean showCamera = true;

    public static PhotoPicker create() {
        return new PhotoPicker();
    }

    public static PhotoPicker getInstance() {
        return new PhotoPicker();
    }

    public PhotoPicker setMaxShow(int maxShow) {
        this.maxShow = maxShow;
        return this;
    }

    public PhotoPicker setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
        return this;
    }

    public PhotoPicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void start(PhotoResultListener listener) {
        pendingListener = listener;
        Context context = ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity() : ActivityUtils.getAppContext();
        Intent intent = new Intent(context, NewPhotoActivity.class);
        intent.putExtra("max_show", maxShow);
        intent.putExtra("max_select", maxSelect);
        intent.putExtra("show_camera", showCamera);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by the picker screen with the chosen files; the listener is told once. */
    public static void onPicked(List<FileEntity> files) {
        PhotoResultListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onResult(files);
        }
    }
}
