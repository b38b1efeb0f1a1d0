/*
 * Robolectric tests that drive the main tab screen, the home channel's column pager, the hot-card
 * screen and the branch list against a local BackendServer. setUp starts the server and holds on
 * to the module list inside the ConfigProvider singleton, and openTabs rewrites that list in place
 * before building MainTabActivity. tearDown puts the saved modules back and stops the server, so
 * each test starts from the configured tabs. Loads run in the background: tests poll with
 * NetworkTest.waitFor, then measure and lay lists out by hand so RecyclerView binds view holders
 * and asks for further pages.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.Forum.HomeHotActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.My.JoinBoardActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowSimpleAdapter;
import com.pelmevex.app89296.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.pelmevex.app89296.entity.home.HomeHotEntity;
import com.pelmevex.app89296.entity.weather.HomeWeatherEntity;
import com.pelmevex.app89296.fragment.ChatFragment;
import com.pelmevex.app89296.fragment.ShortVideoFragment;
import com.pelmevex.app89296.fragment.adapter.HomeHotAdapter;
import com.pelmevex.app89296.fragment.adapter.HomeHotListAdapter;
import com.pelmevex.app89296.fragment.adapter.HomePWMoreAdapter;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app89296.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app89296.fragment.home.CommonChannelChildFragment;
import com.pelmevex.app89296.fragment.home.HomeAllForumFragment;
import com.pelmevex.app89296.fragment.home.HomeInfoFlowFragment;
import com.pelmevex.app89296.fragment.home.MultiHomeActivityFragment;
import com.pelmevex.app89296.fragment.pai.PaiFriendFragment;
import com.pelmevex.app89296.fragment.video.HomeContentPayVideoListOutFragment;
import com.pelmevex.app89296.service.NetWorkChangeReceiver;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.WalletRoutes;

/**
 * The main screen's tabs as the layout modules name them, and the home channel's column pager with its columns.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned inside hotCardsThatFailedComeOnRetry, so tearDown always stops the server that
     * was started last.
     */
    private BackendServer backend;
    /**
     * The config singleton's own module list, not a copy: edits made here are what MainTabActivity
     * reads when it is built afterwards.
     */
    private List<Module> modules;
    /**
     * Snapshot of the modules taken before any test edits them, used by tearDown to restore the
     * list.
     */
    private List<Module> configured;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        modules = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getLayout_setting().getModules();
        // Copied here, before openTabs or a test clears the shared list; copying later would save
        // the test's tabs instead.
        configured = new ArrayList<>(modules);
    }

    @After
    public void tearDown() {
        // Restored in place rather than by reassigning the field, because the singleton keeps this
        // same list object.
        modules.clear();
        modules.addAll(configured);
        backend.stop();
    }

    /** The main screen with one tab for each module type given. */
    private ActivityController<MainTabActivity> openTabs(String... types) {
        // Clearing first makes tab index equal argument position, which the tests rely on when
        // they index main.fragments.
        modules.clear();
        for (String type : types) {
            Module module = new Module();
            module.setType(type);
            // The type doubles as the tab label so every tab gets a non-empty, distinct name.
            module.setTab_name(type);
            module.setBar_color(new String[]{"#4C9EE8"});
            modules.add(module);
        }
        // setup() drives the activity through create, start and resume. The controller is returned
        // rather than the activity so a caller can later pause, stop and destroy it.
        return Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    /** The home channel (cid 5) with an info-flow column (11) of 12 rows and an activity column (12) of 3. */
    private void homeChannel() {
        // Column 11 comes first in the list, so it is the page shown at start and the only one
        // that loads without a tap.
        backend.state.home.channels.put("5", Arrays.asList(new HomeRoutes.Column(11, "资讯", 2), new HomeRoutes.Column(12, "活动", 9)));
        // Twelve rows are more than the ten a first page returns (see the paging test), so the
        // info-flow column has a second page.
        for (int i = 1; i <= 12; i++) {
            backend.state.home.rows(11).add("news " + i);
        }
        // Three rows fit in a single page.
        for (int i = 1; i <= 3; i++) {
            backend.state.home.rows(12).add("walk " + i);
        }
    }

    /**
     * Reads a row title by casting the adapter to BaseQfDelegateAdapter and the module at index to
     * InfoFlowNoImageAdapter; any other kind of module at that index throws ClassCastException.
     */
    private static String title(RecyclerView.Adapter<?> adapter, int index) {
        return ((InfoFlowNoImageAdapter) ((com.pelmevex.app89296.base.module.BaseQfDelegateAdapter) adapter).getModules().get(index)).getEntity().title;
    }

    @Test
    public void eachModuleTypeGetsItsTabAndAnUnknownOneTheWebView() {
        // Eight types are given, one of them unknown, so the expected fragments below follow this
        // order index by index.
        MainTabActivity main = openTabs("community", "tiny_video", "video", "make_friend", "all_forum", "message", "publish", "no_such_type").get();

        // The tab bar gets a child for every module, the publish tab included, even though that
        // tab has no fragment.
        assertEquals(8, main.tabBar.getChildCount());
        assertTrue(main.fragments.get(0) instanceof ChannelFragment);
        assertTrue(main.fragments.get(1) instanceof ShortVideoFragment);
        assertTrue(main.fragments.get(2) instanceof HomeContentPayVideoListOutFragment);
        assertTrue(main.fragments.get(3) instanceof PaiFriendFragment);
        assertTrue(main.fragments.get(4) instanceof HomeAllForumFragment);
        assertTrue(main.fragments.get(5) instanceof ChatFragment);
        // Publish, at index 6, gets no fragment.
        assertNull(main.fragments.get(6));
        assertTrue(main.fragments.get(7) instanceof SystemWebViewFragment);
        // The web-view fallback is handed the very module that produced it.
        assertEquals(modules.get(7), main.fragments.get(7).getModule());

        // The publish tab has no page: tapping it keeps the current tab.
        main.tabBar.getChildAt(6).performClick();
        // The tab stays at 0 because slot 6 has no fragment to switch to.
        assertEquals(0, main.getCurrentTab());
        main.tabBar.getChildAt(1).performClick();
        assertEquals(1, main.getCurrentTab());
        // Switching to tab 1 attaches its fragment.
        assertTrue(main.fragments.get(1).isAdded());
    }

    @Test
    public void aTabsFloatEntranceOpensItsOwnLink() {
        FloatEntrance entrance = new FloatEntrance();
        // The direct link names the join-board screen and carries a uid of 4, which is expected
        // back as the string extra "uid".
        entrance.setDirect("pelmevex://joinForum?uid=4");
        Module friends = new Module();
        friends.setType("make_friend");
        friends.setTab_name("交友");
        friends.setFloat_entrance(entrance);
        // The tab is built by hand rather than through openTabs because the module needs a float
        // entrance.
        modules.clear();
        modules.add(friends);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        // The entrance is the first child of the fragment's float container.
        main.fragments.get(0).floatContainer.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JoinBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("uid"));
    }

    @Test
    public void theHomeChannelShowsItsColumnsAndTheMoreListPicksOne() throws Exception {
        homeChannel();
        MainTabActivity main = openTabs("community").get();
        ChannelFragment channel = (ChannelFragment) main.fragments.get(0);

        // The pager count reaches 2 only after the channel data arrives from the server.
        NetworkTest.waitFor(() -> channel.pagerAdapter.getCount() == 2);
        assertEquals("活动", channel.pagerAdapter.getPageTitle(1));
        // The first column loads its first page; the second, not shown yet, loads nothing.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /channel/info-flow"));
        // pagerAdapter.fragments is keyed by column id, not by pager position: 11 is looked up
        // while the count is 2.
        HomeInfoFlowFragment news = (HomeInfoFlowFragment) channel.pagerAdapter.fragments.get(11);
        // page moves past 1 once the first page has loaded and the counter has advanced.
        NetworkTest.waitFor(() -> news.page > 1);
        assertEquals("news 1", title(news.adapter, 0));
        // The activity column has not been shown, so it has made no request yet.
        assertFalse(backend.requests.contains("GET /channel/activity-list"));

        RecyclerView more = channel.moreView;
        // The list is measured and laid out at 1000×100 by hand; without a layout,
        // findViewHolderForAdapterPosition returns null.
        more.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 1000, 100);
        // Position 1 holds the second column, "活动".
        HomePWMoreAdapter.ColumnViewHolder item = (HomePWMoreAdapter.ColumnViewHolder) more.findViewHolderForAdapterPosition(1);
        assertEquals("活动", item.nameView.getText().toString());
        item.nameView.performClick();

        // Picking from the more list moves the pager to that column, and showing it is what starts
        // its first load.
        assertEquals(1, channel.viewPager.getCurrentItem());
        NetworkTest.waitFor(() -> backend.requests.contains("GET /channel/activity-list"));
        MultiHomeActivityFragment walks = (MultiHomeActivityFragment) channel.pagerAdapter.fragments.get(12);
        NetworkTest.waitFor(() -> walks.page > 1);
        assertEquals("walk 1", title(walks.adapter, 0));
    }

    /** Lays a column's list out as the screen would, which scrolls it and lets it ask for its next page. */
    private static void layOut(View list) {
        // 6000 px of height is enough to bind every row of a ten-row page, so the last row comes
        // into view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The home channel's first column, its modules replaced by a card module of three rows, then a weather module. */
    private HomeInfoFlowFragment cardsThenWeather() throws Exception {
        homeChannel();
        ChannelFragment channel = (ChannelFragment) openTabs("community").get().fragments.get(0);
        // The fragment appears in the map only after the channel data arrives, hence the wait.
        NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(11) != null);
        HomeInfoFlowFragment news = (HomeInfoFlowFragment) channel.pagerAdapter.fragments.get(11);
        // The test waits until the first page is fully applied so that load cannot overwrite the
        // modules set below.
        NetworkTest.waitFor(() -> news.page == 2 && !news.loading);
        ModuleItemEntity cards = new ModuleItemEntity();
        cards.setType(204);
        // A card module with three items.
        cards.setData(JSON.parseObject("{\"items\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]}"));
        ModuleItemEntity weather = new ModuleItemEntity();
        weather.setType(207);
        weather.setData(JSON.parseObject("{\"city\":\"杭州\",\"tips\":\"晴\"}"));
        // The module list is replaced wholesale. The card module takes adapter rows 0–2, so the
        // weather module lands at adapter position 3 while being module index 1.
        news.adapter.setModuleItems(Arrays.asList(cards, weather));
        return news;
    }

    @Test
    public void aLongPressReportsTheModuleOfTheRowPressed() throws Exception {
        HomeInfoFlowFragment news = cardsThenWeather();
        // A one-element array lets the lambda write the pressed module back to the test.
        QfModuleAdapter[] pressed = new QfModuleAdapter[1];
        news.adapter.setLongClickListener((module, position) -> pressed[0] = module);
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        layOut(list);

        // Position 3 is the weather row. Getting InfoFlowWeatherAdapter back shows rows are mapped
        // to modules by adapter position, not by module index.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        assertTrue(pressed[0] instanceof InfoFlowWeatherAdapter);
    }

    @Test
    public void aWeatherUpdateRedrawsTheWeatherRowBelowAModuleOfSeveralRows() throws Exception {
        HomeInfoFlowFragment news = cardsThenWeather();
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        layOut(list);
        HomeWeatherEntity weather = new HomeWeatherEntity();
        weather.setWeather("小雨");
        weather.setCity_name("杭州");
        // Updating the weather alone redraws nothing here; the second layOut rebinds the changed
        // row so its holder shows the new text.
        news.adapter.updateWeather(weather);
        layOut(list);

        // The weather row at position 3 is bound through InfoFlowSimpleAdapter's SimpleViewHolder.
        InfoFlowSimpleAdapter.SimpleViewHolder row = (InfoFlowSimpleAdapter.SimpleViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("小雨", row.descView.getText().toString());
    }

    private int requestsOf(String request) {
        // Counts matching entries over a copy of the server's request log, so a snapshot is read.
        return Collections.frequency(new ArrayList<>(backend.requests), request);
    }

    @Test
    public void theInfoFlowPagesOnAndShowsItsCachedFirstPageOnTheNextStart() throws Exception {
        homeChannel();
        ActivityController<MainTabActivity> first = openTabs("community");
        ChannelFragment channel = (ChannelFragment) first.get().fragments.get(0);
        NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(11) != null);
        HomeInfoFlowFragment news = (HomeInfoFlowFragment) channel.pagerAdapter.fragments.get(11);
        NetworkTest.waitFor(() -> news.page == 2 && !news.loading);
        // The first page holds 10 of the 12 seeded rows.
        assertEquals(10, news.adapter.getModules().size());

        // Laying out brings the tenth row into view, which triggers page 2. That adds the last 2
        // rows: 10 + 2 = 12, with "news 11" at index 10.
        layOut(news.getView().findViewById(R.id.recyclerView));
        NetworkTest.waitFor(() -> news.page == 3 && !news.loading);
        assertEquals(12, news.adapter.getModules().size());
        assertEquals("news 11", title(news.adapter, 10));
        // The first activity is destroyed before the second start; only what the first run cached
        // carries over.
        first.pause().stop().destroy();

        // On the next start the server refuses the page: the cached first page shows, once.
        backend.route("/channel/info-flow", request -> {
            // Every info-flow request on the second start now fails with status 500.
            throw new BackendServer.ApiError(500, "busy");
        });
        MainTabActivity again = openTabs("community").get();
        ChannelFragment channelAgain = (ChannelFragment) again.fragments.get(0);
        NetworkTest.waitFor(() -> channelAgain.pagerAdapter.fragments.get(11) != null);
        HomeInfoFlowFragment cached = (HomeInfoFlowFragment) channelAgain.pagerAdapter.fragments.get(11);
        // Three requests are two from the first run (pages 1 and 2) plus the one refused on
        // restart; only then is the cached page in place.
        NetworkTest.waitFor(() -> requestsOf("GET /channel/info-flow") == 3 && !cached.loading);
        // Only the first page was cached: 10 rows, not the 12 shown before.
        assertEquals(10, cached.adapter.getModules().size());
        assertEquals("news 1", title(cached.adapter, 0));
        // The refused request does not leave the loading view in its failed state, because cached
        // rows are shown.
        assertFalse("failed".equals(cached.loadingView.getState()));
    }

    @Test
    public void theActivityFeedAsksForTheNextPageWithTheServersCursor() throws Exception {
        // The activity column is the channel's only column, so it loads at start.
        backend.state.home.channels.put("5", Collections.singletonList(new HomeRoutes.Column(12, "活动", 9)));
        for (int i = 1; i <= 12; i++) {
            backend.state.home.rows(12).add("walk " + i);
        }
        ChannelFragment channel = (ChannelFragment) openTabs("community").get().fragments.get(0);
        NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(12) != null);
        MultiHomeActivityFragment walks = (MultiHomeActivityFragment) channel.pagerAdapter.fragments.get(12);
        NetworkTest.waitFor(() -> walks.page == 2 && !walks.loading);
        // After the first page of 10 rows the fragment keeps the server's cursor "10"; after the
        // second page of 2 it keeps "12", and each next request sends it.
        assertEquals("10", walks.lastTime);

        layOut(walks.getView().findViewById(R.id.recyclerView));
        NetworkTest.waitFor(() -> walks.page == 3 && !walks.loading);
        assertEquals(12, walks.adapter.getModules().size());
        assertEquals("walk 11", title(walks.adapter, 10));
        assertEquals("12", walks.lastTime);
    }

    @Test
    public void aChannelWithoutColumnsShowsItsTabName() throws Exception {
        // homeChannel is not called, so channel 5 has no columns.
        ChannelFragment channel = (ChannelFragment) openTabs("community").get().fragments.get(0);
        NetworkTest.waitFor(() -> backend.requests.contains("GET /channel/channel-data"));
        // With no columns, the tab name view is shown instead of a pager.
        NetworkTest.waitFor(() -> channel.getView().findViewById(R.id.tv_tab_name).getVisibility() == View.VISIBLE);
        assertEquals(0, channel.pagerAdapter.getCount());
    }

    @Test
    public void aHotCardOpensItsThreadAndItsRowsOpenTheirPosts() throws Exception {
        HomeRoutes.HotCard card = new HomeRoutes.HotCard();
        card.time = "08:00";
        card.title = "今日头条";
        // Type 1 with dataid 77 is expected to open SystemPostActivity with tid "77". The row's
        // type 2 with dataid 88 is expected to open PaiDetailActivity with id "88".
        card.type = 1;
        card.dataid = 77;
        HomeRoutes.HotCard row = new HomeRoutes.HotCard();
        row.title = "拍友动态";
        row.type = 2;
        row.dataid = 88;
        card.rows.add(row);
        backend.state.home.hotCards.add(card);
        // A push notification of type 7 opens the hot cards.
        MainTabActivity main = openTabs("publish").get();
        // A main screen with only the publish tab serves as a host activity for the navigator;
        // notification type 7 starts the hot-card screen.
        AppNavigator.openNotificationTarget(main, 7, "", "", "", 0, "");
        // The hot screen is built from the intent the navigator started, so its extras are the
        // ones the navigator set.
        HomeHotActivity hot = Robolectric.buildActivity(HomeHotActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        NetworkTest.waitFor(() -> hot.adapter.items.size() == 1);
        layOut(hot.recyclerView);

        HomeHotAdapter.HotViewHolder cardView = (HomeHotAdapter.HotViewHolder) hot.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("今日头条", cardView.titleView.getText().toString());
        cardView.coverView.performClick();
        Intent thread = shadowOf(hot).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("77", thread.getStringExtra("tid"));

        // Each card holds its own nested list of rows; position 0 is the card's only row.
        HomeHotListAdapter.ListViewHolder rowView = (HomeHotListAdapter.ListViewHolder) cardView.listView.findViewHolderForAdapterPosition(0);
        assertEquals("拍友动态", rowView.titleView.getText().toString());
        rowView.bodyLayout.performClick();
        Intent pai = shadowOf(hot).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), pai.getComponent().getClassName());
        assertEquals("88", pai.getStringExtra("id"));
    }

    @Test
    public void hotCardsThatFailedComeOnRetry() throws Exception {
        // The server is stopped before the screen opens, so the first load fails. footerState then
        // reads 3, and after a successful retry it reads 2.
        backend.stop();
        HomeHotActivity hot = Robolectric.buildActivity(HomeHotActivity.class).setup().get();
        NetworkTest.waitFor(() -> hot.adapter.footerState == 3);
        layOut(hot.recyclerView);
        // With no cards loaded, the footer is the only row, at position 0.
        HomeHotAdapter.FooterViewHolder footer = (HomeHotAdapter.FooterViewHolder) hot.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, footer.retryView.getVisibility());

        // The field is reassigned so tearDown stops this new server.
        backend = BackendServer.start();
        backend.state.home.hotCards.add(new HomeRoutes.HotCard());
        footer.retryView.performClick();
        NetworkTest.waitFor(() -> hot.adapter.items.size() == 1);
        assertEquals(2, hot.adapter.footerState);
    }

    @Test
    public void aHotCardBoundAgainKeepsOneDividerBetweenItsRows() throws Exception {
        backend.state.home.hotCards.add(new HomeRoutes.HotCard());
        HomeHotActivity hot = Robolectric.buildActivity(HomeHotActivity.class).setup().get();
        NetworkTest.waitFor(() -> hot.adapter.items.size() == 1);
        layOut(hot.recyclerView);
        // More cards come in: the shown card is bound again.
        hot.adapter.addData(new ArrayList<>(hot.adapter.items));
        layOut(hot.recyclerView);

        HomeHotAdapter.HotViewHolder cardView = (HomeHotAdapter.HotViewHolder) hot.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(1, cardView.listView.getItemDecorationCount());
    }

    private static String cardTitle(HomeHotActivity hot, int position) {
        return ((HomeHotAdapter.HotViewHolder) hot.recyclerView.findViewHolderForAdapterPosition(position)).titleView.getText().toString();
    }

    @Test
    public void hotCardsInsertedTogetherAllShowAheadOfTheShownOne() throws Exception {
        HomeRoutes.HotCard card = new HomeRoutes.HotCard();
        card.title = "旧";
        backend.state.home.hotCards.add(card);
        HomeHotActivity hot = Robolectric.buildActivity(HomeHotActivity.class).setup().get();
        NetworkTest.waitFor(() -> hot.adapter.items.size() == 1);
        layOut(hot.recyclerView);

        // With one card shown, both new entries are inserted together and must keep their order
        // ahead of it: 新一, 新二, then 旧.
        hot.adapter.insertItems(Arrays.asList(
                JSON.parseObject("{\"items\":{\"header\":{\"new_title\":\"新一\"},\"body\":[]}}", HomeHotEntity.class),
                JSON.parseObject("{\"items\":{\"header\":{\"new_title\":\"新二\"},\"body\":[]}}", HomeHotEntity.class)), 1);
        layOut(hot.recyclerView);
        assertEquals("新一", cardTitle(hot, 0));
        assertEquals("新二", cardTitle(hot, 1));
        assertEquals("旧", cardTitle(hot, 2));
    }

    private static WalletRoutes.Branch branch(String name, String direct) {
        WalletRoutes.Branch branch = new WalletRoutes.Branch();
        branch.name = name;
        branch.direct = direct;
        return branch;
    }

    @Test
    public void theBranchListSearchesByNameAndOpensABranch() throws Exception {
        backend.state.wallet.branches.add(branch("第一支部", "http://127.0.0.1/branch/1"));
        backend.state.wallet.branches.add(branch("第二支部", "http://127.0.0.1/branch/2"));
        backend.state.wallet.branches.add(branch("机关支部", "http://127.0.0.1/branch/3"));
        // The "tribe" type shows the branch list as a tab.
        MainTabActivity main = openTabs("tribe").get();
        ZhiBuListFragment branches = (ZhiBuListFragment) main.fragments.get(0);
        View page = branches.getView();
        RecyclerView rows = ((PullRefreshRecycleView) page.findViewById(R.id.recyclerView)).getRecycleView();
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The back button stays hidden when the list is a tab.
        assertEquals(View.GONE, page.findViewById(R.id.rl_back).getVisibility());

        // Tapping the bar reveals the real search field.
        page.findViewById(R.id.rl_search_bar).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_real_search).getVisibility());
        ((EditText) page.findViewById(R.id.edit_contacts_name)).setText("机关");
        // The filtered result arrives asynchronously, so the test waits for the single matching
        // branch.
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The branch's link is checked anywhere in the extras, through the Bundle's text form.
        assertTrue(String.valueOf(opened.getExtras()).contains("http://127.0.0.1/branch/3"));

        // Cancelling brings back all three branches and the search bar.
        page.findViewById(R.id.cancel).performClick();
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_search_bar).getVisibility());
    }

    @Test
    public void anotherBranchListOpensOnItsOwnScreenWithABackButton() throws Exception {
        MainTabActivity main = openTabs("publish").get();
        // The other-branch screen is started from the main screen; its intent is then used to
        // build it.
        OtherZhibuActivity.navToActivity(main);
        OtherZhibuActivity other = Robolectric.buildActivity(OtherZhibuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        NetworkTest.waitFor(() -> other.findViewById(R.id.rl_back) != null);
        View back = other.findViewById(R.id.rl_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // Back finishes the screen.
        assertTrue(other.isFinishing());
    }

    @Test
    public void theNetworkChangeReceiverTakesConnectivityChanges() {
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        boolean found = false;
        // Checks that NetWorkChangeReceiver is among the receivers that would get a connectivity
        // change.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(change)) {
            found |= receiver instanceof NetWorkChangeReceiver;
        }
        assertTrue(found);
        app.sendBroadcast(change);
        // Idling the main looper delivers the broadcast; the test passes if onReceive throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCommonChannelColumnTurnsTheServersModulesIntoChildAdaptersInOrder() throws Exception {
        backend.state.home.channels.put("5", Collections.singletonList(new HomeRoutes.Column(13, "频道", 15)));
        backend.state.home.rows(13).addAll(Arrays.asList("first", "second", "third"));
        ChannelFragment channel = (ChannelFragment) openTabs("community").get().fragments.get(0);
        NetworkTest.waitFor(() -> channel.pagerAdapter.fragments.get(13) != null);
        CommonChannelChildFragment column = (CommonChannelChildFragment) channel.pagerAdapter.fragments.get(13);
        // The adapter is null until the column's data arrives, so both checks are needed before
        // counting modules.
        NetworkTest.waitFor(() -> column.adapter != null && column.adapter.getModules().size() == 3);

        // Modules keep the server's row order: first, second, third.
        assertEquals("first", title(column.adapter, 0));
        assertEquals("second", title(column.adapter, 1));
        assertEquals("third", title(column.adapter, 2));
    }
}
