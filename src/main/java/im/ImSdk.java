package im;

import android.content.Context;

/**
 * The second IM SDK (media chat) that a build can carry. A build without one has the NoopImSdk,
 * which the app skips when it starts.
 */
public abstract class ImSdk {
    private static ImSdk instance = new NoopImSdk();

    public static ImSdk getInstance() {
        return instance;
    }

    public static void setInstance(ImSdk sdk) {
        instance = sdk;
    }

    public abstract void init(Context context, String appId, String area, String versionName, String channel, String channelName);
}
