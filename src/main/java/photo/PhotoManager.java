package photo;

import android.app.Activity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import callback.Callback;

/**
 * The current picture selection: the chosen files, whether a single picture must be cropped, and
 * the callback that receives the selection when it is complete.
 */
public class PhotoManager {
    public static final PhotoManager INSTANCE = new PhotoManager();

    public List<FileEntity> selectedFiles = new ArrayList<>();
    public boolean needCrop = false;
    public Callback<List<FileEntity>> callback;

    public static PhotoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the selection to the callback and closes the screen that completed it.
     */
    public void complete() {
        List<FileEntity> result = new ArrayList<>(selectedFiles);
        Callback<List<FileEntity>> target = callback;
        callback = null;
        if (target != null) {
            target.getData(result);
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            top.finish();
        }
    }
}
