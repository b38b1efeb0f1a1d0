/*
 * Shows a ForumPlateFragment and switches the main screen to tab 4 in two cases: when the
 * launching or re-delivered intent has is_from_publish set, and whenever a RefreshEvent arrives on
 * the application bus. init registers on the bus and onDestroy unregisters, so events are handled
 * only while the activity is alive. Going back also resets the FakeDataManager data.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app89296.event.event.RefreshEvent;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.forum.ForumPlateFragment;
import com.pelmevex.app89296.newforum.utils.FakeDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.MainTabJumper;
import com.wangjing.utilslibrary.LogUtils;

public class ForumPlateActivity extends BaseActivity {

    public ForumPlateFragment forumPlateFragment;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        // Registering here pairs with the unregister in onDestroy; removing either would leak the
        // activity or drop RefreshEvent delivery.
        MyApplication.getBus().register(this);
        setSlideBack();
        forumPlateFragment = ForumPlateFragment.newInstance("", false, getValueFromScheme("pagettitle"));
        loadRootFragment(R.id.fl_container, forumPlateFragment);
        // Handles the first intent. onNewIntent calls this again for later intents that reach this
        // same instance.
        refreshAfterPublish();
    }

    /**
     * Reads is_from_publish from whatever getIntent currently returns, defaulting to false, so an
     * intent without the extra does nothing.
     */
    public final void refreshAfterPublish() {
        if (getIntent() != null) {
            boolean isFromPublish = getIntent().getBooleanExtra("is_from_publish", false);
            if (isFromPublish) {
                //从发帖跳转过来时切换主页标签
                MainTabJumper.INSTANCE.jumpToTab(mContext, 4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //返回的时候清数据
        FakeDataManager.getInstance().resetData();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(this.getClass().getName() , "activity destroy");

        // Unregistered before super.onDestroy so no RefreshEvent reaches an activity that is being
        // torn down.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Invoked through the bus for any RefreshEvent and ignores the event's contents, doing the
     * same tab 4 jump as a publish redirect.
     */
    public void onEvent(RefreshEvent event) {
        // 收到事件时切换主页标签
        MainTabJumper.INSTANCE.jumpToTab(mContext, 4);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in refreshAfterPublish would still return the original
        // intent and read its stale is_from_publish flag.
        setIntent(intent);
        refreshAfterPublish();
    }
}
