// Stand-in for the Umeng analytics SDK (not served): no device id is ever issued, so the app finds none.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String getUMIDString(Context context) {
        return "";
    }
}
