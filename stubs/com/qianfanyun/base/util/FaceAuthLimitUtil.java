// Stand-in for the maker's face-verification limit check. No face verification service is reachable, so no
// publish type (0 forum, 1 video, 2 pai) is held back by it.
package com.qianfanyun.base.util;

public class FaceAuthLimitUtil {
    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    public static final FaceAuthLimitUtil Companion = INSTANCE;

    /** True when the user must pass face verification before publishing this type. */
    public static boolean needFaceAuth(int type) {
        return false;
    }

    /** True when publishing is held back; the caller then stops. */
    public static boolean isLimited(int type) {
        return needFaceAuth(type);
    }
}
