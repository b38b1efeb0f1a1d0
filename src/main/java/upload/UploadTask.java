package upload;

import java.util.ArrayList;
import java.util.List;

/**
 * A publish job that uploads its files before the post is sent. The drafts screen lists the tasks
 * in state STATE_UPLOADING; each file counts one unit of the total progress.
 */
public abstract class UploadTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_CANCELLED = 3;

    public int taskState = STATE_UPLOADING;
    public final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    public int getTaskState() {
        return taskState;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    public double getTotalProgress() {
        return fileUploadTasks.size();
    }

    public double getCurrentProgress() {
        double current = 0;
        for (FileUploadTask task : fileUploadTasks) {
            current += task.progress;
        }
        return current;
    }

    /** Stops the task; it leaves the uploading list. */
    public void cancel() {
        taskState = STATE_CANCELLED;
    }
}
