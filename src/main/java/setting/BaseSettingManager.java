/*
 * Forwards every call straight to the AppSettings singleton and keeps no state of its own;
 * getDefaultPublishFid reads defaultFid and getPublishPageStyle reads publishMode. Until the base
 * setting has loaded, these return AppSettings' defaults.
 */
package setting;

import settings.AppSettings;

/**
 * The publish options of the server's base setting, as AppNavigator reads them; the values live in
 * AppSettings.
 */
public class BaseSettingManager {
    private static final BaseSettingManager instance = new BaseSettingManager();

    public static BaseSettingManager getInstance() {
        return instance;
    }

    public int getPublishSelectMode() {
        return AppSettings.getInstance().getPublishSelectMode();
    }

    public int getPublishTypeMode() {
        return AppSettings.getInstance().getPublishTypeMode();
    }

    public int getDefaultPublishFid() {
        return AppSettings.getInstance().getDefaultFid();
    }

    public int getPublishPageStyle() {
        return AppSettings.getInstance().getPublishMode();
    }

    public boolean isBaseSettingLoaded() {
        return AppSettings.getInstance().isBaseSettingLoaded();
    }

    /**
     * Answers at once with true when the setting is already loaded; otherwise the callback waits
     * on a server request.
     */
    public void loadBaseSetting(BaseSettingCallback callback) {
        AppSettings.getInstance().requestBaseSetting(callback);
    }
}
