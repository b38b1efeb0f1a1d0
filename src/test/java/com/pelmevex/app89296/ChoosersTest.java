/*
 * Exercises screens that hand a choice or an edit back to the screen that opened them, each
 * against a local BackendServer started before and stopped after every test. Each next screen is
 * rebuilt by hand from the intent its caller started, so a test walks from caller to chooser and
 * back. Results are then checked both on the caller's views and in the backend's state. Teardown
 * drains the main looper, resets publishMode to 0 and signs out, because these settings are shared
 * between tests.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.My.SetBakNameActivity;
import com.pelmevex.app89296.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app89296.newforum.activity.ChooseWatchLimitsActivity;
import com.pelmevex.app89296.newforum.activity.ForumPreviewActivity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.util.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import account.UserManager;
import backend.BackendServer;
import settings.AppSettings;

/**
 * The pickers and editors their callers wait on: the new editor's topic and watch-limit choosers, the remark name
 * of the share panel and the fans list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        MyPageTest.enableClicks();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        AppSettings.getInstance().publishMode = 0;
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** The new editor a signed-in user's publish link opens on board 5 (publish page style 2). */
    private NewForumPublishActivity openNewEditor() throws Exception {
        // Adds board 5 and signs in before routing, so the link opens the new editor under publish
        // mode 2. It then waits until the loading view hides, meaning the editor's items are
        // ready.
        backend.state.addForum("5", "摄影");
        WalletTest.signIn(backend, "ann");
        AppSettings.getInstance().publishMode = 2;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.routeUrl(host, "pelmevex://forumpublish?fid=5", false);
        NewForumPublishActivity editor = Robolectric.buildActivity(NewForumPublishActivity.class,
                LoginTest.nextStarted(host, NewForumPublishActivity.class)).setup().get();
        NetworkTest.waitFor(() -> !editor.mLoadingView.isShowing());
        return editor;
    }

    /** The editor's first text item. */
    private static EditText firstText(NewForumPublishActivity editor) {
        // Lays the list out so its children are bound. Child 1, not child 0, holds the first text
        // item, and that item's first child is the EditText.
        RecyclerView items = editor.findViewById(R.id.recyclerView);
        PaiPostTest.layOut(items, 1000, 2000);
        return (EditText) ((ViewGroup) items.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void theTopicChooserListsTheTopicsNewestFirstAndPutsTheChosenOneInThePost() throws Exception {
        // Topics are added in this order, and the chooser is expected to list the last added
        // first.
        backend.state.pai.topics.addAll(Arrays.asList("night market", "lanterns"));
        NewForumPublishActivity editor = openNewEditor();
        editor.findViewById(R.id.iv_huati).performClick();
        Pai_Publish_ChooseTopicActivity chooser = Robolectric.buildActivity(Pai_Publish_ChooseTopicActivity.class,
                LoginTest.nextStarted(editor, Pai_Publish_ChooseTopicActivity.class)).setup().get();
        ListView topics = chooser.findViewById(R.id.lv_select);
        NetworkTest.waitFor(() -> topics.getAdapter().getCount() == 2);
        assertEquals("lanterns", topics.getAdapter().getItem(0));

        // Tapping position 1 picks "night market". The chooser finishes and the editor inserts the
        // topic wrapped in # marks.
        shadowOf(topics).performItemClick(1);
        assertTrue(chooser.isFinishing());
        assertEquals("#night market#", firstText(editor).getText().toString());
    }

    @Test
    public void aPaidWatchLimitChosenForAPostSendsItsPublishingToTheOrder() throws Exception {
        NewForumPublishActivity editor = openNewEditor();
        editor.findViewById(R.id.tv_choose_watch_limit).performClick();
        ChooseWatchLimitsActivity limits = Robolectric.buildActivity(ChooseWatchLimitsActivity.class,
                LoginTest.nextStarted(editor, ChooseWatchLimitsActivity.class)).setup().get();
        ListView ranges = limits.findViewById(R.id.lv_select);
        // There are four watch ranges, with position 0 checked by default. Choosing position 3
        // sets the paid label, stores show_range "3" on the published post and makes publishing
        // start PayActivity with a positive pay_info.
        assertEquals(4, ranges.getAdapter().getCount());
        assertEquals(0, ranges.getCheckedItemPosition());

        shadowOf(ranges).performItemClick(3);
        assertTrue(limits.isFinishing());
        assertEquals("付费可见", ((TextView) editor.findViewById(R.id.tv_choose_watch_limit)).getText().toString());
        LoginTest.type(editor, R.id.et_title, "night market");
        firstText(editor).setText("noodles");
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_forum_preview).performClick();
        ForumPreviewActivity preview = Robolectric.buildActivity(ForumPreviewActivity.class,
                LoginTest.nextStarted(editor, ForumPreviewActivity.class)).setup().get();
        preview.findViewById(R.id.tv_preview_publish).performClick();
        // Publishing completes asynchronously; waiting until the preview finishes ensures the post
        // is already in the backend's state.
        NetworkTest.waitFor(preview::isFinishing);
        assertEquals("3", backend.state.forum.posts.values().iterator().next().getString("show_range"));
        assertTrue(LoginTest.nextStarted(preview, PayActivity.class).getIntExtra("pay_info", 0) > 0);
    }

    @Test
    public void theSharePanelsRemarkNameIsKeptAndShownOnTheUsersHomePage() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        intent.putExtra("uid", String.valueOf(anna));
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        TextView name = home.findViewById(R.id.tv_title_username);
        NetworkTest.waitFor(() -> "anna".equals(name.getText().toString()));
        home.findViewById(R.id.rl_share).performClick();
        ShareTest.option(ShadowDialog.getLatestDialog(), "设置备注").performClick();
        SetBakNameActivity remark = Robolectric.buildActivity(SetBakNameActivity.class,
                LoginTest.nextStarted(home, SetBakNameActivity.class)).setup().get();
        assertEquals("anna", ((EditText) remark.findViewById(R.id.et_bak_name)).getText().toString());

        // The trailing space is typed deliberately. The backend is expected to keep the trimmed
        // remark under the key "me:anna", and the home page shows it in full-width brackets and as
        // the title name.
        LoginTest.type(remark, R.id.et_bak_name, "Aunt Anna ");
        remark.findViewById(R.id.tv_bak_save).performClick();
        NetworkTest.waitFor(remark::isFinishing);
        assertEquals("Aunt Anna", backend.state.mypage.remarks.get(me + ":" + anna));
        assertEquals("（Aunt Anna）", ((TextView) home.findViewById(R.id.tv_title_bakname)).getText().toString());
        assertEquals("Aunt Anna", name.getText().toString());
    }

    @Test
    public void theFansListShowsTheUsersFollowingMeEachOpeningTheirHomePage() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        int bob = backend.state.addUser("bob");
        // Two follow records are stored in the backend, and the list is expected to load two rows
        // with anna first.
        backend.state.mypage.follows.add(anna + ":" + me);
        backend.state.mypage.follows.add(me + ":" + bob);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openFansList(host);
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
                LoginTest.nextStarted(host, MyFriendActivity.class)).setup().get();
        RecyclerView fans = friends.findViewById(R.id.recyclerView);
        NetworkTest.waitFor(() -> fans.getAdapter().getItemCount() == 2);
        PaiPostTest.layOut(fans, 1000, 2000);
        assertEquals("anna", ((TextView) fans.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping a fan's row starts that user's home page with the uid passed as a string extra.
        fans.getChildAt(0).performClick();
        assertEquals(String.valueOf(anna), LoginTest.nextStarted(friends, PersonHomeActivity.class).getStringExtra("uid"));
    }
}
