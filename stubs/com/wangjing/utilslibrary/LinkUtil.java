// Stand-in for the maker's utils library LinkUtil: opens a link with the system's viewer.
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkUtil {
    public static void openLink(Context context, String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
