/*
 * Keeps the IM notification and chat settings by passing them to the shared PreferenceManager,
 * which the constructor sets up with the given context. Contacts and robot users are read fresh
 * from a new UserDao on each call. The tone, vibrate and speaker flags also go through
 * settingsCache. A setter writes the preference and the cache together. A getter reads the cache
 * first and, on a miss, loads the preference value and stores it, so later reads skip the
 * preference store. The other settings go straight to PreferenceManager without caching.
 */
package com.pelmevex.app89296.easemob;

import android.content.Context;

import com.pelmevex.app89296.easemob.db.UserDao;
import com.pelmevex.app89296.easemob.domain.EaseUser;
import com.pelmevex.app89296.easemob.domain.RobotUser;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK数据Model
 * <p>
 * 存储SDK数据相关的属性，如是否允许震动等
 */
public class EaseHXSDKModel {

    UserDao dataHelper = null;

    /**
     * Context given to the constructor; every UserDao this class builds is created from it.
     */
    protected Context context = null;

    /**
     * 环信相关属性 缓存
     */
    protected Map<Key, Object> settingsCache = new HashMap<>();

    /**
     * Sets up the shared PreferenceManager with this context before any of the methods below call
     * its getInstance.
     */
    public EaseHXSDKModel(Context ctx) {
        context = ctx;
        com.pelmevex.app89296.easemob.utils.PreferenceManager.init(context);
    }

    /**
     * 获取好友user list
     */
    public Map<String, EaseUser> getContacts() {
        // A new UserDao is built on each call and nothing is kept here, so each call returns
        // whatever the DAO reads at that moment.
        return new UserDao(context).getContactList();
    }


    public String getCurrentUsername(){
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().getCurrentUsername();
    }

    /**
     * 获取机器Users
     */
    public Map<String, RobotUser> getRobotUsers() {
        return new UserDao(context).getRobotUsers();
    }


    /**
     * 设置声音
     */
    public void setPlayToneOn(boolean on) {
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setPlayToneOn(on);
        // Writes the preference and the cache together, so isPlayToneOn returns the new value
        // without reading the preference again.
        settingsCache.put(Key.PlayToneOn, on);
    }

    /**
     * 获取是否播放声音
     */
    public boolean isPlayToneOn() {
        // On a miss the stored preference is loaded once and cached; later calls return the cached
        // Boolean until setPlayToneOn replaces it.
        Object val = settingsCache.get(Key.PlayToneOn);
        if (val == null) {
            val = com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isPlayToneOn();
            settingsCache.put(Key.PlayToneOn, val);
        }

        // A null value falls back to true, so the tone counts as on.
        return (Boolean) (val == null ? true : val);
    }


    /**
     * 设置震动
     */
    public void setVibrateOn(boolean on) {
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setVibrateOn(on);
        settingsCache.put(Key.VibrateOn, on);
    }

    /**
     * 获取是否震动
     */
    public boolean isVibrateOn() {
        // Same cache-then-preference read as isPlayToneOn, kept under Key.VibrateOn.
        Object val = settingsCache.get(Key.VibrateOn);

        if (val == null) {
            val = com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isVibrateOn();
            settingsCache.put(Key.VibrateOn, val);
        }

        return (Boolean) (val == null ? true : val);
    }

    /**
     * 设置语音通话时是否开启扬声器
     */
    public void setSpeakerOn(boolean on) {
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setSpeakerOn(on);
        // Cached under Key.SpakerOn, the same key isSpeakerOn reads, so the two must stay in step
        // if the key is renamed.
        settingsCache.put(Key.SpakerOn, on);
    }

    /**
     * 获取语音通话时是否开启扬声器
     * <p> true: 开启
     * false: 关闭
     */
    public boolean isSpeakerOn() {
        Object val = settingsCache.get(Key.SpakerOn);
        if (val == null) {
            val = com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isSpeakerOn();
            settingsCache.put(Key.SpakerOn, val);
        }
        return (Boolean) (val == null ? true : val);
    }

    /**
     * 设置是否能接收消息通知
     * <p> true: 能接收
     * false: 不能接收
     */
    public void setNotificationEnabled(boolean enabled) {
        // Not cached: isNotificationEnabled reads the preference on every call, and so do the
        // remaining setting getters below.
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setNotificationEnabled(enabled);
    }

    /**
     * 判断是否能接收消息通知
     * <p> true: 能
     * false: 不能
     */
    public boolean isNotificationEnabled() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isNotificationEnabled();
    }


    /**
     * 设置群消息是否能接收
     */
    public void setGroupNotificationEnabled(boolean enabled) {
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setGroupNotificationEnabled(enabled);
    }

    /**
     * 判断群消息是否能接收
     */
    public boolean isGroupNotificationEnabled() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isGroupNotificationEnabled();
    }


    /**
     * 设置消息中是否显示详情
     */
    public void setContentVisible(boolean visible) {
        com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().setContentVisible(visible);
    }

    /**
     * 判断新消息提示中是否显示详情
     * true: 显示详情
     * false: 不显示详情
     */
    public boolean isContentVisible() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isContentVisible();
    }

    /**
     * 获取是否自动接受好友
     */
    public boolean isAutoAcceptContactInvite() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isAutoAcceptContactInvite();
    }

    /**
     * 获取是否自动接受群邀请
     */
    public boolean isAutoAcceptGroupInvite() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isAutoAcceptGroupInvite();
    }

    /**
     * 获取是否发送消息回执
     *
     * @return true   enabled
     */
    public boolean isDeliveryReceiptEnabled() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isDeliveryReceiptEnabled();
    }

    /**
     * 获取是否发送消息已读回执
     *
     * @return true   enabled
     */
    public boolean isReadReceiptEnabled() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isReadReceiptEnabled();
    }

    /**
     * 获取当前用户的设备Token
     */
    public String getDeviceToken() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().getDeviceToken();
    }

    /**
     * 获取推送的KEY
     */
    public String getPushKey() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().getPushKey();
    }

    /**
     * 获取是否打开了推送
     */
    public boolean isPushEnabled() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isPushEnabled();
    }

    public boolean isSoundOnlyWhenActive() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().isSoundOnlyWhenActive();
    }

    /**
     * 获取当前缓存的用户名
     */
    public String getCachedUsername() {
        return com.pelmevex.app89296.easemob.utils.PreferenceManager.getInstance().getCachedUsername();
    }

    /**
     * Keys for settingsCache; in this class only VibrateOn, PlayToneOn and SpakerOn are read or
     * written.
     */
    enum Key {
        VibrateAndPlayToneOn, VibrateOn, PlayToneOn, SpakerOn, DisabledGroups, DisabledIds
    }

}
