package blackbox;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the anti-fraud SDK's device fingerprint ("black box") that registration sends:
 * here the device's ANDROID_ID.
 */
public class BlackBoxHelper {

    public static String getBlackBox(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
