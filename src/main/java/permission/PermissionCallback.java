package permission;

import java.util.List;

/**
 * The answer to a PermissionRequester's request: onGranted with the permissions held (allGranted
 * when that is all of them), onDenied with those refused (doNotAskAgain when the system will not
 * ask again, so only the settings page can grant them).
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
