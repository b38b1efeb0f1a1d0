package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.Callback;

/**
 * The router the app sets when it starts; every call goes through its callback.
 */
public class RouteManager {
    private static RouterCallback router;

    public static void setRouter(RouterCallback callback) {
        router = callback;
    }

    public static RouterCallback getRouter() {
        return router;
    }

    /** null when no router is set or the app has no such screen. */
    public static Class getActivityClass(QfRouterClass clazz) {
        return router == null ? null : router.getActivityClass(clazz);
    }

    /** True when the activity is the screen the router names for clazz. */
    public static boolean isActivityTop(Activity activity, QfRouterClass clazz) {
        Class target = getActivityClass(clazz);
        return activity != null && target != null && activity.getClass() == target;
    }

    /** An intent for the screen, or null when there is none. */
    public static Intent getIntent(Context context, QfRouterClass clazz) {
        Class target = getActivityClass(clazz);
        return target == null ? null : new Intent(context, target);
    }

    public static Intent buildIntent(Context context, String url, Bundle bundle) {
        return router == null ? null : router.buildIntent(context, url, bundle);
    }

    public static int routeUrl(Context context, String targetUrl, Boolean singleTask) {
        return router == null ? 0 : router.routeUrl(context, targetUrl, singleTask);
    }

    public static void routeOrOpenPost(Context context, String targetUrl, int forumId, int threadId) {
        if (router != null) {
            router.routeOrOpenPost(context, targetUrl, forumId, threadId);
        }
    }

    public static void openNotification(Context context, int type, String targetUrl, String title, String postUrl, int targetId, String sn) {
        if (router != null) {
            router.openNotification(context, type, targetUrl, title, postUrl, targetId, sn);
        }
    }

    public static void openLocation(Context context, String latitude, String longitude, String label, boolean isShowTranspose,
                                    String requestId, Callback<MapAddressResultData> callback) {
        if (router != null) {
            router.openLocation(context, latitude, longitude, label, isShowTranspose, requestId, callback);
        }
    }
}
