package video;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the content SDK's short-video part (ByteDance content acceleration, not served):
 * starting it keeps the site's settings; no content service is reached. Each page it gives is a
 * ContentPageFragment kept under the caller's tag, and the methods forwarded to a page are recorded.
 */
public class VideoFragmentManager {
    private static final VideoFragmentManager INSTANCE = new VideoFragmentManager();

    private Context context;
    private String appId;
    private String siteId;
    private boolean agreedPrivacy;

    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, VideoCallback> callbacks = new HashMap<>();
    private final List<String> methodCalls = new ArrayList<>();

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

    public Fragment createMultiTabFragment(String tag) {
        return createPage(tag, "视频", null);
    }

    public Fragment createSingleTabFragment(String tag) {
        return createPage(tag, "视频", null);
    }

    public Fragment createFullVideoFragment(String tag, boolean hideClose, boolean hideBottom, VideoCallback callback) {
        return createPage(tag, "小视频", callback);
    }

    public Fragment createGridVideoFragment(String tag, VideoCallback callback) {
        return createPage(tag, "视频列表", callback);
    }

    public Fragment createCollectVideoFragment(String tag) {
        return createPage(tag, "收藏的视频", null);
    }

    public Fragment createSingleVideoFragment(String tag) {
        return createPage(tag, "视频", null);
    }

    public Fragment createNovelFragment(String tag) {
        return createPage(tag, "图文", null);
    }

    public Fragment createVideoFragment(String tag, boolean hideClose, boolean hideBottom, VideoCallback callback) {
        return createPage(tag, "视频", callback);
    }

    private Fragment createPage(String tag, String kind, VideoCallback callback) {
        pages.put(tag, kind);
        if (callback != null) {
            callbacks.put(tag, callback);
        } else {
            callbacks.remove(tag);
        }
        return ContentPageFragment.newInstance(tag, kind);
    }

    /** A page came on screen: with no feed service its request ends with an empty list. */
    void onPageShown(String tag) {
        VideoCallback callback = callbacks.get(tag);
        if (callback != null) {
            List<Map<String, Object>> empty = Collections.emptyList();
            callback.onRequestStart(null);
            callback.onRequestSuccess(empty);
            callback.getVideo(empty);
        }
    }

    public void callMethod(VideoMethodType type, String tag, boolean value) {
        invokeMethod(type, tag, value);
    }

    public void invokeMethod(VideoMethodType type, String tag, boolean value) {
        methodCalls.add(type.name() + ":" + tag + ":" + value);
        if (type == VideoMethodType.MethodType_Destroy) {
            release(tag);
        }
    }

    public void release(String tag) {
        pages.remove(tag);
        callbacks.remove(tag);
    }

    /** The kind of page kept under the tag, null once released. */
    public String getPageKind(String tag) {
        return pages.get(tag);
    }

    /** The forwarded methods, as "type:tag:value", in order. */
    public List<String> getMethodCalls() {
        return methodCalls;
    }
}
