/*
 * Covers web content in the app: JavaScript bridges called directly as a page script would call
 * them, a web page used as a main tab, links routed to web screens, and the home channel's
 * columns. setUp starts a fresh BackendServer, seeds the cookie key and value the web screens set
 * for the site's host, and keeps a copy of the module list held by the app's config. openTab
 * replaces that list with a single module before MainTabActivity is built, so the tab's first
 * fragment is the one under test, and tearDown puts the saved modules back. homeChannel sets up
 * the columns the server returns and builds the community tab on top of openTab.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Forum.X5PostActivity;
import com.pelmevex.app89296.activity.Setting.ExplainActivity;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app89296.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app89296.fragment.home.HomeForumHotFragment;
import com.pelmevex.app89296.fragment.home.HomeMainFragment;
import com.pelmevex.app89296.js.WapAppInterface;
import com.pelmevex.app89296.js.WebAppInterface;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.pelmevex.app89296.wedgit.share.ShareDialog2;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.UserManager;
import backend.BackendServer;
import backend.ContentRoutes;
import backend.ForumRoutes;
import backend.HomeRoutes;
import backend.WalletRoutes;

/**
 * Web pages calling the app through their bridge, web pages as main tabs, columns and links, and the home channel's
 * module columns.
 */
@RunWith(RobolectricTestRunner.class)
public class WebColumnTest {
    private BackendServer backend;
    /**
     * This is the live list inside the config singleton, which outlives a single test, so changes
     * made to it must be undone in tearDown.
     */
    private List<Module> modules;
    private List<Module> configured;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // The web screens are expected to set a cookie for the site's host, formed as this key,
        // '=' and this value.
        backend.state.baseSetting.put("setting_key", "qf_session");
        backend.state.baseSetting.put("setting_value", "s3cret");
        modules = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules();
        configured = new ArrayList<>(modules);
    }

    @After
    public void tearDown() {
        modules.clear();
        modules.addAll(configured);
        backend.stop();
    }

    private MainTabActivity openTab(Module module) {
        // The tab name is set to the type so tests can find it by that text; a bar colour is set
        // because the tab bar is given one.
        module.setTab_name(module.getType());
        module.setBar_color(new String[]{"#4C9EE8"});
        modules.clear();
        modules.add(module);
        // Building the activity after the list holds only this module makes it fragment 0.
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** The home channel (community tab) with the given columns; the column shown first is returned once it is made. */
    private ChannelFragment homeChannel(HomeRoutes.Column... columns) throws Exception {
        // Columns are stored under the channel key the community tab asks for, and the column ids
        // key the pager adapter's fragment map.
        backend.state.home.channels.put("5", Arrays.asList(columns));
        Module community = new Module();
        community.setType("community");
        ChannelFragment channel = (ChannelFragment) openTab(community).fragments.get(0);
        // Column fragments are made only after the channel list arrives, so the helper waits for
        // the first column's fragment.
        NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(columns[0].id) != null);
        return channel;
    }

    private static ShadowWebView page(com.tencent.smtt.sdk.WebView webView) {
        // The X5 WebView wraps a platform WebView through getView, and the shadow of that platform
        // view records loaded addresses and registered bridges.
        return shadowOf((WebView) webView.getView());
    }

    @Test
    public void aWebPageSetsItsTitleHidesShareAndClosesThroughItsBridge() throws Exception {
        String url = HostManager.HOST + "events/1.html";
        X5WebviewActivity activity = Robolectric.buildActivity(X5WebviewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pelmevex://webview/?url=" + url))).setup().get();
        ShadowWebView page = page(activity.findViewById(R.id.x5_webview));
        NetworkTest.waitFor(() -> url.equals(page.getLastLoadedUrl()));
        // The page's bridge object is registered under the name "QFH5"; its methods are called
        // directly on it.
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("QFH5");

        bridge.setTitle("报名活动");
        assertEquals("报名活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // With these arguments hideMenu hides the share icon.
        bridge.hideMenu(1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.icon_share).getVisibility());
        bridge.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theThreadPageCountsItsPagesAndLikesThroughItsBridge() throws Exception {
        backend.state.addUser("ann");
        ForumRoutes.Thread thread = ForumRoutes.addThread(backend.state, "1", 0, "Spring walk", "ann", 0);
        X5PostActivity activity = Robolectric.buildActivity(X5PostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                X5PostActivity.class).putExtra("tid", String.valueOf(thread.tid))).setup().get();
        TextView pages = activity.findViewById(R.id.tv_page);
        // Before the page reports its count, the page indicator shows "1/1".
        NetworkTest.waitFor(() -> "1/1".equals(pages.getText().toString()));
        WapAppInterface bridge = (WapAppInterface) page(activity.findViewById(R.id.webview)).getJavascriptInterface("QFNewPost");

        // setPageCount sets the total pages to 3 and the like count to 7; changePage(2) then gives
        // "2/3".
        bridge.setPageCount(3, 7);
        bridge.changePage(2);
        assertEquals("2/3", pages.getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.post_zan_num)).getText().toString());
    }

    @Test
    public void aWebPageAsAMainTabLoadsWhenShown() throws Exception {
        Module shop = new Module();
        shop.setType("shop");
        // Direct type 1 makes the tab load define_direct_url; the address is checked at once,
        // without waiting.
        shop.setDefine_direct_type(1);
        shop.setDefine_direct_url("http://127.0.0.1:9/shop/");
        SystemWebViewFragment tab = (SystemWebViewFragment) openTab(shop).fragments.get(0);

        assertEquals("http://127.0.0.1:9/shop/", shadowOf(tab.webView).getLastLoadedUrl());
    }

    private SystemWebviewActivity openLink(String link) throws Exception {
        // Routes the link the way the app does and checks that it resolves to the system web view
        // screen before building that screen.
        Intent intent = AppNavigator.buildRouteIntent(RuntimeEnvironment.getApplication(), link, null);
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void aWebviewLinkShowsThePageWithItsTitleAndTheSitesCookie() throws Exception {
        String url = HostManager.HOST + "news/7.html";
        SystemWebviewActivity activity = openLink("pelmevex://webview?url=" + Uri.encode(url));
        ShadowWebView page = shadowOf(activity.webView);
        NetworkTest.waitFor(() -> url.equals(page.getLastLoadedUrl()));

        assertEquals("qf_session=s3cret", CookieManager.getInstance().getCookie(url));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_web_title_bar).getVisibility());
        // The page title comes through the web chrome client; here the callback is invoked with a
        // title of the test's choosing.
        page.getWebChromeClient().onReceivedTitle(activity.webView, "本地新闻");
        assertEquals("本地新闻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Only a page opened with isShare offers sharing.
        assertEquals(View.GONE, activity.findViewById(R.id.icon_share).getVisibility());
    }

    @Test
    public void theSettingsWebPageRoutesAppLinksAndStepsBackThroughItsPages() throws Exception {
        ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        explain.findViewById(R.id.setting_sdk_collect_info).performClick();
        SystemWebviewActivity activity = Robolectric.buildActivity(SystemWebviewActivity.class,
                shadowOf(explain).getNextStartedActivity()).setup().get();
        String url = HostManager.HOST + "wap/download/third-party-sdk-instruction";
        ShadowWebView page = shadowOf(activity.webView);
        NetworkTest.waitFor(() -> url.equals(page.getLastLoadedUrl()));

        String other = "http://example.org/other.html";
        // A link in the app's own scheme is intercepted (true) and opens a new web screen that
        // carries the decoded address.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "pelmevex://webview?url=" + Uri.encode(other)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("url"));
        // A page of another site stays in the web view, without the site's cookie.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, other));
        assertNull(CookieManager.getInstance().getCookie(other));

        // With two history entries, the back button steps the page back once and keeps the screen
        // open instead of finishing it.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(other);
        activity.findViewById(R.id.rl_finish).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPageOpenedWithIsShareOffersSharing() {
        ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        // The positional flags select the title, and the last flag set to true is the isShare
        // option that enables the share icon.
        SystemWebviewActivity.jump(explain, "http://example.org/a.html", "新闻", false, false, true, 0, true, "");
        SystemWebviewActivity activity = Robolectric.buildActivity(SystemWebviewActivity.class,
                shadowOf(explain).getNextStartedActivity()).setup().get();
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.icon_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog2);
    }

    @Test
    public void theHomeColumnShowsItsModulesAndRefreshes() throws Exception {
        // Column 21 gets one header item and two rows, so the module list is expected to hold the
        // header first and then the rows, three in all.
        backend.state.home.heads.put(21, Collections.singletonList("今日头条"));
        backend.state.home.rows(21).addAll(Arrays.asList("first", "second"));
        ChannelFragment channel = homeChannel(new HomeRoutes.Column(21, "首页", 1));
        HomeMainFragment home = (HomeMainFragment) channel.pagerAdapter.fragments.get(21);
        NetworkTest.waitFor(() -> home.adapter != null && home.adapter.getModules().size() == 3);

        assertEquals("今日头条", ((InfoFlowNoImageAdapter) home.adapter.getModules().get(0)).getEntity().title);
        assertEquals("second", ((InfoFlowNoImageAdapter) home.adapter.getModules().get(2)).getEntity().title);

        // A row inserted at the front appears right after the header once the column is refreshed,
        // bringing the count to 4.
        backend.state.home.rows(21).add(0, "breaking");
        home.backToTopAndRefresh();
        NetworkTest.waitFor(() -> home.adapter.getModules().size() == 4);
        assertEquals("breaking", ((InfoFlowNoImageAdapter) home.adapter.getModules().get(1)).getEntity().title);
    }

    @Test
    public void aHomeColumnTheServerNoLongerHasShowsTheFailureAndATapAsksAgain() throws Exception {
        backend.state.home.rows(24).add("first");
        ChannelFragment channel = homeChannel(new HomeRoutes.Column(24, "首页", 1));
        HomeMainFragment home = (HomeMainFragment) channel.pagerAdapter.fragments.get(24);
        NetworkTest.waitFor(() -> home.adapter != null && home.adapter.getModules().size() == 1);

        // Removing the channel makes the refresh fail with the no-such-column code, which the
        // loading view is expected to keep.
        List<HomeRoutes.Column> columns = backend.state.home.channels.remove("5");
        home.backToTopAndRefresh();
        NetworkTest.waitFor(() -> "failed".equals(home.loadingView.getState()));
        assertEquals(ContentRoutes.RET_NO_SUCH_COLUMN, home.loadingView.getFailedCode());

        backend.state.home.channels.put("5", columns);
        backend.state.home.rows(24).add("second");
        // Tapping the failure page after the channel is restored loads again; column 24 has no
        // header, so its two rows make two modules.
        home.loadingView.getChildAt(0).performClick();
        NetworkTest.waitFor(() -> home.adapter.getModules().size() == 2);
        assertFalse("failed".equals(home.loadingView.getState()));
    }

    @Test
    public void aWebColumnLoadsTheAddressTheChannelGivesIt() throws Exception {
        // Column kind 8 gives a web fragment that loads the column's extra as its address, and the
        // pager shows the column name as its title.
        HomeRoutes.Column web = new HomeRoutes.Column(22, "网页", 8);
        web.extra = "http://127.0.0.1:9/column.html";
        ChannelFragment channel = homeChannel(web);
        SystemWebViewFragment column = (SystemWebViewFragment) channel.pagerAdapter.fragments.get(22);

        NetworkTest.waitFor(() -> web.extra.equals(shadowOf(column.webView).getLastLoadedUrl()));
        assertEquals("网页", channel.pagerAdapter.getPageTitle(0));
    }

    @Test
    public void aForumHotColumnRanksTheThreadsOfItsBoard() throws Exception {
        ForumRoutes.addThread(backend.state, "1", 0, "board one", "ann", 50);
        ForumRoutes.addThread(backend.state, "2", 0, "board two", "ann", 5);
        HomeRoutes.Column hot = new HomeRoutes.Column(23, "热榜", 6);
        // The extra holds the board id, so only board two's thread is expected in the hot list.
        hot.extra = "2";
        ChannelFragment channel = homeChannel(hot);
        HomeForumHotFragment column = (HomeForumHotFragment) channel.pagerAdapter.fragments.get(23);
        NetworkTest.waitFor(() -> column.delegateAdapter.getModules().size() > 0);

        assertEquals(1, column.delegateAdapter.getModules().size());
        assertEquals("board two", ((InfoFlowNoImageAdapter) column.delegateAdapter.getModules().get(0)).getEntity().title);
    }

    @Test
    public void aBranchMembersTribeTabIsThePagerOfTheBranchList() throws Exception {
        WalletTest.signIn(backend, "ann");
        // The branch member flag set on the stored user makes the tribe tab a pager of the branch
        // list instead of another view.
        UserManager.getInstance().getUserData().setIs_branch_member(1);
        WalletRoutes.Branch branch = new WalletRoutes.Branch();
        branch.name = "第一支部";
        backend.state.wallet.branches.add(branch);
        Module tribe = new Module();
        tribe.setType("tribe");
        try {
            DangZhiBuFragment tab = (DangZhiBuFragment) openTab(tribe).fragments.get(0);

            assertEquals(1, tab.adapter.getCount());
            // The single page is titled after the tab name, which openTab set to the type.
            assertEquals("tribe", tab.adapter.getPageTitle(0));
            ZhiBuListFragment branches = (ZhiBuListFragment) tab.adapter.getItem(0);
            RecyclerView rows = ((PullRefreshRecycleView) branches.getView().findViewById(R.id.recyclerView)).getRecycleView();
            NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        } finally {
            // This class has no teardown step that clears the user, so the sign-in is undone here
            // even when an assertion fails.
            UserManager.getInstance().clearUser();
        }
    }
}
