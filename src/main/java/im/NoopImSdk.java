package im;

import android.content.Context;

/**
 * The IM SDK of a build that carries none: starting it does nothing.
 */
public class NoopImSdk extends ImSdk {

    @Override
    public void init(Context context, String appId, String area, String versionName, String channel, String channelName) {
    }
}
