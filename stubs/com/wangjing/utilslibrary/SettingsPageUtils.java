// Stand-in for the maker's utils library SettingsPageUtils: opens this app's page in the system settings.
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsPageUtils {
    private final Activity activity;

    public SettingsPageUtils(Activity activity) {
        this.activity = activity;
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
