package picker;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/**
 * Receives the files chosen in the photo picker.
 */
public interface PhotoResultListener {
    void onResult(List<FileEntity> files);
}
