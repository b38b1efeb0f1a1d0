package jsbridge;

/**
 * Receives a call back to the web page's script: the result type, the JSON arguments and the script function's name.
 */
public interface JsCallbackListener {
    void onJsCallback(int type, String args, String callbackName);
}
