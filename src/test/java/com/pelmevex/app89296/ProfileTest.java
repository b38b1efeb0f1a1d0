/*
 * Robolectric tests that drive the profile and dating screens against an in-process backend, which
 * a fresh server provides for each test. Each test signs in, seeds `backend.state`, builds the
 * activities, and polls with `NetworkTest.waitFor` until the network answers show up in views. It
 * then asserts on what the screen shows and on what the server recorded. The helpers share a fixed
 * order: `openHome` waits for the loaded title, `pickFirstGreeting` walks the say-hi dialog's view
 * tree to its first greeting, and `assertGreetedOnce` waits and then checks that exactly one
 * greeting reached the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.DatingCharmListActivity;
import com.pelmevex.app89296.activity.DatingGiftPopularityActivity;
import com.pelmevex.app89296.activity.My.CollectFolderItemsActivity;
import com.pelmevex.app89296.activity.My.DatingFootprintActivity;
import com.pelmevex.app89296.activity.My.EditDatingNameActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.MyCollectionActivity;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.MyMeetActivity;
import com.pelmevex.app89296.activity.My.PersonDetailActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.My.RecordAudioActivity;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.pelmevex.app89296.fragment.person.AlbumFragment;
import com.pelmevex.app89296.fragment.person.BlendFragment;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import app.deeplink.MeetCharmRankLinkHandler;
import backend.BackendServer;
import backend.LiveRoutes;
import backend.MyPageRoutes;
import backend.WalletRoutes;

/**
 * Profiles and dating: a user's page (blacklist, fans, greetings, tabs), the profile editor, my encounters and
 * visitors, the dating ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started anew before every test and stopped after it; tests seed users, follows, profiles and
     * gifts through its `state` and check its `requests` log.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // `MyPageTest.enableClicks` is called again later, before further taps in several tests,
        // as well as here before the server starts.
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Main-thread tasks still queued by the test run first, while the signed-in user and the
        // server are still there; the user is then cleared so the next test starts signed out.
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException if the view with this id is not a TextView, and a
        // NullPointerException if the root has no such view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private PersonHomeActivity openHome(int uid, String name) throws Exception {
        // The page reads the user id as a string extra, so the int is converted here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        intent.putExtra("uid", String.valueOf(uid));
        // `setup()` takes the activity through create, start and resume, so the page's first
        // requests are already sent when it returns.
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // The title only shows the user's name once the profile answer has arrived, so this wait
        // is what makes the returned page usable.
        NetworkTest.waitFor(() -> name.equals(text(activity.getWindow().getDecorView(), R.id.tv_title_username)));
        return activity;
    }

    /** Taps the page's share button and the panel's option with this title. */
    private static void shareOption(PersonHomeActivity activity, String title) throws Exception {
        MyPageTest.enableClicks();
        activity.findViewById(R.id.rl_share).performClick();
        // The share panel is the latest dialog; `ShareTest.option` finds the entry by its visible
        // title.
        ShareTest.option(ShadowDialog.getLatestDialog(), title).performClick();
        // Runs the option's main-thread work so later waits see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Laid out rows of a list. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView has no child views before a measure and layout pass, and `getChildAt`
        // would return null; an exact 1080x1920 pass creates the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks the first greeting of the say-hi dialog that shows, once the greetings came. */
    private static void pickFirstGreeting() throws Exception {
        // Both checks are needed, because the latest dialog can be a SayHiDialog that was built
        // but not yet shown while the greetings load.
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SayHiDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The greeting is reached by position: the content frame's first child, its second child,
        // then that child's first child holds the greetings. A change to the dialog's layout order
        // breaks this path.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup greetings = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        greetings.getChildAt(0).performClick();
    }

    /** Waits for the greetings to reach the server, then lets any second sender run. */
    private void assertGreetedOnce(int to) throws Exception {
        // The wait only shows that at least one greeting arrived. The 300 ms sleep and the idle
        // then give a second sender time to post before the count is checked.
        NetworkTest.waitFor(() -> !backend.state.live.greets.isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one greeting, addressed to `to`, must have been recorded.
        assertEquals(1, backend.state.live.greets.size());
        assertEquals(to, backend.state.live.greets.get(0).toUid);
    }

    @Test
    public void theSharePanelBlacklistsTheUserAndTakesThemOffAgain() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        // Follow entries are "uid:uid" strings; here the signed-in user follows anna, and
        // blacklisting is expected to drop this entry.
        backend.state.mypage.follows.add(me + ":" + anna);
        PersonHomeActivity activity = openHome(anna, "anna");

        // Blacklisting asks for confirmation first; the next line presses the confirm button of
        // that ConfirmDialog.
        shareOption(activity, "拉黑");
        ((com.pelmevex.app89296.wedgit.ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        NetworkTest.waitFor(() -> "拉进黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.mypage.blacklist.contains(me + ":" + anna));
        assertFalse(backend.state.mypage.follows.contains(me + ":" + anna));

        // The panel now offers the opposite.
        shareOption(activity, "移出黑名单");
        NetworkTest.waitFor(() -> "移出黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.mypage.blacklist.isEmpty());
    }

    @Test
    public void theSharePanelRemovesAFan() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        // Reversed pair: anna follows the signed-in user, which makes anna a fan to remove.
        backend.state.mypage.follows.add(anna + ":" + me);
        PersonHomeActivity activity = openHome(anna, "anna");

        shareOption(activity, "移除粉丝");
        NetworkTest.waitFor(() -> "移除粉丝成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.state.mypage.follows.contains(anna + ":" + me));
    }

    @Test
    public void aUserWithoutADatingNameIsAskedToChooseOne() throws Exception {
        WalletTest.signIn(backend, "me");
        // `AppSettings` is a singleton that outlives a test, so the mode switched on here is reset
        // in `finally` even if an assertion fails.
        settings.AppSettings.getInstance().datingMode = 1;
        try {
            // A plain activity is built first; the editor start that the dialog triggers is then
            // read from this activity's shadow.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // `checkChangeName` takes no arguments; the dialog it shows is awaited below because
            // it appears asynchronously.
            DatingHiUtil.INSTANCE.checkChangeName();
            NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog);
            ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(EditDatingNameActivity.class.getName(), intent.getComponent().getClassName());
            // The signed-in user's name, "me", is passed both as the current name and as the only
            // entry of the "list" extra.
            assertEquals("me", intent.getStringExtra("name"));
            assertEquals(java.util.Collections.singletonList("me"), intent.getStringArrayListExtra("list"));
        } finally {
            settings.AppSettings.getInstance().datingMode = 0;
        }
    }

    /** The profile editor of a user whose make-friends profile has two photos, once it loaded. */
    private EditPersonInfoActivity openEditor(int me) throws Exception {
        // Seeds a make-friends profile with a declaration, gender "男", birthday 1990-01-01, height
        // 175CM and two approved photos with ids 5 and 6.
        backend.state.mypage.friendInfo.put(me, JSON.parseObject("{\"declaration\":\"hi\","
                + "\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\",\"height\":\"175CM\"},\"photos\":["
                + "{\"id\":5,\"key\":\"k5\",\"status\":1,\"url\":\"http://127.0.0.1/p5.jpg\",\"big_url\":\"http://127.0.0.1/p5.jpg\"},"
                + "{\"id\":6,\"key\":\"k6\",\"status\":1,\"url\":\"http://127.0.0.1/p6.jpg\",\"big_url\":\"http://127.0.0.1/p6.jpg\"}]}"));
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // Waits for both loads before the editor is used, so a late second answer cannot overwrite
        // the test's later input.
        loaded(editor);
        return editor;
    }

    /** The editor loads on open and again on resume: waits for both answers. */
    private void loaded(EditPersonInfoActivity editor) throws Exception {
        // Two GETs of /user/make-friends-info are counted because the editor loads on create and
        // again on resume. The birthday text confirms that an answer reached the view.
        NetworkTest.waitFor(() -> backend.requests.stream().filter("GET /user/make-friends-info"::equals).count() == 2
                && "1990-01-01".equals(text(editor.getWindow().getDecorView(), R.id.tv_birthday)));
        // The text can come from the first answer while the second is still being applied; the
        // sleep and idle let it finish.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingTheProfileKeepsItsTwoPhotos() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        // Saves without touching the photos; the server copy must still list both photos
        // afterwards.
        openEditor(me).findViewById(R.id.ll_save).performClick();
        NetworkTest.waitFor(() -> backend.requests.contains("POST /meet/save-info"));
        assertEquals(2, backend.state.mypage.friendInfo.get(me).getJSONArray("photos").size());
    }

    @Test
    public void photosCanBeAddedAfterTheProfileFailedToLoad() throws Exception {
        WalletTest.signIn(backend, "me");
        // The server is stopped before the editor opens, so both profile loads fail.
        backend.stop();
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // Both loads (on open and on resume) fail, and each leaves the add tile.
        NetworkTest.waitFor(() -> EditPersonInfoActivity.getPhotoList(editor).size() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // Adds one local path through the editor's static helper, skipping the picker; the list
        // then holds the photo plus the tile, which is 2.
        EditPersonInfoActivity.addSelectedPhotosFor(editor, java.util.Collections.singletonList("/sdcard/a.jpg"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, EditPersonInfoActivity.getPhotoList(editor).size());
        // The name and the avatar open the account's own editor.
        editor.findViewById(R.id.rl_nick).performClick();
        MyPageTest.enableClicks();
        editor.findViewById(R.id.img_head).performClick();
        assertEquals(PersonDetailActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PersonDetailActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileSavesAVoiceIntroHeldOnTheRecorder() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        EditPersonInfoActivity editor = openEditor(me);
        // The voice row starts the recorder; its intent is replayed to build RecordAudioActivity.
        editor.findViewById(R.id.ll_audio).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class, intent).setup().get();
        View record = recorder.findViewById(R.id.btn_record);
        // Press at time 0, advance the main looper by 3 s, then release at 3000 ms. The recording
        // lasts three seconds, shown as `3"` and saved as `attach_time` 3.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.ll_yuyintiao).getVisibility());
        assertEquals("3\"", text(recorder.getWindow().getDecorView(), R.id.tv_yuyin_time));
        // Finishing the recorder hands the clip back to the editor, whose later save must carry
        // it.
        recorder.findViewById(R.id.rl_finish).performClick();
        assertTrue(recorder.isFinishing());

        MyPageTest.enableClicks();
        editor.findViewById(R.id.ll_save).performClick();
        // Waits for the stored profile to gain an "audio" object, which only the save can add.
        NetworkTest.waitFor(() -> backend.state.mypage.friendInfo.get(me).getJSONObject("audio") != null);
        assertEquals(3, backend.state.mypage.friendInfo.get(me).getJSONObject("audio").getIntValue("attach_time"));
    }

    @Test
    public void theAccountsGenderStandsWhereTheProfileGivesNone() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        UserDataEntity user = UserManager.getInstance().getUserData();
        // The account's gender is set to 1 and written back through `setUserData`. The profile
        // JSON below has no gender, so the "男" shown must come from the account.
        user.setGender(1);
        UserManager.getInstance().setUserData(user);
        backend.state.mypage.friendInfo.put(me, JSON.parseObject("{\"list\":{\"birthday\":\"1990-01-01\",\"height\":\"175CM\"},"
                + "\"photos\":[{\"id\":5,\"key\":\"k5\",\"status\":1,\"url\":\"http://127.0.0.1/p5.jpg\"}]}"));
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        loaded(editor);
        assertEquals("男", text(editor.getWindow().getDecorView(), R.id.tv_gender));
    }

    @Test
    public void sayingHiFromMyEncountersSendsOneGreeting() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int fan = backend.state.addUser("fan");
        // The fan likes the signed-in user, so the fan appears in the "likes me" tab.
        MyPageRoutes.like(backend.state, fan, me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMeetActivity.class);
        // Type "0" opens the screen on the tab whose fragment argument "type" is 0, which the next
        // lines pick out.
        intent.putExtra("type", "0");
        MyMeetActivity activity = Robolectric.buildActivity(MyMeetActivity.class, intent).setup().get();
        Fragment likesMe = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == 0).findFirst().get();
        RecyclerView rows = likesMe.getView().findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // The option text of the first row starts the greeting flow.
        laidOut(rows).getChildAt(0).findViewById(R.id.tv_option_item_meet).performClick();
        pickFirstGreeting();
        // Every tab of the screen is alive; the one that shows sends.
        assertGreetedOnce(fan);
    }

    @Test
    public void sayingHiToAVisitorSendsTheGreeting() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int bob = backend.state.addUser("bob");
        // A visit with bob as visitor and the signed-in user as host puts bob on the footprint
        // list.
        LiveRoutes.Visit visit = new LiveRoutes.Visit();
        visit.visitorUid = bob;
        visit.hostUid = me;
        backend.state.live.visits.add(visit);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingFootprintActivity.class);
        DatingFootprintActivity activity = Robolectric.buildActivity(DatingFootprintActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_dating_footprint);
        NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() >= 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("bob", text(row, R.id.name_item_dating_footprint));

        row.findViewById(R.id.tv_option_dating_footprint).performClick();
        pickFirstGreeting();
        assertGreetedOnce(bob);
    }

    @Test
    public void viewingADatingPageRecordsTheVisit() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        // A make-friends profile is seeded for anna; opening her page must then record one visit
        // from the signed-in user to anna.
        backend.state.mypage.friendInfo.put(anna, JSON.parseObject("{\"declaration\":\"hi\",\"list\":{}}"));
        openHome(anna, "anna");
        NetworkTest.waitFor(() -> backend.state.live.visits.size() == 1);
        assertEquals(me, backend.state.live.visits.get(0).visitorUid);
        assertEquals(anna, backend.state.live.visits.get(0).hostUid);
    }

    @Test
    public void thePersonPageShowsTheTabsOfTheUsersProfilePhotosAndWorks() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        // Two photos and one work: the pager is expected to have three pages, with the album as
        // page 1 listing both photos.
        backend.state.mypage.friendInfo.put(anna, JSON.parseObject("{\"list\":{},\"photos\":[{\"id\":5,\"key\":\"k5\",\"url\":\"http://127.0.0.1/p5.jpg\"},"
                + "{\"id\":6,\"key\":\"k6\",\"url\":\"http://127.0.0.1/p6.jpg\"}]}"));
        backend.state.mypage.works.put(anna, java.util.Collections.singletonList("春游"));
        PersonHomeActivity activity = openHome(anna, "anna");
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        NetworkTest.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("相册", pager.getAdapter().getPageTitle(1).toString());

        java.util.List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The album and works lists are reached through the fragments' public `recyclerView`
        // fields, found by fragment type.
        RecyclerView album = ((AlbumFragment) pages.stream().filter(f -> f instanceof AlbumFragment).findFirst().get()).recyclerView;
        NetworkTest.waitFor(() -> album.getAdapter().getItemCount() == 2);
        RecyclerView works = ((BlendFragment) pages.stream().filter(f -> f instanceof BlendFragment).findFirst().get()).recyclerView;
        NetworkTest.waitFor(() -> works.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void onlyThePersonPageThatAskedSendsItsGreeting() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        int bob = backend.state.addUser("bob");
        // Two person pages stay alive at once; only bob's page is tapped, so only bob may be
        // greeted.
        openHome(anna, "anna");
        PersonHomeActivity bobsPage = openHome(bob, "bob");

        bobsPage.findViewById(R.id.iv_sayhi_company).performClick();
        pickFirstGreeting();
        assertGreetedOnce(bob);
    }

    @Test
    public void myEncountersSortedByLastOnline() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int early = backend.state.addUser("early");
        int late = backend.state.addUser("late");
        MyPageRoutes.like(backend.state, early, me);
        MyPageRoutes.like(backend.state, late, me);
        // Last-online times: early 1000, late 2000. The default order follows like time, and the
        // filter's second option must put late first.
        backend.state.lastSeen.put(early, 1000L);
        backend.state.lastSeen.put(late, 2000L);
        // Switched on for the duration of the test and reset in `finally`, because the singleton
        // outlives the test.
        settings.AppSettings.getInstance().specialRemindSwitch = 1;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMeetActivity.class);
            intent.putExtra("type", "3");
            MyMeetActivity activity = Robolectric.buildActivity(MyMeetActivity.class, intent).setup().get();
            Fragment remind = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == 3).findFirst().get();
            RecyclerView rows = remind.getView().findViewById(R.id.recyclerView);
            // The adapter is expected to report 3 items for the two likers.
            NetworkTest.waitFor(() -> rows.getAdapter().getItemCount() == 3);
            // By like time: the first like first.
            assertEquals("early", text(laidOut(rows).getChildAt(0), R.id.tv_name));

            // Opens the filter popup; the option at index 1 re-sorts the list, and the wait below
            // polls until `late` moves to the top.
            activity.findViewById(R.id.ll_status_my_meet).performClick();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ViewGroup) popup.getContentView().findViewById(R.id.ll_options_meet_filter)).getChildAt(1).performClick();
            NetworkTest.waitFor(() -> "late".equals(text(laidOut(rows).getChildAt(0), R.id.tv_name)));
        } finally {
            settings.AppSettings.getInstance().specialRemindSwitch = 0;
        }
    }

    @Test
    public void myCollectionsAndTheDefaultFolderListWhatIsCollected() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        // Thread 77 titled "周末爬山" and a pai post titled "晚霞" are both collected by the signed-in
        // user, so every list here shows two entries.
        backend.state.forum.threads.add(new backend.ForumRoutes.Thread(77, "1", 0, "周末爬山", "anna", 0));
        backend.state.share.threadCollects.put(me, new java.util.HashSet<>(java.util.Collections.singleton(77)));
        String side = backend.state.addPaiPost();
        backend.state.pai.titles.put(side, "晚霞");
        backend.state.share.paiCollects.put(me, new java.util.HashSet<>(java.util.Collections.singleton(side)));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView all = activity.collectFragment.getView().findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> all.getAdapter().getItemCount() == 2);
        // Each row is a TextView whose text is the item's kind in brackets followed by its title.
        assertEquals("[帖子] 周末爬山", ((TextView) laidOut(all).getChildAt(0)).getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectFolderItemsActivity.class);
        // The folder screen is opened on the id of the user's first folder from the backend.
        intent.putExtra("favorite_id", MyPageRoutes.folders(backend.state, me).get(0).getIntValue("id"));
        intent.putExtra("favorite_name", "默认收藏夹");
        CollectFolderItemsActivity folder = Robolectric.buildActivity(CollectFolderItemsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = folder.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> items.getAdapter().getItemCount() == 2);
        // In the folder the pai post is the second row.
        assertEquals("[动态] 晚霞", ((TextView) laidOut(items).getChildAt(1)).getText().toString());
    }

    @Test
    public void theDraftsFailedTabListsMyUnsentPosts() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        // Two drafts for board 5: one with content from the signed-in user, and one belonging to
        // uid me+1, which must not be listed.
        new Forum_PublishEntity("5", "" + me, "", "没发出去的帖子").save();
        new Forum_PublishEntity("5", "" + (me + 1), "别人的", "").save();
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed tab is the fragment at index 2; with the rows already loaded from the local
        // drafts, no network wait is used.
        RecyclerView rows = activity.fragments.get(2).getView().findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("没发出去的帖子", ((TextView) laidOut(rows).getChildAt(0)).getText().toString());
    }

    /**
     * Records a sent gift dated `daysAgo` days before now; nanos are dropped and the "T" of the
     * ISO form becomes a space, giving "yyyy-MM-dd HH:mm:ss" text.
     */
    private void gift(int from, int to, int num, int daysAgo) {
        WalletRoutes.SentGift gift = new WalletRoutes.SentGift();
        gift.fromUid = from;
        gift.toUid = to;
        gift.num = num;
        gift.time = java.time.LocalDateTime.now().minusDays(daysAgo).withNano(0).toString().replace('T', ' ');
        backend.state.wallet.sentGifts.add(gift);
    }

    /**
     * Rank screens hold one fragment per period, told apart by the "type" argument: 0 for this
     * week, 1 for all time.
     */
    private static RecyclerView rankPage(androidx.fragment.app.FragmentActivity activity, int type) {
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == type).findFirst().get();
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void theCharmRankListsWhoReceivedMostThisWeekAndInAll() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int bob = backend.state.addUser("bob");
        int carol = backend.state.addUser("carol");
        // Worked numbers: this week carol got 5 (today) and bob 3 (yesterday), so carol leads with
        // 5. The 10 carol sent bob 30 days ago only counts in the total, giving bob 3 + 10 = 13 to
        // lead there.
        gift(me, carol, 5, 0);
        gift(me, bob, 3, 1);
        gift(carol, bob, 10, 30);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent comes from the deep-link handler for "meetcharmrank", not from a hand-built
        // one.
        Intent intent = new MeetCharmRankLinkHandler().createIntent(host, "meetcharmrank", null);
        DatingCharmListActivity activity = Robolectric.buildActivity(DatingCharmListActivity.class, intent).setup().get();
        RecyclerView week = rankPage(activity, 0);
        NetworkTest.waitFor(() -> week.getAdapter().getItemCount() == 2);
        assertEquals("carol", text(laidOut(week).getChildAt(0), R.id.tv_name_popularity));
        assertEquals("5", text(week.getChildAt(0), R.id.tv_num_popularity));

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching the pager to page 1 lets the total page be created and load; the idle runs
        // that work.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView total = rankPage(activity, 1);
        NetworkTest.waitFor(() -> total.getAdapter().getItemCount() == 2);
        assertEquals("bob", text(laidOut(total).getChildAt(0), R.id.tv_name_popularity));
        assertEquals("13", text(total.getChildAt(0), R.id.tv_num_popularity));
    }

    @Test
    public void theGiftPopularityListsTheSendersAndMyPlace() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        int bob = backend.state.addUser("bob");
        // anna received 2 from the signed-in user and 4 from bob. Bob therefore tops the senders,
        // and the user's own place is shown separately as rank 2 under the name "me".
        gift(me, anna, 2, 0);
        gift(bob, anna, 4, 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingGiftPopularityActivity.class);
        intent.putExtra("uid", String.valueOf(anna));
        DatingGiftPopularityActivity activity = Robolectric.buildActivity(DatingGiftPopularityActivity.class, intent).setup().get();
        RecyclerView week = rankPage(activity, 0);
        NetworkTest.waitFor(() -> week.getAdapter().getItemCount() == 2);
        assertEquals("bob", text(laidOut(week).getChildAt(0), R.id.tv_name_popularity));
        View screen = activity.getWindow().getDecorView();
        assertEquals("2", text(screen, R.id.tv_rank));
        assertEquals("me", text(screen, R.id.tv_name));
    }
}
