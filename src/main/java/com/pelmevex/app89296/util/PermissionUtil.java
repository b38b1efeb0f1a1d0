package com.pelmevex.app89296.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Whether features may use the device's capabilities.
 */
public class PermissionUtil {

    /** Whether the app holds the location permission; without it, it asks the user for it. */
    public static boolean checkLocationPermission(android.app.Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 124);
        return false;
    }

    /** Whether the app holds the camera permission; without it, it asks the user for it (request 126). */
    public static boolean checkCameraPermission(android.app.Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, 126);
    }

    /** Whether the app holds the microphone permission; without it, it asks the user for it (request 125). */
    public static boolean checkRecordAudioPermission(android.app.Activity activity) {
        return checkPermission(activity, Manifest.permission.RECORD_AUDIO, 125);
    }

    private static boolean checkPermission(android.app.Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** Whether the app holds this permission. */
    public static boolean isGranted(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for permissions for this page (a FragmentActivity). */
    public static permission.PermissionRequester with(android.app.Activity activity) {
        return permission.PermissionRequester.with((androidx.fragment.app.FragmentActivity) activity);
    }

    /** Whether the camera may be offered for the given feature. */
    public static boolean canUseCamera(CameraConfig.CAMERA_USE_MODE mode) {
        return CameraConfig.isCameraEnabled(mode);
    }

    /** Whether the camera is on for the feature and the app already holds the camera permission. */
    public static boolean hasCameraPermission(CameraConfig.CAMERA_USE_MODE mode) {
        return canUseCamera(mode) && ContextCompat.checkSelfPermission(ActivityUtils.getAppContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
