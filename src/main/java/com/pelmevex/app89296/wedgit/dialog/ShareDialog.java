package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;

/**
 * Bottom share panel: share the page's link to other apps or copy it, plus the actions the
 * builder switched on (blacklist, unfollow, report, remove fan, author tools), which go to the
 * ShareDialogListener. setShareData fills the panel and shows it.
 */
public class ShareDialog extends Dialog {
    public Context context;
    public int from;
    public boolean showBlacklist;
    public boolean showUnfollow;
    public boolean showReport;
    public boolean showAuthorManage;
    public boolean showRemoveFans;
    public boolean shareEnabled = true;
    public boolean followed;
    public ShareEntity shareEntity;
    public LocalShareEntity localShareEntity;
    public ShareDialogListener shareListener;

    public ShareDialog(Context context, int from) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.from = from;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setShareListener(ShareDialogListener shareListener) {
        this.shareListener = shareListener;
    }

    /** Fills the panel with what is shared and shows it. */
    public void setShareDialogListener(ShareDialogListener shareListener) {
        setShareListener(shareListener);
    }

    /** Records a blacklist change made outside the panel, so its next opening offers the other action. */
    public void setBlacklistState(boolean inBlacklist) {
        if (localShareEntity != null) {
            localShareEntity.setInBlacklist(inBlacklist);
        }
    }

    public void setShareData(ShareEntity shareEntity, LocalShareEntity localShareEntity, Object extra) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (shareEnabled) {
            addAction(root, "分享到其他应用", v -> shareToApps());
            addAction(root, "复制链接", v -> copyLink());
        }
        if (showUnfollow && followed) {
            addAction(root, "取消关注", v -> {
                if (shareListener != null) {
                    shareListener.onUnfollow();
                }
            });
        }
        if (showRemoveFans) {
            addAction(root, "移除粉丝", v -> {
                if (shareListener != null) {
                    shareListener.onRemoveFans();
                }
            });
        }
        if (showBlacklist) {
            boolean inBlacklist = localShareEntity != null && localShareEntity.isInBlacklist();
            addAction(root, inBlacklist ? "移出黑名单" : "拉黑", v -> {
                if (shareListener != null) {
                    if (inBlacklist) {
                        shareListener.onBlacklistRemove();
                    } else {
                        shareListener.onBlacklistAdd();
                    }
                }
            });
        }
        if (showReport) {
            addAction(root, "举报", v -> {
                if (shareListener != null) {
                    shareListener.onReport();
                }
            });
        }
        addAction(root, "取消", null);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private void addAction(LinearLayout root, String text, View.OnClickListener action) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.onClick(v);
            }
        });
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private String link() {
        if (shareEntity != null && shareEntity.getWebviewUrl() != null) {
            return shareEntity.getWebviewUrl();
        }
        return localShareEntity == null ? "" : localShareEntity.getUrl();
    }

    private void shareToApps() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String title = shareEntity == null || shareEntity.getTitle() == null ? "" : shareEntity.getTitle() + " ";
        intent.putExtra(Intent.EXTRA_TEXT, title + link());
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link()));
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    /** Shows the dialog for this share; the same as setShareData. */
    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Object extra) {
        setShareData(shareEntity, localShareEntity, extra);
    }

    /** Shows the dialog for this share; the same as setShareData. */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Object extra) {
        setShareData(shareEntity, localShareEntity, extra);
    }

    /** The builder under its shorter name. */
    public static class Builder extends ShareDialogBuilder {
        public Builder(Context context, int from) {
            super(context, from);
        }
    }

    public static class ShareDialogBuilder {
        private final ShareDialog dialog;

        public ShareDialogBuilder(Context context, int from) {
            dialog = new ShareDialog(context, from);
        }

        public ShareDialogBuilder showBlacklist(boolean show) {
            dialog.showBlacklist = show;
            return this;
        }

        public ShareDialogBuilder showUnfollow(boolean show) {
            dialog.showUnfollow = show;
            return this;
        }

        public ShareDialogBuilder showReport(boolean show) {
            dialog.showReport = show;
            return this;
        }

        public ShareDialogBuilder showAuthorManage(boolean show) {
            dialog.showAuthorManage = show;
            return this;
        }

        public ShareDialogBuilder showRemoveFans(boolean show) {
            dialog.showRemoveFans = show;
            return this;
        }

        public ShareDialogBuilder setShareEnabled(boolean enabled) {
            dialog.shareEnabled = enabled;
            return this;
        }

        public ShareDialogBuilder setShowBlacklist(boolean show) {
            return showBlacklist(show);
        }

        public ShareDialogBuilder setShowUnfollow(boolean show) {
            return showUnfollow(show);
        }

        public ShareDialogBuilder setShowReport(boolean show) {
            return showReport(show);
        }

        public ShareDialog build() {
            return dialog;
        }
    }
}
