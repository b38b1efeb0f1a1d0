/*
 * Static helpers that pick a screen from settings, login state, URLs or integer type codes, and
 * start it from the given Context. The publish entry points read BaseSettingManager modes, and
 * openPublishChecked gates on login and publish permission and loads the base settings before it
 * calls openPublishWithSid. The routing methods turn a URL into an Intent through UrlRouter and
 * report 0 when navigation started, 1 when login was started instead, and 2 when the URL gave no
 * Intent. Identifier helpers cache the channel name in a static field and keep a generated user id
 * in PreferenceStore.
 */
package com.pelmevex.app89296.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app89296.activity.Forum.Forum_AllActivity;
import com.pelmevex.app89296.activity.Forum.HomeHotActivity;
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.HomeSpecialTopicActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app89296.activity.NewFriendMeetActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiFriendActivity;
import com.pelmevex.app89296.activity.Pai.PaiTagActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PublishCheckUtil;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.LinkUtil;
import com.wangjing.utilslibrary.StringUtil;

import java.util.Random;

import account.UserManager;
import channel.ChannelReader;
import crypto.HashUtil;
import device.DeviceIdProvider;
import dialog.ProgressDialogFactory;
import prefs.PreferenceStore;
import router.UrlRouter;
import setting.BaseSettingCallback;
import setting.BaseSettingManager;

public class AppNavigator {

    public static float unsetFloat = -1.0F;
    /**
     * Empty means not yet resolved. getChannelName fills this once and returns the cached value on
     * every later call.
     */
    public static String channelName = "";

    /**
     * Same as openPublishWithSid with sid 0.
     */
    public static void openPublish(Context context) {
        openPublishWithSid(context, 0);
    }

    /**
     * The select-mode setting takes precedence: if it is 1, the selection screen opens whatever
     * the type mode is. Otherwise type mode 0 publishes straight to the default forum, and any
     * other type mode opens SelectTypeActivity.
     */
    public static void openPublishWithSid(final Context context, final int sid) {
        if (BaseSettingManager.getInstance().getPublishSelectMode() == 1) {
            Intent intent = new Intent(context, ForumPublishSelectActivity.class);
            intent.putExtra("sid", sid);
            context.startActivity(intent);
        } else if (BaseSettingManager.getInstance().getPublishTypeMode() == 0) {
            // 直接发到默认版块
            int fid = Integer.valueOf(BaseSettingManager.getInstance().getDefaultPublishFid());
            // Only page style 0 checks the face-auth limit, and it returns without starting
            // anything when limited. Style 1 forwards sid with an empty string, while any other
            // style forwards only fid, so sid is dropped there.
            if (BaseSettingManager.getInstance().getPublishPageStyle() == 0) {
                if (FaceAuthLimitUtil.Companion.isLimited(0)) {
                    return;
                }
                Intent intent = new Intent(context, ForumPublishActivity.class);
                intent.putExtra("fid", fid);
                context.startActivity(intent);
            } else if (BaseSettingManager.getInstance().getPublishPageStyle() == 1) {
                NewForumPublish2Activity.navToActivityWithFid(context, fid, "", sid);
            } else {
                NewForumPublishActivity.navToActivityWithFid(context, fid);
            }
        } else {
            context.startActivity(new Intent(context, SelectTypeActivity.class));
        }
    }

    /**
     * Appends a constant suffix to text before hashing, so text must be non-null; concat on a null
     * reference throws NullPointerException.
     */
    public static String saltedHash(String text) {
        return HashUtil.hash(text.concat("YOUR_SALT"));
    }

    /**
     * Tries the channel reader first, then the string resource, then a fixed fallback name.
     * Because the result is always non-empty, the sources are read at most once per process.
     */
    public static String getChannelName() {
        if (TextUtils.isEmpty(channelName)) {
            String channel = ChannelReader.getChannel(ContextHolder.getContext());
            if (TextUtils.isEmpty(channel)) {
                channel = ContextHolder.getContext().getResources().getString(R.string.umeng_channel);
            }
            if (TextUtils.isEmpty(channel)) {
                channelName = "Acmesoft";
            } else {
                channelName = channel;
            }
        }
        return channelName;
    }

    public static String getEncodedDeviceId() {
        return HashUtil.hash(DeviceIdProvider.getDeviceId());
    }

    /**
     * Opens the friend list with toFans set to true.
     */
    public static Intent buildFansIntent(Context context) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra("toFans", true);
        return intent;
    }

    /**
     * May return null. routeUrlWithOptions treats null as an unresolvable URL.
     */
    public static Intent buildRouteIntent(Context context, String url, Bundle bundle) {
        return UrlRouter.INSTANCE.buildIntent(context, url, bundle);
    }

    /**
     * Concatenates and then reverses the whole string, e.g. "ab" and "cd" give "dcba". A null
     * argument contributes the text "null" through string concatenation.
     */
    public static String reverseConcat(String left, String right) {
        return new StringBuffer(left + right).reverse().toString();
    }

    /**
     * An empty stored value counts as absent. A new id is generated and written back, so later
     * calls read the same stored id.
     */
    public static String getOrCreateUserId() {
        String userId = PreferenceStore.getInstance().getString("KEY_USER_ID", "");
        if ("".equals(userId)) {
            userId = generateRandomId();
            PreferenceStore.getInstance().putString("KEY_USER_ID", userId);
        }
        return userId;
    }

    /**
     * When requireLogin is false, no login check is made. A null bundle is replaced by an empty
     * one before it is attached to the intent.
     */
    public static void startActivityWithLogin(Context context, Class<?> targetClass, Bundle bundle, boolean requireLogin) {
        if (requireLogin && UserManager.getInstance().getCurrentUser() == null) {
            startLoginActivity(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, targetClass);
            intent.putExtras(bundle == null ? new Bundle() : bundle);
            context.startActivity(intent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as an application
     * context.
     */
    public static void startLoginActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = bundle == null ? new Bundle() : bundle;
        intent.setClass(context, LoginActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Returns true only when link_type is 1, link_url is non-empty and opening did not throw. An
     * exception is printed and reported as false, which openNotificationTarget uses to fall back
     * to the forum plate screen.
     */
    public static boolean openWebUrl(Context context, int link_type, String link_url) {
        try {
            if (link_type == 1 && !StringUtil.isEmpty(link_url)) {
                openWebView(context, link_url);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only loginFlag 1 makes the route require login; every other value routes without a login
     * check.
     */
    public static int routeWithLoginFlag(Context context, String url, int loginFlag) {
        return routeUrl(context, url, loginFlag == 1);
    }

    /**
     * With an empty url, tid 0 gives 2 and opens nothing, while e.g. tid 42 opens
     * SystemPostActivity with tid "42" and gives 0. A non-empty url ignores tid.
     */
    public static int routeOrOpenPost(Context context, String url, int loginFlag, int tid) {
        if (StringUtil.isEmpty(url)) {
            if (tid == 0) {
                return 2;
            }
            Intent intent = new Intent(context, SystemPostActivity.class);
            intent.putExtra("tid", "" + tid);
            context.startActivity(intent);
            return 0;
        }
        return routeUrl(context, url, loginFlag == 1);
    }

    /**
     * Routes with no extra bundle and without the isGoToMain flag.
     */
    public static int routeUrl(Context context, String url, boolean isLogin) {
        return routeUrlWithOptions(context, url, isLogin, null, false);
    }

    /**
     * @return 0 已跳转，1 需要登录，2 无法解析
     */
    public static int routeUrlWithOptions(Context context, String url, boolean isLogin, Bundle bundle, boolean isGoToMain) {
        // The login check comes before URL resolution, so a login-required route returns 1 without
        // resolving url at all.
        if (isLogin && !UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return 1;
        }
        Intent intent = buildRouteIntent(context, url, bundle);
        if (intent != null) {
            if (isGoToMain) {
                intent.putExtra("isGoToMain", true);
            }
            context.startActivity(intent);
            // A URL such as "...?animate=true" makes the new screen slide in from the bottom. The
            // transition is set on the current activity right after startActivity, and a parse or
            // lookup failure is printed while the result stays 0.
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (Uri.parse(url).getBooleanQueryParameter("animate", false)) {
                        ContextHolder.getCurrentActivity()
                                .overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
        return 2;
    }

    /**
     * Type 1 and type 2 use id; type 4 and type 5 use uid. Every other type, including 3, starts
     * nothing. Ids are passed as strings.
     */
    public static void openByType(Context context, int type, int id, int uid, String userName, String headImageName) {
        Intent intent;
        switch (type) {
            case 1:
                intent = new Intent(context, SystemPostActivity.class);
                intent.putExtra("tid", "" + id);
                break;
            case 2:
                intent = new Intent(context, PaiDetailActivity.class);
                intent.putExtra("id", "" + id);
                break;
            case 4:
                intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", "" + uid);
                break;
            case 5:
                intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("uid", "" + uid);
                intent.putExtra("nickname", userName);
                intent.putExtra("headimagename", headImageName);
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The checks run in this order: login, then publish permission, then base settings. A
     * logged-out user gets LoginActivity, and a failed permission check returns silently.
     */
    public static void openPublishChecked(final Context context, final int sid) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (!PublishCheckUtil.canPublish(context, 1)) {
                return;
            }
            if (!BaseSettingManager.getInstance().isBaseSettingLoaded()) {
                // 基础配置未加载时先拉取再进入发帖
                final ProgressDialog dialog = ProgressDialogFactory.create(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("\u6570\u636e\u52a0\u8f7d\u4e2d...");
                dialog.show();
                BaseSettingManager.getInstance().loadBaseSetting(new BaseSettingCallback() {
                    @Override
                    public void onBaseSettingReceived(boolean success) {
                        if (success) {
                            // At this point the settings are loaded, so openPublishWithSid reads
                            // the fetched modes.
                            AppNavigator.openPublishWithSid(context, sid);
                        } else {
                            Toast.makeText(context, "\u6570\u636e\u521d\u59cb\u5316\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                openPublishWithSid(context, sid);
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public static void openFansList(Context context) {
        context.startActivity(buildFansIntent(context));
    }

    /**
     * Types 3 and 6 open their target directly and leave intent null. Type 4 tries the web link
     * first and builds the forum plate intent only when openWebUrl returns false. Unknown types do
     * nothing, and a null targetId or title becomes the text "null" through the "" +
     * concatenation.
     */
    public static void openNotificationTarget(final Context context, int type, String targetId, String title, String target, int link_type, String link_url) {
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(context, SystemPostActivity.class);
                intent.putExtra("tid", "" + targetId);
                break;
            case 2:
                intent = new Intent(context, PaiTagActivity.class);
                intent.putExtra("tag_id", "" + targetId);
                intent.putExtra("tag_name", "" + title);
                break;
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "" + title);
                WebViewNavigator.openUrl(context, target, bundle);
                break;
            }
            case 4:
                if (!openWebUrl(context, link_type, link_url)) {
                    intent = new Intent(context, ForumPlateActivity.class);
                    intent.putExtra("fid", "" + targetId);
                    intent.putExtra("FNAME", "" + title);
                }
                break;
            case 5:
                intent = new Intent(context, PaiDetailActivity.class);
                intent.putExtra("id", "" + targetId);
                break;
            case 6:
                LinkUtil.openLink(context, "" + target);
                break;
            case 7:
                intent = new Intent(context, HomeHotActivity.class);
                break;
            case 17:
                intent = new Intent(context, PaiFriendActivity.class);
                break;
            case 18:
                intent = new Intent(context, NewFriendMeetActivity.class);
                break;
            case 19:
                intent = new Intent(context, Forum_AllActivity.class);
                break;
            case 22: {
                intent = new Intent(context, HomeSpecialTopicActivity.class);
                Bundle bundle = new Bundle();
                // targetId must be a decimal integer here, or Integer.parseInt throws
                // NumberFormatException.
                bundle.putInt("sid", Integer.parseInt(targetId));
                intent.putExtras(bundle);
                break;
            }
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void openWebView(Context context, String target) {
        WebViewNavigator.openUrl(context, target, null);
    }

    /**
     * Appends a random value from 0 to 998 to the millisecond clock with no padding, so the length
     * varies; e.g. millis 1234 and 56 give "123456".
     */
    public static String generateRandomId() {
        Random random = new Random();
        return "" + System.currentTimeMillis() + random.nextInt(999);
    }
}
