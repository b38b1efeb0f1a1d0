// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): adapts each new activity's density to the design width.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSize {
    private static boolean started;

    /**
     * Each call re-reads the screen and manifest values, but only the first one registers the
     * lifecycle callback.
     */
    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        AutoSizeConfig.getInstance().init(application);
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
                if (listener != null) {
                    listener.onAdaptBefore(activity, activity);
                }
                // Every created activity is adapted alike; unlike the library, this stub never
                // checks whether the activity implements CustomAdapt or CancelAdapt.
                autoConvertDensityOfGlobal(activity);
                if (listener != null) {
                    listener.onAdaptAfter(activity, activity);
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
            }
        });
    }

    /** Scales the activity's density so the design width fills the screen width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0 || config.getScreenWidth() <= 0) {
            return;
        }
        // Only the activity's metrics change here, whereas the library also rescales the
        // application's display metrics.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = config.getScreenWidth() * 1.0f / config.getDesignWidthInDp();
        float scaledDensity = config.isExcludeFontScale() ? density : density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * 160);
    }
}
