/*
 * Covers the novel, video and cloud-game screens, the column that picks one of them from server
 * data, a paid video page and the weather detail screen. Each test starts a BackendServer and a
 * plain host activity. A screen is opened as a tapped app link opens it, by routing the URL from
 * the host and rebuilding the started intent. Which page each container holds is read through
 * ContentPageFragment.getKind. Teardown signs out and stops the backend, and waits use
 * NetworkTest.waitFor because loads finish asynchronously.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.pangolin.ArticleActivity;
import com.pelmevex.app89296.activity.pangolin.CloudGameActivity;
import com.pelmevex.app89296.activity.pangolin.NovelActivity;
import com.pelmevex.app89296.activity.pangolin.NovelReadRecordActivity;
import com.pelmevex.app89296.activity.pangolin.PangolinFullVideoActivity;
import com.pelmevex.app89296.activity.pangolin.PangolinGridVideoActivity;
import com.pelmevex.app89296.activity.pangolin.UserCollectVideoActivity;
import com.pelmevex.app89296.activity.weather.WeatherDetailActivity;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.ColumnFragmentFactory;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.wedgit.dialog.DisclaimerDialog;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.wedgit.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import backend.BackendServer;
import backend.ContentRoutes;
import novel.RecordItem;
import novel.RecordManager;
import router.RouteManager;
import video.ContentPageFragment;
import video.VideoFragmentManager;

/**
 * The novel, short-video and cloud game screens (their content SDK is a stand-in), the novel-or-video column and
 * the weather detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private BackendServer backend;
    private Activity from;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Opens the app link as a tapped link does and gives the screen's intent. */
    private Intent link(String url) {
        // Fails the test, naming the URL, when routing starts no activity.
        AppNavigator.routeUrl(from, url, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(url, intent);
        return intent;
    }

    /**
     * Also checks that the link resolved to the expected screen class before building it.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, String url) {
        Intent intent = link(url);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Assumes the container holds a ContentPageFragment; any other fragment there makes the cast
     * fail.
     */
    private static String kindIn(FragmentActivity activity, int container) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container);
        return ((ContentPageFragment) fragment).getKind();
    }

    /**
     * A tap on the loading view's first child is how these tests retry a load or go on to login.
     */
    private static void tap(LoadingView loadingView) {
        loadingView.getChildAt(0).performClick();
    }

    @Test
    public void theNovelScreenShowsItsDisclaimerOnTheFirstEntryOnly() {
        // The disclaimer is expected on the first entry only: opening the screen a second time
        // leaves the count of shown dialogs at one.
        NovelActivity novel = open(NovelActivity.class, "pelmevex://novel").get();

        assertEquals("小说", kindIn(novel, R.id.fragment_container));
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer instanceof DisclaimerDialog);
        assertTrue(disclaimer.isShowing());

        disclaimer.dismiss();
        open(NovelActivity.class, "pelmevex://novel");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void readingRecordsFillTheGridNewestFirst() {
        NovelReadRecordActivity empty = open(NovelReadRecordActivity.class, "pelmevex://read_novels").get();
        assertEquals("empty", empty.mLoadingView.getState());

        // Book b1 is recorded twice. The grid keeps one row per book with its latest chapter, most
        // recent first, giving two rows with 三体 at 第二章 on top.
        RecordManager.getInstance().recordRead(new RecordItem("b1", "三体", "", "第一章"));
        RecordManager.getInstance().recordRead(new RecordItem("b2", "围城", "", "第五章"));
        RecordManager.getInstance().recordRead(new RecordItem("b1", "三体", "", "第二章"));
        NovelReadRecordActivity records = open(NovelReadRecordActivity.class, "pelmevex://read_novels").get();

        RecyclerView grid = records.findViewById(R.id.rv_novel_record);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("三体", ((TextView) first.findViewById(R.id.tv_novel_name)).getText().toString());
        assertEquals("第二章", ((TextView) first.findViewById(R.id.tv_novel_chapter)).getText().toString());
    }

    @Test
    public void theCloudGameAsksASignedOutUserToLogIn() {
        CloudGameActivity game = open(CloudGameActivity.class, "pelmevex://hot_games").get();

        assertEquals("empty", game.mLoadingView.getState());
        tap(game.mLoadingView);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Signed out, the tap goes to login, and no game link is ever requested from the backend.
        assertFalse(backend.requests.contains("GET /cloudgame/link"));
    }

    @Test
    public void theCloudGameShowsTheSignedInUsersGamePage() throws Exception {
        WalletTest.signIn(backend, "alice");
        // The expected page URL is this site plus /hall, with the link's type passed as style and
        // the uid appended, so type=2 gives style=2.
        backend.state.content.cloudGameSite = "http://127.0.0.1:9/games";
        CloudGameActivity game = open(CloudGameActivity.class, "pelmevex://hot_games?type=2").get();
        NetworkTest.waitFor(() -> game.webFragment != null);

        String expected = "http://127.0.0.1:9/games/hall?style=2&uid=" + UserManager.getInstance().getUid();
        assertEquals(expected, game.url);
        SystemWebViewFragment page = (SystemWebViewFragment) game.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        NetworkTest.waitFor(() -> page.webView != null && expected.equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);
    }

    @Test
    public void aGamePageAnsweredAfterTheScreenWasStoppedStillShows() throws Exception {
        ActivityController<CloudGameActivity> controller = open(CloudGameActivity.class, "pelmevex://hot_games");
        // The login screen covers the game, whose state is saved; signing in there reloads the game.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        WalletTest.signIn(backend, "alice");
        backend.state.content.cloudGameSite = "http://127.0.0.1:9/games";
        // The LoginEvent posted on the app bus makes the stopped screen reload. The game page is
        // then expected even though the screen was never resumed.
        MyApplication.getBus().post(new com.qianfanyun.base.entity.event.LoginEvent());

        NetworkTest.waitFor(() -> controller.get().webFragment != null);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SystemWebViewFragment);
    }

    @Test
    public void aGameSiteWithoutALinkShowsTheErrorAndRetries() throws Exception {
        // With no site set, the link request fails and shows the failed state and message. Setting
        // the site and tapping retries and loads the played page.
        WalletTest.signIn(backend, "alice");
        CloudGameActivity game = open(CloudGameActivity.class, "pelmevex://played_games").get();
        NetworkTest.waitFor(() -> "failed".equals(game.mLoadingView.getState()));

        assertEquals("出错啦~", game.mLoadingView.getMessage());
        backend.state.content.cloudGameSite = "http://127.0.0.1:9/games";
        tap(game.mLoadingView);
        NetworkTest.waitFor(() -> game.webFragment != null);
        assertTrue(game.url.startsWith("http://127.0.0.1:9/games/played?"));
    }

    @Test
    public void theVideoFeedIsKeptWhileItsScreenIsOpen() {
        // The video page is registered under the key ArticleActivity_single while the screen lives
        // and is removed when it is destroyed.
        ActivityController<ArticleActivity> controller = open(ArticleActivity.class, "pelmevex://yun_info");

        assertEquals("视频", kindIn(controller.get(), R.id.fragment_container));
        assertEquals("视频", VideoFragmentManager.getInstance().getPageKind("ArticleActivity_single"));
        controller.destroy();
        assertNull(VideoFragmentManager.getInstance().getPageKind("ArticleActivity_single"));
    }

    @Test
    public void theFullScreenVideosAreDestroyedWithTheirScreen() {
        ActivityController<PangolinFullVideoActivity> controller = open(PangolinFullVideoActivity.class,
                "pelmevex://mini_video");

        assertEquals("小视频", kindIn(controller.get(), R.id.draw_style1_frame));
        controller.destroy();
        // Destroying the screen is expected to log a destroy call for the full-video page, with a
        // false flag, in the manager's call record.
        assertTrue(VideoFragmentManager.getInstance().getMethodCalls()
                .contains("MethodType_Destroy:PangolinFullVideoActivity:false"));
    }

    @Test
    public void anEmptyVideoGridShowsTheEmptyPage() {
        PangolinGridVideoActivity grid = open(PangolinGridVideoActivity.class, "pelmevex://video_list").get();

        assertEquals("视频列表", kindIn(grid, R.id.grid_frame));
        assertEquals("empty", grid.mLoadingView.getState());
    }

    @Test
    public void theCollectedVideosOpenInTheirPage() {
        UserCollectVideoActivity collected = open(UserCollectVideoActivity.class, "pelmevex://collect_video").get();

        // Found by its tag, and expected to sit in the layout2 container.
        Fragment page = collected.getSupportFragmentManager().findFragmentByTag("favouriteVide");
        assertEquals("收藏的视频", ((ContentPageFragment) page).getKind());
        assertEquals(R.id.layout2, page.getId());
    }

    /**
     * Creates a type 16 column for the tab id. It waits for the module-data request and then for
     * loading to end before returning, so callers see the final state.
     */
    private BaseColumnFragment column(int tabId) throws Exception {
        BaseColumnFragment column = ColumnFragmentFactory.createColumnFragment(16, tabId, "", "", 0, false, null, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        NetworkTest.waitFor(() -> backend.requests.contains("GET /channel/module-data"));
        NetworkTest.waitFor(() -> !column.loadingView.isLoadingShowing());
        return column;
    }

    private static int shown(BaseColumnFragment column, int container) {
        return column.getView().findViewById(container).getVisibility();
    }

    @Test
    public void theColumnShowsTheContainerOfTheServersDisplayType() throws Exception {
        // With these values the column is expected to show only the grid container and to register
        // its page as TopNovelOrVideoFragment3.
        backend.state.content.addColumn(31, 2, 2, "", "视频");
        BaseColumnFragment column = column(31);

        assertEquals(View.VISIBLE, shown(column, R.id.grid_frame));
        assertEquals(View.GONE, shown(column, R.id.fragment_container));
        assertEquals(View.GONE, shown(column, R.id.fl_container));
        assertEquals("视频列表", VideoFragmentManager.getInstance().getPageKind("TopNovelOrVideoFragment3"));
    }

    @Test
    public void aNovelListColumnShowsTheNovelsAndTheirDisclaimer() throws Exception {
        backend.state.content.addColumn(32, 1, 1, "", "小说");
        BaseColumnFragment column = column(32);

        assertEquals(View.VISIBLE, shown(column, R.id.fragment_container));
        assertEquals(View.GONE, shown(column, R.id.grid_frame));
        Fragment novels = column.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("小说", ((ContentPageFragment) novels).getKind());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);
    }

    @Test
    public void aGameColumnAsksASignedOutUserToLogIn() throws Exception {
        // A game column with a site still needs a signed-in user: it shows the empty state and
        // sends a tap to login.
        backend.state.content.addColumn(33, 4, 2, "http://127.0.0.1:9/games/hall", "游戏");
        BaseColumnFragment column = column(33);

        assertEquals("empty", column.loadingView.getState());
        assertEquals(View.GONE, shown(column, R.id.fragment_container));
        tap(column.loadingView);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownColumnShowsTheServersFailure() throws Exception {
        // No column 404 is set up, so the loading view is expected to show the server's
        // no-such-column code.
        BaseColumnFragment column = column(404);

        assertEquals("failed", column.loadingView.getState());
        assertEquals(ContentRoutes.RET_NO_SUCH_COLUMN, column.loadingView.getFailedCode());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidVideosPageShowsTheVideoAndTakesALike() throws Exception {
        // After this first open, the view count is expected to read 1. Before any like, the
        // counters show their labels; a like turns the praise count into 1 and records the uid on
        // the backend.
        backend.state.content.addVideo(7, "第一课", "从零开始");
        WalletTest.signIn(backend, "alice");
        PayContentVideoDetailActivity video = Robolectric.buildActivity(PayContentVideoDetailActivity.class,
                link("pelmevex://videoDetail?videoId=7")).setup().get();
        NetworkTest.waitFor(() -> "第一课".equals(text(video, R.id.tv_title)));

        assertEquals("1", text(video, R.id.tv_view_count));
        assertEquals("从零开始", text(video, R.id.tv_jianjian_title));
        assertEquals("评论", text(video, R.id.tv_comment_number));
        assertEquals("点赞", text(video, R.id.tv_praise_number));
        video.findViewById(R.id.ll_praise).performClick();
        NetworkTest.waitFor(() -> "1".equals(text(video, R.id.tv_praise_number)));
        assertTrue(backend.state.content.videoLikes.get(7).contains(UserManager.getInstance().getUid()));

        // The full-screen button toggles the requested orientation between landscape and portrait.
        video.playVideoView.fullScreenView.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        video.playVideoView.fullScreenView.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
    }

    @Test
    public void theWeatherDetailOpensThroughTheRouter() {
        // The screen is opened through RouteManager rather than a link, and the only check is that
        // the header and the 24-hour view are inflated.
        Intent intent = RouteManager.getIntent(from, QfRouterClass.WeatherDetailActivity);
        WeatherDetailActivity weather = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();

        assertNotNull(weather.findViewById(R.id.tv_header_city));
        assertNotNull(weather.findViewById(R.id.weather24HourView));
    }
}
