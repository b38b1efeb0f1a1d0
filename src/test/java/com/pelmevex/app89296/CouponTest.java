/*
 * Robolectric tests that drive the coupon screens against an in-process BackendServer whose wallet
 * state each test seeds directly. Before each test a fresh backend starts and alice is signed in,
 * and after it the user is cleared and the backend stopped. Tests add coupons through the coupon
 * helper, then open the activity, and poll with NetworkTest.waitFor because the screens load over
 * the network. rowsWithText looks inside one ViewPager page's RecyclerView for rows that show a
 * given text.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelmevex.app89296.activity.adapter.CouponPagerAdapter;
import com.pelmevex.app89296.activity.coupon.ConfirmCouponActivity;
import com.pelmevex.app89296.activity.coupon.CouponActivity;
import com.pelmevex.app89296.activity.coupon.CouponDesActivity;
import com.pelmevex.app89296.activity.coupon.CouponHistoryActivity;
import com.pelmevex.app89296.fragment.coupon.AllCouponFragment;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import account.UserManager;
import app.deeplink.CouponDetailLinkHandler;
import app.deeplink.MyCouponRouter;
import backend.BackendServer;
import backend.WalletRoutes;

/**
 * The coupon list, confirming a scanned coupon, and the coupon history with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private BackendServer backend;
    /**
     * Alice's user id, used as the owner of every coupon the helper creates.
     */
    private int uid;

    @Before
    public void startBackend() {
        // A new backend per test keeps seeded coupons and confirmers from carrying into the next
        // test.
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "alice");
    }

    @After
    public void stopBackend() {
        // UserManager is a process-wide singleton, so the signed-in user is cleared here or the
        // next test would start with it.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Appends a coupon to the backend's wallet and returns the same object, so later changes made
     * by the server show up in test assertions. Ids come from the shared nextId counter and are
     * unique within a test. The url embeds that id and is what the confirm screen is given.
     */
    private WalletRoutes.Coupon coupon(int type, String name, int status) {
        WalletRoutes.Coupon coupon = new WalletRoutes.Coupon();
        coupon.userCouponId = backend.state.nextId.incrementAndGet();
        coupon.uid = uid;
        coupon.type = type;
        coupon.name = name;
        coupon.status = status;
        coupon.url = "http://127.0.0.1/coupon/" + coupon.userCouponId;
        backend.state.wallet.coupons.add(coupon);
        return coupon;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCouponLinkOpensTheTabsWithTheUnusedCounts() throws Exception {
        // The titles count only status-1 coupons: three of those (two type 1, one type 3) give
        // "全部(3)", "实物核销券(2)" and "福利券(1)", and the status-2 coupon is not counted.
        coupon(1, "实物一", 1);
        coupon(1, "实物二", 1);
        coupon(3, "福利", 1);
        coupon(3, "用过的", 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the screen from host instead of returning an Intent, so the Intent is
        // taken from the shadow's started-activity queue and built by hand.
        new MyCouponRouter().handle(host, "mycoupon", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is set only after the async load, so reading it earlier would be null.
        NetworkTest.waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        QFSlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("全部(3)", tabs.getTitleView(0).getText().toString());
        assertEquals("实物核销券(2)", tabs.getTitleView(1).getText().toString());
        assertEquals("福利券(1)", tabs.getTitleView(3).getText().toString());
        // Hidden because alice is not in couponConfirmers; the next test adds her and expects it
        // visible.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_scan).getVisibility());
    }

    @Test
    public void aConfirmerSeesTheScanButton() throws Exception {
        backend.state.wallet.couponConfirmers.add(uid);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        NetworkTest.waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_scan).getVisibility());
    }

    @Test
    public void aScannedCouponIsShownAndConfirmed() throws Exception {
        backend.state.wallet.couponConfirmers.add(uid);
        WalletRoutes.Coupon coupon = coupon(2, "满100减10", 1);
        // The screen gets the coupon only through this url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmCouponActivity.class).putExtra("url", coupon.url);
        ConfirmCouponActivity activity = Robolectric.buildActivity(ConfirmCouponActivity.class, intent).setup().get();
        // A nonzero id marks that the coupon info has arrived.
        NetworkTest.waitFor(() -> activity.getUserCouponId() != 0);
        assertEquals("alice", text(activity, R.id.tv_user_name));
        assertEquals("满100减10", text(activity, R.id.tv_coupon_name));
        assertEquals("未核销", text(activity, R.id.tv_status));

        activity.findViewById(R.id.bt_confirm_coupon).performClick();
        NetworkTest.waitFor(activity::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // The backend changed status to 2 on the very object the helper returned.
        assertEquals(2, coupon.status);
    }

    @Test
    public void aCouponLinkTheServerDoesNotKnowClosesTheConfirmScreen() throws Exception {
        backend.state.wallet.couponConfirmers.add(uid);
        // No coupon was seeded for this url, so the server cannot find it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmCouponActivity.class).putExtra("url", "http://127.0.0.1/coupon/0");
        ConfirmCouponActivity activity = Robolectric.buildActivity(ConfirmCouponActivity.class, intent).setup().get();
        NetworkTest.waitFor(activity::isFinishing);
        assertEquals(0, activity.getUserCouponId());
        // Shows the screen closed after asking the server, not on a local check of the url.
        assertTrue(backend.requests.contains("GET /coupon/info"));
    }

    /**
     * getItem returns the page's fragment; its getView is null until the pager has created it, so
     * callers poll. FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text,
     * ignoring case.
     */
    private static ArrayList<View> rowsWithText(Activity activity, int page, String text) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View list = ((CouponPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void theHistoryTabsShowUsedAndExpiredCoupons() throws Exception {
        // Statuses 2, 4 and 1: tab 0 should list only the status-2 coupon, tab 1 only the status-4
        // one, and the status-1 coupon appears on neither.
        coupon(1, "用过的券", 2);
        coupon(1, "过期的券", 4);
        coupon(1, "没用的券", 1);
        CouponHistoryActivity activity = Robolectric.buildActivity(CouponHistoryActivity.class).setup().get();
        QFSlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("已使用", tabs.getTitleView(0).getText().toString());
        NetworkTest.waitFor(() -> rowsWithText(activity, 0, "用过的券").size() == 1);
        assertEquals(0, rowsWithText(activity, 0, "过期的券").size());

        // Clicking a tab title moves the pager, checked before waiting for that tab's rows.
        tabs.getTitleView(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        NetworkTest.waitFor(() -> rowsWithText(activity, 1, "过期的券").size() == 1);
        assertEquals(0, rowsWithText(activity, 1, "没用的券").size());
    }

    @Test
    public void theHistoryTabsShowTheirCouponsAgainAfterTheScreenIsRecreated() throws Exception {
        coupon(1, "用过的券", 2);
        ActivityController<CouponHistoryActivity> controller = Robolectric.buildActivity(CouponHistoryActivity.class).setup();
        // Recreate replaces the activity, so the search goes through controller.get() and the new
        // window. found is never cleared, so once a match is added the condition stays true.
        controller.recreate();
        ArrayList<View> found = new ArrayList<>();
        NetworkTest.waitFor(() -> {
            controller.get().getWindow().getDecorView().findViewsWithText(found, "用过的券", View.FIND_VIEWS_WITH_TEXT);
            return found.size() > 0;
        });
    }

    @Test
    public void aLaterHistoryPageWithNoDataEndsThePaging() throws Exception {
        // Seven rows fill positions 0 to 6, so scrolling to 7 brings the footer row into view.
        for (int i = 1; i <= 7; i++) {
            coupon(1, "用过的券" + i, 2);
        }
        CouponHistoryActivity activity = Robolectric.buildActivity(CouponHistoryActivity.class).setup().get();
        // "用过的券1" matches only the first coupon, because no name from 10 up exists to contain it.
        NetworkTest.waitFor(() -> rowsWithText(activity, 0, "用过的券1").size() == 1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        ((RecyclerView) ((CouponPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView)).scrollToPosition(7);
        NetworkTest.waitFor(() -> rowsWithText(activity, 0, "点击加载更多").size() == 1);
        // Swapped in after the first page has loaded, so only the next page request gets an empty
        // reply.
        backend.route("/coupon/history", request -> null);
        rowsWithText(activity, 0, "点击加载更多").get(0).performClick();
        NetworkTest.waitFor(() -> rowsWithText(activity, 0, "已经到底了").size() == 1);
    }

    @Test
    public void eachCouponTabListsItsCouponsAndARefreshUpdatesTheCounts() throws Exception {
        // Tab 0 should list both coupons, tab 1 only the type-1 one.
        coupon(1, "实物一", 1);
        coupon(2, "现金一", 1);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        NetworkTest.waitFor(() -> pager.getAdapter() != null);
        NetworkTest.waitFor(() -> rowsWithText(activity, 0, "现金一").size() == 1);
        assertEquals(1, rowsWithText(activity, 0, "实物一").size());
        pager.setCurrentItem(1);
        NetworkTest.waitFor(() -> rowsWithText(activity, 1, "实物一").size() == 1);
        assertEquals(0, rowsWithText(activity, 1, "现金一").size());

        // Added after the first load, so tab 1 shows it only once refreshed.
        coupon(1, "实物二", 1);
        AllCouponFragment tab = (AllCouponFragment) ((CouponPagerAdapter) pager.getAdapter()).getItem(1);
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly does what a pull gesture would without simulating touches.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        NetworkTest.waitFor(() -> rowsWithText(activity, 1, "实物二").size() == 1);
        QFSlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // After the refresh the tab title count rises from 1 to 2.
        NetworkTest.waitFor(() -> "实物核销券(2)".equals(tabs.getTitleView(1).getText().toString()));
    }

    @Test
    public void aTabWithNoCouponsShowsTheEmptyPage() throws Exception {
        // Only a type-1 coupon exists, so the page at index 2 receives no rows.
        coupon(1, "实物一", 1);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        NetworkTest.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(2);
        AllCouponFragment tab = (AllCouponFragment) ((CouponPagerAdapter) pager.getAdapter()).getItem(2);
        // mLoadingView is null until the fragment's view exists, hence the null check inside the
        // poll.
        NetworkTest.waitFor(() -> tab.mLoadingView != null && "empty".equals(tab.mLoadingView.getState()));
    }

    @Test
    public void theCouponDetailLinkShowsThatCoupon() throws Exception {
        // Status 2 should read "已使用", and the time line joins start and end with " - ".
        WalletRoutes.Coupon coupon = coupon(3, "满50减5", 2);
        coupon.startTime = "2026-12-01";
        coupon.endTime = "2026-12-31";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The returned Intent is ignored; the handler also starts the screen on host, which the
        // next line reads back.
        new CouponDetailLinkHandler().createIntent(host, "app://coupondetail?user_coupon_id=" + coupon.userCouponId, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CouponDesActivity activity = Robolectric.buildActivity(CouponDesActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> "满50减5".equals(text(activity, R.id.tv_coupon_name)));
        assertEquals("2026-12-01 - 2026-12-31", text(activity, R.id.tv_time));
        assertEquals("已使用", text(activity, R.id.tv_status));
    }

    @Test
    public void anotherUsersCouponIsNotShown() throws Exception {
        WalletRoutes.Coupon coupon = coupon(3, "别人的", 1);
        // Ownership moves to bob after creation, so alice's request must fail and the name field
        // stays empty.
        coupon.uid = backend.state.addUser("bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDesActivity.class).putExtra("coupon_id", coupon.userCouponId);
        CouponDesActivity activity = Robolectric.buildActivity(CouponDesActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> activity.mLoadingView.isShowFailed());
        assertEquals("", text(activity, R.id.tv_coupon_name));
    }
}
