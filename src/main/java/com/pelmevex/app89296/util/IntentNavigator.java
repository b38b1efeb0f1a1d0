/*
 * Central navigation helper whose static methods either build an Intent for a screen and return
 * it, or start the screen from a given Context, the application context or the current foreground
 * activity. Web and route links go through AppNavigator.buildRouteIntent, mostly by way of
 * openWebPage, which drops empty URLs and null routes. Several entry points check shared
 * singletons before navigating: UserManager login state, AppSettings base settings, register mode
 * and chat ban, and FaceAuthLimitUtil. Intents built on the application context carry
 * FLAG_ACTIVITY_NEW_TASK, and startWithMainTab and startActivitiesWithBackStack use
 * TaskStackBuilder so Back leads through a sensible stack. The class keeps no state of its own.
 */
package com.pelmevex.app89296.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.ChannelActivity;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app89296.activity.Forum.Forum_AllActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.SelectContactsActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.login.OneClickRegisterActivity;
import com.pelmevex.app89296.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app89296.activity.login.RegistUserInfoActivity;
import com.pelmevex.app89296.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.LoginCheckUtil;
import com.qianfanyun.base.util.RegistUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtil;
import com.wangjing.utilslibrary.SettingsPageUtils;
import com.wangjing.utilslibrary.StringUtil;

import account.UserManager;
import codec.Base64Utils;
import dialog.LoadingDialogFactory;
import network.RetrofitManager;
import photopicker.PhotoPickCallback;
import picker.PhotoPicker;
import settings.AppSettings;
import setting.BaseSettingCallback;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class IntentNavigator {

    /**
     * 打开清空钱包说明页面，基础设置未加载时先加载
     *
     * @param context
     */
    public static void openClearWalletPage(final Context context) {
        // Logs the shared OkHttp client's overall call timeout before deciding how to load the
        // page.
        LogUtils.print("timeout----->" + RetrofitManager.getInstance().getOkHttpClient().callTimeoutMillis());
        // If base settings are already in memory the clear-wallet URL opens at once, with the
        // show_clear_wallet_notice flag passed in the extras to the route intent.
        if (AppSettings.getInstance().isBaseSettingLoaded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_clear_wallet_notice", true);
            openWebPage(context, AppSettings.getInstance().getClearWalletUrl(), bundle);
        } else {
            // Otherwise a spinner blocks the screen while the base settings are fetched, and the
            // page opens from the callback.
            final ProgressDialog progressDialog = LoadingDialogFactory.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
            AppSettings.getInstance().requestBaseSetting(new BaseSettingCallback() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    if (success) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show_clear_wallet_notice", true);
                        openWebPage(context, AppSettings.getInstance().getClearWalletUrl(), bundle);
                    } else {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after both the page start and the failure toast, so the spinner
                    // closes whichever way the request ends, as long as the callback fires.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * 打开选择通讯录
     *
     * @param context
     * @param resultTag
     * @param cursorIndex
     */
    public static void openSelectContacts(Context context, String resultTag, int cursorIndex) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("tag", resultTag);
        intent.putExtra("cursor_index", cursorIndex);
        context.startActivity(intent);
        // The slide-up animation is applied to whatever activity is in front now, which is not
        // necessarily the passed context; with no current activity the default transition stays.
        Activity activity = ActivityUtils.getCurrentActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    public static Intent createGetContentIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType(type);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        return i;
    }

    /**
     * 跳转系统设置
     *
     * @param activity
     * @param text
     */
    public static void showGoSettingsDialog(Activity activity, String text) {
        // A null or finishing activity cannot host a dialog, so the call does nothing then.
        if (activity == null || activity.isFinishing()) return;
        Custom2btnDialog dialog = new Custom2btnDialog(activity);
        // Not cancelable, so the dialog only closes through one of its two buttons.
        dialog.setCancelable(false);
        dialog.showInfo(text, "去设置",
                "取消");
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SettingsPageUtils(activity).openSettings();
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Requires a non-null url, since contains is called on it. A "gominiprogram" link first brings
     * up the main tab screen and builds its route 500 ms later on a Handler of the calling thread,
     * which therefore needs a Looper; any other link is built now and started on top of the main
     * tab screen.
     */
    public static void openMiniProgramLink(final Activity activity, final String url, final Bundle bundle) {
        if (url.contains("gominiprogram")) {
            startWithMainTab(activity, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppNavigator.buildRouteIntent(activity, url, bundle);
                }
            }, 500);

        } else {
            startWithMainTab(activity, AppNavigator.buildRouteIntent(activity, url, bundle));
        }

    }

    /**
     * 确保MainTabActivity在最底层，然后按顺序再打开对应的activity
     *
     * @param context
     * @param intent
     */
    public static void startWithMainTab(Context context, Intent intent) {
        // When MainTabActivity is already alive the target starts plainly on the current task; a
        // null intent then does nothing.
        if (ActivityUtils.isActivityExist(MainTabActivity.class)) {
            if (null != intent) {
                context.startActivity(intent);
            }
        } else {
            if (null != intent) {
                // With no main screen alive the target starts in a new task, and
                // addNextIntentWithParentStack puts the parent activities declared for the target
                // in the manifest beneath it, so Back walks through those parents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Adds the back stack
                stackBuilder.addNextIntentWithParentStack(intent);
                stackBuilder.startActivities();
            } else {
                // No target: only the main tab screen is launched, in a new task so that a
                // non-Activity context works.
                Intent topIntent = new Intent(context, MainTabActivity.class);
                topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(topIntent);
            }
        }
    }

    /**
     * 按顺序打开一组页面，组成返回栈
     *
     * @param intents
     */
    public static void startActivitiesWithBackStack(Context context, Intent[] intents) {
        // Null or empty arrays start nothing.
        if (null == intents || intents.length <= 0)
            return;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack
        for (Intent intent : intents) {
            // Order matters: intents[0] ends up at the bottom of the stack and the last intent is
            // shown, e.g. {Main, List, Detail} shows Detail and Back goes to List, then Main.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(intent);
        }
        // Starts the activities
        stackBuilder.startActivities();
    }


    /** A link another app may read the file at path through: the app's FileProvider (see the manifest). */
    public static Uri fileContentUri(Context context, String path) {
        // getUriForFile throws IllegalArgumentException when the path lies outside the roots the
        // provider is configured to share.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static void openImageFile(Context context, String path) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(fileContentUri(context, path), "image/*");
        // Grants the receiving viewer temporary read access to the content URI; without it the
        // viewer cannot open the file.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
    }

    public static void openVideoFile(Context context, String path) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(fileContentUri(context, path), "video/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
    }

    /**
     * Plain concatenation with no separator: a path "/share" yields the app_name_pinyin string
     * followed directly by "/share".
     */
    public static String prefixWithAppName(String path) {
        return ResUtil.getString(R.string.app_name_pinyin) + path;
    }

    /**
     * cid is turned into a string, so a null cid becomes "null"; extras are copied after it, so a
     * "cid" key in extras replaces the one set here.
     */
    public static Intent createChannelIntent(Context context, String cid, Bundle extras) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("cid", cid + "");
        if (null != extras) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Built on the application context, hence FLAG_ACTIVITY_NEW_TASK, so the caller may start it
     * from any context.
     */
    public static Intent createForumAllIntent(String title) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), Forum_AllActivity.class);
        intent.putExtra("pagettitle", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * id, reply_id and pagettitle are stored as strings, a null turning into "null"; toComment is
     * passed through unchanged.
     */
    public static Intent createPaiDetailIntent(String id, String reply_id, String scenario, boolean isCircle, String pagettitle, String toComment) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), PaiDetailActivity.class);
        intent.putExtra("id", id + "");
        intent.putExtra("reply_id", reply_id + "");
        // scenario is only added for circle posts; otherwise the extra is absent and the receiver
        // reads its default.
        if (isCircle) {
            intent.putExtra("scenario", scenario + "");
        }
        intent.putExtra("pagettitle", pagettitle + "");
        intent.putExtra("toComment", toComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getIntentContent(Activity ctx) {
        // The "content" extra is the default; a VIEW intent whose data URI has a non-empty content
        // query parameter overrides it, e.g. data ending in ?content=hello returns "hello".
        // Returns null when neither is present.
        String content = ctx.getIntent().getStringExtra("content");
        if (Intent.ACTION_VIEW.equals(ctx.getIntent().getAction()) && ctx.getIntent().getData() != null) {
            String data = getContentParam(ctx.getIntent().getData());
            if (!TextUtils.isEmpty(data)) {
                content = data;
            }
        }
        LogUtils.print("sampleuser: content-->" + content);
        return content;
    }

    public static String getContentParam(Uri data) {
        return data.getQueryParameter("content");
    }

    public static Intent createSystemPostIntent(String tid, String reply_id, String toComment) {
        Intent intent = new Intent(ActivityUtils.getAppContext(), SystemPostActivity.class);
        intent.putExtra("tid", tid + "");
        intent.putExtra("reply_id", reply_id + "");
        // toComment becomes a boolean that is true only for the exact string "1"; null or any
        // other value gives false.
        intent.putExtra("toComment", "1".equals(toComment));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createWebviewIntent(Context context, String url, Bundle bundle) {
        // Returns null for an empty URL, so callers must check before starting it; bundle extras
        // are copied after "url" and win if they carry the same key.
        if (StringUtil.isEmpty(url))
            return null;
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url + "");
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 根据Uri创建web页面的intent
     *
     * @param data
     * @return
     */
    public static Intent createWebviewIntentFromUri(Uri data) {
        // The target page is read from the link's query: a plain url parameter wins, and
        // url_base64 is decoded only when url is missing or empty.
        String model = data.getQueryParameter("model");
        String type = data.getQueryParameter("type");
        // getBooleanQueryParameter treats "false" and "0", in any case, as false, any other
        // present value as true, and a missing parameter as the default false.
        boolean animate = data.getBooleanQueryParameter("animate", false);
        boolean isHome = data.getBooleanQueryParameter("isHome", false);
        String url = data.getQueryParameter("url");
        String url_base64 = data.getQueryParameter("url_base64");
        if (TextUtils.isEmpty(url)) {
            url = new String(Base64Utils.decode(url_base64));
        }
        Intent intent = new Intent(ActivityUtils.getAppContext(), SystemWebviewActivity.class);
        // model and url are stored through string concatenation, so missing values arrive as
        // "null"; type is passed unchanged and may be null.
        intent.putExtra("model", model + "");
        intent.putExtra("type", type);
        intent.putExtra("url", url + "");
        intent.putExtra("animate", animate);
        intent.putExtra("isHome", isHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startLoginActivity() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start the login screen from it.
        Intent intent = new Intent(ActivityUtils.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getAppContext().startActivity(intent);
    }

    /**
     * 空实现的方法
     */
    public static void noOp() {
    }

    /**
     * 打开用户聊天界面
     *
     * @param context
     * @param uid
     * @param nickName
     * @param headImage
     */
    public static void openChat(Context context, int uid, String nickName, String headImage) {
        Intent intent = new Intent(context, ChatActivity.class);
        // uid is sent as a string, e.g. 42 becomes "42".
        intent.putExtra("uid", uid + "");
        intent.putExtra("nickname", nickName);
        intent.putExtra("headimagename", headImage);
        context.startActivity(intent);
    }

    /**
     * 免责声明
     *
     * @param context
     */
    public static void openDisclaimer(Context context) {
        Bundle bundle = new Bundle();
        // The same flag is set for the disclaimer, privacy policy, service terms and SDK pages,
        // all opened through openWebPage.
        bundle.putBoolean("webview_from_mianze_notice", true);
        openWebPage(context, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", bundle);
    }

    /**
     * 登录页面
     *
     * @param context
     */
    public static void openLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 隐私政策
     *
     * @param context
     */
    public static void openPrivacyPolicy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The policy URL comes from a string resource; an empty value opens nothing because
        // openWebPage drops empty URLs.
        openWebPage(context, context.getString(R.string.privacy_policy), bundle);
    }

    public static void openPaiPublish(Activity activity) {
        checkAndOpenPaiPublish(activity, null);
    }

    public static void checkAndOpenPaiPublish(final Activity activity, Bundle bundle) {
        // Logged-in users must also pass LoginCheckUtil.check with argument 2; users not logged in
        // are sent to the login screen and nothing else happens.
        if (UserManager.getInstance().isLogin()) {
            if (!LoginCheckUtil.check(activity, 2)) {
                return;
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (activity != null) {
            // A face-auth limit for the same argument 2 also stops the flow silently.
            if (FaceAuthLimitUtil.INSTANCE.isLimited(2))
                return;
            // Lets the user pick up to nine images with the camera option hidden; the chosen list
            // is then handed to the publish screen.
            PhotoPicker.create()
                    .setMaxShow(-1)
                    .setMaxSelect(9)
                    .setShowCamera(false)
                    .start(new PhotoPickCallback() {
                        @Override
                        public void onResult(List<FileEntity> imgList) {//选择结果回调
                            Intent intent = new Intent(activity, PaiPublishActivity.class);
                            // The cast to Serializable only succeeds when the picker's list
                            // implementation is serializable; the publish screen reads it back
                            // under BEFORESELECTLIST.
                            intent.putExtra("BEFORESELECTLIST", (Serializable) imgList);
                            activity.startActivity(intent);
                        }
                    });
        }
    }

    public static void openServiceProvision(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The terms URL comes from the skin configuration's copywriting settings; the call chain
        // needs every level of that config to be non-null.
        openWebPage(context, ConfigProvider.getInstance(context).getConfig().getOther_setting().getCopywriting().getService_provision_content(), bundle);
    }

    /**
     * 即将离开APP 对话框提示
     *
     * @param appName
     * @param url
     */
    public static void showLeaveAppDialog(final String appName, final String url) {
        // The dialog is built one second later, on a Handler of the calling thread, against
        // whatever activity is current at that moment, so the call must come from a thread with a
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getCurrentActivity());
                dialog.showInfo("即将离开" + ResUtil.getString(R.string.app_name) + "，前往"
                        + "\"" + appName + "\"", "允许", "取消");
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Any failure to start the view intent, such as no app handling the URL,
                        // becomes a not-installed toast instead of a crash.
                        try {
                            Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ActivityUtils.getCurrentActivity().startActivity(action);
                        } catch (Exception e) {
                            Toast.makeText(ActivityUtils.getCurrentActivity(), appName + "app未安装", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, 1000);
    }

    /**
     * SDK说明页面
     *
     * @param context
     */
    public static void openSdkInstructions(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The path is appended directly to HostManager.HOST, so HOST is expected to end with a
        // slash.
        openWebPage(context, HostManager.HOST + "wap/download/third-party-sdk-instruction", bundle);
    }

    public static void openWebUrl(Context context, String url) {
        openWebPage(context, url, null);
    }

    public static void openWebPage(Context context, String url, Bundle extras) {
        // Empty URLs are ignored; a null route from AppNavigator is also dropped without feedback.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Intent intent = AppNavigator.buildRouteIntent(context, url, extras);
        if (intent != null) {
            // NEW_TASK lets the page open from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开应用商城
     *
     * @param context
     * @return
     */
    public static Boolean openAppMarket(Context context) {
        try {
            // Asks a store app for this package's detail page; returns true once started and false
            // if startActivity throws, typically when no app handles market: links.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 红包详情页面
     * @param context
     * @param pid
     */
    public static void openRedPacketDetail(Context context, int pid) {
        Intent intent =new Intent(context, RedPacketDetailsActivity.class);
        // pid goes in as an int extra, unlike the string ids used by the other screens here.
        intent.putExtra("pid",pid);
        context.startActivity(intent);
    }

    public static void openRegistration(Context context) {
        // Register modes 1 and 2 lead to phone-number registration; every other value falls back
        // to the user-info form.
        if (AppSettings.getInstance().getRegisterMode() != 1 && AppSettings.getInstance().getRegisterMode() != 2) {
            //普通注册
            context.startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        } else {
            //手机号注册
            if (RegistUtils.canOneClickRegister(context)) {
                //一键注册
                context.startActivity(new Intent(context, OneClickRegisterActivity.class));
            } else {
                //回退手机号注册页面
                context.startActivity(new Intent(context, RegistIdentifyPhoneActivity.class));
            }
        }
    }

    public static void openRecentChatWithShare(Context context, ShareEntity shareEntity) {
        if (UserManager.getInstance().isLogin()) {
            // Logged-in users with chat forbid status 1 get the forbid message as a toast instead
            // of the chat list; the empty-string prefix turns a null message into "null".
            if (AppSettings.getInstance().getChatForbidStatus() == 1) {
                Toast.makeText(context, "" + AppSettings.getInstance().getChatForbidMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, ChatRecentlyActivity.class);
                intent.putExtra("entity", shareEntity);
                context.startActivity(intent);
            }
        } else {
            // Users not logged in go to the login screen, and the share entity is not kept for
            // after login.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
