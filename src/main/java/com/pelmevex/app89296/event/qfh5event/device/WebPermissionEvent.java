package com.pelmevex.app89296.event.qfh5event.device;

/**
 * The web page of tag asks for an Android permission.
 */
public class WebPermissionEvent {
    private String tag;
    private String permission;

    public WebPermissionEvent(String tag, String permission) {
        this.tag = tag;
        this.permission = permission;
    }

    public String getTag() {
        return tag;
    }

    public String getPermission() {
        return permission;
    }
}
