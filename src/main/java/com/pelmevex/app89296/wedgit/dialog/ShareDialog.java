/*
 * Assembles a bottom share sheet whose contents are fixed by flags set beforehand, usually through
 * ShareDialogBuilder, and by the data handed to fill. fill, reached from setShareEntity or
 * setShareData, stores the ShareEntity used by the platform and chat buttons and the
 * LocalShareEntity used by the options list, then rebuilds ShareManagerAdapter with the option
 * types chosen in itemTypes. The adapter reports taps as Handler messages; handleMessage closes
 * the panel for most of them and forwards each to whichever listener fits. Platform taps build a
 * fresh ShareUtil from the stored ShareEntity each time.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.forum.ForumShareEntity;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.util.ShareUtil;
import com.pelmevex.app89296.wedgit.share.adapter.ShareManagerAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import api.AccountApi;
import callback.ApiSuccessCallback;
import events.FollowResultEvent;
import network.RetrofitManager;

/**
 * Bottom share panel: the share platforms (through ShareUtil) and a chat above, below the options
 * of ShareManagerAdapter that fit what is shared (copy link, collect, report, blacklist, remark
 * name, author tools; for a thread also refresh, only the author, order, page jump, delete and its
 * red packet; save a video, edit). The options list reports through a Handler; its messages go to
 * the ShareDialogListener (blacklist, remove fan) or, for a thread, to the OnShareListener.
 */
public class ShareDialog extends Dialog {
    public Context context;
    /**
     * Passed on to ShareUtil; the value 6 also adds one option in itemTypes.
     */
    public int from;
    public boolean showBlacklist;
    public boolean showUnfollow;
    public boolean showReport;
    public boolean showAuthorManage;
    public boolean showRemoveFans;
    /**
     * These flags are read only when fill runs, so changing them after the panel is filled takes
     * effect at the next fill.
     */
    public boolean shareEnabled = true;
    /**
     * Cleared when an unfollow succeeds; together with showUnfollow it decides whether the
     * unfollow item is visible.
     */
    public boolean followed;
    public ShareEntity shareEntity;
    public LocalShareEntity localShareEntity;
    public ShareDialogListener shareListener;
    public ShareManagerAdapter managerAdapter;

    /**
     * Set only for a thread; it keeps the chosen order and filter across setShareEntity calls and
     * supplies the bitmap for platform shares.
     */
    private ForumShareEntity forumShareEntity;
    private OnShareListener onShareListener;
    /**
     * These views are found once in the constructor and toggled later by fill and the show and
     * hide methods.
     */
    private final View shareItems;
    private final View outOpenItem;
    private final View unfollowItem;
    private final RecyclerView managerList;

    /** What a thread's panel reports to its page. */
    public interface OnShareListener {
        void onRefresh();

        /** order 1: newest first. */
        void onOrderChanged(int order);

        /** filter 1: only the author's posts. */
        void onFilterChanged(int filter);

        void onJumpPage();

        void onCollectChanged(int isCollect);

        void onDeleted();
    }

    /**
     * Runs on the main looper, so the adapter's messages are handled on the UI thread; codes
     * without a case are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismiss();
                    if (onShareListener != null) {
                        onShareListener.onRefresh();
                    }
                    break;
                case 4:
                    dismiss();
                    if (onShareListener != null) {
                        onShareListener.onDeleted();
                    }
                    break;
                case 7:
                    // This is the only handled code that leaves the panel open; arg1 is passed on
                    // as the new collect state.
                    if (onShareListener != null) {
                        onShareListener.onCollectChanged(msg.arg1);
                    }
                    break;
                // Both codes close the panel; 10 means add and 11 remove, told apart by msg.what
                // inside the shared branch.
                case 10:
                case 11:
                    dismiss();
                    if (shareListener != null) {
                        if (msg.what == 10) {
                            shareListener.onBlacklistAdd();
                        } else {
                            shareListener.onBlacklistRemove();
                        }
                    }
                    break;
                // arg1 is passed straight through as the new filter.
                case 12:
                    dismiss();
                    if (onShareListener != null) {
                        onShareListener.onFilterChanged(msg.arg1);
                    }
                    break;
                case 13:
                    // arg1 is the order before the toggle (1 newest first), so the new one is the other.
                    dismiss();
                    if (onShareListener != null) {
                        onShareListener.onOrderChanged(msg.arg1 == 1 ? 0 : 1);
                    }
                    break;
                case 14:
                    dismiss();
                    if (onShareListener != null) {
                        onShareListener.onJumpPage();
                    }
                    break;
                case 20:
                    dismiss();
                    if (shareListener != null) {
                        shareListener.onRemoveFans();
                    }
                    break;
                case 999:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public ShareDialog(Context context, int from) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.from = from;
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        shareItems = findViewById(R.id.ll_share_items);
        outOpenItem = findViewById(R.id.tv_share_out_open);
        unfollowItem = findViewById(R.id.tv_share_unfollow);
        managerList = findViewById(R.id.rv_share_manager);
        // The options scroll horizontally in a single row.
        managerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each platform button goes through shareUtil(), which also closes the panel.
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> shareUtil().shareToWeixin());
        findViewById(R.id.tv_share_moments).setOnClickListener(v -> shareUtil().shareToWeixinCircle());
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> shareUtil().shareToQQ());
        findViewById(R.id.tv_share_qzone).setOnClickListener(v -> shareUtil().shareToQzone());
        findViewById(R.id.tv_share_weibo).setOnClickListener(v -> shareUtil().shareToSina());
        findViewById(R.id.tv_share_chat).setOnClickListener(v -> {
            dismiss();
            // Sends the stored ShareEntity, so fill must have run before this is tapped.
            ChatNavigator.shareToChat(context, shareEntity);
        });
        unfollowItem.setOnClickListener(v -> {
            dismiss();
            // The ShareEntity's tid is what unfollow sends as the user id.
            unfollow(shareEntity.getTid());
        });
        outOpenItem.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(localShareEntity.getLink()));
            // Without an app to open the link, the tap only closes the panel, avoiding
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /** A thread's panel (from 0), shown at once; its options report to the OnShareListener. */
    public ShareDialog(Context context, ForumShareEntity forumShareEntity) {
        // The thread's from value becomes the dialog's from, and the out-open item is shown for
        // threads.
        this(context, forumShareEntity.getFrom());
        outOpenItem.setVisibility(View.VISIBLE);
        setShareEntity(forumShareEntity);
        show();
    }

    /**
     * Codes 1, 4, 7, 12, 13 and 14 reach this listener; 10, 11 and 20 go to the
     * ShareDialogListener.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /** A thread's new share data; the order and filter chosen so far stay. */
    public void setShareEntity(ForumShareEntity entity) {
        // On the first call there is nothing to carry over; later calls copy the order and filter
        // from the previous entity into the new one.
        if (forumShareEntity != null) {
            entity.setOrderDesc(forumShareEntity.isOrderDesc());
            entity.setViewMaster(forumShareEntity.isViewMaster());
        }
        forumShareEntity = entity;
        // A new ShareEntity is built from the thread's own fields, and the thread entity itself
        // becomes the LocalShareEntity, so itemTypes treats it as a thread.
        ShareEntity share = new ShareEntity(entity.getTid(), entity.gettTitle(), entity.getLink(), entity.getContent(),
                entity.getImage(), entity.getFrom(), entity.getShareStyle(), entity.getDirect());
        share.setRedPacketStatus(entity.getRedPacketStatus());
        fill(share, entity);
    }

    /** The thread list's order (1 newest first) and filter (1 only the author), as the options show them. */
    public void setSortState(int orderType, int pageFilter) {
        // Before any thread data is set this does nothing; otherwise the adapter redraws to show
        // the new state.
        if (forumShareEntity != null) {
            forumShareEntity.setOrderDesc(orderType == 1);
            forumShareEntity.setViewMaster(pageFilter == 1);
            managerAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the thread's collect state again after the page changed it. */
    public void refreshCollectState() {
        if (managerAdapter != null) {
            managerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hiding lasts only until the next fill, which resets this row's visibility from shareEnabled.
     */
    public void hideShare() {
        shareItems.setVisibility(View.GONE);
    }

    public void showShare() {
        shareItems.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the share row, this item's visibility is not touched by fill, so it stays as last
     * set.
     */
    public void hideOutOpen() {
        outOpenItem.setVisibility(View.GONE);
    }

    public void showOutOpen() {
        outOpenItem.setVisibility(View.VISIBLE);
    }

    /**
     * Takes effect on the unfollow item only at the next fill.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setShareListener(ShareDialogListener shareListener) {
        this.shareListener = shareListener;
    }

    /** The same as setShareListener. */
    public void setShareDialogListener(ShareDialogListener shareListener) {
        setShareListener(shareListener);
    }

    /** Records a blacklist change made outside the panel, so its next opening offers the other action. */
    public void setBlacklistState(boolean inBlacklist) {
        // Without filled data there is nothing to record, so the call is ignored.
        if (localShareEntity != null) {
            localShareEntity.setInBlacklist(inBlacklist);
        }
    }

    public void setShareData(ShareEntity shareEntity, LocalShareEntity localShareEntity, Object extra) {
        fill(shareEntity, localShareEntity);
        show();
    }

    private void fill(ShareEntity shareEntity, LocalShareEntity localShareEntity) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        // Visibility is recomputed from the current flags, overriding earlier hideShare or
        // showShare calls.
        shareItems.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        unfollowItem.setVisibility(showUnfollow && followed ? View.VISIBLE : View.GONE);
        // A new adapter is made on every fill, so the option set matches the flags and entity of
        // this call.
        managerAdapter = new ShareManagerAdapter(context, handler, itemTypes(localShareEntity));
        managerAdapter.setShareEntity(localShareEntity);
        managerList.setAdapter(managerAdapter);
    }

    /** The options that fit what is shared, in ShareManagerAdapter's types. */
    private List<Integer> itemTypes(LocalShareEntity entity) {
        // Example: a thread by the signed-in user with pid 0, a link, sharing on, no admin rights,
        // canDelete 0, no edit or video URL and no flags gives 1, 2, 7, 12, 13, 14, 5, 9.
        List<Integer> types = new ArrayList<>();
        boolean thread = entity instanceof ForumShareEntity;
        if (thread) {
            types.add(1);
        }
        // Type 2 needs both sharing on and a non-empty link.
        if (shareEnabled && !TextUtils.isEmpty(entity.getLink())) {
            types.add(2);
        }
        // Every thread gets type 7; other shares get it only when from is 6.
        if (thread || from == 6) {
            types.add(7);
        }
        if (thread) {
            types.add(12);
            types.add(13);
            types.add(14);
            // Compares the shared author with the signed-in user's uid.
            if (entity.getAuthorId() == UserManager.getInstance().getUid()) {
                types.add(5);
            }
            if (entity.getPid() > 0) {
                types.add(6);
            }
            if (MyApplication.getInstance().isAdmin) {
                types.add(3);
            }
            if (((ForumShareEntity) entity).getCanDelete() == 1) {
                types.add(4);
            }
        }
        // Threads and other shares alike can get type 3 from this flag when the author id is
        // nonzero.
        if (showAuthorManage && entity.getAuthorId() != 0) {
            types.add(3);
        }
        // One flag adds two types.
        if (showBlacklist) {
            types.add(8);
            types.add(10);
        }
        if (showRemoveFans) {
            types.add(20);
        }
        // Threads always get type 9; other shares get it only with showReport.
        if (thread || showReport) {
            types.add(9);
        }
        // The last two types depend only on the entity's edit and video URLs.
        if (!TextUtils.isEmpty(entity.getAllowEditUrl())) {
            types.add(15);
        }
        if (!TextUtils.isEmpty(entity.getVideoUrl())) {
            types.add(16);
        }
        return types;
    }

    /** Unfollows the user shared (uid); the page hears it as a FollowResultEvent that asks for an update. */
    private void unfollow(String uid) {
        // Only onSuccess is overridden here; on success followed is cleared, so a later fill hides
        // the unfollow item.
        RetrofitManager.getInstance().create(AccountApi.class).followUser(uid, 0).enqueue(new ApiSuccessCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(BaseEntity<String> entity) {
                followed = false;
                MyApplication.getBus().post(new FollowResultEvent(uid, 0, true));
            }
        });
    }

    private ShareUtil shareUtil() {
        // Closes the panel before the platform share starts; it needs the shareEntity stored by
        // fill.
        dismiss();
        ShareUtil util = new ShareUtil(context, shareEntity.getTid(), shareEntity.getTitle(), shareEntity.getLink(),
                shareEntity.getContent(), shareEntity.getImageUrl(), from, shareEntity.getShareStyle(), null);
        if (forumShareEntity != null) {
            // Only a thread supplies a bitmap; other shares leave it unset.
            util.setBitmap(forumShareEntity.getBitmap());
        }
        return util;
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

        /**
         * The dialog is created at once and the setters write its flags directly, so they must be
         * called before the data is set and the panel filled.
         */
        public ShareDialogBuilder(Context context, int from) {
            dialog = new ShareDialog(context, from);
        }

        public ShareDialogBuilder showBlacklist(boolean show) {
            dialog.showBlacklist = show;
            return this;
        }

        /** show: the user shared is followed now, so the panel offers to unfollow them. */
        public ShareDialogBuilder showUnfollow(boolean show) {
            dialog.showUnfollow = show;
            dialog.followed = show;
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

        /**
         * The set- methods are aliases of the plain ones.
         */
        public ShareDialogBuilder setShowBlacklist(boolean show) {
            return showBlacklist(show);
        }

        public ShareDialogBuilder setShowUnfollow(boolean show) {
            return showUnfollow(show);
        }

        public ShareDialogBuilder setShowReport(boolean show) {
            return showReport(show);
        }

        /**
         * Returns the same dialog every time; nothing is shown until data is set.
         */
        public ShareDialog build() {
            return dialog;
        }
    }
}
