package setting;

/**
 * Told when a request for the server's base settings has finished.
 */
public interface BaseSettingCallback {
    void onBaseSettingReceived(boolean success);
}
