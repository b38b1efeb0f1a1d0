// Stand-in for the X5 web view SDK's GeolocationPermissionsCallback (Tencent X5 is not served).
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
