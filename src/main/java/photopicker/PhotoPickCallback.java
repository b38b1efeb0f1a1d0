package photopicker;

import picker.PhotoResultListener;

/**
 * The picker's result listener under the name IntentNavigator uses.
 */
public interface PhotoPickCallback extends PhotoResultListener {
}
