/*
 * Sends gifts from the gift dialog against a local BackendServer and checks the wallet and the
 * gift records that server keeps. startBackend seeds two gold-priced gifts, signs in alice and
 * adds bob as the recipient; each test then opens GiftDialog from a bare FragmentActivity, picks a
 * gift and a count, and polls with NetworkTest.waitFor, since the dialog loads and sends
 * asynchronously. A gold gift is charged straight away and replaced by GiftDisplayDialog; a cash
 * gift records an unpaid order and opens PayActivity, and the dialog posts a GiftSendEvent and
 * closes only after a payment EventMessage with code 9000 and that order id arrives on the bus.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.event.gift.GiftSendEvent;
import com.pelmevex.app89296.event.pay.EventMessage;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDisplayDialog;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import account.UserManager;
import backend.BackendServer;
import backend.WalletRoutes;

/**
 * Picking a gift and a count and sending it with the gold the backend stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private BackendServer backend;
    /**
     * Alice's user id, which the wallet accounts are keyed by.
     */
    private int uid;
    /**
     * Bob's user id, used as the gift's recipient.
     */
    private int bob;

    @Before
    public void startBackend() {
        // The user agreed to the privacy policy: the app starts its image library and the other SDKs.
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        backend = BackendServer.start();
        // Gold prices 10 and 50: every gold gift costs at least 10.
        addGift(1, "玫瑰", 10);
        addGift(2, "火箭", 50);
        uid = WalletTest.signIn(backend, "alice");
        // A local avatar URL for alice; one test sets it back to null.
        UserManager.getInstance().getUserData().setAvatar("http://127.0.0.1/avatar/" + uid + ".png");
        bob = backend.state.addUser("bob");
    }

    @After
    public void stopBackend() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Builds a gift priced in gold with a local cover URL and adds it to the server's gift list.
     */
    private void addGift(int gid, String name, int gold) {
        WalletRoutes.Gift gift = new WalletRoutes.Gift();
        gift.gid = gid;
        gift.name = name;
        gift.gold = gold;
        gift.cover = "http://127.0.0.1/gift/" + gid + ".png";
        backend.state.wallet.gifts.add(gift);
    }

    /** Opens the gift dialog on a user's home page, as PersonHomeActivity does, once its gifts came. */
    private FragmentActivity host;

    /**
     * Keeps the host in a field so tests can read its fragment manager and started intents; toUid
     * and targetId both point at bob, and the wait lasts until tv_rest, the balance, has text.
     */
    private GiftDialog openGiftDialog() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftDialog dialog = new GiftDialog();
        GiftSourceEntity source = new GiftSourceEntity();
        source.setType(4);
        source.setToUid(bob);
        source.setTargetId(bob);
        dialog.showDialog(host.getSupportFragmentManager(), source);
        NetworkTest.waitFor(() -> dialog.getView() != null
                && ((TextView) dialog.getView().findViewById(R.id.tv_rest)).getText().length() > 0);
        return dialog;
    }

    /**
     * Returns the parent of the first pager view whose text matches name; a name that is not shown
     * throws IndexOutOfBoundsException.
     */
    private static View giftCell(GiftDialog dialog, String name) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getView().findViewById(R.id.viewpager).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    /**
     * Sends a raw down/up pair at (0,0) through dispatchTouchEvent, so touch listeners run, which
     * performClick does not call.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aPickedGiftAndCountAreSentAndPaidFromTheGold() throws Exception {
        // 120 gold: two 火箭 at 50 each cost 100 and should leave 20.
        backend.state.wallet.account(uid).gold = 120;
        GiftDialog dialog = openGiftDialog();
        View root = dialog.getView();
        assertEquals("120", ((TextView) root.findViewById(R.id.tv_rest)).getText().toString());

        giftCell(dialog, "火箭").performClick();
        // One tap on the add control raises the count from 1 to 2.
        tap(root.findViewById(R.id.rl_add));
        NetworkTest.waitFor(() -> "2".equals(((TextView) root.findViewById(R.id.tv_gift_num)).getText().toString()));
        root.findViewById(R.id.btn_give).performClick();
        // The dialog removes itself once the send has gone through.
        NetworkTest.waitFor(() -> !dialog.isAdded());

        assertEquals(20, backend.state.wallet.account(uid).gold);
        WalletRoutes.SentGift sent = backend.state.wallet.sentGifts.get(0);
        assertEquals(2, sent.gid);
        assertEquals(2, sent.num);
        assertEquals(bob, sent.toUid);
        GiftDisplayDialog display = (GiftDisplayDialog) host.getSupportFragmentManager().findFragmentByTag("GiftDisplayDialog");
        assertEquals("alice", ((TextView) display.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("送出 火箭", ((TextView) display.getView().findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("×2", ((TextView) display.getView().findViewById(R.id.tv_gift_num)).getText().toString());
    }

    @Test
    public void tooLittleGoldShowsTheLowGoldDialogAndSendsNothing() throws Exception {
        // 5 gold is short of every gold gift, the cheapest being 10.
        backend.state.wallet.account(uid).gold = 5;
        GiftDialog dialog = openGiftDialog();
        dialog.getView().findViewById(R.id.btn_give).performClick();
        // The low-gold prompt is a ConfirmDialog; the gift dialog stays open and no gift is
        // recorded.
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isAdded());
        assertEquals(5, backend.state.wallet.account(uid).gold);
        assertTrue(backend.state.wallet.sentGifts.isEmpty());
        assertFalse(((TextView) dialog.getView().findViewById(R.id.btn_give)).getText().toString().equals("赠送中"));
    }

    /** Collects the gift events the dialog posts on the app's bus. */
    public static class SendEvents {
        /**
         * Events in the order the bus delivered them.
         */
        final ArrayList<GiftSendEvent> events = new ArrayList<>();

        public void onEvent(GiftSendEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aCashGiftGoesToPayAndIsSentOnlyOnceThePaymentReportsSuccess() throws Exception {
        // A cash-priced gift of 9.9 with no gold price.
        WalletRoutes.Gift cashGift = new WalletRoutes.Gift();
        cashGift.gid = 3;
        cashGift.name = "钻戒";
        cashGift.cash = new java.math.BigDecimal("9.9");
        cashGift.cover = "http://127.0.0.1/gift/3.png";
        backend.state.wallet.gifts.add(cashGift);
        SendEvents sendEvents = new SendEvents();
        // Registered so the test can see that nothing is posted before payment; unregistered once
        // the dialog has closed.
        MyApplication.getBus().register(sendEvents);
        GiftDialog dialog = openGiftDialog();
        giftCell(dialog, "钻戒").performClick();
        dialog.getView().findViewById(R.id.btn_give).performClick();
        // The order is recorded first and PayActivity starts after, so the two are awaited in
        // turn.
        NetworkTest.waitFor(() -> !backend.state.wallet.sentGifts.isEmpty());
        NetworkTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        WalletRoutes.SentGift order = backend.state.wallet.sentGifts.get(0);
        assertFalse(order.paid);
        android.content.Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayActivity receives the order id under "pay_info".
        assertEquals(order.orderId, pay.getStringExtra("pay_info"));
        assertTrue(dialog.isAdded());
        assertTrue(sendEvents.events.isEmpty());

        EventMessage paid = new EventMessage();
        // Code 9000 with the order id stands for a successful payment of that order.
        paid.setCode(9000);
        paid.setOrderId(order.orderId);
        MyApplication.getBus().post(paid);
        NetworkTest.waitFor(() -> !dialog.isAdded());
        MyApplication.getBus().unregister(sendEvents);
        assertEquals(1, sendEvents.events.size());
        assertEquals(order.orderId, sendEvents.events.get(0).getOrderId());
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("GiftDisplayDialog").isAdded());
    }

    @Test
    public void aUserWithoutAnAvatarSeesTheirSentGift() throws Exception {
        // Alice has no avatar, yet the display dialog still has to show the sent gift.
        UserManager.getInstance().getUserData().setAvatar(null);
        // Exactly 玫瑰's price of 10, so the send goes through.
        backend.state.wallet.account(uid).gold = 10;
        GiftDialog dialog = openGiftDialog();
        giftCell(dialog, "玫瑰").performClick();
        dialog.getView().findViewById(R.id.btn_give).performClick();
        NetworkTest.waitFor(() -> !dialog.isAdded());
        GiftDisplayDialog display = (GiftDisplayDialog) host.getSupportFragmentManager().findFragmentByTag("GiftDisplayDialog");
        assertEquals("送出 玫瑰", ((TextView) display.getView().findViewById(R.id.tv_gift_name)).getText().toString());
    }
}
