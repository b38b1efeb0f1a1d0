/*
 * Drives the wallet, cash detail, red packet and dialog screens under Robolectric against a
 * BackendServer that is started fresh for each test and stopped afterwards, with the app's user
 * cleared at the same time. Each test seeds the server's state directly (users, sessions,
 * balances, records, settings), builds an activity, then polls with NetworkTest.waitFor until the
 * asynchronous answer shows up in a view or field. signIn has to run before a screen is built,
 * because a screen built with no user is expected to go to login instead. A screen opened from
 * another is rebuilt from the Intent the first one started, so the extras under test are the ones
 * the app itself puts in.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.BindPhoneActivity;
import com.pelmevex.app89296.activity.VerifySetPayPwdActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.activity.My.RedPacketListActivity;
import com.pelmevex.app89296.activity.My.gift.CashDetailActivity;
import com.pelmevex.app89296.activity.coupon.CouponDesActivity;
import com.pelmevex.app89296.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app89296.fragment.adapter.RedPacketShareAdapter;
import com.pelmevex.app89296.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app89296.fragment.chat.sendPersonRedPacketFragment;
import com.pelmevex.app89296.wedgit.dialog.FinishTaskDialog;
import com.pelmevex.app89296.wedgit.dialog.GoldLowDialog;
import com.pelmevex.app89296.wedgit.dialog.PaySuccessDialog;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;
import backend.WalletRoutes;

/**
 * The wallet, gift, red packet and coupon screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Replaced inside a test when that test restarts the server, so stopBackend always stops
     * whichever instance is current.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // The user is cleared before the server stops so that no test starts with the previous
        // test's token still set in the app.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /** Signs a new user in on both sides: a session on the server, its token in the app. */
    static int signIn(BackendServer backend, String name) {
        // Both sides must agree: the server accepts the token only through the sessions map, and
        // the app sends the token taken from the stored UserDataEntity. The returned uid is the
        // key under which tests seed wallet accounts and records.
        int uid = backend.state.addUser(name);
        String token = "token-" + uid;
        backend.state.sessions.put(token, uid);
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(uid);
        user.setUsername(name);
        user.setToken(token);
        UserManager.getInstance().setUserData(user);
        return uid;
    }

    /**
     * Reads the current text of a TextView by id; it is used inside waitFor lambdas, so it is read
     * again on each poll.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalancesAndPullToRefreshReloadsThem() throws Exception {
        int uid = signIn(backend, "alice");
        backend.state.wallet.account(uid).balance = new BigDecimal("12.5");
        backend.state.wallet.account(uid).gold = 30;
        // The gold label comes from the site settings and not from resources, so the title view is
        // expected to show exactly this value.
        backend.state.baseSetting.put("goldName", "积分");

        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        // The balance is shown with two decimals, so 12.5 is expected as "12.50…"; startsWith
        // leaves room for any suffix after the number.
        NetworkTest.waitFor(() -> text(activity, R.id.tv_balance).startsWith("12.50"));
        assertEquals("30个", text(activity, R.id.tv_gold));
        assertEquals("积分", text(activity, R.id.tv_gold_title));
        assertTrue(backend.requests.contains("GET /wallet/detail"));
        // The page loads on create and on resume: the second answer comes before the balance changes.
        NetworkTest.waitFor(() -> backend.requests.stream().filter("GET /wallet/detail"::equals).count() == 2);
        // The pause and the idle of the main looper let the second answer's UI update run now.
        // Otherwise that update could land after the balance changes to 20 and the refresh check
        // could see a stale value.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        backend.state.wallet.account(uid).balance = new BigDecimal("20");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefreshlayout);
        // The listener is a private field, so reflection is used to call the same callback a pull
        // gesture would fire, with no touch events simulated.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        NetworkTest.waitFor(() -> text(activity, R.id.tv_balance).startsWith("20.00"));
    }

    @Test
    public void anUnreachableServerFailsTheWalletAndATapOnTheFailedPageRetries() throws Exception {
        signIn(backend, "alice");
        // Stopping the server before the screen is built makes the first load fail, which puts the
        // loading view into its failed state.
        backend.stop();
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        NetworkTest.waitFor(() -> activity.mLoadingView.isShowFailed());

        // The new server starts with empty state, so alice has to be signed in again to get a
        // session there; this also replaces the token stored in the app.
        backend = BackendServer.start();
        int uid = signIn(backend, "alice");
        backend.state.wallet.account(uid).balance = new BigDecimal("3");
        // The loading view's first child is the failure page; tapping it asks for the wallet
        // again, this time from the new server.
        activity.mLoadingView.getChildAt(0).performClick();
        NetworkTest.waitFor(() -> text(activity, R.id.tv_balance).startsWith("3.00"));
        // After a successful retry the loading view must be hidden entirely, not just out of its
        // failed state.
        assertFalse(activity.mLoadingView.isShowing());
    }

    @Test
    public void theWalletSendsASignedOutUserToLogin() {
        // No user is signed in here, because stopBackend cleared the previous test's user, so the
        // screen is expected to start login and finish itself.
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Adds a red packet record for the given user; in the test below, type 1 stands for sent
     * packets and type 2 for received ones.
     */
    private static void shareRecord(BackendServer backend, int uid, int type, String title, String money) {
        WalletRoutes.ShareRecord record = new WalletRoutes.ShareRecord();
        record.uid = uid;
        record.type = type;
        record.title = title;
        record.money = new BigDecimal(money);
        record.time = "2026-12-01";
        backend.state.wallet.shareRecords.add(record);
    }

    @Test
    public void theRedPacketRecordOpensTheShareTabWhoseHeaderSwitchesSentAndReceived() throws Exception {
        int uid = signIn(backend, "alice");
        shareRecord(backend, uid, 1, "sent one", "3");
        shareRecord(backend, uid, 1, "sent two", "4.5");
        shareRecord(backend, uid, 2, "got one", "1");
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        // The record entry opens the list with type 1, and the list is expected to open on the
        // pager page at index 1, the share tab.
        wallet.findViewById(R.id.cl_red_packet_record).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", 0));

        RedPacketListActivity list = Robolectric.buildActivity(RedPacketListActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp_content)).getCurrentItem());
        RedPacketShareAdapter adapter = list.adapter.shareFragment.adapter;
        NetworkTest.waitFor(() -> adapter.header != null);
        // The header total sums the sent records only: 3 + 4.5 = 7.50. The received record of 1 is
        // left out.
        assertEquals("7.50", adapter.header.getTotal());
        // The record added later comes first, so the list shows the newest entry at the top.
        assertEquals("sent two", adapter.dataList.get(0).getTitle());
        assertEquals(2, adapter.dataList.size());

        RecyclerView recycler = list.adapter.shareFragment.getView().findViewById(R.id.recyclerView);
        // Adapter position 0 is the header row, and its tv_type view toggles between sent and
        // received. After the toggle the total is recomputed from the single received record,
        // giving 1.00.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type).performClick();
        NetworkTest.waitFor(() -> adapter.type == 2);
        assertEquals("1.00", adapter.header.getTotal());
        assertEquals("got one", adapter.dataList.get(0).getTitle());
    }

    @Test
    public void cashDetailShowsTheTotalAndLinesOfItsType() throws Exception {
        int uid = signIn(backend, "alice");
        WalletRoutes.CashRecord record = new WalletRoutes.CashRecord();
        record.uid = uid;
        record.type = 1;
        record.title = "提现";
        record.num = new BigDecimal("8");
        backend.state.wallet.cashRecords.add(record);

        // cash_type 1 matches the record's type, so the record is counted in the total and listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashDetailActivity.class).putExtra("cash_type", 1);
        CashDetailActivity activity = Robolectric.buildActivity(CashDetailActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> "8.00".equals(text(activity, R.id.tv_total_num)));
        assertEquals(activity.getString(R.string.rmb_unit), text(activity, R.id.tv_unit));
        // One row for the single record plus one more row that the adapter adds.
        assertEquals(1 + 1, activity.adapter.getItemCount());
        // The only page has been loaded, so no further page is expected to be requested.
        assertTrue(activity.pageEnded);
    }

    @Test
    public void cashDetailWithNoLinesShowsTheEmptyPage() throws Exception {
        signIn(backend, "alice");
        // Built without a cash_type extra and with no records on the server, the list is empty and
        // the total shows 0.00 instead of being left blank.
        CashDetailActivity activity = Robolectric.buildActivity(CashDetailActivity.class).setup().get();
        NetworkTest.waitFor(() -> "empty".equals(activity.mLoadingView.getState()));
        assertEquals("0.00", text(activity, R.id.tv_total_num));
    }

    /**
     * A base envelope with status 1 and no story, custom cover or coupon; each test changes one of
     * these to select a different display mode.
     */
    private static EnvelopeDetail envelope() {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setBrand_name("Brand");
        detail.setAward_name("6.66");
        detail.setAward_name_unit("元");
        detail.setStatus(1);
        return detail;
    }

    /**
     * navToActivity packs the envelope into an Intent, and the detail screen is built from that
     * Intent, so the test covers the same extras the app passes along.
     */
    private static RewardRedPackDetailActivity openEnvelope(EnvelopeDetail detail) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RewardRedPackDetailActivity.navToActivity(host, detail, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(RewardRedPackDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aRewardRedPacketShowsItsStoryDefaultCoverOrCustomCover() {
        EnvelopeDetail story = envelope();
        EnvelopeDetail.MyImage image = new EnvelopeDetail.MyImage();
        image.url = "http://127.0.0.1/story.png";
        // A non-empty story list selects story mode: the brand image shows and the brand name
        // layout is hidden.
        story.setStory_items(Collections.singletonList(image));
        story.setStory_title("Story");
        RewardRedPackDetailActivity storyMode = openEnvelope(story);
        assertEquals(View.VISIBLE, storyMode.brandNameImage.getVisibility());
        assertEquals(View.GONE, storyMode.brandNameLayout.getVisibility());
        assertEquals("Story", text(storyMode, R.id.tv_story_title));

        RewardRedPackDetailActivity defaultCover = openEnvelope(envelope());
        assertEquals(View.GONE, defaultCover.brandNameImage.getVisibility());
        assertEquals(View.GONE, defaultCover.brandNameLayout.getVisibility());
        // With no story and no custom cover, the money text is the award name followed directly by
        // its unit.
        assertEquals("6.66元", text(defaultCover, R.id.tv_money));

        EnvelopeDetail custom = envelope();
        custom.setCustom_cover(1);
        RewardRedPackDetailActivity customCover = openEnvelope(custom);
        assertEquals(View.VISIBLE, customCover.brandNameLayout.getVisibility());
        assertEquals("Brand", text(customCover, R.id.tv_brand_name));
    }

    @Test
    public void anExpiredRedPacketHidesTheAwardAndACouponOneOpensTheCoupon() {
        EnvelopeDetail expired = envelope();
        // Status 7 is expected to hide the award amount and show the expiry text in its place.
        expired.setStatus(7);
        RewardRedPackDetailActivity activity = openEnvelope(expired);
        assertEquals(View.GONE, activity.moneyText.getVisibility());
        assertEquals(View.VISIBLE, activity.expireText.getVisibility());

        EnvelopeDetail withCoupon = envelope();
        EnvelopeDetail.AwardCoupon coupon = new EnvelopeDetail.AwardCoupon();
        coupon.setUser_coupon_id(42);
        // Coupon type 2 is expected to show the fixed label checked below.
        coupon.setType(2);
        coupon.setCash("10");
        withCoupon.setAward_coupon(coupon);
        RewardRedPackDetailActivity couponPacket = openEnvelope(withCoupon);
        assertEquals("现金核销券", text(couponPacket, R.id.tv_name_red_coupon));
        couponPacket.goToAccountLayout.performClick();
        // The coupon screen start is read from the application's shadow rather than from the
        // detail activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponDesActivity.class.getName(), next.getComponent().getClassName());
        // The coupon screen receives the user coupon id (42) under "coupon_id".
        assertEquals(42, next.getIntExtra("coupon_id", 0));
    }

    private static SendRedPacketActivity sendTo(int targetType) throws Exception {
        SendPacketEntity entity = new SendPacketEntity();
        entity.setTargetType(targetType);
        entity.setTargetId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", entity);
        SendRedPacketActivity activity = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup().get();
        // The form fragment is added after setup returns, so the helper waits until the container
        // holds one before handing back the activity.
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        return activity;
    }

    @Test
    public void sendingARedPacketOpensThePersonOrTheGroupForm() throws Exception {
        // The target type alone decides the form: chat gives the person form and group gives the
        // group form, while the target id stays 7 in both.
        SendRedPacketActivity person = sendTo(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
        assertTrue(person.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof sendPersonRedPacketFragment);
        SendRedPacketActivity group = sendTo(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
        assertTrue(group.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof sendGroupRedPacketFragment);
    }

    @Test
    public void sendingARedPacketWithoutItsEntityClosesTheScreen() {
        // Without the red_packet_entity extra, the screen finishes right away and never adds a
        // form.
        SendRedPacketActivity activity = Robolectric.buildActivity(SendRedPacketActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void theFinishTaskDialogShowsTheTaskAndItsButtonOpensThePage() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinishTaskDialog dialog = FinishTaskDialog.Factory.create(host).setTaskName("签到").setSuccessText("完成")
                .setDescription("+5 金币").setBottomAction("http://127.0.0.1/task");
        dialog.show();
        assertEquals("签到", ((TextView) dialog.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("+5 金币", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());

        dialog.findViewById(R.id.btn_bottom).performClick();
        // The bottom button opens the configured address in a new activity and passes it in the
        // "url" extra.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("http://127.0.0.1/task", page.getStringExtra("url"));
        // The dialog stays open after the bottom button; only the close icon dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLowGoldDialogClosesOnTheLeftAndOpensThePageOnTheRight() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        GoldLowDialog dialog = GoldLowDialog.Factory.create(host).setDescription("金币不足").setRightAction("http://127.0.0.1/gold");
        dialog.show();
        // The left button only dismisses the dialog and starts no activity.
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // The same dialog instance is shown again, so the right button is tested on a dialog that
        // has already been dismissed once.
        dialog.show();
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("http://127.0.0.1/gold", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePaySuccessDialogStaysOnAnOutsideTouchAndGoesOnBack() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PaySuccessDialog dialog = new PaySuccessDialog(host);
        dialog.show();
        // The dialog's root holds the success text as its first child, taken from the
        // live_pay_success string.
        assertEquals(host.getString(R.string.live_pay_success), ((TextView) dialog.root.getChildAt(0)).getText().toString());
        // A touch outside does not close it; the back key does, as checked next.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theWalletTipAsksANewUserToBindAPhoneThenToSetThePayPassword() throws Exception {
        int uid = signIn(backend, "alice");
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        // A user with neither a phone number nor a pay password gets tip type 1, the bind-phone
        // prompt.
        NetworkTest.waitFor(() -> activity.tipsType == 1);
        assertTrue(text(activity, R.id.tv_tips).contains("绑定手机号"));
        activity.findViewById(R.id.ll_tips).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AccountRoutes.Account account = new AccountRoutes.Account();
        account.uid = uid;
        account.username = "alice";
        account.phone = "13800000000";
        backend.state.accounts.accounts.put("alice", account);
        // This request and result code pair makes the wallet load again. The account now has a
        // phone, so the tip moves to type 2 and opens the pay password screen.
        activity.onActivityResult(100, 109, null);
        NetworkTest.waitFor(() -> activity.tipsType == 2);
        activity.findViewById(R.id.ll_tips).performClick();
        assertEquals(VerifySetPayPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        backend.state.wallet.account(uid).payPassword = "123456";
        // Once a pay password exists as well, the same reload hides the tip bar entirely.
        activity.onActivityResult(100, 109, null);
        NetworkTest.waitFor(() -> activity.findViewById(R.id.ll_tips).getVisibility() == View.GONE);
    }

    @Test
    public void theWalletOpensTheSitesGoldCentreAndShowsTheButtonsTheSiteOpens() throws Exception {
        int uid = signIn(backend, "alice");
        // openPay set to 1 is expected to hide the purchase button and show the recharge button
        // once the wallet data has arrived.
        backend.state.baseSetting.put("openPay", 1);
        MyWalletDetailActivity activity = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        NetworkTest.waitFor(() -> activity.walletData != null);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_purchase).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_recharge).getVisibility());

        activity.findViewById(R.id.ll_gold_center).performClick();
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The gold centre link is built on the app's host, and the consumption detail link ends
        // with the signed-in user's uid.
        assertTrue(url, url.startsWith(HostManager.HOST) && url.contains("gold/center"));
        activity.findViewById(R.id.tv_consumption_detail).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("uid=" + uid));
    }
}
