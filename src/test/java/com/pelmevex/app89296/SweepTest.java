/*
 * Builds every activity the manifest declares against a local backend and records each failure
 * instead of stopping at the first one. Screens that need extras receive intents that are either
 * written by hand or captured from their own navigation helpers, which start them from a
 * MainTabActivity host. Each failure is reduced to its deepest cause and that cause's top frame,
 * so the final assertion lists every broken screen at once.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgHistoryActivity;
import com.pelmevex.app89296.activity.pangolin.ArticleActivity;
import com.pelmevex.app89296.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app89296.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app89296.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean;
import com.qianfanyun.base.entity.my.EnvelopeDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import backend.BackendServer;

/**
 * Every screen the manifest declares opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SweepTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenInTheManifestOpens() throws Exception {
        // GET_ACTIVITIES is the flag that fills the activities array of the returned package info.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Screens that are opened with what they show: the intents their callers make.
        Activity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Keyed by class name; a screen with no entry is built with a null intent, which leaves
        // the intent to Robolectric.
        Map<String, Intent> opened = new HashMap<>();
        Intent history = new Intent(host, MyPrivateMsgHistoryActivity.class);
        history.putExtra(MyPrivateMsgHistoryActivity.TOU_ID, "2");
        history.putExtra(MyPrivateMsgHistoryActivity.USERNAME, "bob");
        history.putExtra("plid", "5");
        opened.put(MyPrivateMsgHistoryActivity.class.getName(), history);
        opened.put(ArticleActivity.class.getName(), new Intent(host, ArticleActivity.class).putExtra("type", ArticleActivity.TabType.SINGLE_TAB));
        opened.put(PayActivity.class.getName(), new Intent(host, PayActivity.class).putExtra("pay_info", "1"));
        // These helpers only start their screens from the host; the intents they make are
        // collected by the loop below.
        RewardRedPackDetailActivity.navToActivity(host, new EnvelopeDetail(), null);
        NewForumPublishActivity.navToActivityWithFid(host, 1);
        ForumPreviewActivity.navToActivity(host, new PublishForumPageData());
        PublishInitConfig config = new PublishInitConfig();
        // One reward step is added so the attachment screen's config is not empty.
        config.reward_step.add(new RewardStepBean());
        ForumPublishDataManager.getInstance().publishInitConfig = config;
        AccessorySelectActivity.navToActivity(host, false, new ForumItemEntity(), null);
        // Drains every intent the host started; a later intent for the same class replaces an
        // earlier one.
        for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
            opened.put(next.getComponent().getClassName(), next);
        }
        List<String> failed = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            try {
                // The attachment screen is opened from the editor once the server's publish setting came.
                ForumPublishDataManager.getInstance().publishInitConfig = config;
                // The name from the manifest is loaded by reflection and cast to an activity
                // class, which is why the method suppresses unchecked warnings.
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen.name), opened.get(screen.name)).setup();
            } catch (Throwable t) {
                // Follows the cause chain down to the root cause, which names the real error
                // rather than a wrapper.
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // A throwable can have an empty stack trace, in which case null is reported as its
                // place.
                StackTraceElement at = cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : null;
                failed.add(screen.name + ": " + cause + " at " + at);
            }
        }
        // Comparing with an empty list puts every failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
