// Stand-in for the maker's base library camera config: which features may open the camera.
package com.qianfanyun.base.business.photo;

import java.util.EnumSet;

public class CameraConfig {

    /** The feature the camera would be opened for. */
    public enum CAMERA_USE_MODE {
        FRIEND, PAI, FORUM, CHAT, AVATAR
    }

    private static final EnumSet<CAMERA_USE_MODE> ENABLED = EnumSet.allOf(CAMERA_USE_MODE.class);

    public static boolean isCameraEnabled(CAMERA_USE_MODE mode) {
        return ENABLED.contains(mode);
    }

    public static void setCameraEnabled(CAMERA_USE_MODE mode, boolean enabled) {
        if (enabled) {
            ENABLED.add(mode);
        } else {
            ENABLED.remove(mode);
        }
    }
}
