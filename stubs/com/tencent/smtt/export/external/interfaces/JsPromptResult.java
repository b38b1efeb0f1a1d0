// Stand-in for the X5 web view SDK's JsPromptResult (Tencent X5 is not served): hands on to Android's own result.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }
}
