/*
 * Checks where the app's start screens, link routing, web links and chat pushes lead, under
 * Robolectric with a local BackendServer. Most tests call AppNavigator.routeUrl or start a screen,
 * then read the next started intent through next(). next() consumes that intent from the
 * application shadow after calling NetworkTest.waitFor with a condition that is already true.
 * setUp and tearDown reset the signed-in user and the shared flags: privacy agreement,
 * base-function mode and publish mode. These live beyond a single test, and a mode left on would
 * change where the next test's links go. The location picker tests feed Robolectric's
 * LocationManager and Geocoder shadows before the picker resumes.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.activity.ChannelActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.activity.StartActivity;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionPostActivity;
import com.pelmevex.app89296.activity.Forum.ForumListActivity;
import com.pelmevex.app89296.activity.Forum.PostActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.pelmevex.app89296.wedgit.dialog.PrivacyDialog;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import account.UserManager;
import appinfo.RuntimeFlags;
import backend.BackendServer;
import backend.HomeRoutes;
import config.ConfigManager;
import router.RouteManager;
import settings.AppSettings;

/**
 * The start, the links and the router: where each goes, and what a link the app can't read does.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    /**
     * Started anew for each test; tests seed channels, forums and sessions into its state and read
     * its request log.
     */
    private BackendServer backend;
    /**
     * Kept as a controller so tests can pause, stop or destroy the plain host activity.
     */
    private ActivityController<Activity> host;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        MyPageTest.enableClicks();
        UserManager.getInstance().clearUser();
        // Static flags are reset here because earlier tests may have changed them and they decide
        // which screens a start or link opens.
        AppSettings.agreedPrivacy = false;
        RuntimeFlags.useBaseFunctionMode = false;
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
    }

    @After
    public void tearDown() {
        // publishMode sits on the shared AppSettings instance, and two tests set it to 2, so it is
        // put back to 0 here.
        AppSettings.getInstance().publishMode = 0;
        RuntimeFlags.useBaseFunctionMode = false;
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Returns the next activity start the application recorded, or null when none is pending. Each
     * call removes the intent it returns, so a second call yields the following start.
     */
    private static Intent next() throws InterruptedException {
        NetworkTest.waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Expects an explicit intent; one without a component cannot be read this way.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aChannelLinkShowsTheColumnsOfThatChannel() throws Exception {
        // The link itself carries no channel id, yet the fragment is expected to receive cid 5,
        // the channel whose two columns are seeded here.
        backend.state.home.channels.put("5", Arrays.asList(new HomeRoutes.Column(11, "资讯", 2), new HomeRoutes.Column(12, "活动", 9)));
        AppNavigator.routeUrl(activity, "pelmevex://forum", false);
        Intent intent = next();
        assertEquals(ChannelActivity.class.getName(), screenOf(intent));

        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        assertEquals("5", channel.channelFragment.getArguments().getString("cid"));
        // Columns arrive from the server asynchronously, so the test waits until both are in
        // before checking their order and the pager's page count.
        NetworkTest.waitFor(() -> channel.channelFragment.columns.size() == 2);
        assertEquals("资讯", channel.channelFragment.columns.get(0).getCol_name());
        assertEquals(2, channel.channelFragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void youngModeStaysOnAfterARestart() throws Exception {
        // What ConfirmYoungModePasswordActivity stored, and MyApplication read back on this start.
        ConfigManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        MMKV.defaultMMKV().encode("useBaseFunctionMode", true);
        RuntimeFlags.useBaseFunctionMode = MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);

        // With privacy already agreed and the flag on, StartActivity's next start is
        // BaseFunctionActivity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(BaseFunctionActivity.class.getName(), screenOf(shadowOf(start).getNextStartedActivity()));
        // In this mode a thread link opens BaseFunctionPostActivity, not the SystemPostActivity
        // the next test expects once the mode is off.
        AppNavigator.routeUrl(activity, "pelmevex://thread?tid=3", false);
        assertEquals(BaseFunctionPostActivity.class.getName(), screenOf(next()));
    }

    @Test
    public void agreeingAfterARefusalLeavesBaseFunctionMode() throws Exception {
        // Refusing the privacy dialog on the first start turns base-function mode on.
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertTrue(RuntimeFlags.useBaseFunctionMode);
        // Consumes the intent from the refusal, so only the second start's intent is read below.
        shadowOf(first).getNextStartedActivity();

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // Agreeing on the second start opens the main tabs and clears the flag both in memory and
        // in MMKV. The default of true passed to decodeBool makes a missing key fail the check, so
        // the key must really be stored as false.
        assertEquals(MainTabActivity.class.getName(), screenOf(shadowOf(again).getNextStartedActivity()));
        assertFalse(RuntimeFlags.useBaseFunctionMode);
        assertFalse(MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", true));
        AppNavigator.routeUrl(activity, "pelmevex://thread?tid=3", false);
        // With the mode off, the same thread link now opens SystemPostActivity.
        assertEquals(SystemPostActivity.class.getName(), screenOf(next()));
    }

    @Test
    public void theMainScreenAsksForLoginAfterAPasswordChange() throws Exception {
        // As FindPasswordActivity opens it once the new password is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        // should_login makes the main screen start LoginActivity while it stays on tab 0.
        intent.putExtra("should_login", true);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        assertEquals(LoginActivity.class.getName(), screenOf(shadowOf(main).getNextStartedActivity()));
        assertEquals(0, main.getCurrentTab());
    }

    @Test
    public void comingBackAfterThreeHoursReloadsTheConfigAndKeepsTheOpenTabs() throws Exception {
        ConfigManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        MyApplication.mIsConfigFirstConfig = false;
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Both activities go to the background first, so the resume below runs a full
        // restart–start–resume cycle.
        host.pause().stop();
        tabs.pause().stop();
        // Back in front three hours and more after the last start.
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis() - 4 * 60 * 60 * 1000L;
        // The last update time was set 4 × 60 × 60 × 1000 ms back, four hours, so resuming the
        // tabs is expected to start StartActivity with update_config set.
        tabs.restart().start().resume();
        Intent update = shadowOf(tabs.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), screenOf(update));
        assertTrue(update.getBooleanExtra("update_config", false));

        // The config is emptied first, so the four modules counted below can only come from the
        // reload.
        ConfigProvider.getInstance().setConfig(new Config());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, update).setup().get();

        assertEquals(4, ConfigProvider.getInstance().getConfig().getLayout_setting().getModules().size());
        // In update mode StartActivity starts no further screen and finishes, leaving the tabs
        // open. It also refreshes the last update time to within the last minute.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
        assertTrue(System.currentTimeMillis() - MyApplication.mConfigLastUpdateTime < 60 * 1000);
    }

    @Test
    public void aNotificationTappedInTheBackgroundOpensItsPage() throws Exception {
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        // The bg_msg_notify extra carries a link. Opening the activity routes it, so the side
        // link's sid 8 arrives as the id of PaiDetailActivity.
        tapped.putExtra("bg_msg_notify", "pelmevex://side?sid=8");
        Activity shown = Robolectric.buildActivity(Activity.class, tapped).setup().get();

        Intent page = shadowOf(shown).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), screenOf(page));
        assertEquals("8", page.getStringExtra("id"));
        // Replayed once.
        Robolectric.buildActivity(Activity.class).setup();
        // A second activity start without the extra must not open the page again.
        assertNull(next());
    }

    @Test
    public void publishLinksOfPageStyleTwoOpenTheNewEditor() throws Exception {
        WalletTest.signIn(backend, "alice");
        // With publishMode 2 and a signed-in user, a forumpublish link opens
        // NewForumPublishActivity.
        AppSettings.getInstance().publishMode = 2;
        AppNavigator.routeUrl(activity, "pelmevex://forumpublish?fid=4", false);
        Intent intent = next();
        assertEquals(NewForumPublishActivity.class.getName(), screenOf(intent));
        // The link's fid arrives as an int inside the serialized ForumPublishPageParmer.
        assertEquals(4, ((ForumPublishPageParmer) intent.getSerializableExtra("pageParmer")).fid);
    }

    @Test
    public void linksWithParametersTheAppCantReadOpenNothing() throws Exception {
        WalletTest.signIn(backend, "alice");
        AppSettings.getInstance().publishMode = 2;
        // Each link carries a parameter value the app can't read. routeUrl must return 2 and start
        // nothing for every one; the link text is the assertion message, so a failure names the
        // link.
        for (String link : new String[]{"coupondetail?user_coupon_id=abc", "paimytopic?uid=x1", "hot_games?type=x",
                "forumpublish?fid=x", "paipublishvideo?type=x"}) {
            assertEquals(link, 2, AppNavigator.routeUrl(activity, "pelmevex://" + link, false));
            assertNull(link, next());
        }
        // A web link without an address opens the web screen's empty page.
        assertEquals(0, AppNavigator.routeUrl(activity, "pelmevex://webview?url=", false));
        assertEquals("", next().getStringExtra("url"));
    }

    @Test
    public void theEditorsPlaceIsPickedFromThePlacesAroundTheDevice() throws Exception {
        // Forum 5 is seeded so the editor's publish-init request has a forum to load.
        backend.state.addForum("5", "摄影");
        NewForumPublishActivity.navToActivityWithFid(activity, 5);
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class, next()).setup().get();
        // The address field is tapped only after the init request is logged and the loading view
        // has closed.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /forum/publish-init") && !editor.mLoadingView.isShowing());
        editor.findViewById(R.id.tv_choose_address).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(LocationPicker.class.getName(), screenOf(intent));

        // A last known GPS fix is set before the picker is built, so its first lookup has a
        // position.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Only create() runs here, so the geocoder shadow can be given its answer before start and
        // resume trigger the lookup.
        ActivityController<LocationPicker> controller = Robolectric.buildActivity(LocationPicker.class, intent).create();
        Address lake = new Address(Locale.CHINA);
        lake.setFeatureName("西湖");
        lake.setLatitude(30.24);
        lake.setLongitude(120.14);
        shadowOf(controller.get().geocoder).setFromLocation(Collections.singletonList(lake));
        LocationPicker picker = controller.start().resume().get();

        // The lookup fills the list asynchronously: NO_PLACE is at position 0 and the geocoded
        // place follows it.
        NetworkTest.waitFor(() -> picker.placesView.getAdapter().getCount() == 2);
        assertEquals(LocationPicker.NO_PLACE, picker.placesView.getAdapter().getItem(0));
        // Picking position 1 writes the place name into the editor's address field and finishes
        // the picker.
        picker.placesView.performItemClick(null, 1, 1);

        assertEquals("西湖", ((TextView) editor.findViewById(R.id.tv_choose_address)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withNoLocationKnownYetThePickerListsThePlacesAroundTheDevicesNextFix() throws Exception {
        // Opens the picker with empty fields and a callback that ignores the result.
        RouteManager.openLocation(activity, "", "", "", false, "", data -> { });
        ActivityController<LocationPicker> controller = Robolectric.buildActivity(LocationPicker.class, next()).create();
        Address lake = new Address(Locale.CHINA);
        lake.setFeatureName("西湖");
        shadowOf(controller.get().geocoder).setFromLocation(Collections.singletonList(lake));
        LocationPicker picker = controller.start().resume().get();
        // With no fix known yet, only the NO_PLACE entry is listed.
        assertEquals(1, picker.placesView.getAdapter().getCount());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        // A new fix arrives, after which the geocoded place is appended at position 1.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        NetworkTest.waitFor(() -> picker.placesView.getAdapter().getCount() == 2);
        assertEquals("西湖", picker.placesView.getAdapter().getItem(1));
    }

    @Test
    public void withoutALocationThePickerOffersOnlyNoPlace() throws Exception {
        // Holds the callback's place name and latitude so they can be checked after the click.
        final String[] picked = new String[2];
        RouteManager.openLocation(activity, "", "", "", false, "", data -> {
            picked[0] = data.poi_name;
            picked[1] = data.latitude;
        });
        LocationPicker picker = Robolectric.buildActivity(LocationPicker.class, next()).setup().get();

        assertEquals(1, picker.placesView.getAdapter().getCount());
        // Choosing the only entry reports NO_PLACE as the place, with an empty latitude.
        picker.placesView.performItemClick(null, 0, 0);
        assertEquals(LocationPicker.NO_PLACE, picked[0]);
        assertEquals("", picked[1]);
    }

    @Test
    public void appLinksInAWebPageOpenTheScreensThatReadThem() throws Exception {
        // The web screen is opened with a link whose url parameter points at a page on the app's
        // own host.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://webview/?url=" + HostManager.HOST + "news/1.html"));
        X5WebviewActivity page = Robolectric.buildActivity(X5WebviewActivity.class, web).setup().get();
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.x5_webview);
        android.webkit.WebView view = (android.webkit.WebView) x5.getView();
        String[][] links = {
                {"pelmevex://side?sid=3", PaiDetailActivity.class.getName()},
                {"pelmevex://thread?tid=4&replyid=0", PostActivity.class.getName()},
                {"pelmevex://personhome?uid=5", PersonHomeActivity.class.getName()},
                {"pelmevex://forumlist?fid=6", ForumListActivity.class.getName()},
        };
        for (String[] link : links) {
            // Each app link is handed straight to the web view's client, as when the page loads
            // that link.
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link[0]);
            Intent intent = shadowOf(page).getNextStartedActivity();
            // The intent is resolved through the package manager, which names the screen that
            // reads the link. Each pair's link is the assertion message.
            assertEquals(link[0], link[1], intent.resolveActivity(page.getPackageManager()).getClassName());
        }
        // A host no screen reads opens nothing.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "pelmevex://nosuchhost?x=1");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aSessionTheServerDoesNotHoldSignsTheUserOut() throws Exception {
        WalletTest.signIn(backend, "alice");
        // Signed out on the server (or a token it never issued).
        backend.state.sessions.clear();
        // The wallet screen's requests carry alice's token, which the server no longer holds.
        Robolectric.buildActivity(MyWalletDetailActivity.class).setup();

        // Sign-out follows a server response, so the test waits for it before reading the login
        // intent.
        NetworkTest.waitFor(() -> !UserManager.getInstance().isLogin());
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), screenOf(login));
        // the wallet's other requests, sent without a token once the user is out, may toast after it
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }

    @Test
    public void aLogoutPushWithNoScreenOpenSignsTheUserOut() throws Exception {
        WalletTest.signIn(backend, "alice");
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        // The host is destroyed, so no activity is open when the push arrives.
        host.pause().stop().destroy();
        QfMessage message = new QfMessage();
        message.setExt("action", "logout");

        // The logout action goes to the application's chat message listener directly.
        ImMessageSender.instance.getMessageListener().onExtensionMessage(message);

        NetworkTest.waitFor(() -> !UserManager.getInstance().isLogin());
    }

    @Test
    public void theReviewStateThePushCarriesIsKept() {
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        QfMessage message = new QfMessage();
        message.setExt("action", "affair");
        JSONObject data = new JSONObject();
        // expire_at is in seconds, so the current milliseconds are divided by 1000 and 60 added,
        // one minute ahead.
        data.put("hasaffair", 1);
        // affair is itself a JSON string nested inside the data object.
        data.put("affair", "{\"title\":\"审核\",\"text\":\"内容审核后显示\"}");
        data.put("expire_at", System.currentTimeMillis() / 1000 + 60);
        message.setExt("data", data.toJSONString());

        ImMessageSender.instance.getMessageListener().onExtensionMessage(message);

        // The listener is called on this thread, so hasaffair can be read back right after it
        // returns.
        assertEquals(1, MyApplication.getInstance().getHasaffair());
    }
}
