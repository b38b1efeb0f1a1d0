/*
 * Sends a page's title and link to one social app through Android's plain-text send action. Each
 * shareTo method passes a fixed package name and a display name to share. share aims the intent at
 * that package alone. When no activity in that package can take the intent, it posts a
 * ShareFailedEvent on the app's bus, with a not-installed message built from the display name, and
 * starts nothing.
 */
package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.entity.WxParams;
import com.pelmevex.app89296.event.qfh5event.ShareFailedEvent;

/**
 * Shares a page to a platform's app through Android's send action; when the app isn't installed
 * a ShareFailedEvent says so.
 */
public class ShareUtil {
    private final Context context;
    private final String tid;
    private final String title;
    private final String link;
    private final String content;
    private final String imageUrl;
    private final int shareType;
    private final int shareStyle;
    private final WxParams wxParams;
    private Bitmap bitmap;

    public ShareUtil(Context context, String tid, String title, String link, String content, String imageUrl,
                     int shareType, int shareStyle, WxParams wxParams) {
        this.context = context;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareType = shareType;
        this.shareStyle = shareStyle;
        this.wxParams = wxParams;
    }

    /** The screenshot shared when the page is shared as a picture. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void shareToQzone() {
        share("com.qzone", "QQ空间");
    }

    public void shareToWeixin() {
        share("com.tencent.mm", "微信");
    }

    public void shareToWeixinCircle() {
        share("com.tencent.mm", "微信");
    }

    public void shareToQQ() {
        share("com.tencent.mobileqq", "QQ");
    }

    public void shareToSina() {
        share("com.sina.weibo", "微博");
    }

    private void share(String packageName, String platformName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        intent.setPackage(packageName);
        // The context need not be an activity, so the new-task flag lets startActivity launch from
        // any context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage narrows the match to one app, so the check runs before starting;
        // startActivity with no matching activity would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            MyApplication.getBus().post(new ShareFailedEvent("没有安装" + platformName));
            return;
        }
        context.startActivity(intent);
    }
}
