// Stand-in for the maker's utils library ActivityUtils: keeps the application and the stack of live activities.
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static Application application;
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the top of the stack.
                activities.remove(activity);
                activities.add(activity);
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
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Context getApplicationContext() {
        return getApplication();
    }

    /**
     * The application given to init; before init, the process's application as the framework
     * knows it, so that look-ups made early in Application.onCreate work.
     */
    private static Application getApplication() {
        if (application == null) {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return application;
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** The newest live activity of the given class, or null. */
    public static Activity getActivity(Class<?> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static boolean isActivityExist(Class<?> clazz) {
        return getActivity(clazz) != null;
    }

    public static void finishActivity(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public static int getStackSize() {
        return activities.size();
    }

    public static int getActivityCount() {
        return activities.size();
    }

    public static boolean isLastActivity() {
        return activities.size() <= 1;
    }

    /** True when no live activity is the main tab screen. */
    public static boolean isMainActivityAbsent() {
        for (Activity activity : activities) {
            if ("MainTabActivity".equals(activity.getClass().getSimpleName())) {
                return false;
            }
        }
        return true;
    }
}
