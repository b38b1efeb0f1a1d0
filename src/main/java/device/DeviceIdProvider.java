package device;

import android.provider.Settings;

import com.wangjing.utilslibrary.ActivityUtils;

public class DeviceIdProvider {

    /** The device's Android id, or "" when it can't be read. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(ActivityUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
