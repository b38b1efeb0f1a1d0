/*
 * Builds the picker's options through a chain of setters and sends them as Intent extras to
 * NewPhotoActivity in start(). The listener given to start() is kept in a static field shared by
 * every PhotoPicker instance, and the picker screen hands its files back through onPicked, which
 * clears that field before telling the listener. A second start() before the first pick completes
 * replaces the earlier listener, which is then never told.
 */
package picker;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.activity.photo.refactor.NewPhotoActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

import pickerconfig.PickerConfig;

/**
 * Opens the photo picker screen with the chosen options and hands the picked files to the listener given to
 * start().
 */
public class PhotoPicker {
    /**
     * Static so onPicked, which the picker screen calls without a builder, can reach it; it holds
     * at most one waiting listener.
     */
    private static PhotoResultListener pendingListener;

    /**
     * The defaults here are what start() sends for options never set: max_show -1, max_select 9,
     * the camera shown, pictures and videos, cropping on and the album first.
     */
    private int maxShow = -1;
    private int maxSelect = 9;
    private boolean showCamera = true;
    /** -1 pictures and videos, 0 pictures only. */
    private int mediaType = -1;
    private boolean singleMode;
    private String cameraTip;
    private String videoTip;
    private String albumTip;
    /** -1 the camera is offered first in the grid; 0 the plain camera icon. */
    private int cameraType;
    private boolean enableCrop = true;
    private boolean photoFirst = true;
    private PickerConfig.Options.EntryType entryType;
    private PickerConfig.Options.TargetType targetType;
    private PickerConfig.Options.SceneType sceneType;

    /**
     * create and getInstance both return a fresh builder, so options never carry over from an
     * earlier pick.
     */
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

    public PhotoPicker setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /** The most files that may be picked. */
    public PhotoPicker setMaxCount(int maxCount) {
        // setMaxCount and maxSelectCount set the same field as setMaxSelect, and the last call
        // wins, e.g. setMaxSelect(3).setMaxCount(5) sends max_select 5.
        return setMaxSelect(maxCount);
    }

    public PhotoPicker setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        return this;
    }

    public PhotoPicker setCameraTip(String cameraTip) {
        this.cameraTip = cameraTip;
        return this;
    }

    public PhotoPicker setVideoTip(String videoTip) {
        this.videoTip = videoTip;
        return this;
    }

    public PhotoPicker setAlbumTip(String albumTip) {
        this.albumTip = albumTip;
        return this;
    }

    public PhotoPicker maxSelectCount(int maxSelectCount) {
        return setMaxSelect(maxSelectCount);
    }

    public PhotoPicker showTakePhoto(boolean showTakePhoto) {
        return setShowCamera(showTakePhoto);
    }

    /** false shows pictures only. */
    public PhotoPicker showVideo(boolean showVideo) {
        // showVideo(true) sends media_type -1 and showVideo(false) sends 0; a later setMediaType
        // call overrides either.
        return setMediaType(showVideo ? -1 : 0);
    }

    public PhotoPicker cameraType(int cameraType) {
        this.cameraType = cameraType;
        return this;
    }

    public PhotoPicker enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /** true opens on the album, false on the camera. */
    public PhotoPicker photoFirst(boolean photoFirst) {
        this.photoFirst = photoFirst;
        return this;
    }

    public PhotoPicker entryType(PickerConfig.Options.EntryType entryType) {
        this.entryType = entryType;
        return this;
    }

    public PhotoPicker targetType(PickerConfig.Options.TargetType targetType) {
        this.targetType = targetType;
        return this;
    }

    public PhotoPicker sceneType(PickerConfig.Options.SceneType sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public void start(PhotoResultListener listener) {
        // Set before the screen is started, so onPicked finds it when the screen answers.
        pendingListener = listener;
        // Falls back to the application context when no activity is on top, which is why
        // FLAG_ACTIVITY_NEW_TASK is added below.
        Context context = ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity() : ActivityUtils.getAppContext();
        Intent intent = new Intent(context, NewPhotoActivity.class);
        // Each option goes under its own key; after a key is renamed, the screen finds nothing
        // under the old name.
        intent.putExtra("max_show", maxShow);
        intent.putExtra("max_select", maxSelect);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("single_mode", singleMode);
        intent.putExtra("camera_tip", cameraTip);
        intent.putExtra("video_tip", videoTip);
        intent.putExtra("album_tip", albumTip);
        intent.putExtra("camera_type", cameraType);
        intent.putExtra("enable_crop", enableCrop);
        intent.putExtra("photo_first", photoFirst);
        // The three enum options travel as Serializable extras and are null when never set.
        intent.putExtra("entry_type", entryType);
        intent.putExtra("target_type", targetType);
        intent.putExtra("scene_type", sceneType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by the picker screen with the chosen files; the listener is told once. */
    public static void onPicked(List<FileEntity> files) {
        PhotoResultListener listener = pendingListener;
        // Cleared before the call, so a listener that starts a new pick from onResult keeps its
        // new listener, and a repeated onPicked reaches no one.
        pendingListener = null;
        if (listener != null) {
            listener.onResult(files);
        }
    }
}
