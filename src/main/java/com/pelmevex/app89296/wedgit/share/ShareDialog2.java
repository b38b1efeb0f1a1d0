/*
 * Bottom-anchored, full-width share panel. showDialog stores the share fields and shows the
 * dialog; each platform button dismisses it and builds a fresh ShareUtil from those fields when
 * tapped, so the values used are those of the last showDialog. The chat button builds a
 * ShareEntity for ChatNavigator, and the open-outside item hands webUrl to another app when one
 * can handle it. Callers pick the sections shown with the hide and show methods and reach the
 * refresh row through getRefreshLayout.
 */
package com.pelmevex.app89296.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.WxParams;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.util.ShareUtil;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The web page's share panel: the share platforms above, and below the tools for the page itself
 * (refresh, open in the browser).
 */
public class ShareDialog2 extends Dialog {
    private final View shareLayout;
    private final View refreshLayout;
    private final View outOpenItem;

    private String tid;
    private String webUrl;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int shareSource;
    private Bitmap screenshot;
    private int shareStyle;
    private String shareUrl;
    private WxParams wxParams;

    public ShareDialog2(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_share2);
        Window window = getWindow();
        // getWindow can return null, so gravity and size are set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        shareLayout = findViewById(R.id.ll_share_items);
        refreshLayout = findViewById(R.id.rl_share_refresh);
        outOpenItem = findViewById(R.id.rl_share_out_open);
        // Each platform handler goes through shareUtil, which closes the panel before the share
        // starts.
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> shareUtil().shareToWeixin());
        findViewById(R.id.tv_share_moments).setOnClickListener(v -> shareUtil().shareToWeixinCircle());
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> shareUtil().shareToQQ());
        findViewById(R.id.tv_share_qzone).setOnClickListener(v -> shareUtil().shareToQzone());
        findViewById(R.id.tv_share_weibo).setOnClickListener(v -> shareUtil().shareToSina());
        findViewById(R.id.tv_share_chat).setOnClickListener(v -> {
            dismiss();
            // A null tid is sent as "0", the same default shareUtil uses; unlike the platform
            // shares, the chat share carries shareUrl but neither the screenshot nor wxParams.
            ChatNavigator.shareToChat(getContext(), new ShareEntity(tid == null ? "0" : tid, title, link, content, imageUrl,
                    shareSource, shareStyle, shareUrl));
        });
        outOpenItem.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            // When no app can open the address the panel just closes and nothing else happens.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Fills every field that the buttons read; showing the dialog through show() alone would leave
     * the values of the previous call, or null.
     */
    public void showDialog(String tid, String webUrl, String title, String link, String content, String imageUrl,
                           int shareSource, Bitmap screenshot, int shareStyle, String shareUrl, WxParams wxParams) {
        this.tid = tid;
        this.webUrl = webUrl;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareSource = shareSource;
        // The screenshot reaches ShareUtil through setBitmap; webUrl is read only by the
        // open-outside item.
        this.screenshot = screenshot;
        this.shareStyle = shareStyle;
        this.shareUrl = shareUrl;
        this.wxParams = wxParams;
        show();
    }

    private ShareUtil shareUtil() {
        // Dismisses before building, so the panel is closed whichever share method the caller then
        // invokes.
        dismiss();
        ShareUtil util = new ShareUtil(getContext(), tid == null ? "0" : tid, title, link, content, imageUrl,
                shareSource, shareStyle, wxParams);
        util.setBitmap(screenshot);
        return util;
    }

    /**
     * No listener is set on this row here; whoever holds the dialog wires it up.
     */
    public View getRefreshLayout() {
        return refreshLayout;
    }

    public View getShareLayout() {
        return shareLayout;
    }

    public void hideOutOpenItem() {
        outOpenItem.setVisibility(View.GONE);
    }

    public void showOutOpenItem() {
        outOpenItem.setVisibility(View.VISIBLE);
    }

    public void hideShareItems() {
        shareLayout.setVisibility(View.GONE);
    }

    public void showShareItems() {
        shareLayout.setVisibility(View.VISIBLE);
    }
}
