package upload;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's publish upload tasks and knows whether the app is in the foreground (count of
 * started activities).
 */
public class UploadTaskManager {
    private static UploadTaskManager instance;
    public final List<UploadTask> taskList = new ArrayList<>();
    public int startedActivities = 0;

    public static UploadTaskManager getInstance() {
        if (instance == null) {
            instance = new UploadTaskManager();
        }
        return instance;
    }

    public void addTask(UploadTask task) {
        taskList.add(task);
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void onStarted(Activity activity) {
        startedActivities++;
    }

    public void onStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}
