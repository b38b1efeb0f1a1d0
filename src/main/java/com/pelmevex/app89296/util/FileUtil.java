package com.pelmevex.app89296.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and asset helpers.
 */
public class FileUtil {

    /**
     * The whole text of an asset file (UTF-8), or "" when it can't be read.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** A string resource of the app. */
    public static String getString(int resId) {
        return ActivityUtils.getAppContext().getString(resId);
    }

    /** A "true"/"false" string resource of the app. */
    public static boolean getBoolean(int resId) {
        return Boolean.parseBoolean(getString(resId).trim());
    }

    /** This device's id (Android's id for the app on this device). */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(ActivityUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Asks for an Android permission that a page needs, when the app lacks it. */
    public static void requestPermission(Context context, String permission) {
        if (context instanceof Activity
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 126);
        }
    }

    /**
     * Whether the app may write the files a publish (type 1 forum, 2 pai) makes; when it may not,
     * asks for the permission and answers false.
     */
    public static boolean checkPermission(Context context, int type) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return false;
    }

    /**
     * Whether the user may take the action of type (3: reply to a thread): only a signed-in user may; one who
     * is not is sent to sign in.
     */
    public static boolean checkUserStatus(Context context, int type) {
        if (account.UserManager.getInstance().isLogin()) {
            return true;
        }
        context.startActivity(new android.content.Intent(context, com.pelmevex.app89296.activity.LoginActivity.class));
        return false;
    }

    /** The application's meta-data value under key, "" when the manifest gives none. */
    public static String getMetaValue(Context context, String key) {
        try {
            android.os.Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The same as dp2px. */
    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** Whether a service of the given class name runs in this app now. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return statusbar.StatusBarUtils.getStatusBarHeight(context);
    }

    /** Makes the folder if it is missing, kept out of the gallery. */
    public static void prepareDir(String dir) {
        new java.io.File(dir).mkdirs();
        createNoMedia(dir);
    }

    /** Puts a .nomedia file in the folder, so the gallery doesn't list what it holds. */
    public static void createNoMedia(String dir) {
        try {
            new java.io.File(dir, ".nomedia").createNewFile();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
