/*
 * Shows one forum thread as server-rendered HTML in an X5 WebView and links the page's controls to
 * native actions. init reads the thread id from a deep link or from extras, then builds the
 * toolbar, bottom bar and web view. loadBaseSettings makes sure base configuration exists before
 * loadPostDetail fetches the HTML and the thread parameters that drive the like, collect, reply,
 * page and red-packet controls. Bus events registered in initToolbarAndViews arrive in the onEvent
 * handlers, most of which compare their tag to uniqueTag and answer by running a named JavaScript
 * callback. Refresh, paging, sorting and red-packet updates all reload through loadBaseSettings.
 */
package com.pelmevex.app89296.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.api.LikeRequest;
import com.pelmevex.app89296.api.PostApi;
import com.pelmevex.app89296.api.EntityRequest2;
import com.pelmevex.app89296.activity.Forum.adapter.PostAlbumAdapter;
import com.pelmevex.app89296.activity.Forum.adapter.PostFragmentAdapter;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.ReportActivity;
import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.event.RewardJumpEvent;
import com.pelmevex.app89296.event.CaptureResultEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.UserFollowEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumPageCountEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReportEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplyMainEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumLikeEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplySuccessEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumPageChangeEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumReplyToReplyEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumCloseEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumRewardListEvent;
import com.pelmevex.app89296.event.ForumPublishEvent.ForumDeprecatedEvent;
import com.pelmevex.app89296.event.redpacketevent.RedPacketPayEvent;
import com.pelmevex.app89296.event.redpacketevent.RewardEvent;
import com.pelmevex.app89296.event.qfh5event.OrderIdEvent;
import com.pelmevex.app89296.event.qfh5event.SetShareInfoEvent;
import com.pelmevex.app89296.event.qfh5event.ShareSuccessEvent;
import com.pelmevex.app89296.event.qfh5event.ShareFailedEvent;
import com.pelmevex.app89296.event.qfh5event.ShareRequestEvent;
import com.pelmevex.app89296.event.qfh5event.SetSharableEvent;
import com.pelmevex.app89296.event.qfh5event.SetOutOpenEvent;
import com.pelmevex.app89296.event.qfh5event.CloseWebEvent;
import com.pelmevex.app89296.event.qfh5event.QfH5ReadyEvent;
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.event.qfh5event.OpenShareEvent;
import com.pelmevex.app89296.event.qfh5event.HideMenuEvent;
import com.pelmevex.app89296.event.qfh5event.ForumCallbackEvent;
import com.pelmevex.app89296.event.qfh5event.UploadPaiCallbackEvent;
import com.pelmevex.app89296.event.uploadevent.PublishFailedEvent;
import com.pelmevex.app89296.event.uploadevent.PublishStateEvent;
import com.pelmevex.app89296.event.uploadevent.UploadProgressEvent;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.event.PaiRefreshEvent;
import com.pelmevex.app89296.event.ContactSelectEvent.EventMessage;
import com.pelmevex.app89296.event.ContactSelectEvent.RedPacketEvent;
import com.pelmevex.app89296.event.PageFilterEvent;
import com.pelmevex.app89296.event.WebviewLoginEvent;
import com.pelmevex.app89296.event.packet.RedPacketTargetUpdateEvent;
import com.pelmevex.app89296.event.gift.GiftSendEvent;
import com.pelmevex.app89296.entity.RedPacketJsEntity;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.ViewHistoryItemEntity;
import com.pelmevex.app89296.entity.WxParams;
import com.pelmevex.app89296.entity.forum.ForumShareEntity;
import com.pelmevex.app89296.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app89296.entity.forum.PostStringEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app89296.entity.home.BaseSettingEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app89296.js.AndroidJsUtil;
import com.pelmevex.app89296.js.CookieUtil;
import com.pelmevex.app89296.js.FunctionCallback;
import com.pelmevex.app89296.js.WapAppInterface;
import com.pelmevex.app89296.js.WebAppInterface;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.callback.UrlConstants;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.pelmevex.app89296.service.ViewStateService;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.util.ShareUtil;
import com.pelmevex.app89296.util.PrefManager;
import com.wangjing.utilslibrary.StringUtil;
import com.pelmevex.app89296.util.DrawableUtils;
import account.UserManager;
import com.pelmevex.app89296.util.FileUtil;
import config.ConfigManager;
import com.pelmevex.app89296.util.BitmapUtil;
import com.pelmevex.app89296.util.WebSettingsUtil;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.pelmevex.app89296.wedgit.dialog.PhotoDialog;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app89296.wedgit.dialog.PageJumpDialog;
import com.pelmevex.app89296.wedgit.dialog.PagePopup;
import com.pelmevex.app89296.wedgit.dialog.SaveImageDialog;
import com.qianfan.DisplayRules;
import okhttp3.Request;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class X5PostActivity extends BaseActivity {
    /**
     * Request code whose result makes onActivityResult refill the album adapter from the
     * application-wide selected-image list, the same handling that request code 720 gets.
     */
    public static final int REQUEST_CODE_PHOTO = 520;

    /**
     * Thread id kept as a string. When it is null or empty after init, none of the toolbar, bus or
     * web setup runs. Collect, report and scroll-state code pass it to Integer.parseInt or
     * Integer.valueOf, so those paths need a numeric id.
     */
    private String threadId = null;
    private String threadTitle;
    private int authorId;
    private int forumId;
    /**
     * 1 when the current user has liked the thread, 0 otherwise. requestLike sends the opposite
     * value and flips this field only after the server answers with ret 0.
     */
    private int isLiked;
    /**
     * 1 when the thread is in the user's favourites. The collect button asks for the opposite
     * state, and requestCollect flips this field when the server accepts the request.
     */
    private int isCollected;
    /**
     * Value of the "point" extra, sent unchanged with every detail request.
     */
    private int rewardPoint = 0;
    /**
     * "0" means the detail request is not anchored at a particular reply. A non-zero id comes from
     * the deep link or the "reply_id" extra. Choosing a page from the popup resets it to "0".
     */
    private String replyId = "0";

    private String shareLink;
    private String shareImage;
    private String shareContent;
    private String replyCount;
    /**
     * Share style most recently reported by the page through SetShareInfoEvent; it is passed into
     * every share entity that this screen builds.
     */
    private int shareChannel;
    private WxParams wxParams;
    /**
     * Direct URL from the thread parameters. SetShareInfoEvent can later replace it, and the share
     * entities carry it along.
     */
    private String directUrl;
    private int canDelete;

    /**
     * Red-packet id and status from the thread parameters. A status of 0 hides the red-packet
     * controls, 1 shows the active icon and 2 shows the empty icon.
     */
    private int packageId = 0;
    private int packageStatus = 0;

    private EntityRequest2<SimpleReplyEntity> followApi = new EntityRequest2<>();
    private ApiRequest<SimpleReplyEntity> replyApi = new ApiRequest<>();
    private LikeRequest<BaseSettingEntity> baseSettingApi;
    /**
     * Static, so every instance of this screen shares one request object; loadPostDetail creates
     * it lazily on the first call.
     */
    private static PostApi<PostStringEntity> postApi;

    /**
     * Guard shared by the like and follow requests. It is set in onBefore and cleared in onAfter,
     * so a second like or follow started while either request is in flight returns without doing
     * anything.
     */
    private boolean isRequesting = false;// 接口访问
    /**
     * Read by ForumReplySuccessEvent. When true, the new comment is attributed to replyToId (a
     * floor); when false, "0" is sent. The reply-to-thread paths set it false and
     * ForumReplyToReplyEvent sets it true.
     */
    private boolean isReplyingToMain = true;// 主题 回复标记
    private ForumShareEntity shareEntity;
    private ShareDialog shareDialog;
    private boolean replyPending = false;
    /**
     * When true, back and the finish button call backToMain instead of finish. A deep link sets it
     * when this screen is the root of its task; otherwise the "isGoToMain" extra sets it.
     */
    private boolean goToMainOnBack = false;//返回是否直接到首页
    /**
     * Request to jump to the comment section. It comes from the "toComment" extra or from the
     * bottom-bar comment button, and it is cleared the first time it is consumed.
     */
    private boolean scrollToComment = false;
    /**
     * Sort order, reply filter and page filter sent with the detail request. resetPaging restores
     * the defaults 0, 2 and 0, and the share dialog and PageFilterEvent change them.
     */
    private int orderType = 0;
    private int filterType = 2;
    private int pageFilter = 0;
    /**
     * Makes the full-screen loading view appear only for the first detail request; later reloads
     * rely on the pull-to-refresh header.
     */
    private boolean isFirstLoad = true;
    /**
     * Makes onPageFinished restore the saved scroll position only once per activity, so later
     * reloads keep the position the web view already has.
     */
    private boolean needRestoreScroll = true;
    private PostFragmentAdapter fragmentAdapter;
    private StaggeredGridLayoutManager albumLayoutManager;
    private PostAlbumAdapter albumAdapter;
    /**
     * False between onPageStarted and onPageFinished. The share icon is disabled during that same
     * window.
     */
    private boolean isPageLoaded = false;
    /**
     * Decides whether dismissing the photo dialog answers the pending file chooser with null.
     * Picking camera or album sets it false, so the callback survives the dismissal and
     * onActivityResult can deliver the chosen file.
     */
    private boolean keepFileCallback = true;//文件回调控制
    //当前浏览的帖子标识
    private String uniqueTag;
    /**
     * Set when the comment button scrolls the page to the replies; while true, onProgressChanged
     * stops updating the progress bar and bottom bar.
     */
    private boolean isViewingReply = false;
    /**
     * Pending file-chooser callback from the page. Every path answers it exactly once, with a Uri
     * array or with null, and then clears it, because the web view expects one answer per chooser
     * request.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Names of page callbacks for share results, local-circle publishing and thread publishing.
     * The page sets them through events, and the upload and publish handlers answer them.
     */
    private String shareCallbackId;
    private String paiCallbackId;
    private String forumCallbackId;
    /**
     * Order id, amount and name of a reward with pay type 3. They are kept until an EventMessage
     * with code 9000 and the same order id arrives, and then client_reward_success receives them.
     */
    private int rewardId;
    private float rewardAmount;
    private String rewardName;
    /**
     * Makes the red-packet hint appear at most once per activity, even though every reload passes
     * through the status check again.
     */
    private boolean redPacketHintShown = false;
    /**
     * Runs the delayed hiding of the red-packet hint. onDestroy removes its pending callbacks.
     */
    private Handler uiHandler = new Handler();

    private PagePopup pagePopup;
    private PhotoDialog photoDialog;
    private PageJumpDialog pageJumpDialog;
    private SaveImageDialog saveImageDialog;
    private ProgressDialog progressDialog;

    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotate_header_web_view_frame;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.rl_red_packet_hint)
    RelativeLayout rlRedPacketHint;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.img_write_comment)
    ImageView imgWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Found in init whether or not a thread id exists, but configured and loaded only when one
     * does.
     */
    WebView webView;
    /**
     * Points to the same view as imvLike (both use R.id.imv_like), so the like code may update
     * either reference.
     */
    ImageView likeIcon;

    /**
     * Runs before the content view is set. It requests a translucent pixel format, no title bar
     * and, on Honeycomb and later, hardware acceleration for the web content.
     */
    @Override
    protected void initWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Reads the thread to show and initialises everything else only when an id is present. The
     * views must be bound before initWebView runs, because the web clients touch the bound views.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_x5post);
        ButterKnife.bind(this);
        saveImageDialog = new SaveImageDialog(mContext);

        // A VIEW intent means a link opened this screen, and the link carries "tid" and an
        // optional "replyid" as query parameters.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {// 首先判断uri是否为空
                try {
                    // isTaskRoot is true when the link started a new task with nothing below this
                    // screen, so back has to open the main screen instead of leaving the app.
                    if (isTaskRoot()) {
                        goToMainOnBack = true;
                    } else {
                        goToMainOnBack = false;
                    }
                    threadId = uri.getQueryParameter("tid") + "";
                    // A link without "replyid" falls back to "0", meaning no reply anchor.
                    replyId = uri.getQueryParameter("replyid") != null ? uri.getQueryParameter("replyid") : "0";
                } catch (Exception e) {
                    e.printStackTrace();
                    threadId = "";
                }
            }
        } else {
            try {
                // Reads the normal in-app extras, where "target_page" defaults to page 1. Missing
                // extras throw inside the try, so the fields keep their declared defaults.
                threadId = getIntent().getExtras().getString("tid", "") + "";
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                rewardPoint = getIntent().getExtras().getInt("point", 0);
                scrollToComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.d("reply_id", replyId + "");
                LogUtil.d("reply_id", "reply_id==>" + replyId);
                goToMainOnBack = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Found before the thread-id check, so lifecycle methods always hold a reference even when
        // nothing was loaded.
        webView = findViewById(R.id.webview);
        boolean isSetWebSettings = goToMainOnBack;
        if (!StringUtil.isEmpty(threadId)) {
            // The current millisecond count followed by the thread id; for example, 1000 and "42"
            // give "100042". The same thread opened twice therefore gets two tags, and each copy
            // only handles its own events.
            uniqueTag = System.currentTimeMillis() + threadId;
            initToolbarAndViews();
            initWebView();
        }
    }

    //初始化相机相册dialog
    private void initPhotoDialog() {
        // Builds the camera-or-album dialog lazily, the first time the page opens a file chooser.
        photoDialog = new PhotoDialog(mContext);
        photoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onTakePhotoClick(View view) {
                // Cleared before launching, so the dialog's dismiss listener leaves fileCallback
                // for onActivityResult to answer under request code 3.
                keepFileCallback = false;

                Intent scan_photo = new Intent(X5PostActivity.this, RecordVideoActivity.class);
                scan_photo.putExtra("is_record_video",false);
                scan_photo.putExtra("type_webview",1);
                startActivityForResult(scan_photo, 3);

                photoDialog.dismiss();
            }

            @Override
            public void onAlbumClick(View view) {
                keepFileCallback = false;
                Intent photo = new Intent(X5PostActivity.this, PhotoActivity.class);
                photo.putExtra("show_take_photo", false);
                photo.putExtra("PHOTO_NUM", 1);
                // Asks for a single picture without the camera option. onActivityResult handles
                // request code 2 and reads the first entry of the shared selected-image list.
                startActivityForResult(photo, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                // Cancel answers the page immediately with null, so its input element is not left
                // waiting.
                keepFileCallback = false;
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                photoDialog.dismiss();
            }
        });

        // Also covers back or an outside tap: if no option set keepFileCallback to false, the
        // pending chooser gets null here.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + keepFileCallback);
                if (fileCallback != null && keepFileCallback) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;

                }

            }
        });

    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        // The tag lets other code match this web view to uniqueTag.
        webView.setTag(uniqueTag);

        // Syncs the forum cookies for the site domain with a leading dot, the cookie form that
        // also covers subdomains, before any page loads.
        CookieUtil.syncBBSCookie(this, "." + FileUtil.getString(R.string.site_domain), webView);

        WebSettings webSettings = webView.getSettings();
        // Remote content debugging follows the application's debug setting.
        if (MyApplication.getInstance().isWebViewDebug()){
            WebView.setWebContentsDebuggingEnabled(true);
        }else {
            WebView.setWebContentsDebuggingEnabled(false);
        }


        LogUtil.d("initWebview", "系统UA==》" + webSettings.getUserAgentString());
        LogUtil.d("initWebview", "设置的UA==》" + AppPaths.USER_AGENT);
        // Appends the app's agent string to the engine's default, so the server can recognise
        // requests from this app while the standard browser information stays.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + AppPaths.USER_AGENT);
        webSettings.setMixedContentMode(0);
        webSettings.setJavaScriptEnabled(true); // 启用支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 启用支持window.open方法；
        WebSettingsUtil.configure(webSettings);
        // File URLs can load, but they get neither access to other file URLs nor universal access.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置手动缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true); // 开启H5(APPCache)缓存功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Extra video options that only apply through the X5 extension, which is null when the X5
        // core is not available; in that case they are skipped.
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);// false表示X5全屏
        data.putBoolean("supportLiteWnd", false);// false：关闭小窗
        data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        // The drawing cache provides the bitmap that showShareDialog and ShareRequestEvent attach
        // to share entities.
        webView.getView().setDrawingCacheEnabled(true);
        // Three page-facing bridge objects. "QFNew" and "QFH5" each get their own WebAppInterface
        // instance.
        webView.addJavascriptInterface(new WebAppInterface(X5PostActivity.this, webView, false), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(X5PostActivity.this, webView, false), "QFH5");
        webView.addJavascriptInterface(new WapAppInterface(X5PostActivity.this, webView), "QFNewPost");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links open the dialer with the number already filled in, without placing a
                // call.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);

                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {//外跳到app
                    // Links that start with the app's own scheme are sent to the system, but only
                    // when some activity can resolve them, which keeps startActivity from failing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (!url.startsWith("http") && !url.startsWith("https")) {//判断链接，暂不支持调起其他类型的链接
                    try {
                        if (!StringUtil.isEmpty(url)) {
                            Toast.makeText(mContext, "暂不支持当前Url类型==>" + url, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Ordinary web links open in a separate X5WebviewActivity. The NEW_TASK flag
                    // is added because mContext starts the activity.
                    Intent intent = new Intent(mContext, X5WebviewActivity.class);
                    intent.putExtra("url", url + "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                return true;

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            }

            @Override
            public void onDetectedBlankScreen(String url, int blankScreenType) {
                super.onDetectedBlankScreen(url, blankScreenType);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Syncs cookies for each resource URL before the default handling loads it, so
                // sub-requests carry the current login.
                CookieUtil.syncBBSCookie(X5PostActivity.this, url + "", webView);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                CookieUtil.syncBBSCookie(X5PostActivity.this, webResourceRequest.getUrl().toString() + "", webView);
                return super.shouldInterceptRequest(view, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancels every resource with a certificate error instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Until the new page finishes, the share icon is disabled, because the share
                    // fields come from parameters that the page reports.
                    isPageLoaded = false;
                    if (icon_share != null) {
                        icon_share.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                try {
                    // web页面加载完毕后，执行js方法:初始化JS返回给Android的方法
                    FunctionCallback.loadJavaScript(webView, AndroidJsUtil.getAndroidWapJs(mContext));
                    // The helper scripts are injected first; only then do the page hooks
                    // tell_client_params and QFH5ready run, and each hook runs only when the page
                    // defines it.
                    FunctionCallback.loadJavaScript(webView, AndroidJsUtil.getAndroidJs(mContext));
                    FunctionCallback.loadJavaScript(webView, "if(typeof(tell_client_params) != \"undefined\"){tell_client_params();}");
                    FunctionCallback.loadJavaScript(webView, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                    rotate_header_web_view_frame.refreshComplete();
                    isPageLoaded = true;
                    icon_share.setEnabled(true);
                    // Runs client_view_reply once when a jump to the comments is still pending.
                    if (scrollToComment) {
                        scrollToComment = false;
                        FunctionCallback.loadJavaScript(webView, "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                    }
                    //恢复滚动位置
                    final int scrollY = getSavedScrollY();
                    LogUtil.print("webview scrollY:" + scrollY);

                    // scrollBy is relative, so it only gives the saved absolute position on the
                    // first load, when the page sits at the top; needRestoreScroll limits it to
                    // that one time.
                    if (needRestoreScroll) {
                        webView.getView().scrollBy(0, scrollY);
                        needRestoreScroll = false;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new ChromeClient());

        // A long press on an image opens the save-image dialog for that image URL. Returning false
        // lets the web view's own long-press handling run as well.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                LogUtil.print("长按事件触发,type=====>" + hitTestResult.getType() + "extra=====>" + hitTestResult.getExtra());
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    saveImageDialog.showWithImageUrl(hitTestResult.getExtra());
                }
                return false;
            }
        });

        // Starts loading only after the clients and bridges exist, so the first page already has
        // its hooks.
        loadBaseSettings();

    }

    /**
     * 加载基础配置
     */
    private void loadBaseSettings() {

        // With a stored setting key, a stored setting value and a non-empty allowed-domain list,
        // the detail loads straight away; otherwise the base settings are fetched first and the
        // detail follows on success.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getSettingKey())
                && !TextUtils.isEmpty(ConfigManager.getInstance().getSettingValue())
                && !CookieUtil.getAllowdomainsIsEmpty()) {
            loadPostDetail();
        } else {
            // Created lazily and kept for later reloads.
            if (baseSettingApi == null) {
                baseSettingApi = new LikeRequest<>();
            }
            // The anonymous callback implements onSuccess by casting the response and passing it
            // to its own handleSuccess.
            baseSettingApi.requestBaseSetting(new HttpCallback() {

                @Override
                public void onSuccess(Object response) {
                    handleSuccess((BaseSettingEntity) response);
                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    // On failure the loading view shows the error code, and its retry button runs
                    // loadBaseSettings again, so a retry also rechecks the configuration.
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(errorCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadBaseSettings();
                            }
                        });
                    }
                }

                public void handleSuccess(BaseSettingEntity response) {
                    super.onSuccess(response);
                    // ret 0 stores the returned settings and continues with the detail; any other
                    // ret shows that ret as the failure code and offers the same retry.
                    if (response.getRet() == 0) {
                        try {
                            ConfigManager.getInstance().setBaseSetting(response.getData());
                            loadPostDetail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                            mLoadingView.showFailed(response.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadBaseSettings();
                                }
                            });
                        }
                    }

                }

            });
        }


    }

    /**
     * Fetches the rendered HTML and parameters for the current thread, page, sort order, filter
     * and reply anchor, then loads the HTML and syncs the native controls. Every reload path ends
     * here, so the controls are rebuilt from fresh server state each time.
     */
    private void loadPostDetail() {
        try {
            // A logged-in user sends their token; anonymous users send an empty string.
            String client_hash = UserManager.getInstance().isLogin() ? UserManager.getInstance().getToken() : "";
            if (postApi == null) {
                postApi = new PostApi<>();
            }
            // isFirstLoad is cleared at once, so later reloads never show the full-screen loading
            // view.
            if (isFirstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isFirstLoad = false;
            }
            int isAdmin = MyApplication.getInstance().getIsAdmin() ? 1 : 0;

            // Every argument is sent as a string; currentPage, orderType, filterType, pageFilter
            // and replyId choose which slice of the thread comes back.
            postApi.getPostDetail(threadId + "", UserManager.getInstance().getUid() + "",
                    client_hash, MyApplication.getAndroidId(), "2",
                    FileUtil.getMetaValue(mContext, AppPaths.META_KEY) + "", AppPaths.USER_AGENT, MyApplication.getNetworkName() + "", "320", AppPaths.VERSION_NAME,
                    orderType + "", filterType + "", pageFilter + "", replyId + "", currentPage + "", rewardPoint + "", isAdmin + "", new HttpCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handleSuccess((PostStringEntity) response);
                        }

                        public void handleSuccess(PostStringEntity response) {
                            // Only ret 0 with non-empty HTML updates anything. Any other response
                            // still dismisses the loading view below and leaves the page
                            // unchanged.
                            if (response.getRet() == 0) {
                                if (!TextUtils.isEmpty(response.getData().getData())) {
                                    // The HTML loads with BASE_URL as its base, so relative links
                                    // and resources resolve against the forum site.
                                    webView.loadDataWithBaseURL(UrlConstants.BASE_URL + "", response.getData().getData() + "", "text/html", "utf-8", null);
                                    PostStringEntity.Data.Params params = response.getData().getParams();
                                    // For a deleted thread (is_delete 1) the share, collect and
                                    // bottom controls are hidden.
                                    int isDelete = params.getIs_delete();
                                    if (isDelete == 1) {
                                        icon_share.setVisibility(View.GONE);
                                        rlCollect.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.GONE);
                                    } else {
                                        icon_share.setVisibility(View.VISIBLE);
                                        rlCollect.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                    }
                                    // Parameters are copied only when the returned tid matches the
                                    // requested one, so a response for a different thread does not
                                    // overwrite this screen's state.
                                    if (threadId.equals(params.getTid() + "")) {
                                        threadId = params.getTid() + "";
                                        forumId = params.getFid();
                                        authorId = params.getTouid();
                                        threadTitle = params.getThreadTitle();
                                        isLiked = params.getIsping();
                                        isCollected = params.getIsfavor();
                                        shareLink = params.getSharelink();
                                        shareImage = params.getShareimg();
                                        shareContent = params.getSharecontent();
                                        replyCount = params.getReplies() + "";
                                        canDelete = params.getIs_can_del();
                                        packageId = params.getPackage_id();
                                        packageStatus = params.getPackage_status();
                                        directUrl = params.getDirect();
                                        saveHistory(params);

                                        // A pending comment jump consumes the flag here and leaves
                                        // the reply badge as it is; otherwise the badge shows the
                                        // reply count, or is hidden when the count is empty or
                                        // "0".
                                        if (scrollToComment) {
                                            scrollToComment = false;
                                        } else {
                                            if (!TextUtils.isEmpty(replyCount) && !replyCount.equals("0")) {
                                                tv_reply_num.setVisibility(View.VISIBLE);
                                                tv_reply_num.setText(replyCount + "");
                                                layoutCountBadges();
                                            } else {
                                                tv_reply_num.setVisibility(View.INVISIBLE);
                                            }
                                        }

                                        // Pages are derived from the reply count at ten per page,
                                        // so 25 replies give 3 pages. replyCount comes from
                                        // getReplies plus "", so it holds the number's text.
                                        totalPages = calcTotalPages(Integer.parseInt(replyCount));
                                        LogUtil.d("Client_get_paramsEvent", "totalPages==>" + totalPages);

                                        // The like icon shows a tinted selected drawable for 1 and
                                        // the plain unselected image for 0; any other value leaves
                                        // it unchanged.
                                        if (isLiked == 1) {
                                            likeIcon.setImageDrawable(DrawableUtils.tint(
                                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                        } else if (isLiked == 0) {
                                            likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                                        }

                                        updatePageText(totalPages, currentPage);
                                        rlCollect.setVisibility(View.VISIBLE);
                                        // Collect state is shown with a tinted selected drawable
                                        // or a grey unselected one.
                                        if (isCollected == 1) {
                                            imvCollect.setImageDrawable(DrawableUtils.tint(
                                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                                    ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                        } else {
                                            imvCollect.setImageDrawable(DrawableUtils.tint(
                                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                                    ContextCompat.getColor(mContext, R.color.color_666666)));
                                        }
                                        //记录作者id
                                        PrefManager.getInstance().saveAuthorId(authorId);
                                        // The new-share marker appears only to the logged-in
                                        // author, when the pay option is on and the share tip has
                                        // not been recorded as shown; tapping the share icon
                                        // records it.
                                        if (UserManager.getInstance().isLogin() && authorId == UserManager.getInstance().getUid()
                                                && ConfigManager.getInstance().getConfig().getOpen_pay() == 1
                                                && !PrefManager.getInstance().isShareTipShown()) {
                                            imvShareNew.setVisibility(View.VISIBLE);
                                        } else {
                                            imvShareNew.setVisibility(View.GONE);
                                        }
                                        //处理红包状态
                                        if (packageStatus != 0) {
                                            // Status 2 shows the empty red-packet icon and hides
                                            // the hint.
                                            if (packageStatus == 2) {
                                                rlRedPacketHint.setVisibility(View.GONE);
                                                rlRedPacket.setVisibility(View.VISIBLE);
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                            } else if (packageStatus == 1) {
                                                // For status 1 the hint shows once per activity and
                                                // disappears after 10000 ms through uiHandler; later
                                                // reloads keep it hidden.
                                                if (!redPacketHintShown) {
                                                    redPacketHintShown = true;
                                                    rlRedPacketHint.setVisibility(View.VISIBLE);
                                                    uiHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rlRedPacketHint.setVisibility(View.GONE);
                                                        }
                                                    }, 10000);
                                                } else {
                                                    rlRedPacketHint.setVisibility(View.GONE);
                                                }
                                                rlRedPacket.setVisibility(View.VISIBLE);
                                                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                            }
                                        } else {
                                            // Status 0 hides both red-packet views.
                                            rlRedPacket.setVisibility(View.GONE);
                                            rlRedPacketHint.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                LogUtil.d("onResponse", response.getData().getData() + "");
                            }
                            // Reached for every success response, whatever its ret, so the loading
                            // view never stays on screen.
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e, int errorCode) {
                            // On failure the error code is shown, and retry calls loadPostDetail
                            // directly, skipping the settings check.
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                                mLoadingView.showFailed(errorCode);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadPostDetail();
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the toolbar, pull-to-refresh, page popup, jump dialog and click handlers, and
     * registers this activity on the bus. It runs only when a thread id exists, and it must run
     * before initWebView because likeIcon and pagePopup are used by the web callbacks.
     */
    private void initToolbarAndViews() {
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        likeIcon = findViewById(R.id.imv_like);
        pagePopup = new PagePopup(mContext);
        pageJumpDialog = new PageJumpDialog(mContext);

        // The refresh header draws the post_string text, with 20 dp of padding above and below.
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.setPadding(0, FileUtil.dp2px(this, 20), 0, FileUtil.dp2px(this, 20));
        header.initWithString(FileUtil.getString(R.string.post_string));

        rotate_header_web_view_frame.setDurationToCloseHeader(500);
        rotate_header_web_view_frame.setHeaderView(header);
        rotate_header_web_view_frame.addPtrUIHandler(header);
        rotate_header_web_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_web_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 若当前webVIew被滑动了，则下拉视为屏蔽
                return webView.getView().getScrollY() <= 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh saves the scroll position first, then resets paging to page 1 with
                // default sort and filter, then reloads through the settings check.
                ll_bottom.setVisibility(View.VISIBLE);
                saveScrollState();
                resetPaging();
                loadBaseSettings();
            }
        });

        // Tapping the page label opens the popup listing pages 1 to totalPages, anchored on the
        // toolbar.
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagePopup.showPopup(totalPages, currentPage, toolbar);
            }
        });

        pagePopup.setOnPageChangeListener(new PagePopup.OnPageChangeListener() {
            @Override
            public void onDismiss() {
                // The popup's show and hide fade the dimming cover in and out, and switch the
                // label's arrow between up and down.
                cover.startAnimation(pagePopup.getHideAnimation(mContext));
                cover.setVisibility(View.GONE);
                Drawable page_drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_down);
                page_drawable.setBounds(0, 0, page_drawable.getMinimumWidth(), page_drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, page_drawable, null);

            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(pagePopup.getShowAnimation(mContext));
                Drawable page_drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_drop_up);
                page_drawable.setBounds(0, 0, page_drawable.getMinimumWidth(), page_drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, page_drawable, null);
            }

            // A chosen page clears the reply anchor, so the server returns the requested page
            // instead of the page that holds the anchored reply.
            @Override
            public void onPageSelected(int page) {
                currentPage = page;
                replyId = "0";
                loadBaseSettings();
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog must be assigned before requestCollect, because that request's
                // onBefore and onAfter call show and dismiss on progressDialog. The request asks
                // for the opposite of the current state.
                if (isCollected == 1) {
                    progressDialog = ProgressDialog.show(mContext, null, "正在取消收藏...");
                    requestCollect(Integer.parseInt(threadId), 0);
                } else {
                    progressDialog = ProgressDialog.show(mContext, null, "正在收藏...");
                    requestCollect(Integer.parseInt(threadId), 1);
                }

            }
        });

        fragmentAdapter = new PostFragmentAdapter(getSupportFragmentManager());
        // Registration happens only here, so an activity opened without a thread id receives no
        // events.
        MyApplication.getBus().register(this);

        // The share icon opens the share dialog and permanently hides the new-share marker by
        // recording it as shown.
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                PrefManager.getInstance().setShareTipShown(true);
            }
        });

        initBottomBar();
        initActions();
    }

    /**
     * 显示分享dialog
     */
    public void showShareDialog() {
        // forumId stays 0 until a detail response has been applied, so sharing before that only
        // shows a waiting toast.
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh entity is built on every call from the latest share fields, which
        // SetShareInfoEvent may have changed since the page loaded.
        shareEntity = new ForumShareEntity(
                threadId, threadTitle + "", shareLink + "",
                shareContent + "", shareImage + "", 0, canDelete, forumId,
                packageId, packageStatus, shareChannel, directUrl
        );
        LogUtil.d("PostActivity",shareEntity+"");
        // The current drawing cache of the web view is attached as a snapshot of the page.
        shareEntity.setBitmap(webView.getDrawingCache());
        shareEntity.setIsCollect(isCollected);
        shareEntity.setAuthorId(authorId);
        // The dialog and its listener are created once. Later calls hand it the new entity and
        // show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, shareEntity);
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onRefresh() {
                    resetPaging();
                    saveScrollState();
                    loadBaseSettings();
                }

                // A new sort order restarts at page 1 and reloads; the filters stay as they are.
                @Override
                public void onOrderChanged(int order) {
                    orderType = order;
                    currentPage = 1;
                    loadBaseSettings();
                }

                // A page filter of 1 also forces the reply filter back to 2. Any change restarts
                // at page 1 and reloads.
                @Override
                public void onFilterChanged(int filter) {
                    pageFilter = filter;
                    if (pageFilter == 1) {
                        filterType = 2;
                    }
                    currentPage = 1;
                    loadBaseSettings();
                }

                // The jump dialog opens with an empty input, the text "当前" currentPage "/"
                // totalPages "页" as the current-page line, and the soft keyboard requested.
                @Override
                public void onJumpPage() {
                    pageJumpDialog.getEditText().setText(null);
                    String currentPageText = "当前" + currentPage + "/" + totalPages + "页";
                    pageJumpDialog.getCurrentPageView().setText(currentPageText);
                    pageJumpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    pageJumpDialog.show();
                }

                // The dialog reports its own collect toggle here, so the field, the entity and the
                // bottom-bar icon agree without another request.
                @Override
                public void onCollectChanged(int isCollect) {
                    isCollected = isCollect;
                    if (shareEntity != null) {
                        shareEntity.setIsCollect(isCollect);
                    }
                    if (isCollected == 1) {
                        imvCollect.setImageDrawable(DrawableUtils.tint(
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                    } else {
                        imvCollect.setImageDrawable(DrawableUtils.tint(
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(mContext, R.color.color_666666)));
                    }
                }

                // After the thread is deleted from the dialog, this screen closes.
                @Override
                public void onDeleted() {
                    finish();
                }
            });
        } else {
            // Reused dialogs get the rebuilt entity before show, so they never display stale share
            // data.
            shareDialog.setShareEntity(shareEntity);
            shareDialog.show();
        }
    }

    private void initBottomBar() {
        // Four-column vertical grid for the reply photo album; its adapter is cleared after a
        // reply succeeds.
        albumLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        albumAdapter = new PostAlbumAdapter(this);

        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Comment button. With a reply anchor, the anchored page is not the full list, so a new
        // copy of this screen opens on the same thread with toComment set; without one, the loaded
        // page scrolls to its replies in place.
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(replyId) && !replyId.equals("0")){//指向评论，再进入一次
                    if(webView != null){
                        Intent intent = new Intent(X5PostActivity.this, X5PostActivity.class);
                        intent.putExtra("tid",threadId + "");
                        intent.putExtra("toComment", true);
                        startActivity(intent);
                    }

                }else {
                    // isViewingReply freezes the progress bar handling from this point on;
                    // client_view_reply runs directly as a javascript: URL.
                    if(webView != null){
                        scrollToComment = true;
                        isViewingReply = true;
                        webView.loadUrl("javascript:client_view_reply();");
                    }
                }


            }
        });
    }

    /**
     * Wires the reply, like and page-jump controls. pageJumpDialog must already exist, which
     * initToolbarAndViews guarantees by creating it first.
     */
    private void initActions() {

        imgWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come within one second of the previous tap are ignored.
                if(isFastDoubleClick()){
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Replying to the thread itself, so a later ForumReplySuccessEvent sends "0"
                    // as the target. It is set before the status check, which may stop here.
                    isReplyingToMain = false;
                    // checkUserStatus with mode 3 can stop the reply; a false result ends here
                    // without opening the editor.
                    if (!FileUtil.checkUserStatus(mContext, 3)) {
                        return;
                    }
                    // Opens the reply editor aimed at the thread author: the author id goes in
                    // both reply fields and the name shown is "楼主".
                    Intent intent = new Intent(X5PostActivity.this, PostPublicActivity.class);
                    intent.putExtra("t_id", threadId);
                    intent.putExtra("p_id", "0");
                    intent.putExtra("fid", forumId + "");
                    intent.putExtra("replyId", Integer.toString(authorId));
                    intent.putExtra("r_Id", Integer.toString(authorId));
                    intent.putExtra("r_Name", "楼主");
                    intent.putExtra("threadtitle", threadTitle + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(X5PostActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Like tap. It plays the click animation, changes the icon optimistically when the
        // animation ends, and then sends the request. Anonymous users are sent to login instead.
        rl_forum_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this like as coming from the native button, so the success path calls
                // client_ping_thread instead of a page callback.
                isLikeViaAnimation = false;
                if (UserManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The animation is loaded fresh each time and targets the like icon.
                    AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                    animator.setTarget(likeIcon);
                    animator.start();

                    // The button is disabled from animation start to animation end, so repeated
                    // taps cannot stack animations.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rl_forum_detail_like.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                rl_forum_detail_like.setEnabled(true);
                                // The icon changes to the state expected after the toggle before
                                // the server answers; if ret is not 0, requestLike restores it to
                                // match the unchanged isLiked.
                                if (isLiked == 0) {
                                    likeIcon.setImageDrawable(DrawableUtils.tint(
                                            ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                // Passes null because native taps have no page callback to call.
                                requestLike(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Confirm in the jump dialog validates the typed page, then loads it through the settings
        // check.
        pageJumpDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pageInput = pageJumpDialog.getEditText().getText().toString();
                if (StringUtil.isEmpty(pageInput.trim())) {
                    Toast.makeText(X5PostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input that does not parse stays 0 and fails the range check, so it gets the same
                // toast as an out-of-range number.
                int targetPage = 0;
                try {
                    targetPage = Integer.valueOf(pageInput);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only 1 to totalPages is accepted: with 3 pages, "5" is rejected and "2" loads
                // page 2.
                if (targetPage < 1 || targetPage > totalPages) {
                    Toast.makeText(X5PostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    currentPage = targetPage;
                    hideKeyboard();
                    pageJumpDialog.dismiss();
                    loadBaseSettings();

                }
            }
        });

        // Cancel only closes the keyboard and the dialog; the page and the input stay as they
        // were.
        pageJumpDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pageJumpDialog.dismiss();
            }
        });
    }

    // Event
    public void onEvent(PaiRefreshEvent event) {
        LogUtil.d("onEvent", "收到LoginEvent");

        // Reloads from page 1 with a saved scroll position whenever the refresh event arrives. It
        // does not compare tags, so every open copy of this screen reloads.
        if (webView != null) {
            resetPaging();
            saveScrollState();
            loadBaseSettings();
        }

    }

    // Event
    public void onEvent(WebviewLoginEvent event) {
        // Handles only events carrying this screen's tag.
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        LogUtil.d("onEvent", "收到WebviewLoginEvent");

        if (webView != null) {
            // If the user is still anonymous after the web login flow and the page gave a function
            // name, that function is called with 0 and an error object.
            if (!UserManager.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
                JSONObject error = new JSONObject();
                error.put("error", "登录失败");
                String callback = "javascript:" + event.getFunctionName() + "(0," + error.toString() + ");";
                webView.loadUrl(callback);

            }
        }
    }

    // 数字显示调整
    private void layoutCountBadges() {
        // Positions both count badges after the next layout pass, when their widths are known.
        // Each listener removes itself at once, so every call positions the badges once.
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Centres the reply badge near the right edge of the comment icon and lifts it by
                // a quarter of its height; a 22 px wide badge sits 10 px left of the icon's right
                // edge.
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });

        // The like badge is placed the same way against the like icon and takes its vertical
        // position from the reply badge, so both badges line up.
        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);
                LogUtil.print("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                // Uses the reply badge's Y, so the result depends on that badge being laid out
                // before this listener runs.
                post_zan_num.setY(tv_reply_num.getY());
            }
        });
    }

    /**
     * 恢复页码为1，并重置排序和筛选
     */
    private void resetPaging() {
        // Back to page 1 with default sort and filters, and a page total of 1 until the next
        // response or ForumPageCountEvent. The share dialog's sort display is updated to match.
        currentPage = 1;
        orderType = 0;
        filterType = 2;
        pageFilter = 0;
        currentPage = 1;
        totalPages = 1;
        if (shareDialog != null) {
            shareDialog.setSortState(orderType, pageFilter);
        }
    }

    //防止过度点击
    public boolean isFastDoubleClick() {
        // Returns true when this call comes within 1000 ms of the previous one. The time is
        // recorded on every call, so a run of taps each under a second apart stays blocked.
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        lastClickTime = time;
        return elapsed <= 1000L;
    }

    /**
     * Starts at 0, so the first tap always passes.
     */
    long lastClickTime = 0L;

    //自定义选择上传方式回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles the album and reward results first, then answers any pending file chooser with
        // the picked image or null.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request codes 520 and 720 both reload the album adapter from the shared
            // selected-image list.
            case REQUEST_CODE_PHOTO:
                albumAdapter.setPhotos(MyApplication.getmSeletedImg());
                break;
            case 720:
                albumAdapter.setPhotos(MyApplication.getmSeletedImg());
                break;
            // Request code 564 opens the gift dialog aimed at the thread author, with type 1 and
            // the author as both receiver and target.
            case 564://打赏
                GiftDialog giftDialog = new GiftDialog();
                GiftSourceEntity entity = new GiftSourceEntity();
                entity.setType(1);
                entity.setToUid(authorId);
                entity.setTargetId(authorId);
                giftDialog.showDialog(getSupportFragmentManager(), entity);
                break;
        }
        // Without a pending chooser there is nothing left to answer.
        if (fileCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // Stays null when the result is not OK or no file could be resolved, and null tells the
        // page that nothing was picked.
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 is the camera; it returns the file path in the "photo" extra, and an
            // empty path leaves the result null.
            if (requestCode == 3) {//拍照回调
                if (intent != null) {
                    String localPath = "";
                    if (!(localPath = intent.getStringExtra("photo")).equals("")) {
                        results = new Uri[]{getImageContentUri(mContext, new File(localPath))};
                    }
                }

            } else if (requestCode == 2) {//选择图片回调
                // Request code 2 is the album; the first selected image is compressed first, and
                // that compressed path is converted to a content Uri.
                if (MyApplication.getmSeletedImg().size() > 0) {
                    String localPath = "";
                    if (!(localPath = MyApplication.getmSeletedImg().get(0)).equals("")) {
                        String compressPath = BitmapUtil.compressImage(localPath);
                        results = new Uri[]{getImageContentUri(mContext, new File(compressPath))};
                    }
                }


            }
        }
        // The chooser is answered and cleared in every case, so the next onShowFileChooser starts
        // fresh.
        fileCallback.onReceiveValue(results);
        fileCallback = null;
    }

    /**
     * Converts a file path to a MediaStore content Uri. It first looks for an existing image row
     * whose DATA column matches the absolute path, and inserts a new row for an existing file
     * otherwise; it returns null when the file does not exist.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Asks only for the _ID column of the row whose DATA equals the absolute path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        filePath
                }, null);

        // A found row gives a Uri ending in its numeric id under the external images path; for
        // example, id 57 gives ".../images/media/57".
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // The insert returns the Uri of the new row, which the caller passes to the page in
            // the same way.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Hides the soft keyboard, using the window token of the focused view, or of the jump dialog's
     * input when nothing has focus.
     */
    private void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Both the focus and its token are checked, because either can be missing while the
            // dialog is closing.
            if (X5PostActivity.this.getCurrentFocus() != null) {
                if (X5PostActivity.this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            X5PostActivity.this
                                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                // The jump dialog's input is used as the fallback token source, because that
                // dialog is the one that requests the keyboard.
                inputMethodManager.hideSoftInputFromWindow(pageJumpDialog.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 扫码回调
     *
     * @param event
     */
    public void onEvent(CaptureResultEvent event) {
        // Returns a scan result to the page that asked for it. Only events carrying this screen's
        // tag count.
        LogUtil.d("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        // Content equal to the fixed marker is reported with status 2 and an error; any other
        // content goes back with status 1 as "content".
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject result = new JSONObject();
            result.put("content", event.getContent());
            FunctionCallback.callBack(webView, 1, result.toString(), event.getFunctionName());
        } else {
            JSONObject result = new JSONObject();
            result.put("error", "取消了扫一扫");
            FunctionCallback.callBack(webView, 2, result.toString(), event.getFunctionName());
        }
    }

    /**
     * The toolbar's finish button behaves exactly like the system back button.
     */
    @OnClick({R.id.rl_finish})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }

    // 发表回复 Event
    public void onEvent(ForumReplyMainEvent event) {
        // A page-triggered reply to the thread. It follows the same checks and editor launch as
        // the bottom reply button, except that it has no double-tap guard.
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Marks the reply as aimed at the thread, so the success handler sends "0" as the
            // target.
            isReplyingToMain = false;
            if (forumId == 0) {
                Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!FileUtil.checkUserStatus(mContext, 3)) {
                return;
            }

            Intent intent = new Intent(this, PostPublicActivity.class);
            intent.putExtra("t_id", threadId);
            intent.putExtra("p_id", "0");
            intent.putExtra("fid", forumId + "");
            intent.putExtra("replyId", Integer.toString(authorId));
            intent.putExtra("r_Id", Integer.toString(authorId));
            intent.putExtra("r_Name", "楼主");
            intent.putExtra("threadtitle", threadTitle + "");
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    //计算帖子页数
    private int calcTotalPages(int replyCount) {
        // Ten replies per page, rounded up, and never fewer than one page: 0 gives 1, 20 gives 2
        // and 21 gives 3.
        int totalPages = 1;
        if (replyCount == 0) {
            totalPages = 1;
        } else {
            int repliesPerPage = 10;
            // The integer division counts full pages and the remainder test adds one for a partial
            // page.
            totalPages = replyCount / repliesPerPage + (replyCount % repliesPerPage > 0 ? 1 : 0);
        }

        return totalPages;
    }


    /**
     * Shows the label as current page over total, for example "2/5".
     */
    private void updatePageText(int totalPages, int currentPage) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + totalPages);
        tvPage.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an order id back to the page with status 1. Only events carrying this screen's tag
     * count.
     */
    public void onEvent(OrderIdEvent event) {
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        JSONObject callbackJson = new JSONObject();
        callbackJson.put("id", event.getId());
        FunctionCallback.callBack(webView, 1, callbackJson.toString(), event.getFunctionName());
    }

    /**
     * 总页数与点赞数Event
     *
     * @param event
     */
    public void onEvent(ForumPageCountEvent event) {
        // The page reports the total page count and the like count here; the total replaces the
        // value estimated from the reply count.
        try {
            if (!event.getTag().equals(uniqueTag)) {
                return;
            }
            totalPages = event.getTotalPage();
            LogUtil.print("Client_get_totalpageEvent========>totalPages:" + event.getTotalPage());

            // A like count of 0 hides the badge; any other count is shown and placed again.
            if (event.getLikeCount() == 0) {
                post_zan_num.setVisibility(View.GONE);
            } else {
                post_zan_num.setVisibility(View.VISIBLE);
                post_zan_num.setText(event.getLikeCount() + "");
                layoutCountBadges();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the tag and takes no further action.
     */
    public void onEvent(QfH5ReadyEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
    }

    /**
     * True when the current like came from the page through ForumLikeEvent; the success path then
     * calls the page's own callback name. A native tap sets it to false.
     */
    private boolean isLikeViaAnimation = false;

    /**
     * A like started from the page. It uses the same request as the native button, but answers
     * through the page's callback.
     */
    public void onEvent(ForumLikeEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        isLikeViaAnimation = true;
        requestLike(event.getCallbackName() + "");
    }


    /**
     * Tells the page to run client_reward_jump. This handler does not filter by tag.
     */
    public void onEvent(RewardJumpEvent event) {
        notifyRewardJump();
    }

    private void notifyRewardJump() {
        webView.loadUrl("javascript:client_reward_jump()");
    }

    /**
     * Records the thread in the browsing history as type 1, with the id, title and reply count. A
     * like count of -1 is stored.
     */
    private void saveHistory(PostStringEntity.Data.Params params) {
        ViewHistoryItemEntity viewHistoryItemEntity = new ViewHistoryItemEntity();
        viewHistoryItemEntity.setUid(UserManager.getInstance().getUid());
        viewHistoryItemEntity.setSide_id(params.getTid());
        viewHistoryItemEntity.setContent(params.getThreadTitle());
        viewHistoryItemEntity.setNum_replay(params.getReplies());
        viewHistoryItemEntity.setType(1);
        viewHistoryItemEntity.setNum_like(-1);
        viewHistoryItemEntity.save();
    }

    /**
     * Set by SetShareInfoEvent; share success and failure are reported to shareCallbackId only
     * when it is true.
     */
    private boolean shareCallbackEnabled = false;//分享回调控制，默认为忽略回调；

    /**
     * Toggles the like on the server and, when ret is 0, updates the like badge, tells the page,
     * and flips isLiked. The callback argument names the page function to call and is null for
     * native taps.
     */
    private void requestLike(final String callback) {
        if (isRequesting) {
            return;
        }
        // Asks for the opposite of the current state: isLiked 1 sends 0 (unlike), and any other
        // value sends 1.
        final int like = isLiked == 1 ? 0 : 1;
        replyApi.likeThread(like, authorId + "", threadId + "", threadTitle, 3, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((SimpleReplyEntity) response);
            }

            // The request disables the like button and raises the shared guard until onAfter runs.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                try {
                    isRequesting = true;
                    rl_forum_detail_like.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // onAfter re-enables the button and clears the guard, whether the request succeeded or
            // failed.
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    isRequesting = false;
                    if (rl_forum_detail_like != null) {
                        rl_forum_detail_like.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored here; the optimistic icon stays until the next reload.
            @Override
            public void onError(Request request, Exception e, int statusCode) {
            }

            public void handleSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                try {
                    if (response.getRet() == 0) {
                        String uid = UserManager.getInstance().getUid() + "";
                        String uname = UserManager.getInstance().getUserName() + "";
                        String avatar = UserManager.getInstance().getAvatar() + "";

                        // The badge text is the like count. A new like adds one, with an empty
                        // badge counting as 0, so an empty badge becomes "1".
                        if (isLiked == 0) {
                            int zanNum = StringUtil.isEmpty(post_zan_num.getText().toString()) ? 0 : Integer
                                    .parseInt(post_zan_num.getText().toString());
                            zanNum = zanNum + 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(String.valueOf(zanNum));

                        } else {
                            // Removing a like subtracts one, and a count of 0 or less clears and
                            // hides the badge.
                            int zanNum = Integer
                                    .parseInt(post_zan_num.getText().toString());
                            zanNum = zanNum - 1;
                            if (zanNum <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(zanNum));
                            }

                        }
                        layoutCountBadges();
                        // A page-started like calls the page's function with uid, name and avatar,
                        // unquoted; a native like runs client_ping_thread with name and avatar
                        // quoted.
                        if (isLikeViaAnimation) {
                            likeIcon.setImageDrawable(DrawableUtils.tint(
                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                            FunctionCallback.loadJavaScript(webView, callback + "(" + uid + "," + uname + "," + avatar + ");");
                        } else {
                            webView.loadUrl("javascript:client_ping_thread(" + uid + ",\"" + uname + "\",\"" + avatar + "\")");
                        }
                        // The state flips only after the badge and page are updated, because both
                        // branches above test the old value.
                        if (isLiked == 0) {
                            isLiked = 1;
                        } else {
                            isLiked = 0;
                        }
                    } else {
                        // A non-zero ret puts the icon back to match the unchanged isLiked,
                        // undoing the optimistic change made when the animation ended.
                        if (isLiked == 0) {
                            likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            likeIcon.setImageDrawable(DrawableUtils.tint(
                                    ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("requestPingForum", "点赞：" + e.toString());
                }
            }
        });

    }

    /**
     * Follows or unfollows the thread author on the page's request and reports the new state to
     * the page's callback. Only events carrying this screen's tag count.
     */
    public void onEvent(final UserFollowEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        int isFollow = event.getIsFollow();
        // The event carries the current state, and the request asks for the opposite: 1
        // (following) sends 0.
        final int follow = (isFollow == 1) ? 0 : 1;
        if (isRequesting) {
            return;
        }
        followApi.followUser(authorId + "", follow, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((SimpleReplyEntity) response);
            }

            // The progress dialog text depends on the direction. It shares isRequesting with the
            // like request, so neither can start while the other is running.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    isRequesting = true;
                    if (follow == 1) {
                        progressDialog = ProgressDialog.show(mContext, null, "正在关注用户...");
                    } else if (follow == 0) {
                        progressDialog = ProgressDialog.show(mContext, null, "正在取消关注用户...");
                    }
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter switches to the UI thread before touching the dialog, and skips
                // dismissing when the activity is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            isRequesting = false;
                            if (!isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void handleSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);

                if (response.getRet() == 0) {
                    // With ret 0 the page's callback receives the new follow state, and a toast
                    // confirms it.
                    FunctionCallback.loadJavaScript(webView, event.getCallbackName() + "(" + follow + ");");
                    if (follow == 1) {
                        Toast.makeText(X5PostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(X5PostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Adds the user's new reply to the page without reloading. It converts emoji codes to inline
     * images, calls client_comment_user, and increases the reply count and page total. It does not
     * filter by tag.
     */
    public void onEvent(ForumReplySuccessEvent event) {
        try {

            // A reply to a floor uses the pid stored by ForumReplyToReplyEvent; a reply to the
            // thread uses "0".
            String replyTo = isReplyingToMain ? replyToId : "0";
            replyContent = event.getContent() + "";

            // Single quotes are escaped first, because the emoji images added next use
            // single-quoted attributes that must stay unescaped.
            replyContent = replyContent.replace("'", "\\'");
            // Emoji codes look like "[s:12]". Each known code becomes a 24 by 24 inline PNG,
            // encoded as base64 from its resource; unknown codes stay as text.
            Pattern facePattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher m = facePattern.matcher(replyContent);
            while (m.find()) {
                String faceName = m.group();
                Emojicon emojiFromName = DisplayRules.getEmojiFromName(faceName);
                if (emojiFromName != null) {
                    int resId = emojiFromName.getResId();
                    String img = "<img src='data:image/png;base64," + com.pelmevex.app89296.scanner.encode.Base64Util.bitmapToBase64(BitmapFactory.decodeResource(getResources(), resId)) + "' width='24' height='24' />";
                    replyContent = replyContent.replace(faceName, img);
                    // Line breaks are removed only when at least one emoji was replaced, so text
                    // without emoji keeps its line breaks.
                    replyContent = replyContent.replace("\n", "");
                    replyContent = replyContent.replace("\r", "");
                }
            }
            // The target id, avatar and name are quoted, and the content goes in as written.
            final String url = "javascript:client_comment_user(\"" + replyTo + "\",\"" + UserManager.getInstance().getAvatar() + "\",\"" + UserManager.getInstance().getUserName() + "\"," + replyContent + ")";

            LogUtil.d("ForumReplySuccessEvent", "url: " + url);

            // Adds one to the stored reply count, then updates the badge and the page total from
            // it; 20 replies becoming 21 changes the total from 2 pages to 3.
            int reply_num = Integer.parseInt(replyCount);
            reply_num = reply_num + 1;
            replyCount = reply_num + "";
            tv_reply_num.setText(String.valueOf(reply_num));
            tv_reply_num.setVisibility(View.VISIBLE);
            layoutCountBadges();
            totalPages = calcTotalPages(Integer.parseInt(replyCount));
            updatePageText(totalPages, currentPage);
            // Runs the script through evaluateJavascript and only logs its return value.
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtil.d("onReceiveValue", "s==>" + s);
                }
            });
            if (event.getType() == 0) {
                Toast.makeText(mContext, "回帖成功", Toast.LENGTH_LONG).show();
            }
            // Empties the shared selected-image list and the album after the reply, so the next
            // reply starts with no photos.
            MyApplication.getmSeletedImg().clear();
            albumAdapter.clearPhotos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the report screen for the user and item that the page names, or login for anonymous
     * users. Only events carrying this screen's tag count.
     */
    public void onEvent(ForumReportEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(loginIntent);
        } else {
            Intent intent = new Intent(this, ReportActivity.class);
            // The user id, thread id and extend id go as integers, with belong type 1 and type 2.
            intent.putExtra("user_id", Integer.valueOf(event.getUserId()));
            intent.putExtra("belong_type", 1);
            intent.putExtra("type", 2);
            intent.putExtra("belong_id", Integer.valueOf(threadId));
            intent.putExtra("extend_id", Integer.valueOf(event.getExtendId()));
            startActivity(intent);
        }
    }

    /**
     * currentPage and totalPages are shared by the page label, the popup, the jump dialog and the
     * detail request.
     */
    private int currentPage = 1;
    private int totalPages = 1;

    /**
     * The page reports which page it now shows, and the label follows.
     */
    public void onEvent(ForumPageChangeEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        // The page number is taken only while the current page is not past the total.
        if (currentPage <= totalPages) {
            currentPage = event.getPage();
        }
        tvPage.setText(currentPage + "/" + totalPages);

    }

    private String replyTargetContent = "";
    /**
     * Pid of the floor being replied to, set by ForumReplyToReplyEvent and read by
     * ForumReplySuccessEvent.
     */
    private String replyToId = "";//replyTo内容
    private String replyContent;//回复内容

    /**
     * 回复层主Event
     *
     * @param event
     */
    public void onEvent(ForumReplyToReplyEvent event) {
        // Opens the editor aimed at a particular floor and its user, after the same load and
        // user-status checks as the thread reply.
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (forumId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!FileUtil.checkUserStatus(mContext, 3)) {
            return;
        }

        Intent intent = new Intent(this, PostPublicActivity.class);
        intent.putExtra("t_id", threadId);
        intent.putExtra("p_id", event.getPid() + "");
        intent.putExtra("fid", forumId + "");
        intent.putExtra("replyId", Integer.toString(authorId));
        intent.putExtra("r_Id", event.getReplyUserId());
        intent.putExtra("r_Name", event.getReplyUserName());
        intent.putExtra("r_hint_Name", event.getHintName());
        intent.putExtra("threadtitle", threadTitle);
        startActivity(intent);

        // Set after the editor starts, so the success event attributes the new reply to this
        // floor's pid.
        isReplyingToMain = true;//恢复到回复楼层；
        replyToId = event.getPid();
    }

    /**
     * Opens the reward ranking for this thread with type 1 and the header from the event. Only
     * events carrying this screen's tag count.
     */
    public void onEvent(ForumRewardListEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        LogUtil.info("jdoe", "postActivity rewardlist");
        event.getRewardTypeId();
        event.getRewardCount();
        String imageMoneyTypeHeader = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        // An empty thread id sends 0 instead of parsing.
        intent.putExtra("tid", !StringUtil.isEmpty(threadId) ? Integer.valueOf(threadId) : 0);
        intent.putExtra("type", 1);
        intent.putExtra("type_header", imageMoneyTypeHeader);
        startActivity(intent);

    }

    /**
     * A page-requested refresh: back to page 1 with default sort and filter, then reload. Unlike
     * pull-to-refresh, it does not save the scroll position first.
     */
    public void onEvent(RefreshEvent event) {
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        resetPaging();
        loadBaseSettings();

    }

    /**
     * Shares the thread to the platform number the page asks for, using the latest share fields
     * and a snapshot of the page.
     */
    public void onEvent(ShareRequestEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        LogUtil.d("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        // Built from the current share fields, so values set by SetShareInfoEvent take precedence
        // over the loaded ones.
        ShareUtil shareUtil = new ShareUtil(mContext, threadId + "", threadTitle + "", shareLink + "",
                shareContent + "", shareImage + "",  0, shareChannel, wxParams);
        shareUtil.setBitmap(webView.getDrawingCache());
        // Platforms 1 to 5 each call one ShareUtil share method.
        switch (event.getPlatform()) {
            case 1:
                shareUtil.shareToWeixinCircle();
                break;
            case 2:
                shareUtil.shareToWeixin();
                break;
            case 3:
                shareUtil.shareToQzone();
                break;
            case 4:
                shareUtil.shareToQQ();
                break;
            case 5:
                shareUtil.shareToSina();
                break;
            // Platform 6 shares into in-app chat with a ShareEntity that carries the direct URL.
            case 6:
                ShareEntity shareEntity = new ShareEntity(threadId + "", threadTitle + "", shareLink + "",
                        shareContent + "", shareImage + "", 0, shareChannel, directUrl);
                ChatNavigator.shareToChat(mContext, shareEntity);
                break;
            // Any other platform is answered with an error (status 0), but only when a share
            // callback name is known.
            default:
                if (!StringUtil.isEmpty(shareCallbackId)) {
                    JSONObject errorJson = new JSONObject();
                    errorJson.put("error", "" + "分享平台错误，platforum:0不存在");
                    FunctionCallback.callBack(webView, 0, errorJson.toString(), shareCallbackId);
                }
                break;
        }
    }

    /**
     * The page replaces the thread's share fields, the share callback name and whether it wants
     * results. Only events carrying this screen's tag count.
     */
    public void onEvent(SetShareInfoEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        threadTitle = event.getTitle() + "";
        shareLink = event.getLink() + "";
        shareImage = event.getImageUrl() + "";
        shareContent = event.getContent() + "";
        // Stores whether the share success and failure handlers should call back to the page.
        shareCallbackEnabled = event.isNeedCallback();
        shareCallbackId = event.getFunctionName();
        directUrl = event.getShareUrl();
        shareChannel = event.getShareStyle();
        wxParams = event.getWxParams();

        LogUtil.d("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle + "; shareLink : " + shareLink + ": sahreimg: "
                + shareImage + "; sharecontent: " + shareContent);
    }

    /**
     * Reports a finished share to the page after 500 ms, but only when a callback name exists and
     * callbacks were requested. It does not filter by tag.
     */
    public void onEvent(final ShareSuccessEvent event) {
        if (StringUtil.isEmpty(shareCallbackId)) {
            return;
        }
        if (webView != null) {
            // Posted on the web view, so nothing runs when the web view is null.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.d("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getType());
                        JSONObject successJson = new JSONObject();
                        successJson.put("type", event.getType());
                        if (shareCallbackEnabled) {
                            FunctionCallback.callBack(webView, 1, successJson.toString(), shareCallbackId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    /**
     * Reports a failed share with status 0 and the reason, using the same 500 ms delay and the
     * same callback conditions as success.
     */
    public void onEvent(final ShareFailedEvent event) {
        if (StringUtil.isEmpty(shareCallbackId)) {
            return;
        }
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getReason());
                    JSONObject errorJson = new JSONObject();
                    errorJson.put("error", "" + event.getReason());
                    if (shareCallbackEnabled) {
                        FunctionCallback.callBack(webView, 0, errorJson.toString(), shareCallbackId);
                    }

                }
            }, 500);
        }

    }

    /**
     * For type 2, hide 1 removes the share and collect buttons and any other value shows them
     * again; other types change nothing.
     */
    public void onEvent(HideMenuEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (event.getType() == 2) {
            if (event.getHide() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置是否可分享
     *
     * @param event
     */
    public void onEvent(SetSharableEvent event) {
        // Shows or hides the share options in the dialog built by showShareDialog; hide 1 hides
        // them.
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {//设置不可分享
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide");
            shareDialog.hideShare();
        } else {
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>show");
            shareDialog.showShare();
        }
    }

    /**
     * Shows or hides the dialog's open-externally option; hide 1 hides it.
     */
    public void onEvent(SetOutOpenEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {//设置不可外跳打开
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            shareDialog.hideOutOpen();
        } else {
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            shareDialog.showOutOpen();
        }
    }

    /**
     * The page closes this screen; a jump-to-main value of 1 opens the main tabs first.
     */
    public void onEvent(final ForumCloseEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (event.getJumpToMain() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Deprecated
    public void onEvent(ForumDeprecatedEvent event) {
    }

    public void getAuthorId() {
    }

    /**
     * The page opens the same share dialog as the share icon; errors are caught so a bad state
     * cannot crash the screen.
     */
    public void onEvent(OpenShareEvent event) {

        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a local-circle publish to the page with status 1, with the sid and the user id, once
     * a callback name has been set. It does not filter by tag.
     */
    public void onEvent(UploadProgressEvent event) {
        if (TextUtils.isEmpty(paiCallbackId)) {
            return;
        }
        String sid = event.getSid() + "";
        String uid = UserManager.getInstance().getUid() + "";
        JSONObject data = new JSONObject();
        data.put("sid", sid);
        data.put("uid", uid);
        FunctionCallback.callBack(webView, 1, data.toString(), paiCallbackId);
        LogUtil.d("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * Reports a local-circle publish failure to the page with status 0 and a fixed error text.
     */
    public void onEvent(PublishStateEvent event) {
        if (TextUtils.isEmpty(paiCallbackId)) {
            return;
        }
        JSONObject data = new JSONObject();
        String error = mContext.getString(R.string.pai_name) + "发布失败";
        data.put("error", "" + error);
        FunctionCallback.callBack(webView, 0, data.toJSONString(), paiCallbackId);
        LogUtil.d("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * Stores the function that receives local-circle publish results. Only events carrying this
     * screen's tag count.
     */
    public void onEvent(UploadPaiCallbackEvent event) {
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        paiCallbackId = event.getFunctionName();
    }

    /**
     * Reports a thread publish failure with status 2, once a thread-publish callback name exists.
     */
    public void onEvent(PublishFailedEvent event) {
        if (TextUtils.isEmpty(forumCallbackId)) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("error", "帖子发布失败");
        FunctionCallback.callBack(webView, 2, data.toString(), forumCallbackId);
        LogUtil.d("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * Reports a published thread with status 1, with tid, fid, title and the current user's uid.
     */
    public void onEvent(PublishSuccessEvent event) {
        if (TextUtils.isEmpty(forumCallbackId)) {
            return;
        }
        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String fTitle = event.getTitle() + "";
        String uid = UserManager.getInstance().getUid() + "";

        JSONObject data = new JSONObject();
        data.put("tid", tid);
        data.put("fid", fid);
        data.put("title", fTitle);
        data.put("uid", uid);

        FunctionCallback.callBack(webView, 1, data.toString(), forumCallbackId);
        LogUtil.d("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    /**
     * Calls the given page function with status 1 and empty data when a function name is present.
     */
    public void onEvent(CloseWebEvent event) {
        LogUtil.d("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        String functionName = event.getFunctionName() + "";
        if (TextUtils.isEmpty(functionName)) {

            return;
        }
        FunctionCallback.callBack(webView, 1, "", event.getFunctionName());
    }

    /**
     * Stores the function that receives thread publish results. Only events carrying this screen's
     * tag count.
     */
    public void onEvent(ForumCallbackEvent event) {
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        forumCallbackId = event.getFunctionName();
    }

    /**
     * Reports a gift result. Status 1 sends the order id, gift name and count with status 1;
     * anything else sends an empty object with status 0.
     */
    public void onEvent(GiftSendEvent event) {
        if (!uniqueTag.equals(event.getTag())) {
            return;
        }
        JSONObject data = new JSONObject();
        if (event.getStatus() == 1) {
            data.put("order_id", event.getOrderId());
            data.put("name", event.getGift().getGiftName());
            data.put("num", event.getGift().getGiftCount());
            FunctionCallback.callBack(webView, 1, data.toString(), event.getFunctionName());
            LogUtil.i("赠送礼物成功");
        } else {
            FunctionCallback.callBack(webView, 0, data.toString(), event.getFunctionName());
            LogUtil.i("赠送礼物失败");
        }
    }

    /**
     * A red packet paid for this thread triggers a reload; packets for other targets or other
     * threads are ignored.
     */
    public void onEvent(RedPacketPayEvent event) {
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getTargetId()))) {
            loadBaseSettings();
        }
    }

    /**
     * Same matching as the payment event, for changes to a red packet's target.
     */
    public void onEvent(RedPacketTargetUpdateEvent event) {
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                && threadId.equals(Integer.toString(event.getTargetId()))) {
            loadBaseSettings();
        }
    }

    /**
     * Handles reward results of task type 1 for this screen. Success with pay type 4 answers the
     * page directly, success with pay type 3 is held until payment confirmation, and failure is
     * reported with status 2.
     */
    public void onEvent(RewardEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        if (event.getTaskType() != 1) {
            return;
        }
        // State 1 is success and state 2 failure; other states do nothing.
        if (event.getState() == 1) {
            // Pay type 4 answers the page at once, with order_id 0, cash 0, gold set to the amount
            // and the description (empty when missing).
            if (event.getPayType() == 4) {//处理打赏订单信息
                try {
                    String desc = event.getDesc();
                    if (StringUtil.isEmpty(desc)) {
                        desc = event.getDesc();
                        if (StringUtil.isEmpty(desc)) {
                            desc = "";
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", 0);
                    jsonObject.put("cash", 0);
                    jsonObject.put("gold", event.getAmount());
                    jsonObject.put("desc", desc);
                    FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Pay type 3 remembers the order, so a later EventMessage with code 9000 and the
                // same order id can call client_reward_success.
                if (event.getPayType() == 3) {
                    rewardId = event.getOrderId();
                    rewardAmount = event.getAmount();
                    rewardName = event.getDesc();
                }
            }
        } else if (event.getState() == 2) {
            // Failure passes the error message to the page with status 2.
            JSONObject errJson = new JSONObject();
            errJson.put("error", "" + event.getErrorMessage());
            FunctionCallback.callBack(webView, 2, errJson.toString(), event.getFunctionName());
        }

    }

    /**
     * Gives each red packet the app-scheme link to this thread ("://thread/?tid=" plus the id),
     * then returns the list as a JSON array with status 0.
     */
    public void onEvent(RedPacketEvent event) {
        try {
            List<RedPacketJsEntity> list = event.getList();
            for (RedPacketJsEntity redPacketJsEntity : list) {
                // The same thread link goes on every packet, whatever it contained before.
                redPacketJsEntity.setScheme(FileUtil.getString(R.string.app_name_pinyin) + "://thread/?tid=" + threadId);
            }
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(list).toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the requested collect state and, on ret 0, flips isCollected, syncs the share entity,
     * the dialog and the icon, and shows a toast.
     */
    private void requestCollect(final int tid, final int favorite) {
        replyApi.collectThread(tid, favorite, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the dialog that the click handler assigned just before calling this
                // method.
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissal runs on the UI thread and is skipped while the activity is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void handleSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    // The result flips the current field instead of reading the favorite argument,
                    // so field and icon stay consistent if both were already in sync.
                    if (isCollected == 0) {
                        isCollected = 1;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(isCollected);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }
                        imvCollect.setImageDrawable(DrawableUtils.tint(
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                        Toast.makeText(X5PostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isCollected = 0;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(isCollected);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }
                        imvCollect.setImageDrawable(DrawableUtils.tint(
                                ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(mContext, R.color.color_666666)));
                        Toast.makeText(X5PostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Chrome client for the web view. It maps the page's loading progress onto the native progress
     * bar, swaps the fullscreen video view in and out, shows JavaScript alerts as native dialogs,
     * and sends file inputs to the camera-or-album dialog.
     */
    public class ChromeClient extends WebChromeClient {

        /**
         * Older file-input path: launches a system chooser for any openable file under request
         * code 0, then lets the default implementation run.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback,String acceptType, String capture) {
            Log.i("ChromeClient", "openFileChooser enter");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            X5PostActivity.this.startActivityForResult( Intent.createChooser(intent,
                    "choose files"), 0);
            super.openFileChooser(valueCallback, acceptType, capture);
        }

        /**
         * Tracks loading progress only while the reply view is not active.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            try {
                if (!isViewingReply) {
                    if (progressbar != null) {
                        // The bar moves in three steps: 80 up to 80 percent, 90 up to 90 percent
                        // and 100 after that, so 85 shows as 90.
                        if (newProgress <= 80) {
                            progressbar.setProgress(80);
                        } else if (newProgress <= 90) {
                            progressbar.setProgress(90);
                        } else {
                            progressbar.setProgress(100);
                        }
                    }
                    // At 100 percent the bar hides, the bottom bar appears and the refresh header
                    // closes.
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                        linBottom.setVisibility(View.VISIBLE);
                        rotate_header_web_view_frame.refreshComplete();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onProgressChanged(webView, newProgress);
        }

        View customView;

        /**
         * Puts the current web view into the transport, so a window the page opens loads in this
         * same view instead of a new one.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            LogUtil.d("onCreateWindow", "执行了onCreateWindow");
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * Fullscreen video: the web view is taken out of its parent and the player view put in its
         * place. Both views and the callback are kept so the swap can be undone.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {// 全屏播放按钮的回调接口
            WebView webView = findViewById(R.id.webview);
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            parent.addView(view);
            customView = view;
            originalView = webView;
            customViewCallback = callback;
        }

        /**
         * Tells the engine that fullscreen has ended, then puts the saved web view back into the
         * parent that held the player view.
         */
        @Override
        public void onHideCustomView() {

            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {// 不为空表示在全屏播放状态
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalView);
            }

        }

        View originalView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onReceivedTitle(WebView webView, String title) {// 如果要在webview容器内添加标题要实现这个方法

            super.onReceivedTitle(webView, title);
        }

        // 页面离开前的提示框
        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {

            return super.onJsBeforeUnload(view, url, message, result);
        }

        // 确认框
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            return super.onJsConfirm(view, url, message, result);
        }

        // 小提示
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the alert text in a native dialog that cannot be cancelled, and confirms the
            // JavaScript result only when its button is pressed.
            LogUtil.d("onJsAlert", "onJsAlert");
            AlertDialog.Builder builder = new AlertDialog.Builder(X5PostActivity.this)
                    .setTitle("提示").setMessage(message)
                    .setPositiveButton("好", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();

            // Returning true tells the engine that the app has handled the alert.
            return true;
        }

        // 输入提示

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtil.d("onShowFileChooser==>", "执行了");
            //主动回调null
            if (fileCallback != null) {
                // A new request first answers any older pending chooser with null, so no earlier
                // call is left unanswered.
                fileCallback.onReceiveValue(null);
            }
            // Stores the new callback. Until an option is chosen, keepFileCallback stays true so
            // that a plain dismiss answers with null.
            fileCallback = valueCallback;
            keepFileCallback = true;
            //初始化
            if (photoDialog == null) {
                initPhotoDialog();
            }
            // The dialog opens after the shared selected-image list is emptied, so an album pick
            // returns only the new image.
            photoDialog.show();
            keepFileCallback = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }
    }

    /**
     * Back either goes to the main screen, when this screen was opened as the root of its task or
     * with "isGoToMain", or just closes.
     */
    @Override
    public void onBackPressed() {
        if (goToMainOnBack) {
            backToMain();
        } else {
            finish();
        }
    }

    /**
     * Resumes web timers and turns JavaScript back on, undoing onPause and onStop.
     */
    @Override
    protected void onResume() {
        if (webView != null) {
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        super.onResume();
    }

    /**
     * Turns JavaScript off while the screen is hidden, so page scripts stop running in the
     * background.
     */
    @Override
    protected void onStop() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();
    }

    /**
     * Pauses the web view's timers until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * Saves the scroll position before anything is torn down, because it reads the web view's
     * scroll. Then it unregisters from the bus, removes the bridges, destroys the web view and
     * drops pending hint callbacks.
     */
    @Override
    protected void onDestroy() {
        try {
            saveScrollState();
            MyApplication.getmSeletedImg().clear();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (webView != null) {
                // Bridges are removed before destroy.
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }

            if (webView != null) {
                webView.destroy();
            }
            if (webView != null) {
                rel_root.removeView(webView);
            }
            // Removes the pending red-packet hint timeout, so it does not run against a destroyed
            // screen.
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stores the web view's current scroll position in the view-state row for this thread,
     * creating the row with type 1 the first time and updating it afterwards.
     */
    private void saveScrollState() {
        DiscoverViewStateEntity forumViewStateEntity = ViewStateService.getViewState(Integer.parseInt(threadId));
        if (forumViewStateEntity == null) {
            ViewStateService.saveViewState(Integer.parseInt(threadId), webView.getWebScrollY(), 1);
        } else {
            forumViewStateEntity.setScrollY(webView.getWebScrollY());
            forumViewStateEntity.save();//更新数据库
        }

    }

    /**
     * Returns the saved scroll position for this thread, or 0 when none has been stored.
     */
    private int getSavedScrollY() {
        DiscoverViewStateEntity forumViewStateEntity = ViewStateService.getViewState(Integer.parseInt(threadId));
        return forumViewStateEntity == null ? 0 : forumViewStateEntity.getScrollY();
    }

    /**
     * Payment confirmation: code 9000 with the order id held from RewardEvent calls
     * client_reward_success with the user, type 2 and the saved amount and name.
     */
    public void onEvent(EventMessage event) {
        if (event.getCode() == 9000 && rewardId == event.getOrderId()) {
            String url = "javascript:client_reward_success(" + UserManager.getInstance().getUid() + ",\"" + UserManager.getInstance().getUserName() + "\",\"" + UserManager.getInstance().getAvatar() + "\",2," + rewardAmount + ",\"" + rewardName + "\")";
            if (webView != null) {
                webView.loadUrl(url);
            }
        }

    }

    /**
     * The page sets the sort order and filters directly; the values are sent with the next detail
     * request and shown as the share dialog's sort state.
     */
    public void onEvent(PageFilterEvent event) {
        if (!event.getTag().equals(uniqueTag)) {
            return;
        }
        orderType = event.getOrder();
        filterType = event.getFilter();
        pageFilter = event.getPageFilter();
        shareDialog.setSortState(orderType, pageFilter);
    }

}
