/*
 * Shows one forum thread as server-rendered HTML in a WebView and keeps a native bottom bar of
 * like, collect, share and reply in step with it. init reads the thread id, an optional reply id
 * and the start page, either from a VIEW link or from extras, then sets up the WebView and
 * listeners and calls loadPostDetail. Each successful answer loads the HTML and passes its params
 * to showParams, which fills the fields read by the buttons, the share dialog and the page
 * counter. Paging, refresh, sort and filter change currentPage, orderType or pageFilter and
 * reload, and so do bus events for replies and red packets.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.api.PostApi;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.callback.UrlConstants;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.forum.ForumShareEntity;
import com.pelmevex.app89296.entity.forum.PostStringEntity;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplySuccessEvent;
import com.pelmevex.app89296.event.packet.RedPacketTargetUpdateEvent;
import com.pelmevex.app89296.event.redpacketevent.RedPacketPayEvent;
import com.pelmevex.app89296.util.DrawableUtils;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.wedgit.PostAwardTip;
import com.pelmevex.app89296.wedgit.PostBottomRedPacket;
import com.pelmevex.app89296.wedgit.dialog.PagePopup;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.pelmevex.app89296.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.wangjing.utilslibrary.StringUtil;

import account.UserManager;
import okhttp3.Request;

/**
 * The thread page in the system web view (the site's postWebViewType is not 1): the page of the thread that
 * view-thread answers, with X5PostActivity's like, collect, share, reply, page and refresh on the same routes; a
 * share red packet paid for the thread shows on reload.
 */
public class SystemPostActivity extends BaseActivity {

    /**
     * View fields are package-private so that ButterKnife.bind in init can set them.
     */
    RelativeLayout rl_forum_detail_like;
    RLinearLayout llWriteComment;
    TextView tvWriteComment;
    LinearLayout linBottom;
    RelativeLayout post_share;
    RelativeLayout post_comment;
    TextView post_zan_num;
    ImageView imvComment;
    ImageView pai_image_share;
    LinearLayout ll_bottom;
    TextView tv_reply_num;
    ImageView imvLike;
    LinearLayout rel_root;
    RelativeLayout icon_share;
    Toolbar toolbar;
    ProgressBar progressbar;
    TextView tvPage;
    TextView post_share_num;
    View cover;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView imvCollect;
    RelativeLayout rlCollect;
    LinearLayout ll_novideo;
    ImageView imvShareNew;
    ImageView imvRedPacket;
    FrameLayout frame_full_video;
    FrameLayout frameFullVideoContent;
    ImageView imvVideoBack;
    FrameLayout fl_all;
    PostBottomRedPacket postBottomRedPacket;
    PostAwardTip share_tip;
    PostAwardTip praise_tip;
    CircleTaskProgress circle_task_progress;
    RelativeLayout pbPoster;

    private WebView webView;
    private String threadId;
    /**
     * "0" means no single reply is targeted; a positive id means the screen was opened at one
     * reply.
     */
    private String replyId = "0";
    private String threadTitle;
    /**
     * Stays 0 until showParams has run, so the action handlers treat 0 as the sign that the
     * thread's data has not arrived.
     */
    private int forumId;
    private int authorId;
    private int isLiked;
    private int isCollected;
    private int replyCount;
    private int canDelete;
    private String shareLink;
    private String shareImage;
    private String shareContent;
    private String directUrl;
    /**
     * Red packet id and status from the last params, handed to the share dialog and to the bottom
     * red packet widget.
     */
    private int packageId;
    private int packageStatus;
    /**
     * The page of replies, starting at 1; showParams overwrites it with the page the server
     * answered with.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int orderType = 0;
    private int pageFilter = 0;
    private boolean scrollToComment;
    /**
     * Set in init, either from the isGoToMain extra or, for a VIEW link, from whether this
     * activity is the root of its task.
     */
    private boolean goToMainOnBack;
    /**
     * One guard shared by the like and collect requests: while either is in flight, taps on both
     * buttons are ignored until that request's onAfter clears it.
     */
    private boolean isRequesting;

    private final PostApi<PostStringEntity> postApi = new PostApi<>();
    private final ApiRequest<SimpleReplyEntity> replyApi = new ApiRequest<>();
    private PagePopup pagePopup;
    private ShareDialog shareDialog;
    /**
     * Kept so a collect result can update the entity the dialog holds.
     */
    private ForumShareEntity shareEntity;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_post);
        ButterKnife.bind(this);
        Uri uri = getIntent().getData();
        // A VIEW intent with data comes from a link and carries tid and replyid as query
        // parameters; any other start uses extras, which can also choose the page and the jump to
        // replies.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && uri != null) {
            // When opened from a link with nothing below it in the task, back leads to the main
            // screen instead of closing the only screen.
            goToMainOnBack = isTaskRoot();
            threadId = uri.getQueryParameter("tid");
            // A missing reply id becomes "0", so replyId is never null for later matches and
            // requests.
            replyId = uri.getQueryParameter("replyid") != null ? uri.getQueryParameter("replyid") : "0";
        } else {
            threadId = getIntent().getStringExtra("tid");
            replyId = getIntent().getStringExtra("reply_id") != null ? getIntent().getStringExtra("reply_id") : "0";
            currentPage = getIntent().getIntExtra("target_page", 1);
            scrollToComment = getIntent().getBooleanExtra("toComment", false);
            goToMainOnBack = getIntent().getBooleanExtra("isGoToMain", false);
        }
        webView = findViewById(R.id.webview);
        // Without a thread id nothing else is set up: no listeners, no bus registration and no
        // request.
        if (StringUtil.isEmpty(threadId)) {
            return;
        }
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        // The app's user agent is appended to the WebView's default one.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";" + AppPaths.USER_AGENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both the progress bar and the pull-to-refresh spinner once the HTML has
                // rendered; the failure paths of loadPostDetail do this themselves.
                progressbar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The jump to the replies happens once, after the first render; clearing the flag
                // keeps later refreshes and page changes from jumping again.
                if (scrollToComment) {
                    scrollToComment = false;
                    webView.loadUrl("javascript:client_view_reply();");
                }
            }
        });
        // Registration happens only after a thread id is known, which is why onDestroy checks
        // isRegistered first.
        MyApplication.getBus().register(this);
        initActions();
        loadPostDetail();
    }

    private void initActions() {
        pagePopup = new PagePopup(mContext);
        // The cover view is shown while the page picker is open and hidden when it closes.
        pagePopup.setOnPageChangeListener(new PagePopup.OnPageChangeListener() {
            @Override
            public void onDismiss() {
                cover.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int page) {
                // Choosing a page clears replyId, so the request asks for that page and not for
                // the reply the screen was opened at.
                currentPage = page;
                replyId = "0";
                loadPostDetail();
            }
        });
        // The counter opens the picker with the totalPages and currentPage set by showReplyCount.
        tvPage.setOnClickListener(v -> pagePopup.showPopup(totalPages, currentPage, toolbar));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            loadPostDetail();
        });
        icon_share.setOnClickListener(v -> showShareDialog());
        post_share.setOnClickListener(v -> showShareDialog());
        post_comment.setOnClickListener(v -> {
            // The pattern accepts only positive ids without leading zeros, e.g. "35" but not "0"
            // or "035"; otherwise the loaded page is asked to show its replies.
            if (replyId.matches("[1-9][0-9]*")) {
                // Opened at one reply: the whole thread again, at its replies.
                startActivity(new Intent(mContext, SystemPostActivity.class).putExtra("tid", threadId).putExtra("toComment", true));
            } else {
                webView.loadUrl("javascript:client_view_reply();");
            }
        });
        rlCollect.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else if (!isRequesting) {
                // Asks for the opposite of the current state: 1 when not collected, 0 when
                // collected.
                requestCollect(isCollected == 1 ? 0 : 1);
            }
        });
        rl_forum_detail_like.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            } else if (!isRequesting) {
                requestLike();
            }
        });
        llWriteComment.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stops here when FileUtil.checkUserStatus returns false.
            if (!FileUtil.checkUserStatus(mContext, 3)) {
                return;
            }
            // Opens the reply editor addressed to the thread's author: the author id goes into
            // both replyId and r_Id, and the name shown is the thread-starter label.
            Intent intent = new Intent(mContext, PostPublicActivity.class);
            intent.putExtra("t_id", threadId);
            intent.putExtra("p_id", "0");
            intent.putExtra("fid", forumId + "");
            intent.putExtra("replyId", Integer.toString(authorId));
            intent.putExtra("r_Id", Integer.toString(authorId));
            intent.putExtra("r_Name", "楼主");
            intent.putExtra("threadtitle", threadTitle + "");
            startActivity(intent);
        });
    }

    private void loadPostDetail() {
        // A guest sends an empty hash; the token is sent only when the user is logged in.
        String clientHash = UserManager.getInstance().isLogin() ? UserManager.getInstance().getToken() : "";
        int isAdmin = MyApplication.getInstance().getIsAdmin() ? 1 : 0;
        progressbar.setVisibility(View.VISIBLE);
        // The request carries the current sort, filter, reply id and page, so every reload
        // reflects the present values of those fields.
        postApi.getPostDetail(threadId, UserManager.getInstance().getUid() + "", clientHash, MyApplication.getAndroidId(), "2",
                FileUtil.getMetaValue(mContext, AppPaths.META_KEY) + "", AppPaths.USER_AGENT, MyApplication.getNetworkName() + "",
                "320", AppPaths.VERSION_NAME, orderType + "", "2", pageFilter + "", replyId, currentPage + "", "0", isAdmin + "",
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        PostStringEntity entity = (PostStringEntity) response;
                        // Only a ret of 0 with non-empty HTML replaces the page; anything else
                        // keeps the old page, stops both indicators and shows the server's text.
                        if (entity.getRet() == 0 && !TextUtils.isEmpty(entity.getData().getData())) {
                            // Relative links and resources in the HTML resolve against
                            // UrlConstants.BASE_URL; the progress bar is hidden later by
                            // onPageFinished.
                            webView.loadDataWithBaseURL(UrlConstants.BASE_URL, entity.getData().getData(), "text/html", "utf-8", null);
                            showParams(entity.getData().getParams());
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int errorCode) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressbar.setVisibility(View.GONE);
                        // A failed request keeps the current page, and the toast tells the user to
                        // pull down to retry.
                        Toast.makeText(mContext, "加载失败，下拉重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showParams(PostStringEntity.Data.Params params) {
        // A deleted thread hides share, collect and the whole bottom bar.
        boolean deleted = params.getIs_delete() == 1;
        icon_share.setVisibility(deleted ? View.GONE : View.VISIBLE);
        rlCollect.setVisibility(deleted ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(deleted ? View.GONE : View.VISIBLE);
        forumId = params.getFid();
        authorId = params.getTouid();
        threadTitle = params.getThreadTitle();
        isLiked = params.getIsping();
        isCollected = params.getIsfavor();
        shareLink = params.getSharelink();
        shareImage = params.getShareimg();
        shareContent = params.getSharecontent();
        replyCount = params.getReplies();
        canDelete = params.getIs_can_del();
        packageId = params.getPackage_id();
        packageStatus = params.getPackage_status();
        directUrl = params.getDirect();
        // The server's page replaces currentPage before showReplyCount writes the counter.
        currentPage = params.getPage();
        showReplyCount();
        showLike();
        showCollect();
        postBottomRedPacket.setPackageStatus(packageStatus);
    }

    /** The reply count on the comment button and the pages of ten replies it makes. */
    private void showReplyCount() {
        tv_reply_num.setVisibility(replyCount == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_reply_num.setText(String.valueOf(replyCount));
        // Ten replies per page, rounded up, with at least one page: 25 replies give (25 + 9) / 10
        // = 3 pages, 10 give 1, and 0 give 1.
        totalPages = Math.max(1, (replyCount + 9) / 10);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + totalPages);
    }

    private void showLike() {
        if (isLiked == 1) {
            imvLike.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                    ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        } else {
            imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
        }
    }

    private void showCollect() {
        if (isCollected == 1) {
            imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                    ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        } else {
            imvCollect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                    ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    private void showShareDialog() {
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The entity is rebuilt on each tap so the dialog gets the latest title, link, collect
        // state and red packet values.
        shareEntity = new ForumShareEntity(threadId, threadTitle + "", shareLink + "", shareContent + "", shareImage + "",
                0, canDelete, forumId, packageId, packageStatus, 0, directUrl);
        shareEntity.setIsCollect(isCollected);
        shareEntity.setAuthorId(authorId);
        // One dialog is kept and reused, and the listener below is attached only when the dialog
        // is first created.
        if (shareDialog != null) {
            shareDialog.setShareEntity(shareEntity);
            shareDialog.show();
            return;
        }
        shareDialog = new ShareDialog(mContext, shareEntity);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadPostDetail();
            }

            @Override
            public void onOrderChanged(int order) {
                orderType = order;
                currentPage = 1;
                loadPostDetail();
            }

            @Override
            public void onFilterChanged(int filter) {
                pageFilter = filter;
                currentPage = 1;
                loadPostDetail();
            }

            @Override
            public void onJumpPage() {
                pagePopup.showPopup(totalPages, currentPage, toolbar);
            }

            @Override
            public void onCollectChanged(int isCollect) {
                // A collect done in the dialog is mirrored on the bar's icon.
                isCollected = isCollect;
                showCollect();
            }

            @Override
            public void onDeleted() {
                finish();
            }
        });
        shareDialog.show();
    }

    private void requestLike() {
        // The target state is fixed before the call, so the callback applies exactly what was
        // sent.
        final int like = isLiked == 1 ? 0 : 1;
        isRequesting = true;
        replyApi.likeThread(like, authorId + "", threadId, threadTitle, 3, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                if (((SimpleReplyEntity) response).getRet() == 0) {
                    isLiked = like;
                    // The shown count is read from the label (empty means 0), moved by one and
                    // kept at 0 or above: liking with "" shows 1, unliking with "5" shows 4, and a
                    // result of 0 empties and hides the label.
                    int likes = Math.max(0, (StringUtil.isEmpty(post_zan_num.getText().toString()) ? 0
                            : Integer.parseInt(post_zan_num.getText().toString())) + (like == 1 ? 1 : -1));
                    post_zan_num.setVisibility(likes == 0 ? View.GONE : View.VISIBLE);
                    post_zan_num.setText(likes == 0 ? "" : String.valueOf(likes));
                    showLike();
                }
            }

            @Override
            public void onAfter() {
                isRequesting = false;
            }
        });
    }

    private void requestCollect(final int favorite) {
        isRequesting = true;
        replyApi.collectThread(Integer.parseInt(threadId), favorite, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                if (((SimpleReplyEntity) response).getRet() == 0) {
                    // The shared shareEntity is updated as well, so the dialog it was handed to
                    // sees the new state.
                    isCollected = favorite;
                    if (shareEntity != null) {
                        shareEntity.setIsCollect(isCollected);
                    }
                    showCollect();
                    Toast.makeText(mContext, favorite == 1 ? "收藏成功" : "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                isRequesting = false;
            }
        });
    }

    /** A reply sent from this page: count it and show the page with it. */
    public void onEvent(ForumReplySuccessEvent event) {
        // The count rises at once, so the counter and page total change before the reload; the
        // reload's params then replace them.
        replyCount++;
        showReplyCount();
        // Only events of type 0 get the success toast, but every type reloads.
        if (event.getType() == 0) {
            Toast.makeText(mContext, "回帖成功", Toast.LENGTH_LONG).show();
        }
        loadPostDetail();
    }

    public void onEvent(RedPacketPayEvent event) {
        showRedPacketOf(event.getTargetType(), event.getTargetId());
    }

    public void onEvent(RedPacketTargetUpdateEvent event) {
        showRedPacketOf(event.getTargetType(), event.getTargetId());
    }

    /** A share red packet paid for, or changed, on a target: this thread's shows on reload. */
    private void showRedPacketOf(int targetType, int targetId) {
        // Only post-type targets whose id matches this thread's id, compared as text, trigger a
        // reload.
        if (targetType == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST && threadId.equals(Integer.toString(targetId))) {
            loadPostDetail();
        }
    }

    public void onClick(View v) {
        // Only the rl_finish view is handled here, and it goes through the same back logic as the
        // system back key.
        if (v.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (goToMainOnBack) {
            backToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // init returns before registering when the thread id is empty, so this check avoids
        // unregistering a subscriber that never registered.
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
        super.onDestroy();
    }
}
