package blackbox;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the anti-fraud SDK's device fingerprint ("black box") that registration sends:
 * here the device's ANDROID_ID.
 */
public class BlackBoxHelper {
    /** The app key of the anti-fraud SDK; this build has none. */
    public static String appKey = "";
    private static String partnerKey;

    /** Starts the stand-in SDK with the app key; the fingerprint needs no set-up. */
    public static void init(Context context, String key) {
        partnerKey = key;
    }

    public static String getBlackBox(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
