// Stand-in for the maker's base library storage permission helper: whether a page may ask for the media permissions without explaining first.
package com.qianfanyun.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class StoragePermissionUtil {

    /** True when the app already holds the permissions to read pictures and videos, so asking shows no prompt. */
    public static boolean canRequestDirectly(Context context) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
