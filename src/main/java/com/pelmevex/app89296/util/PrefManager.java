package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevex.app89296.MyApplication;

/**
 * Small values the app keeps between runs.
 */
public class PrefManager {
    private static final PrefManager INSTANCE = new PrefManager();

    public static PrefManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.mContext.getSharedPreferences("pref_manager", Context.MODE_PRIVATE);
    }

    /** Where the web page being refreshed was scrolled to. */
    public void setWebScrollY(int scrollY) {
        prefs().edit().putInt("web_scroll_y", scrollY).apply();
    }

    public int getWebScrollY() {
        return prefs().getInt("web_scroll_y", 0);
    }

    /** The author of the thread last opened. */
    public void saveAuthorId(int authorId) {
        prefs().edit().putInt("author_id", authorId).apply();
    }

    /** Whether the author has seen the hint on the thread page's share button. */
    public boolean isShareTipShown() {
        return prefs().getBoolean("share_tip_shown", false);
    }

    public void setShareTipShown(boolean shown) {
        prefs().edit().putBoolean("share_tip_shown", shown).apply();
    }

    /** Whether the user has opened the pai home's friends block since its red point came. */
    public boolean isFriendRedPointRead() {
        return prefs().getBoolean("friend_red_point_read", false);
    }

    public void setFriendRedPointRead(boolean read) {
        prefs().edit().putBoolean("friend_red_point_read", read).apply();
    }
}
