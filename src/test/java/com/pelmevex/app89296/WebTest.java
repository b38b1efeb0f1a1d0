/*
 * Drives X5WebviewActivity under Robolectric against a BackendServer that is started fresh for
 * each test and seeded with the site's cookie setting. open checks that the manifest routes a link
 * to the activity, then builds it. page unwraps the X5 view into a platform WebView so that
 * ShadowWebView can read it. loaded waits until that shadow has been handed a url and records the
 * url in its history. No real page ever loads, so the tests fire the WebViewClient and
 * WebChromeClient callbacks by hand.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.pelmevex.app89296.webviewlibrary.X5WebviewActivity;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.StartActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.wedgit.share.ShareDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

/**
 * The app's web screen, opened by its link pelmevex://webview/?url=...: the page with the site's cookie, its title
 * bar, share and back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        // These two base settings name the site cookie; the first test expects the page's cookie
        // to read "qf_session=s3cret".
        backend.state.baseSetting.put("setting_key", "qf_session");
        backend.state.baseSetting.put("setting_value", "s3cret");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private X5WebviewActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager, rather than building the activity directly,
        // checks that the manifest's intent filter sends the pelmevex link to X5WebviewActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(X5WebviewActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get();
    }

    private static android.webkit.WebView page(X5WebviewActivity activity) {
        com.tencent.smtt.sdk.WebView webView = activity.findViewById(R.id.x5_webview);
        // getView() here yields a platform android.webkit.WebView, which the cast relies on, and
        // shadowOf needs that platform type.
        return (android.webkit.WebView) webView.getView();
    }

    /** Opens the page and waits until it was handed to the web view, which then keeps it in its history. */
    private X5WebviewActivity openPage(String url) throws Exception {
        X5WebviewActivity activity = open("pelmevex://webview/?url=" + url);
        loaded(page(activity), url);
        return activity;
    }

    private static void loaded(android.webkit.WebView page, String url) throws Exception {
        ShadowWebView shadow = shadowOf(page);
        // Loading is polled rather than asserted at once, because the url is handed to the web
        // view only after the activity has done its own work.
        NetworkTest.waitFor(() -> url.equals(shadow.getLastLoadedUrl()));
        // Putting the url in the shadow's back-forward history is what lets back steps see more
        // than one page.
        shadow.pushEntryToHistory(url);
    }

    @Test
    public void aLinkOpensThePageWithTheSitesCookie() throws Exception {
        String url = HostManager.HOST + "news/1.html";
        X5WebviewActivity activity = openPage(url);

        // Base settings are fetched before the page loads; the cookie asserted next is built from
        // them.
        assertTrue(backend.requests.contains("GET /site/base-setting"));
        assertEquals("qf_session=s3cret", CookieManager.getInstance().getCookie(url));
        ShadowWebView shadow = shadowOf(page(activity));
        assertTrue(shadow.getLastAdditionalHttpHeaders().containsKey("Referer"));
        // No page really loads, so the title callback is fired by hand; the title bar then shows
        // that title.
        shadow.getWebChromeClient().onReceivedTitle(page(activity), "今日新闻");
        assertEquals("今日新闻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pagesOfOtherSitesGetNoCookie() throws Exception {
        String url = "http://example.org/page.html";
        // An explicit intent with a "url" extra is the in-app way in. It does load a foreign page,
        // unlike the link in the next test, but sets no cookie for that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebviewActivity.class).putExtra("url", url);
        loaded(page(Robolectric.buildActivity(X5WebviewActivity.class, intent).setup().get()), url);

        assertNull(CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void aLinkFromOutsideOpensNoPageOfAnotherSite() throws Exception {
        X5WebviewActivity activity = open("pelmevex://webview/?url=http://example.org/page.html");

        // This state is polled, whereas the next test asserts "empty" at once because a link with
        // no url gives that state during setup.
        NetworkTest.waitFor(() -> "empty".equals(activity.mLoadingView.getState()));
        assertNull(shadowOf(page(activity)).getLastLoadedUrl());
    }

    @Test
    public void aLinkWithoutAnAddressShowsTheEmptyPage() {
        X5WebviewActivity activity = open("pelmevex://webview/");

        assertEquals("empty", activity.mLoadingView.getState());
        assertNull(shadowOf(page(activity)).getLastLoadedUrl());
    }

    @Test
    public void shareWaitsForThePageThenOffersIt() throws Exception {
        X5WebviewActivity activity = openPage(HostManager.HOST + "news/2.html");
        View share = activity.findViewById(R.id.icon_share);

        // Before onPageFinished, share refuses with a toast and opens no dialog.
        share.performClick();
        assertEquals("数据还没加载完成，请稍后重试~", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        android.webkit.WebView page = page(activity);
        // Firing onPageFinished marks the page ready, so the second tap opens ShareDialog2.
        shadowOf(page).getWebViewClient().onPageFinished(page, HostManager.HOST + "news/2.html");
        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog2);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backStepsThroughThePagesThenGoesToTheApp() throws Exception {
        String first = HostManager.HOST + "news/3.html";
        String second = HostManager.HOST + "news/4.html";
        X5WebviewActivity activity = openPage(first);
        android.webkit.WebView page = page(activity);
        // This stands in for a tap on a link inside the page; loaded then waits until the activity
        // loads the second url and records it, leaving two history entries.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, second);
        loaded(page, second);
        View back = activity.findViewById(R.id.rl_finish);

        // With two entries, the first back goes back inside the web view, shows the close icon and
        // keeps the activity open.
        back.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_close).getVisibility());
        assertTrue(!activity.isFinishing());

        back.performClick();
        // Opened by a link as the task's first screen: back leaves through the app's start.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
