package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * The upload of one file of a publish task. progress runs from 0 to 1; the file's upload state
 * follows it (1 uploading, 2 done, 3 failed or cancelled).
 */
public class FileUploadTask {
    public final FileEntity file;
    public double progress = 0;
    public boolean cancelled = false;

    public FileUploadTask(FileEntity file) {
        this.file = file;
    }

    public void setProgress(double progress) {
        if (cancelled) {
            return;
        }
        this.progress = Math.min(1.0, Math.max(0.0, progress));
        file.setUploadState(this.progress >= 1.0 ? 2 : 1);
    }

    public void cancel() {
        cancelled = true;
        if (file.getUploadState() != 2) {
            file.setUploadState(3);
        }
    }
}
