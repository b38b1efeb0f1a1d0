// Stand-in for the maker's save helper: the part the share list calls, opening the app's permission settings.
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SaveUtil {

    /** Opens the system page of this app's permissions, where the user can allow saving (type: what is saved). */
    public static void openPermissionSetting(Context context, int type) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
