/*
 * Shows one web page in a WebView inside an activity. The target URL comes from a deep link or
 * from intent extras, and each load goes through loadSettings: it makes sure base settings are
 * cached, then loadPage syncs cookies and loads the URL. Pages reach the app through two
 * JavaScript interfaces, and the app answers over the application bus. Most onEvent handlers first
 * compare the event's tag with requestTag; the rest act on a callback name stored earlier. Replies
 * usually go back to a named JavaScript function through FunctionCallback. Share data, pending
 * reward data and callback names live in fields shared by the toolbar buttons, the share dialog
 * and those handlers, and loadPage resets the share fields for every page it loads.
 */
package com.pelmevex.app89296.webviewlibrary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.LikeRequest;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.event.CaptureResultEvent;
import com.pelmevex.app89296.event.ContactSelectEvent;
import com.pelmevex.app89296.event.ContactSelectEvent.EventMessage;
import com.pelmevex.app89296.event.WebGoBackEvent;
import com.pelmevex.app89296.event.PaiRefreshEvent;
import com.pelmevex.app89296.event.WebviewLoginEvent;
import com.pelmevex.app89296.event.gift.GiftSendEvent;
import com.pelmevex.app89296.event.qfh5event.UploadPaiCallbackEvent;
import com.pelmevex.app89296.event.qfh5event.HideMenuEvent;
import com.pelmevex.app89296.event.qfh5event.OpenShareEvent;
import com.pelmevex.app89296.event.qfh5event.SetOutOpenEvent;
import com.pelmevex.app89296.event.qfh5event.SetSharableEvent;
import com.pelmevex.app89296.event.qfh5event.SetShareInfoEvent;
import com.pelmevex.app89296.event.qfh5event.SetTitleEvent;
import com.pelmevex.app89296.event.qfh5event.ShareFailedEvent;
import com.pelmevex.app89296.event.qfh5event.ShareSuccessEvent;
import com.pelmevex.app89296.event.qfh5event.SetRefreshEvent;
import com.pelmevex.app89296.event.qfh5event.CloseWebEvent;
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.event.qfh5event.ShareRequestEvent;
import com.pelmevex.app89296.event.qfh5event.BindMobileEvent;
import com.pelmevex.app89296.event.qfh5event.OrderIdEvent;
import com.pelmevex.app89296.event.qfh5event.CloseEvent;
import com.pelmevex.app89296.event.qfh5event.ForumCallbackEvent;
import com.pelmevex.app89296.event.qfh5event.device.WebPermissionEvent;
import com.pelmevex.app89296.event.qfh5event.device.LocationRequestEvent;
import com.pelmevex.app89296.event.redpacketevent.RewardEvent;
import com.pelmevex.app89296.event.uploadevent.PublishFailedEvent;
import com.pelmevex.app89296.event.uploadevent.PublishStateEvent;
import com.pelmevex.app89296.event.uploadevent.UploadProgressEvent;
import com.pelmevex.app89296.event.uploadevent.PublishSuccessEvent;
import com.pelmevex.app89296.entity.RedPacketJsEntity;
import com.pelmevex.app89296.entity.WxParams;
import com.pelmevex.app89296.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app89296.entity.home.BaseSettingEntity;
import com.pelmevex.app89296.entity.reward.AddressCancelEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app89296.js.AndroidJsUtil;
import com.pelmevex.app89296.js.CookieUtil;
import com.pelmevex.app89296.js.FunctionCallback;
import com.pelmevex.app89296.js.WebAppInterface;
import com.pelmevex.app89296.service.ViewStateService;
import com.pelmevex.app89296.service.LocationService;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.util.PermissionUtil;
import com.pelmevex.app89296.util.ShareUtil;
import com.pelmevex.app89296.util.PrefManager;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import com.pelmevex.app89296.util.FileUtil;
import config.ConfigManager;
import com.pelmevex.app89296.util.BitmapUtil;
import com.pelmevex.app89296.util.WebSettingsUtil;
import com.pelmevex.app89296.util.ChatNavigator;
import com.pelmevex.app89296.wedgit.share.ShareDialog2;
import com.pelmevex.app89296.wedgit.dialog.PhotoDialog;
import com.pelmevex.app89296.wedgit.dialog.SaveImageDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import okhttp3.Request;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mContext and mLoadingView are inherited from BaseActivity. initContent decides whether a page is
 * shown at all; initViews and initWebView run only when there is a URL, and only then is this
 * activity registered on the bus.
 */
public class X5WebviewActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife; initViews looks it up. It stays null when no URL was given, which
     * is why the lifecycle methods check it before use.
     */
    WebView webView;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    /**
     * Looked up in initViews and installed as the support action bar there.
     */
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Hidden in initViews and shown after the first step back through history, so a single tap can
     * then leave the page.
     */
    @BindView(R.id.imv_close)
    ImageButton imv_close;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rel_top_refresh)
    RelativeLayout rel_top_refresh;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;

    /**
     * Address of the page being shown. Navigation, onPageFinished, refresh and PaiRefreshEvent
     * overwrite it, and loadPage loads whatever it holds. saveScrollState and getSavedScrollY also
     * use it as the key.
     */
    private String url = null;
    /**
     * Starts from the "title" extra. Because of the "" + prefix, a missing extra becomes the text
     * "null". SetTitleEvent and onReceivedTitle replace it.
     */
    private String pageTitle;
    /**
     * When set, it is carried in the CloseWebEvent posted each time this activity closes itself
     * rather than returning to main.
     */
    private String functionName;
    private boolean findPasswordFlag = false;
    /**
     * When true, closing without history calls backToMain instead of finish. It comes from the
     * "isGoToMain" extra, or from isTaskRoot for deep links.
     */
    private boolean goToMain = false;
    /**
     * Set by either back action; onPageFinished clears it once the WebView reports a URL.
     */
    private boolean backPressed = false;
    private boolean pageLoading = true;
    private boolean fromMianzeNotice = false;
    private SaveImageDialog imageSaveDialog;

    private ShareDialog2 shareDialog;
    private String fromType;
    /**
     * Tells the photo dialog's dismiss listener whether to answer filePathCallback with null. The
     * dialog buttons clear it so that a started pick can still deliver its result.
     */
    private boolean needToSetNull = true;
    /**
     * False from the start of loadSettings until onPageFinished; the share button refuses to open
     * while it is false.
     */
    private boolean pageLoaded = false;
    /**
     * Set by the two refresh actions and cleared in onPageFinished.
     */
    private boolean refreshing = false;

    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImageUrl;
    private Bitmap screenshot;
    private String shareUrl;
    /**
     * Reset to 1 by loadPage; otherwise taken from SetShareInfoEvent.
     */
    private int shareStyle;
    private WxParams wxParams;
    /**
     * Passed unchanged to ShareDialog2.showDialog as the share source.
     */
    private int shareSource = 3;

    private String requestTag;
    /**
     * The JavaScript function names stored here are filled by their matching events and then used
     * by the share, publish and location results that arrive later without a tag check.
     */
    private String shareCallback;
    private String forumCallback;
    private String paiCallback;
    /**
     * ShareSuccessEvent and ShareFailedEvent call shareCallback only when this flag from
     * SetShareInfoEvent is true.
     */
    private boolean shareCallbackEnabled;
    private String locationCallback;

    /**
     * Filled by a RewardEvent with pay type 3 and read by the EventMessage with the same order id.
     * That EventMessage then reports cash and desc and resets all three fields.
     */
    private int pendingOrderId;
    private float pendingCash;
    private String pendingDesc;

    private LikeRequest<BaseSettingEntity> settingLoader;
    private PhotoDialog photoDialog;
    /**
     * Legacy single-file chooser callback, answered in onActivityResult for request code 1.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-file chooser callback from onShowFileChooser. It is answered for request codes 2 and
     * 3, or with null when the photo dialog is cancelled or dismissed.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Taken lazily from the application on the first location request; onStop unregisters the
     * listener, stops the service and clears this field.
     */
    private LocationService locationService;

    @Override
    protected void initWindow() {
        // 设置无标题栏
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature has to run before any content is set, and setContentView is only
        // called later in initContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // Hardware acceleration is requested only from API 11 on. The catch lets window setup
            // continue if setting the flag throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_x5webview);

        // ButterKnife resolves the @BindView ids from the content view, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        setSlidrCanBack();
        String intentAction = getIntent().getAction();
        // Created before any URL check so the WebView long-press handler always has a dialog to
        // show.
        imageSaveDialog = new SaveImageDialog(mContext);
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            try {
                Uri intentUri = getIntent().getData();
                if (intentUri != null) {
                    if (intentUri.toString().contains(
                            getResources().getString(R.string.app_name_pinyin)
                                    + "://webview/?url=")) {
                        url = intentUri
                                .toString()
                                .replace(
                                        getResources().getString(
                                                R.string.app_name_pinyin)
                                                + "://webview/?url=", "");
                    } else {
                        url = null;
                    }
                    // A deep link that opened this activity as the root of its task sets goToMain,
                    // so closing calls backToMain rather than only finishing.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                } else {
                    // A VIEW intent without data falls back to extras. Java string concatenation
                    // turns a missing extra into the non-empty text "null".
                    url = "" + getIntent().getStringExtra("url");
                    pageTitle = "" + getIntent().getStringExtra("title");
                }
            } catch (Exception e) {
                // Any failure while reading the link leaves url empty, which leads to the empty
                // view below.
                url = "";
                e.printStackTrace();
            }
        } else {
            // An ordinary launch reads all three values from extras; goToMain defaults to false.
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            url = "" + getIntent().getStringExtra("url");
            pageTitle = "" + getIntent().getStringExtra("title");
        }

        // A URL starting with the app scheme name is re-dispatched as a VIEW intent. This activity
        // finishes only when some activity resolves it, but returns in both cases, so no views are
        // bound, no WebView is set up and nothing registers on the bus.
        if (!StringUtil.isEmpty(url) && url.startsWith(getString(R.string.app_name_pinyin))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if(intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
            return;
        }

        findPasswordFlag = getIntent().getBooleanExtra("type_find_password",
                false);
        fromMianzeNotice = getIntent().getBooleanExtra("webview_from_mianze_notice", false);
        functionName = getIntent().getStringExtra("newFunctionName");
        fromType = getIntent().getStringExtra("FROM_TYPE");
        // initViews must run before initWebView because it assigns webView and creates the share
        // dialog that later handlers use.
        if (!StringUtil.isEmpty(url)) {
            initViews();
            initWebView();
        } else {
            // With no URL, only the loading view's empty state is shown, and the activity stays
            // unregistered from the bus.
            mLoadingView.showEmpty(false);
        }
    }

    /**
     * Called once from initViews. It creates shareDialog, which OpenShareEvent, SetOutOpenEvent
     * and SetSharableEvent then use.
     */
    private void initListeners() {
        shareDialog = new ShareDialog2(this);
        icon_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing before onPageFinished would read half-loaded page data, so the share
                // button only shows a toast until pageLoaded turns true.
                if (!pageLoaded) {
                    Toast.makeText(mContext, "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // prepareShareInfo fills every share field the page did not set, so the dialog
                // never receives empty values except the image URL.
                prepareShareInfo();
                shareDialog.showDialog(null,
                        "" + webView.getUrl(), shareTitle,
                        shareLink,
                        shareContent,
                        shareImageUrl, shareSource, screenshot, shareStyle, shareUrl, wxParams);
                //给刷新功能进行监听
                shareDialog.getRefreshLayout().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Refresh from inside the dialog saves the scroll offset to PrefManager
                        // and marks refreshing. It then reloads the WebView's current URL through
                        // loadSettings, so any redirect target is kept.
                        PrefManager.getInstance().setWebScrollY(
                                webView.getWebScrollY());
                        refreshing = true;
                        shareDialog.dismiss();
                        url = ""
                                + (webView.getUrl());
                        loadSettings();
                    }
                });
            }
        });
        // The close button leaves at once without walking back through history. It uses backToMain
        // when goToMain is set, else posts CloseWebEvent if needed and finishes.
        imv_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (goToMain) {
                    backToMain();
                } else {
                    if (!StringUtil.isEmpty(functionName)) {
                        MyApplication.getBus().post(new CloseWebEvent(functionName));
                    }
                    finish();
                }

            }

        });
        // The toolbar back arrow follows the same steps as onBackPressed, just without its try
        // block.
        rl_finish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                backPressed = true;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // Showing the close button here gives the user a one-tap exit once the page
                    // has history to step back through.
                    imv_close.setVisibility(View.VISIBLE);
                    MyApplication.getBus().post(new WebGoBackEvent());
                    return;
                }
                if (goToMain) {
                    backToMain();
                } else {
                    if (!StringUtil.isEmpty(functionName)) {
                        MyApplication.getBus().post(new CloseWebEvent(functionName));
                    }
                    finish();
                }
            }
        });
        rel_top_refresh
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks less than one second apart are ignored. With clicks at 5000 ms
                        // and 5600 ms, the second is dropped because 600 is not above 1000; a
                        // click at 6100 ms goes through and moves lastRefreshTime on.
                        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
                            lastRefreshTime = System.currentTimeMillis();
                            PrefManager.getInstance().setWebScrollY(
                                    webView.getWebScrollY());
                            refreshing = true;
                            url = ""
                                    + (webView.getUrl());
                            loadSettings();
                        }
                    }
                });
    }

    /**
     * Time in milliseconds of the last accepted toolbar refresh; it starts at 0, so the first
     * click always passes.
     */
    private long lastRefreshTime= 0;

    /**
     * 准备分享内容
     */
    private void prepareShareInfo() {
        // Each field the page left empty gets a fallback. If the toolbar reads "News" and the page
        // set nothing, title and content both become "News" and the link becomes the current URL.
        if (StringUtil.isEmpty(shareLink)) {
            shareLink = webView.getUrl();
        }
        if (StringUtil.isEmpty(shareTitle)) {
            shareTitle = "" + tv_title.getText().toString();
        }
        if (StringUtil.isEmpty(shareContent)) {
            shareContent = "" + tv_title.getText().toString();
        }
        if (StringUtil.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        if (screenshot == null) {
            // The screenshot of rel_root is taken only once and reused until loadPage clears it
            // for the next page.
            screenshot = BitmapUtil.captureView(rel_root);
        }
        // The literal "undefined" from a page script counts as missing, just like an empty value.
        if (StringUtil.isEmpty(shareUrl) || (shareUrl != null&&shareUrl.equals("undefined"))) {
            shareUrl = "" + webView.getUrl();
        }
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.x5_webview);
        toolbar = (Toolbar) findViewById(R.id.webview_tool_bar);
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        // The isRegistered check stops a double registration; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        // A title from extras shows even when it is the text "null"; onReceivedTitle later decides
        // whether the page title replaces it.
        if (!StringUtil.isEmpty(pageTitle)) {
            tv_title.setText("" + pageTitle);
        } else {
            tv_title.setText("");
        }
        imv_close.setVisibility(View.GONE);
        // Net result: the find-password flag hides the share icon. The mianze flag hides both
        // share and refresh. With neither flag, both stay visible.
        if (findPasswordFlag) {
            icon_share.setVisibility(View.GONE);
        } else {
            icon_share.setVisibility(View.VISIBLE);
        }
        if (fromMianzeNotice) {
            icon_share.setVisibility(View.GONE);
            rel_top_refresh.setVisibility(View.GONE);
        } else if (!findPasswordFlag) {
            icon_share.setVisibility(View.VISIBLE);
        }

        initListeners();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Also created lazily in loadSettings, which can be reached from events before this point.
        settingLoader = new LikeRequest<>();
        requestTag = System.currentTimeMillis() + url;
        // Tagging the WebView with requestTag ties it to this activity, and the tag-checked event
        // handlers compare against the same string.
        webView.setTag(requestTag);
        WebSettings webSettings = webView.getSettings();
        // Remote debugging is a static WebView switch, so the app-wide flag decides it for all
        // WebViews in the process.
        if (MyApplication.getInstance().isWebViewDebug())
            WebView.setWebContentsDebuggingEnabled(true);
        else
            WebView.setWebContentsDebuggingEnabled(false);
        // When is_pw is set and the page host contains site_domain, the user agent is replaced by
        // AppPaths.USER_AGENT. Otherwise that value is appended after a ";", so "Mozilla/5.0 ..."
        // becomes "Mozilla/5.0 ...;" followed by the app agent.
        if (FileUtil.getBoolean(R.string.is_pw)) {
            if (getHost("" + url).contains("" + FileUtil.getString(R.string.site_domain))) {
                webSettings.setUserAgentString(AppPaths.USER_AGENT);
            } else {
                webSettings.setUserAgentString(webSettings.getUserAgentString()
                        + ";" + AppPaths.USER_AGENT);
            }
        }else {
            webSettings.setUserAgentString(webSettings.getUserAgentString()
                    + ";" + AppPaths.USER_AGENT);
        }
        LogUtil.d("USERAGENT", "useragent==>" + webSettings.getUserAgentString());
        webSettings.setMixedContentMode(0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettingsUtil.configure(webSettings);
        // file: URLs may load, but a page loaded from a file cannot read other files or other
        // origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // With multiple windows off, a window.open request does not create a second WebView.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // App cache, databases and the geolocation store each live in their own private directory
        // of the app.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every load skips the HTTP cache, so a refresh always fetches again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Two separate WebAppInterface instances serve the same bridge under the names "QFNew" and
        // "QFH5"; onDestroy removes both before the WebView is destroyed.
        webView.addJavascriptInterface(new WebAppInterface(this, webView, true),
                "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(this, webView, true),
                "QFH5");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading", "" + url);
                // tel: links open the dialer with the number filled in; the user still has to
                // place the call.
                if (url.startsWith("tel:")) {// 跳转至系统拨号
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // Web links go through loadSettings and loadPage, which repeat the settings
                    // check, the cookie sync and the Referer header. If the activity was launched
                    // by a VIEW intent, loadPage also repeats the host allow-list check for every
                    // later link.
                    X5WebviewActivity.this.url = url;
                    loadSettings();
                } else {
                    try {
                        if (!StringUtil.isEmpty(url)) {
                            Toast.makeText(mContext, "暂不支持当前Url类型==>" + url, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView,
                                                  HttpAuthHandler httpAuthHandler, String host, String realm) {
                // Every HTTP authentication challenge ends cancelled, and the host is logged.
                httpAuthHandler.useHttpAuthUsernamePassword();
                httpAuthHandler.cancel();
                LogUtil.e("onReceivedHttpAuthRequest====>" + host);
            }

            @Override
            public void onDetectedBlankScreen(String url, int status) {
                super.onDetectedBlankScreen(url, status);
            }


            /**
             * 当web请求发送时，进行拦截，同步cookie
             * */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Cookies are synced for each resource URL before the default handling fetches it;
                // the WebResourceRequest overload below does the same.
                CookieUtil.syncBBSCookie(X5WebviewActivity.this, "" + url, webView);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                CookieUtil.syncBBSCookie(X5WebviewActivity.this, "" + request.getUrl().toString(), webView);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any SSL error the load is cancelled instead of continued.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, final String url) {
                super.onPageFinished(webView, url);
                // Both flags describe the load that just finished; pageLoaded re-enables the share
                // button.
                pageLoading = false;
                pageLoaded = true;
                // The bridge script is injected first, then QFH5ready is called. The typeof guard
                // skips the call on pages that do not define QFH5ready, so such pages raise no
                // script error.
                FunctionCallback.loadJavaScript(
                        webView, AndroidJsUtil
                                .getAndroidJs(mContext));
                String initH5ready = "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}";
                FunctionCallback.loadJavaScript(
                        webView, initH5ready);

                // Recording the final address lets refresh, sharing and scroll restore use the
                // redirect target instead of the requested URL.
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    X5WebviewActivity.this.url = webView.getUrl();
                }
                if (backPressed) {
                    if (webView.getUrl() != null) {
                        backPressed = false;
                    }
                }
                if (refreshing) {
                    refreshing = false;
                }

                // Scrolls by the offset that saveScrollState stored for this URL, or by 0 if none
                // was saved.
                int scrollY = getSavedScrollY();
                webView.getView().scrollBy(0, scrollY);
            }
        });

        webView.setWebChromeClient(new X5ChromeClient());

        // Downloads are not handled in the app: the URL goes to an external VIEW activity if one
        // resolves and is otherwise dropped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri destination = Uri.parse("" + url);
                Intent startDownloads = new Intent(Intent.ACTION_VIEW, destination);
                if (startDownloads.resolveActivity(getPackageManager()) != null) {
                    startActivity(startDownloads);
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                LogUtil.e("长按事件触发,type=====>" + hitTestResult.getType()
                        + "extra=====>" + hitTestResult.getExtra());
                // 图片类型或带链接的图片
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageSaveDialog.showWithImageUrl(hitTestResult.getExtra());
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still runs.
                return false;
            }

        });

        // The first page load takes the same settings path as every later one.
        loadSettings();

    }

    /**
     * Gate before every load. With cached settings and allowed domains it loads at once; otherwise
     * it fetches base settings first. It also clears pageLoaded, so sharing is blocked until the
     * new page finishes.
     */
    private void loadSettings() {
        pageLoaded = false;
        // All three values must be present to skip the request; if any is empty the settings are
        // fetched again.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getSettingKey())
                &&!TextUtils.isEmpty(ConfigManager.getInstance().getSettingValue())
                && !CookieUtil.getAllowdomainsIsEmpty()) {
            loadPage();
            return;
        }

        if(settingLoader==null){
            settingLoader = new LikeRequest<>();
        }
        settingLoader.requestBaseSetting(new HttpCallback<BaseSettingEntity>() {

            @Override
            public void onSuccess(BaseSettingEntity bean) {
                super.onSuccess(bean);
                // ret 0 is the only success; the data is stored in ConfigManager before loadPage
                // so the allow-list check can use it.
                if (bean.getRet() == 0) {
                    try {
                        ConfigManager.getInstance().setBaseSetting(
                                bean.getData());
                        loadPage();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero ret shows the failed state with that code, and tapping it calls
                    // loadSettings again.
                    if(mLoadingView!=null){
                        mLoadingView.dismissLoadingView();

                        mLoadingView.showFailed(bean.getRet());
                        mLoadingView.setOnFailedClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                loadSettings();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e,
                                int returnCode) {
                // A network error shows the same retry view, using the callback's return code.
                if(mLoadingView!=null){
                    mLoadingView.dismissLoadingView();
                    mLoadingView.showFailed(returnCode);
                    mLoadingView.setOnFailedClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            loadSettings();
                        }
                    });
                }
            }

        });
    }

    /**
     * 加载页面内容
     */
    private void loadPage() {
        // Share data belongs to one page. Clearing it here drops what SetShareInfoEvent stored for
        // the previous page, and prepareShareInfo refills it from the new one.
        shareLink = "";
        shareTitle = "";
        shareContent = "";
        shareImageUrl = "";
        screenshot = null;
        shareUrl = "";
        shareStyle = 1;
        wxParams = null;
        // A link from outside the app opens only a page of the app's own site or of a domain the base
        // settings allow: the page gets the app's script bridges.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && !CookieUtil.isAllowed(getHost(url))) {
            mLoadingView.showEmpty(false);
            return;
        }
        // Cookies for the target URL are written before the load so the first request carries
        // them.
        CookieUtil.syncBBSCookie(mContext, "" + url, webView);
        LogUtil.d("loadUrl", "url==>" + url);
        // Network and file URLs are loaded with a Referer. Any other string is treated as HTML
        // markup and rendered with loadData after 300 ms.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
            loadUrlWithReferer();
        } else {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadData(url, "text/html; charset=UTF-8", null);
                }
            }, 300);

        }
    }

    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from openChooser. Its single-Uri callback gets the picked Uri, or
        // null when the pick was cancelled or returned no data, and is then dropped.
        if (requestCode == 1) {
            if (uploadCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            uploadCallback.onReceiveValue(result);
            LogUtil.d("onActivityResult==>", "" + result);
            uploadCallback = null;
        } else {
            // With no pending chooser callback, other request codes go to the superclass
            // untouched.
            if (filePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Uri result[] = null;
            if (resultCode == RESULT_OK) {
                // Code 3 is the camera flow of initFileChooseDialog. Its "photo" extra is a file
                // path, which is turned into a MediaStore content Uri.
                if (requestCode == 3) {
                    if (data != null) {
                        String path = data.getStringExtra("photo");
                        if (!path.equals("")) {
                            result = new Uri[]{getImageContentUri(mContext, new File(path))};
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } else if (requestCode == 2) {
                    // Code 2 is the album flow. The first selected path is compressed and
                    // converted; with no selection, result stays null.
                    if (MyApplication.getmSeletedImg().size() > 0) {
                        String path = MyApplication.getmSeletedImg().get(0);
                        if (!path.equals("")) {
                            path = BitmapUtil.compressImage(path);
                            result = new Uri[]{getImageContentUri(mContext, new File(path))};
                        } else {
                            result = null;
                        }
                    }
                }
            } else {
                result = null;
            }
            // The callback is answered exactly once per chooser, even with null, and then cleared
            // so the next onShowFileChooser starts fresh.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    /**
     * 获取当前页面的域名
     */
    private String getHost(String url) {
        String host = "";
        try {
            URL mURL = new URL(url);
            host = mURL.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return host;
    }

    /**
     * 继续webView
     */
    @Override
    protected void onResume() {
        if (webView != null) {
            // Resuming reverses onPause and onStop: timers run again and JavaScript is switched
            // back on before the superclass resumes.
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        super.onResume();
    }

    /**
     * 暂停webView
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers stops JavaScript timers and layout while the activity is not in front.
            webView.pauseTimers();
        }
    }

    /**
     * 暂停webView
     */
    @Override
    protected void onStop() {
        if (webView != null) {
            // JavaScript is turned off while the activity is stopped; onResume turns it back on.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings()
                    .setJavaScriptCanOpenWindowsAutomatically(false);
        }
        if (locationService != null) {
            // Releasing the location service here means the next LocationRequestEvent registers
            // the listener and sets the options again.
            locationService.unregisterListener(locationListener);
            locationService.stop();
            locationService = null;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The scroll offset kept in PrefManager is reset to 0 once the page closes.
            PrefManager.getInstance().setWebScrollY(0);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            // After this the activity no longer receives any onEvent calls.
            MyApplication.getBus().unregister(this);

            // The scroll offset must be read while the WebView still exists, so it is saved before
            // the teardown below.
            saveScrollState();

            // The bridges are removed and the WebView is detached from rel_root before destroy, so
            // no script can reach the activity during teardown.
            if (rel_root != null && webView != null) {
                webView.removeJavascriptInterface("QFH5");
                webView.removeJavascriptInterface("QFNew");
                webView.setVisibility(View.GONE);
                rel_root.removeView(webView);
            }
            if(webView!=null){
                webView.removeAllViews();
            }

            if (webView != null) {
                // destroy comes last, after all removals. The surrounding catch keeps any failure
                // in these steps from escaping onDestroy.
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onEvent(RefreshEvent refreshEvent) {
        LogUtil.d("onEvent", "收到QfH5_RefreshEvent");
        // A refresh request for another tag is ignored; a matching one reloads the current url
        // through loadSettings.
        if (!requestTag.equals(refreshEvent.getTag()))
            return;
        loadSettings();
    }

    public void onEvent(SetRefreshEvent refreshEvent) {
        if (!requestTag.equals(refreshEvent.getTag()))
            return;
        if (rel_top_refresh != null) {
            // hide equal to 1 hides the toolbar refresh button; any other value shows it.
            if (refreshEvent.getHide() == 1) {
                rel_top_refresh.setVisibility(View.GONE);
            } else {
                rel_top_refresh.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(final EventMessage event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        // An event whose order id matches the one a RewardEvent stored answers the reward call.
        // Code 9000 reports order_id, cash, desc and gold 0 with status 1; any other code passes
        // the event's code and error through.
        if (pendingOrderId == event.getOrderId()) {
            if (event.getCode() == 9000) {
                com.alibaba.fastjson.JSONObject reward_success = new com.alibaba.fastjson.JSONObject();
                reward_success.put("order_id", event.getOrderId());
                reward_success.put("cash", pendingCash);
                reward_success.put("gold", 0);
                reward_success.put("desc", pendingDesc);
                FunctionCallback.callBack(
                        webView, 1, reward_success.toString(), event.getFunctionName());
            } else {
                com.alibaba.fastjson.JSONObject reward_error = new com.alibaba.fastjson.JSONObject();
                reward_error.put("error", event.getError());
                FunctionCallback.callBack(
                        webView, event.getCode(), reward_error.toString(), event.getFunctionName());
            }
            // The pending reward is cleared after one answer, so a second event for the same order
            // takes the plain order path below.
            pendingOrderId = 0;
            pendingDesc = "";
            pendingCash = 0f;
            return;
        }

        // On code 9000 a plain order answers {"order_id": id} with status 1 after 200 ms on
        // messageHandler. Other codes answer at once with the event's own code and error.
        if (event.getCode() == 9000) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.alibaba.fastjson.JSONObject orderId_success = new com.alibaba.fastjson.JSONObject();
                    orderId_success.put("order_id", event.getOrderId());
                    FunctionCallback.callBack(
                            webView, 1, orderId_success.toString(), event.getFunctionName());
                }
            }, 200);
        } else {
            com.alibaba.fastjson.JSONObject orderId_error = new com.alibaba.fastjson.JSONObject();
            orderId_error.put("error", event.getError());
            FunctionCallback.callBack(
                    webView, event.getCode(), orderId_error.toString(), event.getFunctionName());
        }
    }

    public void onEvent(AddressCancelEvent event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        // Cancelling address selection always answers status 0 with {"id":0}.
        com.alibaba.fastjson.JSONObject cancel_success = new com.alibaba.fastjson.JSONObject();
        cancel_success.put("id", 0);
        FunctionCallback.callBack(webView, 0, cancel_success
                .toString(), event.getFunctionName());
    }

    /**
     * 扫一扫接收结果
     */
    public void onEvent(CaptureResultEvent captureEvent) {
        LogUtil.d("onCaptureEvent", "收到了onCaptureEvent" + captureEvent.getContent());
        if (!requestTag.equals(captureEvent.getTag()))
            return;
        // Content equal to the literal "qianfan##1024" is reported as a cancelled scan with status
        // 2; any other content is returned as the result with status 1.
        if (!captureEvent.getContent().equals("qianfan##1024")) {
            com.alibaba.fastjson.JSONObject scan_success = new com.alibaba.fastjson.JSONObject();
            scan_success.put("content", captureEvent.getContent());
            FunctionCallback.callBack(
                    webView, 1, scan_success.toString(), captureEvent.getFunctionName());
        } else {
            com.alibaba.fastjson.JSONObject scan_failed = new com.alibaba.fastjson.JSONObject();
            scan_failed.put("error", "取消了扫一扫");
            FunctionCallback.callBack(
                    webView, 2, scan_failed.toString(), captureEvent.getFunctionName());
        }
    }

    /**
     * 绑定手机响应
     */
    public void onEvent(BindMobileEvent bindMobileEvent) {
        if (!requestTag.equals(bindMobileEvent.getTag()))
            return;
        com.alibaba.fastjson.JSONObject bind = new com.alibaba.fastjson.JSONObject();
        // On success the page gets uid, user name, face, device id and phone with status 1. It is
        // then reloaded through loadSettings, which syncs cookies again. On failure it gets status
        // 0 and an error text.
        if (bindMobileEvent.isSuccess()) {
            LogUtil.d("QfH5_JumpBindMobileEvent", "bind success");
            String uid = "" + UserManager.getInstance().getUid();
            String etUserName = "" + UserManager.getInstance().getUserName();
            String face = "" + UserManager.getInstance().getFaceUrl();
            String deviceid = "" + FileUtil.getDeviceId();
            String phone = "" + UserManager.getInstance().getPhone();
            bind.put("uid", uid);
            bind.put("etUserName", etUserName);
            bind.put("face", face);
            bind.put("deviceid", deviceid);
            bind.put("phone", phone);
            FunctionCallback
                    .callBack(webView, 1, bind.toString(),
                            bindMobileEvent.getFunctionName());
            loadSettings();
        } else {
            bind.put("error", "绑定手机失败");
            FunctionCallback
                    .callBack(webView, 0, bind.toString(),
                            bindMobileEvent.getFunctionName());
            LogUtil.d("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }

    /**
     * 发红包事件回调
     */
    public void onEvent(RewardEvent rewardEvent) {
        if (!rewardEvent.getTag().equals(requestTag)) {
            return;
        }
        // Only task type 3 is handled; other task types are ignored.
        if (rewardEvent.getTaskType() == 3) {
            if (rewardEvent.getState() == 1) {
                // State 1 with pay type 4 answers at once with the amount as rewardstep. Pay type
                // 3 only records order, amount and description for the EventMessage that follows.
                if (rewardEvent.getPayType() == 4) {
                    com.alibaba.fastjson.JSONObject orderId = new com.alibaba.fastjson.JSONObject();
                    orderId.put("rewardstep", rewardEvent.getAmount());
                    FunctionCallback.callBack(webView, 1, orderId
                            .toString(), rewardEvent.getFunctionName());
                } else if (rewardEvent.getPayType() == 3) {
                    pendingOrderId = rewardEvent.getOrderId();
                    pendingCash = rewardEvent.getAmount();
                    pendingDesc = rewardEvent.getDesc();
                }
            } else if (rewardEvent.getState() == 2) {
                // State 2 reports the error message with status 2.
                com.alibaba.fastjson.JSONObject json_error = new com.alibaba.fastjson.JSONObject();
                json_error.put("error", "" + rewardEvent.getErrorMessage());
                FunctionCallback.callBack(webView, 2, json_error
                        .toString(), rewardEvent.getFunctionName());
            }
        }
    }

    public void onEvent(OrderIdEvent orderIdEvent) {
        if (!requestTag.equals(orderIdEvent.getTag()))
            return;
        // Returns the event's id with status 1 to the function the event names.
        com.alibaba.fastjson.JSONObject publishFamous_success = new com.alibaba.fastjson.JSONObject();
        publishFamous_success.put("id", orderIdEvent.getId());
        FunctionCallback.callBack(webView, 1,
                publishFamous_success.toString(), orderIdEvent.getFunctionName());
    }


    /**
     * 本地圈发布成功
     */
    public void onEvent(UploadProgressEvent event) {
        // No tag check: the answer goes to paiCallback, and nothing happens until an
        // UploadPaiCallbackEvent has stored one.
        if (TextUtils.isEmpty(paiCallback)) {
            return;
        }
        String sid = "" + event.getSid();
        String uid = "" + UserManager.getInstance().getUid();
        // Status 1 carries the event's sid and the current user's uid.
        com.alibaba.fastjson.JSONObject publishPai_success = new com.alibaba.fastjson.JSONObject();
        publishPai_success.put("sid", sid);
        publishPai_success.put("uid", uid);
        FunctionCallback.callBack(webView, 1, publishPai_success.toString(),
                paiCallback);

        LogUtil.d("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    /**
     * 本地圈发布失败
     */
    public void onEvent(PublishStateEvent event) {
        if (TextUtils.isEmpty(paiCallback)) {
            return;
        }
        // Failure answers status 0 with the pai_name string followed by "发布失败".
        com.alibaba.fastjson.JSONObject publishPai_failed = new com.alibaba.fastjson.JSONObject();
        String error = mContext.getString(R.string.pai_name) + "发布失败";
        publishPai_failed.put("error", "" + error);
        FunctionCallback.callBack(webView, 0,
                publishPai_failed.toJSONString(), paiCallback);
        LogUtil.d("UploadPaiFailedEvent", "本地圈发布失败");
    }

    /**
     * 设置返回值信息
     */
    public void onEvent(UploadPaiCallbackEvent event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        // Stores the function that receives the next UploadProgressEvent and PublishStateEvent
        // results; a later event of this type replaces it.
        paiCallback = event.getFunctionName();
    }

    /**
     * 设置分享内容
     */
    public void onEvent(SetShareInfoEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        // The "" + prefix turns missing values into the text "null", and prepareShareInfo does not
        // treat that text as empty.
        shareTitle = "" + event.getTitle();
        shareImageUrl = "" + event.getImageUrl();
        shareLink = "" + event.getLink();
        shareContent = "" + event.getContent();
        shareCallbackEnabled = event.isNeedCallback();
        shareCallback = event.getFunctionName();
        // An empty share URL, "null" or "undefined" falls back to the current page address.
        if (TextUtils.isEmpty(event.getShareUrl())||event.getShareUrl().equals("null")||event.getShareUrl().equals("undefined"))
            shareUrl = webView.getUrl();
        else
            shareUrl = event.getShareUrl();
        shareStyle = event.getShareStyle();
        wxParams = event.getWxParams();

        LogUtil.d("QfH5_SetShareInfoEvent", "shareTitle: "
                + shareTitle + "; shareImageUrl: " + shareImageUrl
                + "; shareLink: " + shareLink + "; content: " + shareContent);
    }

    /**
     * 隐藏分享
     */
    public void onEvent(HideMenuEvent hideMenuEvent) {
        if (!hideMenuEvent.getTag().equals(requestTag)) {
            return;
        }
        LogUtil.d("webview", "hideMenuEvent===>>hideMenu_value: "
                + hideMenuEvent.getHide());
        // Only type 1 is handled, and it toggles the share icon: hide 1 hides it, any other value
        // shows it.
        if (hideMenuEvent.getType() == 1) {
            if (hideMenuEvent.getHide() == 1) {
                icon_share.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置标题事件回调
     */
    public void onEvent(SetTitleEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        try {
            // The page's title replaces both pageTitle and the toolbar text; onReceivedTitle
            // compares against this stored value later.
            pageTitle = "" + event.getTitle();
            tv_title.setText("" + pageTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享响应
     */
    public void onEvent(ShareRequestEvent openShareEvent) {
        if (!openShareEvent.getTag().equals(requestTag)) {
            return;
        }
        LogUtil.d("webviewActivity",
                        "QfH5_OpenShareEvent===>platform: "
                                + openShareEvent.getPlatform());
        // Fields still empty are filled first, so the direct share uses the same fallbacks as the
        // dialog.
        prepareShareInfo();

        final ShareUtil shareUtil = new ShareUtil(mContext, ("0"), ""
                + shareTitle, ""
                + shareLink, ""
                + shareContent, ""
                + shareImageUrl, 3, shareStyle, wxParams);
        if(screenshot==null) {
            screenshot = BitmapUtil.captureView(rel_root);
        }
        shareUtil.setBitmap(screenshot);

        // Platforms 1 to 5 call the matching ShareUtil method. Platform 6 builds a ShareEntity and
        // sends it to chat. Any other number reports an error to shareCallback, if one is set.
        switch (openShareEvent.getPlatform()) {
            case 1:
                shareUtil.shareToQzone();
                break;
            case 2:
                shareUtil.shareToWeixin();
                break;
            case 3:
                shareUtil.shareToWeixinCircle();
                break;
            case 4:
                shareUtil.shareToQQ();
                break;
            case 5:
                shareUtil.shareToSina();
                break;
            case 6:
                ShareEntity shareEntity = new ShareEntity(
                        "0", "" + shareTitle, "" + shareLink,
                        "" + shareContent, "" + shareImageUrl,
                        3, shareStyle, shareUrl);

                ChatNavigator.shareToChat(mContext, shareEntity);
                break;
            default:
                if (!StringUtil.isEmpty(shareCallback)) {
                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                    object.put("error", ""
                            + "分享平台错误，platforum:0不存在");
                    FunctionCallback.callBack(
                            webView, 0, object.toString(),
                            shareCallback);
                }
                break;
        }
    }

    /**
     * 分享
     */
    public void onEvent(OpenShareEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        try {
            // Unlike the toolbar button, this path opens the dialog without checking pageLoaded.
            prepareShareInfo();

            shareDialog.showDialog(null,
                    "" + webView.getUrl(), shareTitle,
                    shareLink,
                    shareContent,
                    shareImageUrl, shareSource, screenshot, shareStyle, shareUrl, wxParams);
            //给刷新功能进行监听
            shareDialog.getRefreshLayout().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PrefManager.getInstance().setWebScrollY(
                            webView.getWebScrollY());
                    refreshing = true;
                    shareDialog.dismiss();
                    url = ""
                            + (webView.getUrl());
                    loadSettings();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置外部分享是否可用
     */
    public void onEvent(SetOutOpenEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide:"+event.getHide());
        // hide 1 removes the dialog's open-in-browser item; any other value shows it again.
        if (event.getHide() == 1) {
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            shareDialog.hideOutOpenItem();
        } else {
            LogUtil.d("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            shareDialog.showOutOpenItem();
        }
    }

    /**
     * 设置分享是否可用
     */
    public void onEvent(SetSharableEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // hide 1 hides the share items and their layout; any other value shows both.
        if(event.getHide()==1){
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>hide");
            shareDialog.hideShareItems();
            shareDialog.getShareLayout().setVisibility(View.GONE);
        }else{
            LogUtil.d("webviewActivity", "QfH5_SetSharableEvent===>show");
            shareDialog.showShareItems();
            shareDialog.getShareLayout().setVisibility(View.VISIBLE);
        }
    }


    /**
     * No tag check: every open web activity reloads its current page, updating url from the
     * WebView first when the WebView has one.
     */
    public void onEvent(PaiRefreshEvent paiRefreshEvent) {
        LogUtil.d("onEvent", "收到LoginEvent");
        if (webView != null) {
            if (!StringUtil.isEmpty(webView.getUrl())) {
                url = webView.getUrl();
            }
            loadSettings();
        }
    }

    /**
     * 回调登录接口
     */
    public void onEvent(WebviewLoginEvent e) {
        if (!e.getTag().equals(requestTag)) {
            return;
        }
        LogUtil.d("onEvent", "收到WebviewLoginEvent");
        // Only a login that did not happen is reported. With function "cb" the script is
        // "javascript:cb(0,{"error":"登录失败"});". Nothing is sent when the user is now logged in.
        if (webView != null && !UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(e.getFunctionName())) {
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                object.put("error", "登录失败");
                String js = "javascript:" + e.getFunctionName() + "(0,"
                        + object.toString() + ");";
                webView.loadUrl(js);
            }
        }
    }

    public void onEvent(final ShareSuccessEvent event) {
        // No tag check: the result is sent only when a share callback was stored, and only if
        // shareCallbackEnabled.
        if (StringUtil.isEmpty(shareCallback)) {
            return;
        }
        if (webView != null) {
            // The 500 ms delay runs the callback after this activity is back in front of the share
            // target.
            webView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        LogUtil.d("webviewActivity",
                                "QfH5_ShareSuccessEvent===>type: "
                                        + event.getType());
                        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                        object.put("type", event.getType());
                        if (shareCallbackEnabled) {
                            FunctionCallback.callBack(
                                    webView, 1, object.toString(),
                                    shareCallback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);

        }
    }

    public void onEvent(final ShareFailedEvent event) {
        if (StringUtil.isEmpty(shareCallback)) {
            return;
        }
        if (webView != null) {
            // Failure uses the same 500 ms delay and reports the reason with status 0.
            webView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LogUtil.d("webviewActivity",
                            "QfH5_ShareFailedEvent===>failedReason: "
                                    + event.getReason());
                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                    object.put("error", "" + event.getReason());
                    if (shareCallbackEnabled) {
                        FunctionCallback.callBack(
                                webView, 0, object.toString(),
                                shareCallback);
                    }
                }
            }, 500);
        }
    }

    /**
     * android 6.0动态申请权限事件
     */
    public void onEvent(WebPermissionEvent event) {
        try {
            if (!event.getTag().equals(requestTag)) {
                return;
            }
            // The permission request itself is left to FileUtil; no answer is sent back to the
            // page from here.
            FileUtil.requestPermission(mContext, event.getPermission());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请定位
     */
    public void onEvent(LocationRequestEvent event) {
        if (!event.getTag().equals(requestTag)) {
            return;
        }
        // Without location permission the request is dropped and no callback is ever sent.
        if (PermissionUtil.checkLocationPermission(this)) {
            try {
                locationCallback = event.getFunctionName();

                // The listener and the default options are applied only when the service is first
                // taken, then start runs for each request.
                if (locationService == null) {
                    locationService = ((MyApplication) getApplication()).locationService;
                    locationService.registerListener(locationListener);
                    locationService.setLocationOption(
                            locationService.getDefaultLocationClientOption());
                }
                locationService.start();
            } catch (Exception e) {
                // Any failure while starting shows a toast; the page gets no answer.
                Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 红包群金额列表事件
     */
    public void onEvent(ContactSelectEvent.RedPacketEvent event) {
        try {
            List<RedPacketJsEntity> list = event.getList();
            // Not tag-checked: the list is converted to a JSON array and sent with status 0 to the
            // function the event names.
            com.alibaba.fastjson.JSONArray array = (com.alibaba.fastjson.JSONArray) JSONArray.toJSON(list);

            FunctionCallback
                    .callBack(webView, 0, array.toString(),
                            event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and only closes when there is none. Closing uses
        // backToMain for goToMain launches, else posts CloseWebEvent if needed and finishes.
        backPressed = true;
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                imv_close.setVisibility(View.VISIBLE);
                MyApplication.getBus().post(new WebGoBackEvent());
                return;
            }
            if (goToMain) {
                backToMain();
            } else {

                if (!StringUtil.isEmpty(functionName)) {
                    MyApplication.getBus().post(new CloseWebEvent(functionName));
                }
                finish();
            }
        } catch (Exception e) {
            // If anything above throws, the activity still closes, without the backToMain branch.
            e.printStackTrace();
            if (!StringUtil.isEmpty(functionName)) {
                MyApplication.getBus().post(new CloseWebEvent(functionName));
            }
            finish();
        }
    }

    /**
     * 权限允许事件回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 125, a granted first permission opens CaptureActivity with type 1; a
        // denial shows a toast.
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(X5WebviewActivity.this, CaptureActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                Toast.makeText(X5WebviewActivity.this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles titles, progress, alerts, geolocation prompts, full-screen video and file choosing
     * for the WebView.
     */
    public class X5ChromeClient extends WebChromeClient {
        /**
         * The full-screen view and its callback are kept so that onHideCustomView can put the
         * WebView back.
         */
        View customView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;


        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture,
                                      Message result) {
            LogUtil.d("onCreateWindow", "执行了onCreateWindow");
            // The new-window request is answered with the same WebView, so any such page opens in
            // place.
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) result.obj;
            webViewTransport.setWebView(webView);
            result.sendToTarget();

            return super.onCreateWindow(webView, isDialog, isUserGesture, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // The non-cancelable dialog makes the user pick, and each button answers the origin.
            // The third argument false means the choice is not remembered for later requests.
            new AlertDialog.Builder(X5WebviewActivity.this)
                    .setTitle("提示")
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geolocationPermissionsCallback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geolocationPermissionsCallback.invoke(origin, false, false);
                        }
                    })
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.d("onShowFileChooser==>", "执行了");
            if (X5WebviewActivity.this.filePathCallback != null) {
                X5WebviewActivity.this.filePathCallback.onReceiveValue(null);
            }
            X5WebviewActivity.this.filePathCallback = filePathCallback;
            // needToSetNull starts true, so closing the dialog by back or outside tap answers the
            // page with null.
            needToSetNull = true;
            if (photoDialog == null) {
                initFileChooseDialog();
            }
            photoDialog.show();
            needToSetNull = true;
            // The shared selection list is emptied so that onActivityResult for code 2 reads only
            // this pick.
            MyApplication.getmSeletedImg().clear();
            // Returning true tells the WebView the chooser is being handled and the callback will
            // be answered.
            return true;
        }

        // callback for javascript file chooser requests
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            Log.i("ChromeClient", "openFileChooser enter");
            openChooser(valueCallback, acceptType);
        }

        public void openChooser(ValueCallback<Uri> valueCallback,
                                String acceptType) {

            // While a legacy pick is pending, further requests are ignored, and their callbacks
            // are never answered.
            if (uploadCallback != null) {
                return;
            }
            uploadCallback = valueCallback;
            LogUtil.d("openFileChooser==>", "执行了");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // Opens the system picker for any openable file type; onActivityResult answers request
            // code 1.
            startActivityForResult(
                    Intent.createChooser(intent, "choose files"),
                    1);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            try {
                if (progressbar != null) {
                    // The bar shows only three steps: up to 80 shows 80, 81 to 90 shows 90,
                    // anything higher shows 100. So 45 shows 80 and 95 shows 100, and the bar
                    // hides only at exactly 100.
                    if (newProgress <= 80) {
                        progressbar.setProgress(80);
                    } else if (newProgress <= 90) {
                        progressbar.setProgress(90);
                    } else {
                        progressbar.setProgress(100);
                    }
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.i("onReceivedTitle", "" + title);
            try {
                if (!StringUtil.isEmpty(title)
                        && tv_title != null
                        && !view.getUrl().contains(
                        "" + pageTitle)) {
                    pageTitle = "" + title;
                    tv_title.setText(pageTitle);
                } else {
                    // pageTitle is set to "详情" only when it was empty; the toolbar shows "详情"
                    // either way.
                    if (StringUtil.isEmpty(pageTitle)) {
                        pageTitle = "详情";
                    }
                    tv_title.setText("详情");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message,
                                        JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtil.d("onJsAlert", "onJsAlert");
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(X5WebviewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("好", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true tells the WebView the alert was handled here, so no default dialog
            // appears.
            return true;
        }

        // callback for full screen video playback
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback cb) {
            // Full-screen video takes the WebView's place in the same parent; the view and
            // callback are stored to undo this later.
            ViewGroup parent = (ViewGroup) X5WebviewActivity.this.webView.getParent();
            parent.removeView(X5WebviewActivity.this.webView);
            parent.addView(view);
            customView = view;
            customViewCallback = cb;
        }

        @Override
        public void onHideCustomView() {
            // The player is told the view is gone, then the custom view is swapped back for the
            // WebView in its parent.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(X5WebviewActivity.this.webView);
            }
        }

    }

    /**
     * 用于处理复制图片路径为URI路径
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // The cursor is closed on both branches before returning.
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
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
     * dialog弹出
     */
    public void initFileChooseDialog() {
        // Built once and reused. The buttons clear needToSetNull before dismissing, so the dismiss
        // listener leaves filePathCallback for onActivityResult.
        photoDialog = new PhotoDialog(mContext);
        photoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onTakePhotoClick(View view) {
                needToSetNull = false;
                Intent intent = new Intent(X5WebviewActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                // Request code 3 starts a photo capture in RecordVideoActivity with video
                // recording off; its "photo" extra is read in onActivityResult.
                startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onAlbumClick(View view) {
                needToSetNull = false;
                Intent intent = new Intent(X5WebviewActivity.this, PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                // Request code 2 opens the album for a single picture; the choice arrives in the
                // shared selection list.
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                needToSetNull = false;
                // Cancel answers the page with null itself and clears the callback, so the dismiss
                // listener finds nothing left to do.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needToSetNull);
                // Closing the dialog without a button, with needToSetNull still true, answers null
                // so the page's file input does not wait forever.
                if (filePathCallback != null) {
                    if (needToSetNull) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            }

        });
    }

    /**
     * 用于处理之前页面个保存scroll
     */
    private void saveScrollState() {
        // Stores the WebView's scroll offset under the current url; a new record is created
        // through ViewStateService, an existing one is updated and saved.
        DiscoverViewStateEntity forumState = ViewStateService.getViewState(url);
        if (forumState == null) {
            ViewStateService.saveViewState(url, webView.getWebScrollY(), 1);
        } else {
            forumState.setScrollY(webView.getWebScrollY());
            forumState.save();
        }
    }

    /**
     * 获取上次退出页面位置
     */
    private int getSavedScrollY() {
        // Returns the offset saved for the current url, or 0 when none exists; onPageFinished
        // scrolls by this value.
        int scrollY = 0;
        DiscoverViewStateEntity forumState = ViewStateService.getViewState(url);
        if (forumState == null) {
            scrollY = 0;
        } else {
            scrollY = forumState.getScrollY();
        }
        return scrollY;
    }

    /**
     * 增加默认Referer
     */
    private void loadUrlWithReferer() {
        // The page on screen before this load is sent as the Referer, so a followed link names the
        // page it came from.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", "" + webView.getUrl());
        webView.loadUrl("" + url, map);
    }

    /**
     * 帖子发布失败
     */
    public void onEvent(PublishFailedEvent event) {
        // Acts only once ForumCallbackEvent stored a function; failure is reported with status 2.
        if (TextUtils.isEmpty(forumCallback)) {
            return;
        }
        com.alibaba.fastjson.JSONObject publishForum_failed = new com.alibaba.fastjson.JSONObject();
        publishForum_failed.put("error", "帖子发布失败");
        FunctionCallback.callBack(webView, 2, publishForum_failed.toString(),
                forumCallback);
        LogUtil.d("UploadForumFailedlEvent", "帖子发布失败");
    }

    /**
     * 帖子发布成功
     */
    public void onEvent(PublishSuccessEvent event) {
        if (TextUtils.isEmpty(forumCallback)) {
            return;
        }
        // Success sends tid, fid, title and the current uid with status 1.
        String tid = "" + event.getTid();
        String fid = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserManager.getInstance().getUid();
        com.alibaba.fastjson.JSONObject publishForum_success = new com.alibaba.fastjson.JSONObject();
        publishForum_success.put("tid", tid);
        publishForum_success.put("fid", fid);
        publishForum_success.put("title", title);
        publishForum_success.put("uid", uid);
        FunctionCallback.callBack(webView, 1, publishForum_success.toString(),
                forumCallback);
        LogUtil.d("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    /**
     * 设置发帖返回值信息
     */
    public void onEvent(ForumCallbackEvent event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        // Stores the function that receives the next forum publish result; a later event of this
        // type replaces it.
        forumCallback = event.getFunctionName();
    }

    /**
     * 关闭页面
     */
    public void onEvent(CloseEvent event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        // A page-requested close does not walk history or use backToMain; it only posts
        // CloseWebEvent when needed and finishes.
        if (!StringUtil.isEmpty(functionName)) {
            MyApplication.getBus().post(new CloseWebEvent(functionName));
        }
        finish();
    }

    /**
     * 赠送礼物结果
     */
    public void onEvent(GiftSendEvent event) {
        if (!requestTag.equals(event.getTag())) {
            return;
        }
        com.alibaba.fastjson.JSONObject gift = new com.alibaba.fastjson.JSONObject();
        // Status 1 sends order id, gift name and count with status 1. Any other status sends an
        // empty object with status 0.
        if (event.getStatus() == 1) {
            gift.put("order_id", event.getOrderId());
            gift.put("name", event.getGift().getGiftName());
            gift.put("num", event.getGift().getGiftCount());
            FunctionCallback.callBack(webView, 1, gift.toString(),
                    event.getFunctionName());
            LogUtil.w("赠送礼物成功");
        } else {
            FunctionCallback.callBack(webView, 0, gift.toString(),
                    event.getFunctionName());
            LogUtil.w("赠送礼物失败");
        }
    }

    /**
     * Runs on the main looper, so WebView calls from the location listener and the delayed order
     * callback happen on the UI thread.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 3 carries a javascript: URL built by locationListener and loads it into the
            // page.
            if (msg.what == 3) {
                LogUtil.d("location_handler", "locationUrl; " + (String) msg.obj);

                webView.loadUrl((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * ==========================================定位相关========================================================================
     */
    //定位回调函数
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix or a server-error fix is ignored completely: the service keeps running
            // and no callback is sent.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(bdLocation.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(bdLocation.getLocType());
                sb.append("\nlocType description : ");// 对应的定位类型说明
                sb.append(bdLocation.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(bdLocation.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(bdLocation.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(bdLocation.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(bdLocation.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(bdLocation.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(bdLocation.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(bdLocation.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(bdLocation.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(bdLocation.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(bdLocation.getAddrStr());
                sb.append("\nUserIndoorState: ");// 用户室内外判断结果
                sb.append(bdLocation.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(bdLocation.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(bdLocation.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                    for (int i = 0; i < bdLocation.getPoiList().size(); i++) {
                        Poi poi = bdLocation.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(bdLocation.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(bdLocation.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(bdLocation.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(bdLocation.getGpsAccuracyStatus());// gps质量判断
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (bdLocation.hasAltitude()) {// 如果当前定位结果包含海拔信息，才去读取
                        sb.append("\nheight : ");
                        sb.append(bdLocation.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(bdLocation.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                // The service is stopped after the first usable fix, so each LocationRequestEvent
                // yields one answer.
                if (locationService != null) {
                    locationService.stop();
                }
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                com.alibaba.fastjson.JSONObject location_json = new com.alibaba.fastjson.JSONObject();
                // A longitude of 0 or Double.MIN_VALUE counts as no position. Then ret is "0" with
                // empty data and a toast is shown; otherwise ret is "1" with lat, lon and address
                // as strings.
                if (bdLocation.getLongitude() != Double.MIN_VALUE && bdLocation.getLongitude() != 0) {
                    Log.e("GPS", "latitude==>" + bdLocation.getLatitude() + "\nlongitude==>" + bdLocation.getLongitude());
                    location_json.put("lat", "" + bdLocation.getLatitude());
                    location_json.put("lon", "" + bdLocation.getLongitude());
                    location_json.put("address", "" + bdLocation.getAddress());
                    json.put("data", location_json);
                    json.put("ret", "1");
                } else {
                    json.put("data", location_json);
                    json.put("ret", "0");
                    Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();
                }
                // With callback "f" the script is "javascript:QF.f({...})". It is sent as message
                // 3 after 300 ms through messageHandler, which loads it on the main thread.
                if (locationCallback != null) {
                    String locationUrl = "javascript:QF." + locationCallback + "(" + json.toString() + ")";
                    LogUtil.d("webview_getLocation", "location url: " + locationUrl);

                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = locationUrl;
                    messageHandler.sendMessageDelayed(msg, 300);
                }
            }
        }
    };

}
