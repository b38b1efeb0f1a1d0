/*
 * Tests the "my" screens under Robolectric against a BackendServer that is started fresh for each
 * test and stopped after it. Each test seeds backend.state with users, likes, follows, blacklist
 * entries or friend profiles, and signs a user in through WalletTest.signIn. It then builds an
 * activity and polls with NetworkTest.waitFor until the asynchronous response shows up in the
 * views. Assertions check the UI, the backend's request log and its stored state. Setup turns
 * ButterKnife's shared click flag back on, and teardown drains the main looper and clears the
 * signed-in user, so one test's state does not reach the next.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.DeclarationActivity;
import com.pelmevex.app89296.activity.My.EditDatingNameActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.MyActivity;
import com.pelmevex.app89296.activity.My.MyMeetActivity;
import com.pelmevex.app89296.fragment.my.MyFragment;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.My.PersonInfoGuideActivity;
import com.pelmevex.app89296.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app89296.activity.My.identification.IdentificationFinishActivity;
import com.pelmevex.app89296.fragment.person.DataListFragment;
import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.UserManager;
import backend.BackendServer;
import backend.MyPageRoutes;

/**
 * The "my" pages: encounters, a user's home page, the profile editors, drafts and uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * Recreated for each test by startBackend. Tests seed and verify data through backend.state,
     * and read backend.requests, which records handled calls as strings such as "GET
     * /meet/my-meet-list".
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Resets the flag before anything else, because an earlier test may have left it false and
        // the first tap of this test would then be dropped.
        enableClicks();
        backend = BackendServer.start();
    }

    /**
     * ButterKnife takes one tap per main-loop turn: it turns taps off and queues turning them on. A test that
     * ended before that turn leaves them off for the tests after it.
     */
    static void enableClicks() throws Exception {
        // The flag is a private static field, so it is reached by reflection and written with a
        // null target, which sets the class-wide value. If the field is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        // Runs what the taps left queued (ButterKnife re-enables clicks on the next loop).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without this, a test that expects a guest, such as the log-in redirect, would still see
        // the previous test's session.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Returns the new user's id. The same id is the key in backend state, for example in follow
     * entries written as "follower:followee".
     */
    private int signIn(String name) {
        return WalletTest.signIn(backend, name);
    }

    /**
     * The fragment must already have a view: getView() is null before its view is created, and
     * this would throw a NullPointerException.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myEncountersListEachTabFromTheServer() throws Exception {
        int me = signIn("me");
        int both = backend.state.addUser("both");
        int fan = backend.state.addUser("fan");
        // "me" and "both" like each other, and "fan" only likes "me". The liked-me tab should
        // therefore list "both" and then "fan".
        MyPageRoutes.like(backend.state, me, both);
        MyPageRoutes.like(backend.state, both, me);
        MyPageRoutes.like(backend.state, fan, me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMeetActivity.class);
        intent.putExtra("type", "0");
        MyMeetActivity activity = Robolectric.buildActivity(MyMeetActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // There are three tabs while specialRemindSwitch is 0, its default, which the next test
        // restores in its finally block.
        assertEquals(3, pager.getAdapter().getCount());
        // "0" opens the third tab, the users who liked me.
        assertEquals(2, pager.getCurrentItem());

        // Picks the page by its int "type" argument rather than by position in the fragment list.
        // The intent extra was the String "0", but the fragment argument is an int.
        Fragment likesMe = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("type") == 0).findFirst().get();
        // Waits until the adapter reports 3 items, its count once the response has been bound.
        NetworkTest.waitFor(() -> list(likesMe).getAdapter().getItemCount() == 3);
        RecyclerView rows = list(likesMe);
        // A fixed 1000x2000 measure and layout pass makes the RecyclerView create its child rows.
        // Without it, getChildAt returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("both", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("fan", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(backend.requests.contains("GET /meet/my-meet-list"));
    }

    @Test
    public void myEncountersSpecialRemindTabFiltersByStatus() throws Exception {
        signIn("me");
        // The switch lives on a settings singleton, so it is reset in finally. Otherwise later
        // tests would see four tabs.
        settings.AppSettings.getInstance().specialRemindSwitch = 1;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMeetActivity.class);
            intent.putExtra("type", "3");
            MyMeetActivity activity = Robolectric.buildActivity(MyMeetActivity.class, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.vp_content);
            // With the switch on, a fourth tab is added, and the String "3" selects it at index 3.
            assertEquals(4, pager.getAdapter().getCount());
            assertEquals(3, pager.getCurrentItem());
            NetworkTest.waitFor(() -> activity.findViewById(R.id.ll_status_my_meet).getVisibility() == android.view.View.VISIBLE);
            assertEquals("喜欢时间", text(activity, R.id.tv_status_my_meet));

            // Counts the list loads before choosing a filter, so the wait below can tell a new
            // request apart from the earlier ones.
            long loads = backend.requests.stream().filter("GET /meet/my-meet-list"::equals).count();
            activity.findViewById(R.id.ll_status_my_meet).performClick();
            // The filter opens as a PopupWindow, and the application shadow exposes the most
            // recently shown one.
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            android.widget.LinearLayout options = popup.getContentView().findViewById(R.id.ll_options_meet_filter);
            // Child 1 is the second option. Its label replaces the status text, and the tabs
            // reload under it.
            options.getChildAt(1).performClick();
            assertEquals("最近上线", text(activity, R.id.tv_status_my_meet));
            // The tabs load again under the new status.
            NetworkTest.waitFor(() -> backend.requests.stream().filter("GET /meet/my-meet-list"::equals).count() > loads);
        } finally {
            settings.AppSettings.getInstance().specialRemindSwitch = 0;
        }
    }

    @Test
    public void myEncountersAskSignedOutUsersToLogIn() {
        // Makes the start explicitly signed out, so the activity redirects instead of loading.
        UserManager.getInstance().clearUser();
        MyMeetActivity activity = Robolectric.buildActivity(MyMeetActivity.class).setup().get();
        // getNextStartedActivity gives the intent the screen started, which must be the log-in
        // page. The screen also finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PersonHomeActivity openHome(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        // The uid extra is passed as a String, not an int.
        intent.putExtra("uid", String.valueOf(uid));
        return Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
    }

    /** A make-friends profile the editor accepts: one uploaded photo, gender, birthday and height. */
    private JSONObject friendInfo(String declaration) {
        // The JSON is built by concatenation, so a declaration containing a quote or a backslash
        // would break parsing. The single photo with status 1 is what lets the editor accept the
        // profile.
        return JSON.parseObject("{\"declaration\":\"" + declaration + "\","
                + "\"list\":{\"gender\":\"男\",\"birthday\":\"1990-01-01\",\"height\":\"175CM\"},"
                + "\"photos\":[{\"id\":5,\"key\":\"k5\",\"status\":1,\"url\":\"http://127.0.0.1/p5.jpg\",\"big_url\":\"http://127.0.0.1/p5.jpg\"}]}");
    }

    @Test
    public void personHomeShowsTheUserAndFollowsThem() throws Exception {
        int me = signIn("me");
        int anna = backend.state.addUser("anna");
        PersonHomeActivity activity = openHome(anna);
        NetworkTest.waitFor(() -> "anna".equals(text(activity, R.id.tv_title_username)));

        activity.findViewById(R.id.bt_care_top).performClick();
        // A successful follow turns the follow button into the chat button. The follow is stored
        // as "me:anna".
        NetworkTest.waitFor(() -> "聊天".equals(text(activity, R.id.bt_care_top)));
        assertTrue(backend.state.mypage.follows.contains(me + ":" + anna));
    }

    /** The fan count line of a home page's header. */
    private static String fans(PersonHomeActivity activity) {
        // Laid out at 1080x1920 so that the holder at position 0 exists.
        // findViewHolderForAdapterPosition returns null before any layout.
        RecyclerView header = activity.findViewById(R.id.rv_header);
        header.measure(0, 0);
        header.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder head = header.findViewHolderForAdapterPosition(0);
        // Returns "" while position 0 is missing or not the head holder, so waitFor keeps polling
        // instead of throwing.
        return head instanceof UserHeaderDelegateAdapter.HeadHolder ? ((UserHeaderDelegateAdapter.HeadHolder) head).fans.getText().toString() : "";
    }

    @Test
    public void followingFromPersonHomeCountsOneMoreFan() throws Exception {
        signIn("me");
        int anna = backend.state.addUser("anna");
        // bob already follows anna, so the count starts at 1. The tap must raise it to 2, not
        // merely set it to 1.
        backend.state.mypage.follows.add(backend.state.addUser("bob") + ":" + anna);
        PersonHomeActivity activity = openHome(anna);
        // The trailing space in the prefix keeps a count of 1 from also matching 10 or 12.
        NetworkTest.waitFor(() -> fans(activity).startsWith("粉丝 1 "));

        activity.findViewById(R.id.bt_care_top).performClick();
        NetworkTest.waitFor(() -> fans(activity).startsWith("粉丝 2 "));
    }

    @Test
    public void unfollowingFromPersonHomesSharePanelCountsOneFanLess() throws Exception {
        int me = signIn("me");
        int anna = backend.state.addUser("anna");
        // me already follows anna, so the share panel offers unfollow.
        backend.state.mypage.follows.add(me + ":" + anna);
        PersonHomeActivity activity = openHome(anna);
        NetworkTest.waitFor(() -> fans(activity).startsWith("粉丝 1 "));

        // Resets the debounce flag right before the share tap, so the tap is not dropped.
        enableClicks();
        activity.findViewById(R.id.rl_share).performClick();
        // The share panel is a Dialog. Its unfollow entry is expected to be visible here because
        // me follows anna.
        View unfollow = ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_unfollow);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        unfollow.performClick();
        NetworkTest.waitFor(() -> fans(activity).startsWith("粉丝 0 "));
        assertFalse(backend.state.mypage.follows.contains(me + ":" + anna));
        // The dialog's own follow flag must drop too, not only the server state and the fan count.
        assertFalse(activity.shareDialog.followed);
    }

    @Test
    public void personHomeRefusesToFollowWhoBlacklistedMe() throws Exception {
        int me = signIn("me");
        int anna = backend.state.addUser("anna");
        // The blacklist entry "anna:me" records that anna blocked me. The follow tap must then
        // stop at a toast, before any request is sent.
        backend.state.mypage.blacklist.add(anna + ":" + me);
        PersonHomeActivity activity = openHome(anna);
        NetworkTest.waitFor(() -> "anna".equals(text(activity, R.id.tv_title_username)));

        activity.findViewById(R.id.bt_care_top).performClick();
        assertEquals("对方拒绝了你的关注", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.requests.contains("POST /user/follow"));
    }

    @Test
    public void personHomeDataTabShowsTheProfile() throws Exception {
        int me = signIn("me");
        int anna = backend.state.addUser("anna");
        // Both users get a profile, and the tab must show anna's declaration, not the viewer's
        // "mine".
        backend.state.mypage.friendInfo.put(me, friendInfo("mine"));
        backend.state.mypage.friendInfo.put(anna, friendInfo("爱旅行"));
        PersonHomeActivity activity = openHome(anna);
        // Searches all fragments because the data tab's view and text exist only once its page is
        // created and the response is bound.
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DataListFragment && f.getView() != null
                        && "爱旅行".equals(((TextView) f.getView().findViewById(R.id.tv_declaration)).getText().toString())));
    }

    @Test
    public void personHomeHeaderScrollFollowsTheDataTabsPage() throws Exception {
        signIn("me");
        int anna = backend.state.addUser("anna");
        backend.state.mypage.friendInfo.put(anna, friendInfo("爱旅行"));
        PersonHomeActivity activity = openHome(anna);
        ScrollableLayout header = activity.findViewById(R.id.scrollableLayout);
        // Waits until the scrollable layout's helper holds the data tab's fragment as its current
        // container.
        NetworkTest.waitFor(() -> header.getHelper().getCurrentScrollableContainer() instanceof DataListFragment);
        // The collapsing header asks the shown tab's page (a BaseScrollFragment) for the view it scrolls.
        assertEquals(R.id.sv_root, header.getHelper().getCurrentScrollableContainer().getScrollableView().getId());
    }

    @Test
    public void editProfileSavesANewDeclaration() throws Exception {
        int me = signIn("me");
        backend.state.mypage.friendInfo.put(me, friendInfo("old words"));
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        NetworkTest.waitFor(() -> "old words".equals(text(editor, R.id.tv_description_content)));

        editor.findViewById(R.id.rl_declaration).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // Robolectric does not launch started activities, so the declaration editor is built by
        // hand from the captured intent.
        assertEquals("old words", intent.getStringExtra("DECLARATION"));
        DeclarationActivity declaration = Robolectric.buildActivity(DeclarationActivity.class, intent).setup().get();
        // The counter reads "(length/60)". "old words" has 9 characters, giving (9/60); "new"
        // gives (3/60).
        assertEquals("(9/60)", text(declaration, R.id.tv_count));
        ((EditText) declaration.findViewById(R.id.et_declaration)).setText("new");
        assertEquals("(3/60)", text(declaration, R.id.tv_count));
        // Finishing hands the text straight back to the editor: its label reads "new" before any
        // looper idle.
        declaration.findViewById(R.id.rl_finish).performClick();
        assertTrue(declaration.isFinishing());
        assertEquals("new", text(editor, R.id.tv_description_content));
        // Runs ButterKnife's queued re-enable, so the save tap that follows is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        editor.findViewById(R.id.ll_save).performClick();
        NetworkTest.waitFor(() -> "new".equals(backend.state.mypage.friendInfo.get(me).getString("declaration")));
        // The changed declaration goes to review.
        assertEquals(0, backend.state.mypage.friendInfo.get(me).getIntValue("declaration_status"));
    }

    @Test
    public void editProfileUploadsTheNewAvatar() throws Exception {
        int me = signIn("me");
        backend.state.mypage.friendInfo.put(me, friendInfo("hi"));
        // The editor is built only so that it receives bus events. The test waits until its
        // profile request has gone out.
        Robolectric.buildActivity(EditPersonInfoActivity.class).setup();
        NetworkTest.waitFor(() -> backend.requests.contains("GET /user/make-friends-info"));

        // The upload service reports a failed picture: nothing is sent.
        MyApplication.getBus().post(new avatarevents.UploadAvatarEvent("type_edit", false, ""));
        assertEquals("上传头像失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.requests.contains("POST /user/upload-avatar"));

        java.io.File face = java.io.File.createTempFile("face", ".jpg");
        // A small temp file whose path is what the success event carries for upload.
        java.nio.file.Files.write(face.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        MyApplication.getBus().post(new avatarevents.UploadAvatarEvent("type_edit", true, face.getPath()));
        NetworkTest.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar URL stored by the server must also become the signed-in user's avatar.
        assertEquals(backend.state.mypage.avatars.get(me), UserManager.getInstance().getUserData().getAvatar());
    }

    @Test
    public void editProfileWithoutPhotosIsNotSaved() throws Exception {
        // No friendInfo is seeded for this user, so the loaded profile has no photos.
        signIn("me");
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        NetworkTest.waitFor(() -> backend.requests.contains("GET /user/make-friends-info"));
        // Drains the looper so clicks are enabled again before the save tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        editor.findViewById(R.id.ll_save).performClick();
        assertEquals("交友照片没有上传哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.requests.contains("POST /meet/save-info"));
    }

    @Test
    public void editDatingNameSavesTheName() throws Exception {
        int me = signIn("me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDatingNameActivity.class);
        intent.putExtra("name", "old");
        EditDatingNameActivity activity = Robolectric.buildActivity(EditDatingNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_dating_name);

        // The length check runs on text change. One character shows the too-short toast and
        // disables save.
        name.setText("a");
        assertEquals("昵称不能少于2个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.findViewById(R.id.tv_save).isEnabled());

        // Two characters meet the minimum of 2, so save is enabled and the screen finishes once
        // the server stores the nickname.
        name.setText("小雨");
        activity.findViewById(R.id.tv_save).performClick();
        NetworkTest.waitFor(activity::isFinishing);
        assertEquals("小雨", backend.state.mypage.friendInfo.get(me).getString("nickname"));
    }

    @Test
    public void personInfoGuideCloses() {
        PersonInfoGuideActivity activity = Robolectric.buildActivity(PersonInfoGuideActivity.class).setup().get();
        activity.findViewById(R.id.iv_close_guide).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void identificationFinishedCountsDownAndReturns() {
        IdentificationFinishActivity activity = Robolectric.buildActivity(IdentificationFinishActivity.class).setup().get();
        // After 1.1 s the countdown text has updated at least once while the screen is still open.
        // After 6 s more it must have finished.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(text(activity, R.id.tv_countdown).endsWith("s后自动返回"));
        assertTrue(!activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPageHostsTheMyFragmentUnderTheMyModule() {
        // A deep link whose query carries pagettitle, spelled as the screen reads it.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("pelmevex://my?pagettitle=我"));
        intent.setClass(RuntimeEnvironment.getApplication(), MyActivity.class);
        MyActivity activity = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
        // Lets the fragment transaction commit before the container is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof MyFragment);
        assertEquals("my", activity.module.getType());
    }
}
