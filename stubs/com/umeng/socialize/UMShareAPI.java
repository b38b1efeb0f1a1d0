// Stand-in for the Umeng share SDK's third-party sign-in (QQ, WeChat, Weibo). No platform app is reachable, so every
// sign-in reports an error, unless a test has named the user a platform hands back with setSignedInUser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> signedInUsers = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the platform answers with this user's data (uid, openid, unionid, name, gender, iconurl). Null clears it. */
    public static void setSignedInUser(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            signedInUsers.remove(platform);
        } else {
            signedInUsers.put(platform, data);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = signedInUsers.get(platform);
        if (data == null) {
            listener.onError(platform, 2, new IllegalStateException("not signed in to " + platform));
        } else {
            listener.onComplete(platform, 2, new HashMap<>(data));
        }
    }

    public void release() {
    }
}
