/*
 * Sets up process-wide state for the app and holds the static caches that screens share, such as
 * the forum list, cached contacts, picked images and dialog states, reached through mContext and
 * static getters and setters. onCreate configures AppInfo, storage, image loading, routing,
 * event-bus bridging, delegate adapters, emoji and network-error callbacks, and registers activity
 * lifecycle callbacks that count started activities to detect moves between foreground and
 * background. The heavier SDK setup in lateInit runs from onCreate only when privacy consent was
 * stored earlier. initChatClient wires the IM sender: extension messages drive logout, affair,
 * module, user-info and log-upload handling, and socket events are logged to FileLogger or, for an
 * other-device login or an invalid token, lead to a server check of the login state. mContext is
 * first assigned partway through onCreate, so static helpers that read it work only after that
 * point.
 */
package com.pelmevex.app89296;

import map.MapSdk;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.Chat.AlertDialog;
import com.pelmevex.app89296.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app89296.activity.Chat.BaiduMapActivity;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.ChatFriendActivity;
import com.pelmevex.app89296.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app89296.activity.Chat.FreeMapActivityWithNavigation;
import com.pelmevex.app89296.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app89296.activity.Chat.MessageLikeActivity;
import com.pelmevex.app89296.activity.Chat.VoiceCallMsgActivity;
import com.pelmevex.app89296.activity.DebugInfoActivity;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.ForumSearchActivity;
import com.pelmevex.app89296.activity.Forum.RankListActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.GiftListActivity;
import com.pelmevex.app89296.activity.GuideActivity;
import com.pelmevex.app89296.activity.HomeSpecialTopicActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app89296.activity.My.PersonDetailActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.My.PopularityListActivity;
import com.pelmevex.app89296.activity.My.SelectContactsActivity;
import com.pelmevex.app89296.activity.My.SetBakNameActivity;
import com.pelmevex.app89296.activity.My.UploadFileDetailActivity;
import com.pelmevex.app89296.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app89296.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app89296.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app89296.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.activity.Pai.PaiTagActivity;
import com.pelmevex.app89296.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app89296.activity.Pai.RewardActivity;
import com.pelmevex.app89296.activity.Pai.VideoPlayActivity;
import com.pelmevex.app89296.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app89296.activity.StartActivity;
import com.pelmevex.app89296.activity.VideoFullScreenActivity;
import com.pelmevex.app89296.activity.circle.CircleMemberActivity;
import com.pelmevex.app89296.activity.expression.ExpressionSortActivity;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.pelmevex.app89296.activity.live.StartLiveActivity;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.activity.photo.NewCropImageActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app89296.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewEditVideoActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.pelmevex.app89296.activity.photo.refactor.NewViewVideoActivity;
import com.pelmevex.app89296.activity.publish.edit.video.NewPublishEditVideoActivity;
import com.pelmevex.app89296.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app89296.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app89296.activity.weather.SearchCityActivity;
import com.pelmevex.app89296.activity.weather.WeatherDetailActivity;
import com.pelmevex.app89296.base.retrofit.NetErrorHandler;
import com.pelmevex.app89296.entity.chat.MyGroupEntity;
import com.pelmevex.app89296.entity.chat.ResultContactsEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app89296.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app89296.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.AffairHandler;
import com.pelmevex.app89296.util.AppInitializer;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.BuildInfo;
import com.pelmevex.app89296.util.ChannelUtils;
import com.pelmevex.app89296.util.ChatSettings;
import com.pelmevex.app89296.util.ResumeState;
import com.pelmevex.app89296.util.log.FileLogger;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qianfan.DisplayRules;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.pelmevex.app89296.entity.UserInfoEntity;
import com.qianfanyun.base.retrofit.rx.ApiSubscriber;
import com.qianfanyun.base.retrofit.rx.IoThreadScheduler;
import com.qianfanyun.base.retrofit.rx.MainThreadScheduler;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.AdUtil;
import com.qianfanyun.base.util.AdaptUtils;
import com.qianfanyun.base.util.EmojiManager;
import com.qianfanyun.base.util.EventBridge;
import com.qianfanyun.base.util.HostConfig;
import com.qianfanyun.base.util.NetworkUtils;
import com.qianfanyun.base.util.NotificationUtils;
import com.qianfanyun.base.util.SecretUtil;
import com.qianfanyun.base.wedgit.DebugConfig;
import com.qianfanyun.base.wedgit.DefaultRefreshHeader;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.pelmevex.app89296.entity.forum.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtil;
import com.wangjing.utilslibrary.StringUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import api.AccountApi;

import appinfo.AppInfo;
import appinfo.RuntimeFlags;

import blackbox.BlackBoxHelper;

import callback.Callback;

import chat.ChatEvents;
import chat.ConflictHandler;
import chat.MessageSendHandler;

import config.ConfigManager;

import database.DbHelper;
import database.DbInitializer;

import delegate.DelegateRegistry;
import delegate.DelegateResult;

import event.FullAdEvent;

import floatwindow.FloatWindow;

import im.ImSdk;
import im.NoopImSdk;

import com.qianfanyun.base.util.ImageLoader;

import logupload.LogUploader;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import monitor.AppMonitor;

import neterror.NetErrorManager;

import network.RetrofitManager;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import novel.RecordManager;

import router.ActivityStack;
import router.RouteManager;
import router.RouterCallback;

import settings.AppSettings;

import statusbar.StatusBarUtils;

import upload.UploadTaskManager;

import account.UserManager;

import video.VideoFragmentManager;

/**
 * @变量描述 :全局变量
 */
public class MyApplication extends Application {
    /**
     * Prefix for log tags; followForumPlate appends a suffix to it so its log lines can be
     * filtered on their own.
     */
    public static final String TAG = "MyApplication";
    /**
     * Marks cachedHasSearch as not yet set, which makes getIsHasSearch read the stored config
     * instead of the cache.
     */
    public static final int NO_VALUE = -1;
    /**
     * Assigned this application in onCreate; getInstance, getAndroidId, getSiteId, getUmid and
     * getNetworkName all go through it, so calling them before that assignment dereferences null
     * and throws a NullPointerException.
     */
    public static Context mContext;

    /**
     * While true, onActivityStarted never sends the user to the start page for a config refresh,
     * whatever mConfigLastUpdateTime holds.
     */
    public static boolean mIsConfigFirstConfig = true;   //第一次拿配置
    /**
     * When false, the next onActivityStarted skips the foreground notification, config and
     * start-ad step and sets it back to true, so setting it to false suppresses that step for one
     * start only.
     */
    public static boolean showAd = true;
    /**
     * Read when the app goes to the background on the listed sites: true shows the background
     * toast, false skips the toast once and resets the flag to true.
     */
    public static boolean showHackHint = true;

    /**
     * 论坛列表（父母子论坛）
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;

    public static String circleFid;
    public static String sync_avatar_path, init_avatar_path;
    public static String rewardTxt;

    /**
     * Null until getBus first runs, so read the bus through getBus rather than through this field.
     */
    public static EventBus bus;

    /** The pictures picked for a web page's file chooser, as paths. */
    public static List<String> mSeletedImg = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by a caller are seen by every
     * other holder, and removemSeletedImg empties this same instance.
     */
    public static List<String> getmSeletedImg() {
        return mSeletedImg;
    }

    public static void removemSeletedImg() {
        mSeletedImg.clear();
    }

    /** Every picture and video placed in the blocks of the post being written, in order. */
    private static final List<String> allImageList = new ArrayList<>();

    /**
     * Returns the single final list, so callers add to and clear the same instance that every
     * other caller sees.
     */
    public static List<String> getAllImageList() {
        return allImageList;
    }

    /** True while a picked video is being compressed for a post. */
    private boolean comressing;

    public void setComressing(boolean comressing) {
        this.comressing = comressing;
    }

    /** The device's Android id, which stands for the device in feed requests. */
    public static String getAndroidId() {
        return android.provider.Settings.Secure.getString(getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the application object that mContext belongs to, cast to this class; it works only
     * once onCreate has stored mContext.
     */
    public static MyApplication getInstance() {
        return (MyApplication) mContext.getApplicationContext();
    }

    /** The activity on top, or null when none is open. */
    public android.app.Activity getCurrentActivity() {
        return com.wangjing.utilslibrary.ActivityUtils.getTopActivity();
    }

    /** Whether the signed-in user manages the site; thread pages then carry the managing tools. */
    public boolean isAdmin;

    public boolean getIsAdmin() {
        return isAdmin;
    }

    /** Web pages can be inspected from a desktop browser in debug builds. */
    public boolean isWebViewDebug() {
        return DebugConfig.isDebug();
    }

    /** Finds the location for the web pages that ask for it. */
    public com.pelmevex.app89296.service.LocationService locationService = new com.pelmevex.app89296.service.LocationService(this);

    /**
     * Creates the bus on the first call and returns that same instance afterwards; the EventBridge
     * handler installed by initEventBus registers and posts through this method, so bridge users
     * and direct callers share one bus.
     */
    public static EventBus getBus() {
        if (bus == null) {
            bus = new EventBus();
        }
        return bus;
    }

    /** The kind of network the device is on (WIFI, MOBILE, ...), sent with posts; empty when offline. */
    public static String getNetworkName() {
        // A missing connectivity service or a missing active network both lead to an empty string
        // instead of an exception.
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null type name is treated like no network and also gives an empty string, so callers
        // never receive null.
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    /** 1 while the site reviews new content before it shows, 0 otherwise. */
    private int hasaffair;

    public int getHasaffair() {
        return hasaffair;
    }

    /** The push SDK's agent, which carries the signed-in user's alias. */
    public com.umeng.message.PushAgent mPushAgent = new com.umeng.message.PushAgent();

    public com.umeng.message.PushAgent getmPushAgent() {
        return mPushAgent;
    }

    /**
     * Null until onCreate creates the list; after that the same list object is kept and refilled
     * in place by addAllForumData.
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        return parentForumsList;
    }

    public static void setInit_avatar_path(String init_avatar_path) {
        MyApplication.init_avatar_path = init_avatar_path;
    }

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setSync_avatar_path(String sync_avatar_path) {
        MyApplication.sync_avatar_path = sync_avatar_path;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }
    /**
     * 打赏的文字
     */
    public static void setRewardTxt(String txt) {
        MyApplication.rewardTxt = txt;
    }

    public static String getRewardTxt() {
        return rewardTxt;
    }

    /************
     * 环信
     *************/

    /**
     * hxId容器
     */
    public static final Map<String, String> hxIdMap = new HashMap<>();

    /**
     * 判断 各个页面内的dialog是否显示要用到 key = unique 唯一标示 value = 是否显示
     */
    public static final Map<String, Boolean> dialogStateMap = new HashMap<>();

    /**
     * 聊天首页联系人的缓存
     */
    public static ResultContactsEntity.ContactsDataEntity contactsData;

    /**
     * 添加一个hxId信息到容器
     */
    public static void addId(String hxId, String siteName) {
        // Ignores the call when either value is empty, so the map never holds empty keys or
        // values; adding an hxId a second time replaces the earlier site name.
        if (StringUtil.isEmpty(hxId) || StringUtil.isEmpty(siteName)) {
            return;
        }
        if (hxIdMap != null) {
            hxIdMap.put(hxId, siteName);
        }
    }

    /**
     * 获取一个站点内的siteName
     *
     * @param hxId 站点的hxId
     */
    public static String getHxId(String hxId) {
        // An empty id and an id never added both give an empty string, so callers cannot tell the
        // two cases apart.
        if (StringUtil.isEmpty(hxId)) {
            return "";
        }
        if (hxIdMap.containsKey(hxId)) {
            return hxIdMap.get(hxId);
        } else {
            return "";
        }
    }

    public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsData;
    }

    /**
     * Keeps its own cached object and copies the given entity's fixed and list entries into it
     * rather than storing the argument, so code holding the cached reference sees the new
     * contents; passing null drops the cache.
     */
    public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity entity) {
        if (entity != null) {
            // An existing cache is emptied before the copy, so entries from an earlier call do not
            // pile up; only the first call creates a new entity.
            if (contactsData != null) {
                if (contactsData.getFixed() != null) {
                    contactsData.getFixed().clear();
                }
                if (contactsData.getList() != null) {
                    contactsData.getList().clear();
                }
            } else {
                contactsData = new ResultContactsEntity.ContactsDataEntity();
            }
            contactsData.getFixed().addAll(entity.getFixed());
            contactsData.getList().addAll(entity.getList());
        } else {
            // A null argument clears the cache, and getContactsDataEntity then returns null until
            // a non-null entity is set again.
            contactsData = null;
        }
    }

    /**
     * Starts at 1, so the first addchannelAuth call returns 2 and each later call returns one
     * more.
     */
    public static int channelAuthCounter = 1;

    /**
     * Synchronized on the class, so callers that go through this method each get a distinct value;
     * the counter is raised before it is returned.
     */
    public static synchronized int addchannelAuth() {
        return ++channelAuthCounter;
    }

    public static int queryDotState = 0;
    public static boolean hasColumnEdit = false;

    /**
     * Filled in onCreate from the stored 'open_umeng_push' flag, defaulting to true when nothing
     * has been stored yet.
     */
    public static boolean pushStatus = false;
    public static String pushErrStr = "";
    public static String thirdPushToken = null;
    public static String thirdPushTokenErr = null;

    /**
     * Stays NO_VALUE until setIsHasSearch runs; from then on getIsHasSearch returns this cached
     * value instead of reading the config store.
     */
    public static int cachedHasSearch = NO_VALUE;
    /**
     * Time in milliseconds, compared in onActivityStarted against a three-hour window to decide
     * whether the config needs refreshing.
     */
    public static long mConfigLastUpdateTime;
    /**
     * Holds the most recently started LoginAuthActivity, set in onActivityStarted.
     */
    public static Context umAuthContext;
    public static List<TagsData> mTags = new ArrayList<>();//主页tabName
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>();
    public static JudgeNewGiftEntity.DataEntity mJudgeNewGiftData;
    public static List<String> imagPathInPhone = new ArrayList<>();
    public static List<FileEntity> mVideoFilePathList = new ArrayList<>();
    public static List<MyGroupEntity.MyGroupList.MyGroupData> mGroupEntityList;
    /**
     * 是否播放视频，不管是否是wifi模式
     */
    public static boolean mPlayVideoAnyway = false;

    /**
     * Incremented at the end of onActivityStarted and decremented in onActivityStopped, so zero
     * means no started activity; the start callback reads it before incrementing to detect a
     * return to the foreground.
     */
    public int activityCount = 0;
    /**
     * Time in milliseconds at which a notification target was last copied out of an intent;
     * onActivityResumed acts on the stored target only within three minutes of it. Starts at 0, so
     * the window is closed until a target arrives.
     */
    public long bgMsgNotifyTime = 0;

    /**
     * Recreates the list if the field has been set to null, so callers get a list rather than
     * null.
     */
    public static List<AddImgTextEntity> getForumPTList() {
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        } else {
            forumPhotoTextList = new ArrayList<>();
            return forumPhotoTextList;
        }
    }

    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        } else {
            uploadFailedThreadList = new ArrayList<>();
            return uploadFailedThreadList;
        }
    }

    public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return mJudgeNewGiftData;
    }

    public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity mJudgeNewData) {
        MyApplication.mJudgeNewGiftData = mJudgeNewData;
    }

    public static List<String> getImagPathInPhone() {
        return imagPathInPhone;
    }

    /**
     * Replaces the list reference; anyone still holding the previous list does not see items added
     * to the new one.
     */
    public static void setImagPathInPhone(List<String> mImagPathInPhone) {
        MyApplication.imagPathInPhone = mImagPathInPhone;
    }

    public static List<FileEntity> getVideoFilePathList() {
        return mVideoFilePathList;
    }

    /**
     * Replaces the shared list reference rather than copying into the existing one, so earlier
     * holders keep the old list.
     */
    public static void setVideoFile(List<FileEntity> videoFiles) {
        MyApplication.mVideoFilePathList = videoFiles;
    }

    public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
        return mGroupEntityList;
    }

    public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList) {
        MyApplication.mGroupEntityList = groupEntityList;
    }

    public static boolean getPlayVideoAnyway() {
        return mPlayVideoAnyway;
    }

    public static void setPlayVideoAnyway(boolean playVideoAnyway) {
        MyApplication.mPlayVideoAnyway = playVideoAnyway;
    }

    public static int getQueryDotState() {
        return queryDotState;
    }

    public static void setQueryDotState(int queryDotState) {
        MyApplication.queryDotState = queryDotState;
    }

    /**
     * 判断首页是否有栏目被改变过
     */
    public static boolean isHasColumnEdit() {
        return hasColumnEdit;
    }

    public static void setHasColumnEdit(boolean hasColumnEdit) {
        MyApplication.hasColumnEdit = hasColumnEdit;
    }

    /**
     * Reads the value: the cached one if set, otherwise the stored "hasSearch" config (default 0).
     */
    public static int getIsHasSearch() {
        return cachedHasSearch == NO_VALUE ? ConfigManager.getInstance().getInt("hasSearch", 0) : cachedHasSearch;
    }

    /**
     * Updates the cache and persists the value, so this process reads the cache and a later
     * process start reads the stored config.
     */
    public static void setIsHasSearch(int hasSearch) {
        cachedHasSearch = hasSearch;
        ConfigManager.getInstance().putInt("hasSearch", cachedHasSearch);
    }

    /**
     * Returns the stored 'umid' when it is non-empty; otherwise asks UMConfigure and stores a
     * non-empty answer for later calls. An empty answer is not stored, so the SDK is asked again
     * on the next call.
     */
    public static String getUmid() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getString("umid", ""))) {
            return ConfigManager.getInstance().getString("umid", "");
        }
        String umid = UMConfigure.getUMIDString(mContext);
        if (TextUtils.isEmpty(umid)) {
            return "";
        }
        ConfigManager.getInstance().putString("umid", umid);
        return umid;
    }

    /**************
     * 环信  end
     ********************/
    public static void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> list) {
        // Refills the shared list in place, keeping the same list object that getParentForumsList
        // hands out; the list must already exist, which onCreate ensures.
        MyApplication.parentForumsList.clear();
        MyApplication.parentForumsList.addAll(list);
    }

    public static int getSiteId() {
        return mContext.getResources().getInteger(R.integer.site_id);
    }

    /**
     * Set to true while the other-device login check started by the socket listener is running,
     * and back to false in that check's onAfter; while true, onActivityStarted skips conflict
     * handling.
     */
    public static boolean otherDeviceLogin;

    public static boolean isOtherDeviceLogin() {
        return otherDeviceLogin;
    }

    public static void setOtherDeviceLogin(boolean otherDeviceLogin) {
        MyApplication.otherDeviceLogin = otherDeviceLogin;
    }

    /**
     * 给已关注的版块增加是否已关注字段 0 未关注 1已关注
     */
    public static void followForumPlate(String forumPlateId, int isFavor) {
        // Searches only the subforums of each parent forum for the given fid and sets the favour
        // flag on the first match; parent forums themselves are never matched. The search runs
        // under the class lock, and any exception is printed and swallowed, so an unmatched id
        // leaves the data unchanged.
        try {
            synchronized (MyApplication.class) {
                boolean hasSubForum = false;
                for (ResultAllForumEntity.DataEntity.ForumsEntity entity : MyApplication.parentForumsList) {
                    if (entity.getSubforum() != null && entity.getSubforum().size() != 0) {
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity second : entity.getSubforum()) {
                            if (second.getFid().equals(forumPlateId)) {
                                second.setIsfavor(isFavor);
                                hasSubForum = true;
                                break;
                            }
                        }
                        // The inner break leaves only the subforum loop; this check carries the
                        // match out of the parent loop as well, so the search ends at the first
                        // hit.
                        if (hasSubForum) {
                            LogUtils.logWithTag(TAG + "_followForumPlate", "find the follow plate,forumPlateId: " + forumPlateId);
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false for an empty key and for a key never set; only a stored true yields true.
     */
    public static boolean getDialogState(String unique) {
        if (StringUtil.isEmpty(unique)) {
            return false;
        }
        if (dialogStateMap.containsKey(unique)) {
            return dialogStateMap.get(unique);
        } else {
            return false;
        }
    }

    public static void setCustomDialogState(String unique, boolean show) {
        // An empty key is ignored; setting the same key again overwrites the earlier state.
        if (StringUtil.isEmpty(unique)) {
            return;
        }
        if (dialogStateMap != null) {
            dialogStateMap.put(unique, show);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    //初始化地图sdk
    public void initMapSdk() {
        // The key resource is chosen by the lbs_type string resource; for a type other than the
        // three compared strings the key stays empty and the map SDK is still initialised with it.
        // An exception from init is only logged, so startup continues.
        String lbsApiKey = "";
        if ("gaode".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.logDebug("gaode 初始化");
            lbsApiKey = mContext.getString(R.string.map_api_key);
        } else if ("baidu".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.logDebug("百度 初始化");
            lbsApiKey = mContext.getString(R.string.location_baidu_api_key);
        } else if ("huawei".equals(mContext.getString(R.string.lbs_type))) {
            LogUtils.logDebug("huawei 初始化");
            lbsApiKey = mContext.getString(R.string.huawei_map_api_key);
        }
        try {
            MapSdk.getInstance().init(this.getApplicationContext(), lbsApiKey, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));
        } catch (Exception e) {
            LogUtils.logDebug("地图初始化异常");
        }
    }

    /**
     * True when the debuggable flag is set in this application's manifest info.
     */
    public boolean isDebuggable() {
        return (0 != (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * A debuggable build ends the process at once; otherwise a background thread checks every 100
     * ms for a connected Java debugger or a non-zero TracerPid and exits the process when either
     * is found, and the TracerPid check also runs once on the calling thread. onCreate calls this
     * only for the listed site ids.
     */
    public final void startSafeGuard() {
        if (isDebuggable()) {
            System.exit(0);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The outer loop restarts polling after an interrupted sleep, so the checks go on
                // for the life of the process.
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(100);
                            if (Debug.isDebuggerConnected()) {
                                System.exit(0);
                            }
                            if (isDebuggerAttached()) {
                                System.exit(0);
                            }
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();

        if (isDebuggerAttached()) {
            System.exit(0);
        }
    }

    /**
     * 初始化RxErrorHandler
     */
    public final void initRxErrorHandler() {
        // Errors that RxJava cannot deliver to a subscriber reach this global handler and are only
        // printed, rather than being passed on to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 账号异常退出后重启应用
     */
    public final void relaunchAfterAccountRemoved() {
        // Opens the main tab screen in a new task with activities above it cleared and an
        // 'account_removed' extra; when the main user table has rows it first clears the current
        // account, the user info and the cached forum list. The token-invalid check calls it when
        // the server reports the user as not logged in.
        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        List<UserDataEntity> result = DbHelper.mainDao().queryAll();
        if (result.size() > 0) {
            AccountUtils.clearAccount(UserManager.getInstance().getUserId()); //清空账号表
            UserManager.getInstance().clearUser();//清空用户信息表
            MyApplication.parentForumsList.clear(); //清空最新论坛图集合
        }
        // FLAG_ACTIVITY_NEW_TASK, set above, lets this start succeed even when the context
        // returned here is not an activity.
        ActivityUtils.getContext().startActivity(intent);
    }

    /**
     * 旧表数据迁移到主表
     */
    public final void migrateDatabase() {
        // Moves every user row from the migration table into the main table: it reads them all,
        // clears the migration table, then inserts the rows, so later starts find the migration
        // table empty and only log. Note that the clear happens before the insert.
        List<UserDataEntity> result = DbHelper.migrationDao().queryAll();
        if (result != null && !result.isEmpty()) {
            LogUtils.logWithTag("updateSql", "数据存在，正在迁移");
            //clear
            DbHelper.migrationDao().clearAll();
            LogUtils.logWithTag("updateSql", result.size() + "");
            DbHelper.mainDao().insertAll(result);
        } else {
            LogUtils.logWithTag("updateSql", "数据不存在");
        }
    }

    /**
     * Runs the setup that needs no privacy consent, then runs lateInit only if consent was stored
     * earlier. Most steps sit in one try that catches only Resources.NotFoundException, so a
     * missing resource skips the rest of that block while the site-id check and consent check
     * after it still run; other exceptions are not caught here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Defaults to true, so push counts as on until the user turns it off.
            pushStatus = ConfigManager.getInstance().getBoolean("open_umeng_push", true);

            // Copies build and site settings from resources into AppInfo; it runs first because
            // later steps read AppInfo fields such as userAgent here and SITE_ID after the try
            // block.
            AppInfo.configure(getResources().getString(R.string.app_name_pinyin),
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.pai_name), getResources().getString(R.string.forum_name),
                    getResources().getString(R.string.versionName),
                    getResources().getInteger(R.integer.site_id),
                    getResources().getString(R.string.versionCode), getResources().getString(R.string.branch),
                    getResources().getString(R.string.commtid), getResources().getString(R.string.inner_version),
                    ResUtil.getString(R.string.package_name), ResUtil.getString(R.string.host),
                    getResources().getString(R.string.has_find_password).equals("true"),
                    getResources().getInteger(R.integer.im),
                    ResUtil.getString(R.string.forum_key), ResUtil.getString(R.string.upload_key),
                    ResUtil.getString(R.string.app_private_key_left), ResUtil.getString(R.string.app_private_key_right),
                    getResources().getString(R.string.wx_appId),
                    R.mipmap.ic_launcher, getResources().getBoolean(R.bool.open_gdt),getResources().getInteger(R.integer.style_id), BuildInfo.getAppKey(), BuildInfo.getPublicKey());

            // Must precede any MMKV.defaultMMKV() call, such as the useBaseFunctionMode read
            // below, as MMKV requires initialize before use.
            MMKV.initialize(this);
            // SimpleDraweeView needs Fresco started before any screen inflates one.
            Fresco.initialize(this);
            NetworkUtils.init();
            AutoSize.initCompatMultiProcess(this);

            //隐私政策
            AppSettings.agreedPrivacy = ConfigManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);

            LogUploader.getInstance().init(this);

            initRxErrorHandler();

            //RecyclerView 重构的模块IDelegate调用定义，在这里注册实现类
            initRouter();
            initDelegateAdapter();
            initEventBus();
            registerForumPlateActivity();
            initEmojiProvider();
            initNetErrorHandler();

            // mContext is first assigned here, and parentForumsList is created here, so
            // addAllForumData and followForumPlate need onCreate to have passed this point.
            mContext = this;
            parentForumsList = new ArrayList<>();
            mContext = this;

            // Four-thread pool used here only to run setupLogger off the main thread.
            Executor executor = Executors.newFixedThreadPool(4);
            ActivityUtils.init(this);
            // Read from MMKV, which needs the initialize call above; defaults to false when never
            // stored.
            RuntimeFlags.useBaseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);

            // Set up before migrateDatabase, which reads and writes the user tables through
            // DbHelper.
            DbInitializer.init(this);
            migrateDatabase();  //preference数据迁移

            AppInitializer.init();
            initExtraHook();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            // Both defaults use the same colour resource.
            ImageLoader.instance.setDefaults(mContext, R.color.color_f2f2f2, R.color.color_f2f2f2);
            Map<String, String> map = new HashMap<>();
            // Spaces are stripped from the user agent before it is sent as a header on image
            // requests.
            map.put("User-Agent", AppInfo.userAgent.replaceAll(" ", ""));
            ImageLoader.instance.setHeaders(map);

            // setupLogger runs on the pool thread, so the debug logger may not be ready for log
            // calls made right after onCreate starts.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    setupLogger();
                }
            });


            // Counts started activities to tell foreground from background; upload tasks are told
            // about each start and stop, and chat events about each start, resume and pause.
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {
                    // activityCount reaching zero means the last started activity stopped, so the
                    // app has moved to the background.
                    UploadTaskManager.getInstance().onStopped(activity);
                    activityCount--;
                    if (activityCount == 0) {
                        int site_id = activity.getResources().getInteger(R.integer.site_id);
                        // Only these site ids show the background toast; other sites go straight
                        // to the logging and timestamp below.
                        if (site_id == 534 || site_id == 575 || site_id == 3765 || site_id==120) {
                            if (showHackHint) {
                                Toast.makeText(activity, ResUtil.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT).show();
                            } else {
                                showHackHint = true;
                            }
                        }
                        LogUtils.logWithTag("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台 " + "" + " lifecycle");
                        // Stores the moment the app went to the background; showStartAd subtracts
                        // it from the current time to decide whether enough time has passed to
                        // show the start ad again.
                        ConfigManager.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
                    }
                }

                // requestApplyInsets, used in this callback, needs API 20, which is why the method
                // is annotated for that level.
                @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public void onActivityStarted(Activity activity) {
                    UploadTaskManager.getInstance().onStarted(activity);
                    ChatEvents.instance.onStarted();

                    // The foreground step runs only when activityCount is still zero, which is the
                    // first start after being in the background, because the count is raised at
                    // the end of this method.
                    if (showAd) {
                        if (activityCount == 0) {
                            // Cancels every notification whose id was saved under 'msgId'; each
                            // saved entry must parse as an int, otherwise Integer.parseInt throws.
                            final HashSet<String> set = ConfigManager.getInstance().getStringSet("msgId", null);
                            if (set != null && set.size() > 0) {
                                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                for (String key : set) {
                                    mNotificationManager.cancel(Integer.parseInt(key));
                                }
                            }
                            NotificationUtils.clearBadge();
                            LogUtils.logWithTag("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity);
                            //如果当前不是启动页，且距离上一次更新已经超过了3个小时，则需要跳启动页更新配置
                            if (!mIsConfigFirstConfig && System.currentTimeMillis() - mConfigLastUpdateTime > (3 * 60 * 60 * 1000)
                                    && !(activity instanceof StartActivity)) {
                                // Reached when config was loaded before, more than 3 * 60 * 60 *
                                // 1000 = 10,800,000 ms ago, and the page is not the start page.
                                // Example: config loaded at time t and a return at t plus 4 hours
                                // reopens StartActivity with update_config; a return at t plus 2
                                // hours goes to showStartAd instead.
                                LogUtils.logInfo("跳转启动页更新配置");
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("update_config", true);
                                activity.startActivity(intent);
                            } else {
                                showStartAd(activity);
                            }

                        }
                    } else {
                        showAd = true;
                    }
                    // Makes the first child of the content view fit system windows and reapplies
                    // insets, so that page's content is padded clear of the status bar.
                    if (activity instanceof AuthWebVeiwActivity) {
                        //适配沉浸式
                        ViewGroup contentView = getActivityRootView(activity).findViewById(android.R.id.content);
                        contentView.getChildAt(0).setFitsSystemWindows(true);
                        contentView.getChildAt(0).requestApplyInsets();
                        StatusBarUtils.fitStatusBar(activity);
                    } else if (activity instanceof LoginAuthActivity) {
                        // Stretches the window to match the parent in both directions (-1 is
                        // MATCH_PARENT) and keeps the activity in umAuthContext.
                        activity.getWindow().setLayout(-1, -1);
                        umAuthContext = activity;
                    }

                    // Runs conflict handling on each start except the start page, when the handler
                    // is enabled or the page is a chat page, the user is logged in, and no
                    // other-device login check is in progress.
                    if (!(activity instanceof StartActivity) &&
                            (ConflictHandler.instance.isEnabled() || activity instanceof ChatActivity) &&
                            UserManager.getInstance().isLogin() &&
                            !MyApplication.isOtherDeviceLogin()) {
                        ConflictHandler.instance.handleConflict();
                    }

                    // Raised last so the foreground check above still sees the count as it was
                    // before this activity started.
                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    ResumeState.resumeCount = 0;
                    ChatEvents.instance.onResumed();
                    //判断栈顶页是否是直播页，如果是直播页就隐藏直播浮窗
                    if (!RouteManager.isActivityTop(ActivityUtils.getTopActivity(), QfRouterClass.StartLiveActivity)) {
                        FloatWindow.instance.show(MyApplication.mContext);
                    }
                    // 唤醒跳转页面
                    if (RuntimeFlags.isConflict()) {
                        LogUtils.logInfo("onActivityResumed:isConflict");
                        // While the conflict flag is set, every resume sends the user back to the
                        // main tab screen, clearing activities above it and starting from the top
                        // activity when one exists.
                        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtils.getTopActivity() != null) {
                            ActivityUtils.getTopActivity().startActivity(intent);
                        } else {
                            ActivityUtils.getContext().startActivity(intent);
                        }
                    }


                    // 处理通知栏后台消息
                    if (activity.getIntent() != null) {
                        // The target is copied into config and blanked on the intent, so resuming
                        // the same activity again does not store it a second time; the time is
                        // recorded to open the three-minute window below.
                        String msg = activity.getIntent().getStringExtra("bg_msg_notify");
                        if (!TextUtils.isEmpty(msg)) {
                            bgMsgNotifyTime = System.currentTimeMillis();
                            ConfigManager.getInstance().putString("bg_msg_notify", msg);
                            activity.getIntent().putExtra("bg_msg_notify", "");
                        }
                    }
                    // Within 3 * 60 * 1000 = 180,000 ms of storing a target, a resume on any page
                    // other than the start page builds an intent for the stored target, opens it
                    // when one is built, and clears the stored value.
                    if (!(ActivityUtils.getTopActivity() instanceof StartActivity)
                            && System.currentTimeMillis() - bgMsgNotifyTime < 3 * 60 * 1000)
                    {
                       // The empty-string concatenation turns a null stored value into the text
                       // 'null' before it reaches buildRouteIntent.
                       Intent intent = AppNavigator.buildRouteIntent(activity, "" + ConfigManager.getInstance().getString("bg_msg_notify", null), null);
                       if (intent != null) {
                           activity.startActivity(intent);
                       }
                       ConfigManager.getInstance().putString("bg_msg_notify", null);
                    }

                }


                @Override
                public void onActivityPaused(Activity activity) {
                    ChatEvents.instance.onPaused();
                }

                //在activity中点击home键，onSaveInstanceState()在回调在onPause()之后，onStop()之前，它是用来保存用户的Activity对象的状态的捆绑对象；
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                        // One third-party web view activity, matched by its class name, gets the
                        // status-bar fit as soon as it is created.
                        if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
                            StatusBarUtils.fitStatusBar(activity);
                        }
                }

            });

            //自定义适配器配置
            AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    //使用以下代码, 可以解决横竖屏切换时的屏幕适配问题
                    AdaptUtils.adaptActivity(activity);
                    // Set again before each activity is adapted, so the system font size does not
                    // change the adapted sizes.
                    AutoSizeConfig.getInstance().setExcludeFontScale(true);

                }

                @Override
                public void onAdaptAfter(Object target, Activity activity) {
                }
            });

            try {
                // Raises CursorWindow's static window size through reflection to 100 * 1024 * 1024
                // = 104,857,600 bytes so a single window can hold larger rows; when the field is
                // absent on this Android version the exception is printed and the default size
                // stays.
                Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                field.setAccessible(true);
                field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }

        // Runs after the try block, so this check still happens when a missing resource ended that
        // block early.
        int siteId = AppInfo.SITE_ID;
        if (siteId == 797 || siteId == 6 || siteId == 3438 || siteId == 2245 || siteId == 5029) {
            startSafeGuard();
        }
        // When consent is not stored, none of lateInit's SDK setup runs during this start.
        if (AppSettings.agreedPrivacy) {
            lateInit();
        }
    }

    /**
     * Initialises the SDKs that wait for privacy consent: AppInfo config, AppMonitor,
     * ChatSettings, the map SDK, IM, ads, the chat client, BuryPointManager, initTongdun when a
     * partner code is configured, content SDKs read from an asset JSON, and the default refresh
     * header. It returns at once when AppUtils.isAppReady is false.
     */
    public void lateInit() {
        if (!AppUtils.isAppReady(mContext)) {
            return;
        }

        // Runs first so the SDK setup below can use the loaded config.
        AppInfo.initConfig();
        AppMonitor.init(this);
        ChatSettings.init(this.getApplicationContext(), false);
        initMapSdk();
        //初始化IM
        if (!(ImSdk.getInstance() instanceof NoopImSdk)) {
            // Skipped when ImSdk.getInstance() is a NoopImSdk, so nothing is sent to init in that
            // case.
            ImSdk.getInstance().init(this, getString(R.string.rongmedia_appid), //
                    getString(R.string.rongmedia_area), //
                    getString(R.string.versionName),//
                    ChannelUtils.getChannel(mContext), //
                    "" + AppNavigator.getChannelName());
        }

        //初始化广点通SDK
        AdUtil.initGdt(mContext, mContext.getString(R.string.gdt_appid));

        // Registers the message and socket listeners and starts the IM sender with the chat host
        // and account provider.
        initChatClient();
        //初始化埋点
        initBuryPoint();

        // Runs only when the partner-code string resource is non-empty; the key passed is
        // BlackBoxHelper.appKey.
        if (!StringUtil.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
            initTongdun(BlackBoxHelper.appKey);
        }
                //字节内容加速
        try {
            String CONFIG_FILE = "SDK_CSJ_Setting.json";
            // cloud_content_open picks the content SDKs: zero or less starts none, 1 starts
            // RecordManager only, 2 starts VideoFragmentManager only, and any other positive value
            // starts both. An empty asset text also starts none.
            int open = getResources().getInteger(R.integer.cloud_content_open);
            String initJsonStr = ConfigProvider.getJson(getResources().getAssets(), CONFIG_FILE);
            // A JSON error or a non-numeric versionCode lands in the catch at the end and also
            // skips the refresh-header setup that follows in the same try.
            if (open > 0 && !TextUtils.isEmpty(initJsonStr)) {
                JSONObject initObj = new JSONObject(initJsonStr).getJSONObject("init");
                String appId = initObj.getString("app_id");
                // This site_id comes from the 'init' object of the asset file, not from the
                // site_id integer resource.
                String siteId = initObj.getString("site_id");
                if (open == 1) {
                    RecordManager.getInstance().init(this, appId, AppSettings.agreedPrivacy, siteId, ResUtil.getString(R.string.app_name), ResUtil.getStringSafe(R.string.debug), CONFIG_FILE, ResUtil.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtil.getString(R.string.versionCode)));
                } else if (open == 2) {
                    VideoFragmentManager.getInstance().init(this, appId, AppSettings.agreedPrivacy, siteId, ResUtil.getString(R.string.app_name), ResUtil.getStringSafe(R.string.debug), CONFIG_FILE, ResUtil.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtil.getString(R.string.versionCode)));
                } else {
                    VideoFragmentManager.getInstance().init(this, appId, AppSettings.agreedPrivacy, siteId, ResUtil.getString(R.string.app_name), ResUtil.getStringSafe(R.string.debug), CONFIG_FILE, ResUtil.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtil.getString(R.string.versionCode)));
                    RecordManager.getInstance().init(this, appId, AppSettings.agreedPrivacy, siteId, ResUtil.getString(R.string.app_name), ResUtil.getStringSafe(R.string.debug), CONFIG_FILE, ResUtil.getString(R.string.app_name_pinyin), Integer.parseInt(ResUtil.getString(R.string.versionCode)));
                }
            }

            //全局初始化刷新头
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                @NonNull
                @Override
                public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                    // Each SmartRefreshLayout created without its own header gets a
                    // DefaultRefreshHeader, and its layout gets a 1000 ms rebound duration.
                    layout.setReboundDuration(1000);
                    return new DefaultRefreshHeader(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs the callback RouteManager uses to turn URLs and route keys into intents and
     * activity classes; URL building, routing and notification opening are passed on to
     * AppNavigator, and location picking to LocationPicker.
     */
    public final void initRouter() {
        RouteManager.setRouter(new RouterCallback() {

            @Override
            public Intent buildIntent(@NonNull Context context, String url, Bundle bundle) {
                // Builds from the application context rather than the passed context, so the
                // passed context never affects the intent built here.
                return AppNavigator.buildRouteIntent(MyApplication.mContext, url, bundle);
            }

            @Override
            public Class getActivityClass(QfRouterClass clazz) {
                // Maps each route key to the class of the same name; a key not listed in this
                // switch returns null.
                switch (clazz) {
                    case Login:
                        return LoginActivity.class;
                    case PersonDetailActivity:
                        return PersonDetailActivity.class;
                    case ChatActivity:
                        return ChatActivity.class;
                    case PersonHomeActivity:
                        return PersonHomeActivity.class;
                    case PhotoSeeAndSaveActivity:
                        return PhotoSeeAndSaveActivity.class;
                    case RankListActivity:
                        return RankListActivity.class;
                    case GiftListActivity:
                        return GiftListActivity.class;
                    case PaiLikeListActivity:
                        return PaiLikeListActivity.class;
                    case Pai_NearDynamicActivity:
                        return Pai_NearDynamicActivity.class;
                    case RewardActivity:
                        return RewardActivity.class;
                    case PhotoSeeAndSaveChatActivity:
                        return PhotoSeeAndSaveChatActivity.class;
                    case MyWalletDetailActivity:
                        return MyWalletDetailActivity.class;
                    case RedPacketDetailsActivity:
                        return RedPacketDetailsActivity.class;
                    case PopularityListActivity:
                        return PopularityListActivity.class;
                    case ForumPublishActivity:
                        return ForumPublishActivity.class;
                    case IdentificationInfoActivity:
                        return IdentificationInfoActivity.class;
                    case VerifiedResultActivity:
                        return VerifiedResultActivity.class;
                    case ChatFriendActivity:
                        return ChatFriendActivity.class;
                    case StartActivity:
                        return StartActivity.class;
                    case SearchCityActivity:
                        return SearchCityActivity.class;
                    case WeatherDetailActivity:
                        return WeatherDetailActivity.class;
                    case ForumSearchActivity:
                        return ForumSearchActivity.class;
                    case CircleMemberActivity:
                        return CircleMemberActivity.class;
                    case PowerfulSearchActivity:
                        return PowerfulSearchActivity.class;
                    case PaiMyTopicActivity:
                        return PaiMyTopicActivity.class;
                    case PaiNewTopicActivity:
                        return PaiNewTopicActivity.class;
                    case PaiTagActivity:
                        return PaiTagActivity.class;
                    case VideoFullScreenActivity:
                        return VideoFullScreenActivity.class;
                    case RewardRedPackDetailActivity:
                        return RewardRedPackDetailActivity.class;
                    case OtherZhibuActivity:
                        return OtherZhibuActivity.class;
                    case ForumPlateActivity:
                        return ForumPlateActivity.class;
                    case SystemWebviewActivity:
                        return SystemWebviewActivity.class;
                    case SelectContactsActivity:
                        return SelectContactsActivity.class;
                    case VoiceCallMsgActivity:
                        return VoiceCallMsgActivity.class;
                    case MessageCommentNoticeActivity:
                        return MessageCommentNoticeActivity.class;
                    case MessageLikeActivity:
                        return MessageLikeActivity.class;
                    case ApplyAddGroupActivity:
                        return ApplyAddGroupActivity.class;
                    case PayActivity:
                        return PayActivity.class;
                    case PayMakeFriendsActivity:
                        return PayMakeFriendsActivity.class;
                    case AlertDialog:
                        return AlertDialog.class;
                    case NewCropImageActivity:
                        return NewCropImageActivity.class;
                    case NewPhotoActivity:
                        return NewPhotoActivity.class;
                    case NewCameraActivity:
                        return NewCameraActivity.class;
                    case NewViewVideoActivity:
                        return NewViewVideoActivity.class;
                    case NewPublishEditPhotoActivity:
                        return NewPublishEditPhotoActivity.class;
                    case NewPublishEditVideoActivity:
                        return NewPublishEditVideoActivity.class;
                    case NewFilePhotoSeeSelectedActivity:
                        return NewFilePhotoSeeSelectedActivity.class;
                    case NewEditVideoActivity:
                        return NewEditVideoActivity.class;
                    case EditPicActivity:
                        return EditPicActivity.class;
                    case NewEditPicListActivity:
                        return NewEditPicListActivity.class;
                    case VideoPlayActivity:
                        return VideoPlayActivity.class;
                    case SeeSelectedPhotoActivity:
                        return SeeSelectedPhotoActivity.class;
                    case ChatRecentlyActivity:
                        return ChatRecentlyActivity.class;
                    case SetBakNameActivity:
                        return SetBakNameActivity.class;
                    case SendRedPacketActivity:
                        return SendRedPacketActivity.class;
                    case PaiDetailActivity:
                        return PaiDetailActivity.class;
                    case BaiduMapActivity:
                        return BaiduMapActivity.class;
                    case FreeMapActivityWithNavigation:
                        return FreeMapActivityWithNavigation.class;
                    case ExpressionSortActivity:
                        return ExpressionSortActivity.class;
                    case ChannelFragment:
                        return ChannelFragment.class;
                    case SystemPostActivity:
                        return SystemPostActivity.class;
                    case GuideActivity:
                        return GuideActivity.class;
                    case StartLiveActivity:
                        return StartLiveActivity.class;
                    case MainTabActivity:
                        return MainTabActivity.class;
                    case UploadFileDetailActivity:
                        return UploadFileDetailActivity.class;
                    case MyDraftActivity:
                        return MyDraftActivity.class;
                    case CaptureActivity:
                        return CaptureActivity.class;
                    case DebugInfoActivity:
                        return DebugInfoActivity.class;
                    case PayContentVideoDetailActivity:
                        return PayContentVideoDetailActivity.class;
                    case PaiPublishActivity:
                        return PaiPublishActivity.class;
                    case ManagerAccountActivity:
                        return ManagerAccountActivity.class;
                    default:
                        return null;
                }

            }

            @Override
            public int routeUrl(@NonNull Context context, String targetUrl, @Nullable Boolean singleTask) {
                return AppNavigator.routeUrl(context, targetUrl, singleTask);
            }

            @Override
            public void routeOrOpenPost(@NonNull Context context, String targetUrl,
                                        int forumId, int threadId) {
                AppNavigator.routeOrOpenPost(context, targetUrl, forumId, threadId);
            }

            @Override
            public void openNotification(@NonNull Context context, int type, @NonNull String targetUrl,
                                         @NonNull String title, String postUrl,int targetId, @NonNull String sn) {
                AppNavigator.openNotificationTarget(context, type, targetUrl, title, postUrl,targetId, sn);
            }

            @Override
            public void openLocation(@NonNull Context context, @Nullable String latitude, @Nullable String longitude,
                                     @Nullable String label, boolean isShowTranspose, @NonNull String requestId,
                                     @NonNull Callback<MapAddressResultData> callback) {
                LocationPicker.open(context, latitude, longitude, label, isShowTranspose, requestId, callback);
            }
        });
    }

    /**
     * Sends server ret codes with their message and URL to NetErrorHandler, and error logs to
     * ChannelUtils.reportError.
     */
    public final void initNetErrorHandler() {
        NetErrorManager.instance.setCallback(new NetErrorManager.Callback() {
            @Override
            public void onRet(int ret, String msg, @NonNull String url) {
                NetErrorHandler.handleRet(ret, msg, url);
            }

            @Override
            public void onLog(@NonNull String tag, @NonNull String msg) {
                ChannelUtils.reportError(tag, msg);
            }
        });
    }

    public final void initTongdun(String appKey) {
        BlackBoxHelper.init(mContext, appKey);
    }

    /**
     * Registers the message listener, starts the IM sender with the chat host, a fixed account
     * prefix plus the site id, and an account provider, then registers a socket listener. The
     * socket listener logs connection events to FileLogger and, for an other-device login or an
     * invalid token, checks the login state with the server.
     */
    public final void initChatClient() {
        ImMessageSender.instance.setMessageListener(new ImMessageSender.MessageListener() {
            // Messages not sent by the signed-in account go to chat events, and chat type 1 also
            // shows a notification; messages from the configured service account additionally
            // refresh the unread count.
            @Override
            public void onMessageReceived(@NotNull QfMessage qfMessage) {
                if (!qfMessage.getFrom().equals(UserManager.getInstance().getAccount())) {
                    ChatEvents.instance.onReceive(qfMessage);
                    if (qfMessage.getChat_type() == 1) {
                        NotificationUtils.showMessageNotice(qfMessage, mContext);
                    }
                }
                if (!StringUtil.isEmpty(AppSettings.getInstance().getServiceAccount()) && qfMessage.getFrom().equals(AppSettings.getInstance().getServiceAccount())) {
                    NotificationUtils.refreshUnread();
                }
            }

            // The 'action' extra selects the handling; a message without it is ignored, and an
            // action not listed falls through the switch with no effect.
            @Override
            public void onExtensionMessage(@NotNull QfMessage message) {
                String action = message.getStringExt("action");
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                switch (action) {
                    case "logout":
                        // The optional 'text' is shown as a toast on the top activity's UI thread
                        // before the logout; with no activity open, no toast is shown.
                        final String text = message.getStringExt("text");
                        if (!TextUtils.isEmpty(text) && ActivityUtils.getTopActivity() != null) {
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityUtils.getTopActivity(), text, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // logout posts to the main looper itself, so calling it directly when no
                        // activity is open still runs the logout on the main thread.
                        if (ActivityUtils.getTopActivity() != null){
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    logout();
                                }
                            });
                        } else {
                            logout();
                        }

                        break;

                    case "affair":
                        // Stores hasaffair from the data, then passes the affair payload to
                        // AffairHandler only while the current time in seconds is at or before
                        // expire_at. Example: expire_at 1000 and a current time of 999,500 ms give
                        // 999 s, which is handled; 1,001,000 ms gives 1001 s, which is skipped.
                        String data = message.getStringExt("data");
                        if (!TextUtils.isEmpty(data)) {
                            com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(data);
                            int affairState = dataObj.getInteger("hasaffair");
                            hasaffair = affairState;
                            String affairStr = dataObj.getString("affair");
                            long expire = dataObj.getLong("expire_at");
                            if ((System.currentTimeMillis() / 1000) <= expire && !TextUtils.isEmpty(affairStr)) {
                                AffairHandler.handleAffair(affairState, JSON.parseObject(affairStr, AffairEntity.class));
                            }
                        }
                        // 不 break：接着检查消息里的 module 扩展

                    case "module":
                        // Reached for 'module' and also after 'affair' falls through; a 'module'
                        // extra whose object has 'data' is parsed into a ModuleItemEntity and
                        // posted on the bus as an UpdateModuleEvent.
                        if (message.containsKey("module")) {
                            try {
                                JSONObject moduleObj = message.getJsonObjectExt("module");
                                if (moduleObj != null && moduleObj.has("data")) {
                                    ModuleItemEntity moduleEntity = JSON.parseObject(moduleObj.getString("data"), ModuleItemEntity.class);
                                    if (moduleEntity != null) {
                                        UpdateModuleEvent event = new UpdateModuleEvent(moduleEntity);
                                        getBus().post(event);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case "userinfo":
                        // Builds a fresh UserDataEntity from the extras and saves it; fields not
                        // carried in the message keep whatever a new entity holds.
                        String username = message.getStringExt("username");
                        String avatar = message.getStringExt("faceurl");
                        String phone = message.getStringExt("phone");
                        String sign = message.getStringExt("sign");
                        int gender = message.getIntExt("gender");
                        String birthday = message.getStringExt("birthday");
                        String email = message.getStringExt("email");
                        UserDataEntity user = new UserDataEntity();
                        user.setUsername(username);
                        user.setAvatar(avatar);
                        user.setPhone(phone);
                        user.setSign(sign);
                        user.setGender(gender);
                        user.setBirthday(birthday);
                        user.setEmail(email);
                        UserManager.getInstance().saveUserInfo(user);
                        // The update event is posted on the top activity's UI thread, and is not
                        // posted at all when no activity is open.
                        if (ActivityUtils.getTopActivity() != null) {
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getBus().post(new UpdateUserInfoEvent());
                                }
                            });
                        }
                        break;
                    case "uploadlog":
                        LogUploader.getInstance().upload(true);
                        break;
                }
            }

            @Override
            public void onMessageSent() {


            }

            @Override
            public void onMessageCreated(@NotNull QfMessage qfMessage) {
            }

            @Override
            public void onMessageRead(@NotNull QfMessage qfMessage) {

            }
        });

        // One package name reads the chat host from the MMKV key 'im_host', falling back to the
        // first chat_api entry; every other package uses the first entry directly.
        String chatUrl = "";
        if (ResUtil.getString(R.string.package_name).equals("com.qianfanyidong.forum")) {
            chatUrl = "" + MMKV.defaultMMKV().decodeString("im_host", getResources().getStringArray(R.array.chat_api)[0]);
        } else {
            chatUrl = getResources().getStringArray(R.array.chat_api)[0];
        }

        // The provider calls UserManager each time a value is requested, so it returns the token,
        // sign, account, secret and uid current at that moment rather than values captured here.
        ImMessageSender.instance.init(this, chatUrl, "qianfan_" + getResources().getInteger(R.integer.site_id), new ImMessageSender.AccountProvider() {
            @NonNull
            @Override
            public String getToken() {
                return UserManager.getInstance().getToken();
            }

            @NonNull
            @Override
            public String getSign() {
                return UserManager.getInstance().getSign();
            }

            @NonNull
            @Override
            public String getAccount() {
                return UserManager.getInstance().getAccount();
            }

            @NonNull
            @Override
            public String getPassword() {
                return UserManager.getInstance().getSecret();
            }

            @Override
            public String getUid() {
                return UserManager.getInstance().getUserId() + "";
            }
        }, false);

        ImMessageSender.instance.setSocketListener(new ImMessageSender.SocketListener() {
            @Override
            public void onUnreadChanged() {
                getBus().post(new UpdateUnreadLabelEvent());
            }

            // After the socket logs in, the chat history and chat list are both told to refresh
            // through the bus.
            @Override
            public void onLoginSuccess() {
                getBus().post(new RefreshChatHistoryEvent());
                getBus().post(new RefreshChatEvent());
                FileLogger.instance.info("event:onLoginSuccess", "登录成功");
            }

            @Override
            public void onGetTokenFailure(@NotNull String reason, @NotNull String detail, @NotNull String extra) {
                String logText = "event:onGetTokenFailure\n" +
                        "reason:" + reason + "\n" +
                        detail + "\n" +
                        extra;
                FileLogger.instance.info(logText, "");
            }

            @Override
            public void onMessage(@NotNull String text) {
                String logText = "event:onMessage\n" +
                        "text:" + text;
                FileLogger.instance.info(logText, "收到消息");
            }

            @Override
            public void onFailure(@NotNull Throwable throwable, @org.jetbrains.annotations.Nullable Response response) {
                String logText = "event:onFailure\n" +
                        "reason:" + throwable.getMessage();
                FileLogger.instance.info(logText, "连接报错");
            }

            @Override
            public void onMessageSend(@NonNull String text) {
                String logText = "event:onMessageSend\n" +
                        "text:" + text;
                FileLogger.instance.info(logText, "发送消息");
            }

            @Override
            public void onSendToken(@NotNull String token) {
                String logText = "event:onSendToken\n" +
                        "token:" + token;
                FileLogger.instance.info(logText, "发送token");
            }

            @Override
            public void onConversationInitLocalEnd() {
                String logText = "event:onConversationInitLocalEnd\n" +
                        "endTime:" + System.currentTimeMillis();
                FileLogger.instance.info(logText, "初始化会话消息");
            }

            // Marks the other-device check as running and asks the server whether this session is
            // still logged in: login_status 1 re-verifies the IM account and runs conflict
            // handling, any other status clears the account and restarts to the main tab. onAfter
            // clears the mark.
            @Override
            public void onOtherDeviceLogin(int code, @NotNull String reason) {
                String logText = "event:onOtherDeviceLogin\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                FileLogger.instance.info(logText, "其他设备登录");
                setOtherDeviceLogin( true);
                RetrofitManager.getInstance().create(AccountApi.class).getUserInfo(HostConfig.instance.getBaseUrl())
                        .compose(MainThreadScheduler.get())
                        .compose(IoThreadScheduler.get())
                        .subscribe(new ApiSubscriber<UserInfoEntity>() {
                            @Override
                            public void onSuccess(UserInfoEntity result) {
                                String logText = "event:onOtherDeviceLogin，通过验证当前登录状态" +
                                        ",onSuccess" + "\n" +
                                        "Login_status:" + result.getLogin_status();

                                FileLogger.instance.info(logText, "其他设备登录");
                                //1是登录
                                if (1 == result.getLogin_status()) {
                                    // The session is still valid, so the IM account is re-verified
                                    // and the conflict is handled in the app.
                                    ImAccountVerifier.instance.verify();
                                    ConflictHandler.instance.handleConflict();
                                } else {
                                    restartToMainTab();
                                }
                            }

                            @Override
                            public void onFail(Throwable e, int httpCode) {
                                String logText = "event:onOtherDeviceLogin，通过验证当前登录状态" +
                                        ",onFail" + "\n" +
                                        "httpCode:" + httpCode;
                                FileLogger.instance.info(logText, "其他设备登录");
                            }

                            @Override
                            public void onOtherRet(BaseEntity baseEntity, int ret) {
                                String logText = "event:onOtherDeviceLogin，通过验证当前登录状态" +
                                        ",onOtherRet" + "\n" +
                                        "ret:" + ret;
                                FileLogger.instance.info(logText, "其他设备登录");
                            }

                            @Override
                            public void onAfter() {
                                setOtherDeviceLogin( false);
                            }
                        });
            }

            @Override
            public void onSendCancelled(@NotNull String text) {

            }

            @Override
            public void onMessageSendFailure(int code, @NotNull String reason) {
                String logText = "event:onMessageSendFailure\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                FileLogger.instance.info(logText, "消息发送失败");
            }

            @Override
            public void onMessageSent(@NonNull QfMessage qfMessage, @NonNull String result) {
                MessageSendHandler.instance.onSendResult(qfMessage, result);
            }

            @Override
            public void onOpen(@NotNull Response response) {
                String logText = "event:onOpen\n" +
                        "response:" + response;
                FileLogger.instance.info(logText, "连接开启");
            }

            @Override
            public void onClosing(int code, @NotNull String reason) {
                String logText = "event:onClosing\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                FileLogger.instance.info(logText, "连接正在关闭");
            }

            @Override
            public void onClosed(int code, @NotNull String reason) {
                String logText = "event:onClosed\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                FileLogger.instance.info(logText, "连接关闭");
            }

            @Override
            public void onMessageStored(@NonNull QfMessage qfMessage) {

            }

            @Override
            public void onConversationInitLocalStart() {
                String logText = "event:onConversationInitLocalStart\n" +
                        "startTime:" + System.currentTimeMillis();
                FileLogger.instance.info(logText, "初始化会话消息");
            }

            @Override
            public void onMessageParseFailure(@NonNull String reason, @NonNull String text) {
                String logText = "event:onMessageParseFailure\n" +
                        "reason:" + reason + "\n" +
                        "text:" + text;
                FileLogger.instance.info(logText, "消息解析失败");
            }

            // Code 404 is only logged; any other code asks the server for the login state, where
            // status 1 re-verifies and handles the conflict and any other status calls
            // relaunchAfterAccountRemoved. This path never sets the other-device flag to true,
            // though its onAfter still sets it to false.
            @Override
            public void onTokenInvalid(int code, @NotNull String reason) {
                String logText = "event:onTokenInvalid\n" +
                        "code:" + code + "\n" +
                        "reason:" + reason;
                FileLogger.instance.info(logText, "token失效");
                if (404 != code) {
                    RetrofitManager.getInstance().create(AccountApi.class).getUserInfo(HostConfig.instance.getBaseUrl())
                            .compose(MainThreadScheduler.get())
                            .compose(IoThreadScheduler.get())
                            .subscribe(new ApiSubscriber<UserInfoEntity>() {
                                @Override
                                public void onSuccess(UserInfoEntity result) {
                                    String logText = "event:onTokenInvalid，通过验证当前登录状态" +
                                            ",onSuccess" + "\n" +
                                            "Login_status:" + result.getLogin_status();
                                    FileLogger.instance.info(logText, "token失效");

                                    //1是登录
                                    if (1 == result.getLogin_status()) {
                                        ImAccountVerifier.instance.verify();
                                        ConflictHandler.instance.handleConflict();
                                    } else {
                                        relaunchAfterAccountRemoved();
                                    }
                                }

                                @Override
                                public void onFail(Throwable e, int httpCode) {
                                    String logText = "event:onTokenInvalid，通过验证当前登录状态" +
                                            ",onFail" + "\n" +
                                            "httpCode:" + httpCode;
                                    FileLogger.instance.info(logText, "token失效");
                                }

                                @Override
                                public void onOtherRet(BaseEntity baseEntity, int ret) {
                                    String logText = "event:onTokenInvalid，通过验证当前登录状态" +
                                            ",onOtherRet" + "\n" +
                                            "ret:" + ret;
                                    FileLogger.instance.info(logText, "token失效");
                                }

                                @Override
                                public void onAfter() {
                                    setOtherDeviceLogin( false);
                                }
                            });
                }
            }
        });
    }

    public final void initEventBus() {
        // Lets modules that use EventBridge register, unregister, post and post sticky events on
        // the bus from getBus.
        EventBridge.instance.setHandler(new EventBridge.Handler() {
            @Override
            public void register(@NonNull Object obj) {
                MyApplication.getBus().register(obj);
            }

            @Override
            public void post(@NonNull Object event) {
                MyApplication.getBus().post(event);
            }

            @Override
            public void postSticky(@NotNull Object event) {
                MyApplication.getBus().postSticky(event);
            }

            @Override
            public void unregister(@NonNull Object obj) {
                MyApplication.getBus().unregister(obj);
            }
        });
    }

    public final void registerForumPlateActivity() {
        ActivityStack.instance.register(ForumPlateActivity.class.getSimpleName());
    }

    public final void initExtraHook() {
    }

    /**
     * 初始化代理适配器
     */
    public final void initDelegateAdapter() {
        // The registered callback creates ForumPlateTopDelegateAdapter instances and casts
        // adapters back to that type in cleanData and addData, so an adapter of another type
        // passed to either throws ClassCastException.
        DelegateRegistry.instance.register(new DelegateRegistry.Callback() {
            @NonNull
            @Override
            public DelegateResult createDelegate(@NonNull Context context, @NonNull RecyclerView.RecycledViewPool viewPool, @NonNull VirtualLayoutManager manager) {
                BaseQfDelegateAdapter delegate = new ForumPlateTopDelegateAdapter(context, viewPool, manager);
                return new DelegateResult(delegate, delegate.getAdapters());
            }

            @Override
            public void cleanData(@NonNull RecyclerView.Adapter<?> adapter) {
                ((ForumPlateTopDelegateAdapter) adapter).cleanData();
            }

            @Override
            public void addData(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<ModuleItemEntity> items) {
                ((ForumPlateTopDelegateAdapter) adapter).addData(items);
            }
        });
    }

    /**
     * 初始化表情处理类
     */
    public final void initEmojiProvider() {
        // Emoji lists, lookups and the name map come from DisplayRules; only getEmojiPath consults
        // ExpressionManager.
        EmojiManager.setProvider(new EmojiManager.Provider() {

            @NonNull
            @Override
            public List<Emojicon> getEmojisByType(int type) {
                return DisplayRules.getAllByType(type);
            }

            @NonNull
            @Override
            public Emojicon getEmojiFromName(@NonNull String fileName) {
                return DisplayRules.getEmojiFromName(fileName);
            }

            @NonNull
            @Override
            public Map<String, Integer> getEmojiMap() {
                return DisplayRules.getMapAll();
            }

            @NonNull
            @Override
            public String getEmojiPath(@NonNull String name) {
                // Scans every classification in order and returns the local path of the first
                // expression with the given name, or an empty string when none matches.
                List<ExpressionClassification> classificationList = ExpressionManager.getInstance().getClassifications();
                for (ExpressionClassification c : classificationList) {
                    for (EveryExpression e : c.allExpression) {
                        if (e.getName().equals(name)) {
                            return e.getLocalSmilePath();
                        }
                    }
                }
                return "";
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.logInfo("myapplication onTerminate");

    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.logInfo("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    public final void initBuryPoint() {
        // The user id is read once here, at the time lateInit runs, and passed as a string.
        String qf_secret_key = SecretUtil.getSecretKey();
        BuryPointManager.getInstance().init(mContext, ResUtil.getString(R.string.site_hostname),
                "" + UserManager.getInstance().getUserId(),
                HostConfig.instance.getBaseUrl(), ResUtil.getString(R.string.versionName),
                qf_secret_key);
    }

    public final ViewGroup getActivityRootView(Activity activity) {

        // The decor view is the root of the activity's window; onActivityStarted looks up
        // android.R.id.content inside it.
        return (ViewGroup) activity.getWindow().getDecorView();

    }

    public final void showStartAd(Activity activity) {

        // With no stored background time the default 0 makes the difference the whole current
        // epoch time, so the interval check below passes.
        long newForegroundTime = ConfigManager.getInstance().getLong("new_foreground_time", 0);

        long time_diff = System.currentTimeMillis() - newForegroundTime;
        // Shows the start ad again only when one is stored, the ad type is 1, and the app was in
        // the background longer than the interval in seconds. Example: interval 30 and a stop
        // 45,000 ms ago gives 45,000 > 30,000, so it shows; 20,000 ms does not.
        if (ConfigManager.getInstance().getString("start_ad", null) != null && AppSettings.getInstance().getStartAdType() == 1) {
            //类型为1,间隔多少秒即展开》时间差为秒
            if (time_diff > AppSettings.getInstance().getStartAdInterval() * 1000) {
                // When HomeSpecialTopicActivity is on top a FullAdEvent is posted to it instead of
                // opening StartActivity.
                HomeSpecialTopicActivity.needShowFullAd = true;
                if (ActivityUtils.getTopActivity().getClass().getSimpleName().equals(HomeSpecialTopicActivity.class.getSimpleName())) {
                    getBus().post(new FullAdEvent());
                } else {
                    Intent intent = new Intent(activity, StartActivity.class);
                    intent.putExtra("again_open_ad", true);
                    activity.startActivity(intent);
                    // Zero animations, so the start page appears without a transition.
                    activity.overridePendingTransition(0, 0);
                }

            }
        }
    }

    /**
     * The logout runs on the main thread, so no top activity is needed. On success the login page
     * opens only if the activity stack is not empty.
     */
    public final void logout() {
        // AccountUtils.logout reports back through the callback; on failure a toast is shown with
        // the application context.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccountUtils.logout(new AccountUtils.AccountCheckCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // With an empty activity stack there is no activity to start from, so no
                        // login page opens.
                        if (ActivityUtils.getStackSize() > 0) {
                            //跳转到登录
                            Intent intent = new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.getTopActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public final void restartToMainTab() {
        Intent intent = new Intent(ActivityUtils.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same cleanup as relaunchAfterAccountRemoved, but the restarting flag is set first, no
        // extra is added, and the start uses the top activity when one exists.
        RuntimeFlags.setRestarting(true);
        List<UserDataEntity> result = DbHelper.mainDao().queryAll();
        if (result.size() > 0) {
            AccountUtils.clearAccount(UserManager.getInstance().getUserId()); //清空账号表
            UserManager.getInstance().clearUser();//清空用户信息表
            MyApplication.parentForumsList.clear(); //清空最新论坛图集合
        }
        if (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.getTopActivity().startActivity(intent);
        } else {
            ActivityUtils.getContext().startActivity(intent);
        }
    }

    public final boolean isDebuggerAttached() {
        // Reads this process's /proc status file and returns true when the TracerPid line holds a
        // non-zero value, meaning another process is tracing this one. Example: 'TracerPid: 0'
        // parses to 0 and reading continues; 'TracerPid: 1234' returns true. Any read or parse
        // error is printed and gives false.
        String procPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File stat = new File(procPath);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(stat));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] kv = line.split(":");
                    // A line that does not split into exactly two parts on ':' is skipped rather
                    // than parsed.
                    if (kv.length == 2) {
                        int tracerPid = Integer.parseInt(kv[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logger strategy that puts a digit from 0 to 9 in front of each tag, different from the
     * previous digit, so consecutive log lines carry different tags.
     */
    public class LogPrinter implements LogStrategy {
        public int lastTagIndex;

        public final String nextTag() {
            // Math.random() is below 1, so ten times it truncates to 0 to 9. Example: last digit 4
            // and a new 4 gives 5; last digit 9 and a new 9 wraps to 0.
            int idx = (int) (10 * Math.random());
            if (idx == this.lastTagIndex) {
                idx += 1;
                idx = idx % 10;
            }
            this.lastTagIndex = idx;
            return String.valueOf(idx);
        }

        @Override
        public void log(int priority, String tag, String msg) {
            // The digit goes in front of the tag passed in, so lines with the 'QF Log' tag come
            // out as '3QF Log' and the like.
            Log.println(priority, this.nextTag() + tag, msg);
        }
    }

    public final void setupLogger() {
        // Only debug builds get the logger; release builds add no adapter here.
        if (DebugConfig.isDebug()) {
            LogUtils.initLogger();
            // Hides thread info, prints two stack frames with an offset of one, tags lines 'QF
            // Log' and writes them through LogPrinter.
            PrettyFormatStrategy logSettings = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(2)
                    .methodOffset(1)
                    .logStrategy(new LogPrinter())
                    .tag("QF Log")
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(logSettings) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    // Re-checks DebugConfig on every log call, so logging stops if the debug
                    // setting turns off after setup.
                    return DebugConfig.isDebug();
                }
            });
        }
    }

}
