package neterror;

/**
 * Where the network layer hands an answer whose ret is not 0, and its error logs; the app sets
 * the callback that turns them into dialogs, toasts and reports.
 */
public class NetErrorManager {
    public static final NetErrorManager instance = new NetErrorManager();

    public interface Callback {
        void onRet(int ret, String msg, String url);

        void onLog(String tag, String msg);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    /** url is the request's address, "" when it is not known. */
    public void handleRet(int ret, String msg, String url) {
        if (callback != null) {
            callback.onRet(ret, msg, url == null ? "" : url);
        }
    }

    public void log(String tag, String msg) {
        if (callback != null) {
            callback.onLog(tag, msg);
        }
    }
}
