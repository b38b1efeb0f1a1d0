package video;

import android.content.Context;

/**
 * Stand-in for the content SDK's short-video part (ByteDance content acceleration, not served):
 * starting it keeps the site's settings; no content service is reached.
 */
public class VideoFragmentManager {
    private static final VideoFragmentManager INSTANCE = new VideoFragmentManager();

    private Context context;
    private String appId;
    private String siteId;
    private boolean agreedPrivacy;

    public static VideoFragmentManager getInstance() {
        return INSTANCE;
    }

    public static VideoFragmentManager instance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean agreedPrivacy, String siteId, String appName, String debug,
                     String configFile, String appNamePinyin, int versionCode) {
        this.context = context;
        this.appId = appId;
        this.agreedPrivacy = agreedPrivacy;
        this.siteId = siteId;
    }

    public boolean isInited() {
        return context != null;
    }
}
