package router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the live instances of the screens registered by name (simple class name), oldest first,
 * so that a screen that can be opened on top of itself again and again can be counted and closed.
 */
public class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();

    private final Set<String> names = new HashSet<>();
    private final List<Activity> activities = new ArrayList<>();
    private boolean listening;

    public synchronized void register(String simpleName) {
        names.add(simpleName);
        if (!listening && ActivityUtils.getAppContext() instanceof Application) {
            listening = true;
            ((Application) ActivityUtils.getAppContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    synchronized (ActivityStack.this) {
                        if (names.contains(activity.getClass().getSimpleName())) {
                            activities.add(activity);
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (ActivityStack.this) {
                        activities.remove(activity);
                    }
                }
            });
        }
    }

    public synchronized boolean isRegistered(String simpleName) {
        return names.contains(simpleName);
    }

    /** The live instances of the screen, oldest first. */
    public synchronized List<Activity> getActivities(String simpleName) {
        List<Activity> list = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                list.add(activity);
            }
        }
        return list;
    }

    /** Closes the oldest instances of the screen until at most max are left. */
    public void keepAtMost(String simpleName, int max) {
        List<Activity> list = getActivities(simpleName);
        for (int i = 0; i < list.size() - max; i++) {
            list.get(i).finish();
        }
    }
}
