package picedit;

import callback.Callback;

/**
 * Keeps the callback that receives the edited picture's path. The
 * editor clears it when it closes.
 */
public class EditPicManager {
    public Callback<String> callback;

    public static class Holder {
        public static final EditPicManager INSTANCE = new EditPicManager();
    }

    public Callback<String> getCallback() {
        return callback;
    }

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }
}
