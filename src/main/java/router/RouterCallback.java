package router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.Callback;

/**
 * What the app does for the router: builds and follows links, names the class of each screen,
 * opens posts, notifications and the location picker.
 */
public interface RouterCallback {

    Intent buildIntent(Context context, String url, Bundle bundle);

    /** null for a screen the app does not have. */
    Class getActivityClass(QfRouterClass clazz);

    int routeUrl(Context context, String targetUrl, Boolean singleTask);

    void routeOrOpenPost(Context context, String targetUrl, int forumId, int threadId);

    void openNotification(Context context, int type, String targetUrl, String title, String postUrl, int targetId, String sn);

    void openLocation(Context context, String latitude, String longitude, String label, boolean isShowTranspose,
                      String requestId, Callback<MapAddressResultData> callback);
}
