/*
 * Robolectric tests for the dating screens run against a fresh BackendServer with alice signed in
 * and bob added as a second user. Tests seed gifts and greetings in backend state, open the
 * screens from link handlers or hand-built Intents, and poll with NetworkTest.waitFor for network
 * results. The gift helper writes sent-gift records, and rowsWithText counts matching rows in a
 * page fragment's RecyclerView.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.DatingCharmListActivity;
import com.pelmevex.app89296.activity.DatingGiftActivity;
import com.pelmevex.app89296.activity.DatingGiftPopularityActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app89296.activity.adapter.DatingCharmPagerAdapter;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.LikeJet.LikeNumber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import account.UserManager;
import app.deeplink.MeetCharmRankLinkHandler;
import app.deeplink.MyMeetGiftRoute;
import backend.BackendServer;
import backend.LiveRoutes;
import backend.WalletRoutes;

/**
 * The dating pages: the charm list, the gifts received and sent, the gift popularity, and saying hi.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingTest {
    private BackendServer backend;
    private int uid;
    /**
     * Bob's user id, the other party for gifts, greetings and the popularity screen.
     */
    private int bob;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "alice");
        bob = backend.state.addUser("bob");
    }

    @After
    public void stopBackend() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    @Test
    public void theCharmRankLinkOpensTheWeekAndTotalRanksOfTheUser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This handler returns the Intent rather than starting it; its uid extra is alice's id as
        // a string.
        Intent intent = new MeetCharmRankLinkHandler().createIntent(host, "meetcharmrank", null);
        assertEquals(String.valueOf(uid), intent.getStringExtra("uid"));
        DatingCharmListActivity activity = Robolectric.buildActivity(DatingCharmListActivity.class, intent).setup().get();
        DatingCharmPagerAdapter pages = (DatingCharmPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        assertEquals("周榜", pages.getPageTitle(0).toString());
        // Page 1 gets type 1 and the same uid in its fragment arguments.
        assertEquals(1, pages.getItem(1).getArguments().getInt("type"));
        assertEquals(String.valueOf(uid), pages.getItem(1).getArguments().getString("uid"));
    }

    /**
     * Records one gift from one user to another; gid should match a Gift in wallet.gifts for the
     * row to have a name.
     */
    private void gift(int from, int to, int gid, int num) {
        WalletRoutes.SentGift sent = new WalletRoutes.SentGift();
        sent.fromUid = from;
        sent.toUid = to;
        sent.gid = gid;
        sent.num = num;
        backend.state.wallet.sentGifts.add(sent);
    }

    /**
     * Throws if the fragment's view is not created yet; callers poll or check getView first. The
     * text match is a substring match.
     */
    private static int rowsWithText(Fragment page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getView().findViewById(R.id.recyclerView).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void myDatingGiftsShowWhatIReceivedAndWhatISent() throws Exception {
        WalletRoutes.Gift rose = new WalletRoutes.Gift();
        rose.gid = 1;
        rose.name = "玫瑰";
        backend.state.wallet.gifts.add(rose);
        int carol = backend.state.addUser("carol");
        // Two records from bob with 2 and 3 items give the total 5 and two rows; alice's gift to
        // carol must not appear among received ones.
        gift(bob, uid, 1, 2);
        gift(bob, uid, 1, 3);
        gift(uid, carol, 1, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MyMeetGiftRoute().createIntent(host, "mymeetgift", null);
        DatingGiftActivity activity = Robolectric.buildActivity(DatingGiftActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        DatingCharmPagerAdapter pages = (DatingCharmPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        Fragment received = pages.getItem(0);
        TextView total = received.getView().findViewById(R.id.tv_total_receive);
        // The total header and the list are checked together because either can fill first.
        NetworkTest.waitFor(() -> total.getText().length() > 0 && rowsWithText(received, "bob") == 2);
        assertEquals("共收到 5 礼物", total.getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The sent page's view may still be null right after switching, so the poll checks it.
        Fragment sent = pages.getItem(1);
        NetworkTest.waitFor(() -> sent.getView() != null && rowsWithText(sent, "carol") == 1);
        // Only alice's gift to carol is sent, so bob appears on no row.
        assertEquals(View.VISIBLE, sent.getView().findViewById(R.id.ll_get_gift).getVisibility());
        assertEquals(0, rowsWithText(sent, "bob"));
    }

    @Test
    public void theGiftPopularityRanksAskASignedOutUserToLogIn() {
        // setUp signed alice in; clearing her makes the screen treat the user as signed out.
        UserManager.getInstance().clearUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatingGiftPopularityActivity.class).putExtra("uid", String.valueOf(bob));
        DatingGiftPopularityActivity activity = Robolectric.buildActivity(DatingGiftPopularityActivity.class, intent).setup().get();
        DatingCharmPagerAdapter pages = (DatingCharmPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals(String.valueOf(bob), pages.getItem(0).getArguments().getString("uid"));

        // With no user, the action button opens LoginActivity and the screen stays open.
        activity.findViewById(R.id.action_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sayingHiSendsTheGreetingAndPastTheFreeOnesOffersMembership() throws Exception {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // Each free greeting waits until both the stored greets and the toast count reach i, so no
        // request overlaps the next. sent is copied because the lambda needs an effectively final
        // value.
        for (int i = 1; i <= LiveRoutes.FREE_GREETS; i++) {
            int sent = i;
            DatingHiUtil.INSTANCE.sayHi(bob, 1);
            NetworkTest.waitFor(() -> backend.state.live.greets.size() == sent && ShadowToast.shownToastCount() == sent);
        }
        assertEquals(top.getString(R.string.sayhi_success), ShadowToast.getTextOfLatestToast());
        // Greeting id 1 is stored with this text.
        assertEquals("你好，很高兴认识你", backend.state.live.greets.get(0).text);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // One greeting past FREE_GREETS should bring up a ConfirmDialog instead of a success
        // toast.
        DatingHiUtil.INSTANCE.sayHi(bob, 2);
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // The started activity is read from top, the only activity built in this test.
        assertEquals(PayMakeFriendsActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownGreetingSendsNothingAndShowsTheServersMessage() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // Greeting id 99 is unknown to the server, so nothing is stored and its message is shown
        // as the toast.
        DatingHiUtil.INSTANCE.sayHi(bob, 99);
        NetworkTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(backend.state.live.greets.isEmpty());
        assertEquals("招呼语不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLikeCounterIsAsWideAsItsDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LikeNumber counter = new LikeNumber(activity);
        android.graphics.Bitmap one = android.graphics.BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_like_num_1);
        android.graphics.Bitmap two = android.graphics.BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_like_num_2);
        counter.setNumber(12);
        // measure(0, 0) passes UNSPECIFIED specs. For 12 the width is the digit-1 bitmap width
        // plus the digit-2 width, and the height is the taller of the two.
        counter.measure(0, 0);
        assertEquals(one.getWidth() + two.getWidth(), counter.getMeasuredWidth());
        assertEquals(Math.max(one.getHeight(), two.getHeight()), counter.getMeasuredHeight());
        // Measuring again after 2 shows the width is recomputed for one digit, not kept from 12.
        counter.setNumber(2);
        counter.measure(0, 0);
        assertEquals(two.getWidth(), counter.getMeasuredWidth());
    }
}
