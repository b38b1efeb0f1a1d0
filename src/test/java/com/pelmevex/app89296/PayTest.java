/*
 * Robolectric tests for the pay page, setting the pay password, and the wallet's balance and
 * reward records against a local backend server. Before each test the application completes its
 * deferred setup with lateInit, a server starts and alice signs in, with her id kept in uid. After
 * each test PayService's paid flag is reset, the user is cleared and the server is stopped, in
 * that order. Helpers write gifts and paid red packets straight into backend.state.wallet, open a
 * record screen by clicking a wallet view and building the activity it started, and lay a list out
 * so its rows can be read.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.MyAssetDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.MyRewardDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.VerifySetPayPwdActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;
import backend.WalletRoutes;
import pay.PayService;

/**
 * The pay page, the pay password and the wallet's records against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private BackendServer backend;
    private int uid;

    @Before
    public void startBackend() {
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        backend = BackendServer.start();
        // alice is the signed-in user, and uid is her id for seeding wallet state.
        uid = WalletTest.signIn(backend, "alice");
    }

    @After
    public void stopBackend() {
        // PayService's paid flag is set statically, so a test that turns it on would otherwise
        // leave it on for the next one.
        PayService.setPaid(false);
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The wallet, once its data came, and the screen its view with the id opens. */
    private static android.app.Activity openFromWallet(int id, Class<? extends android.app.Activity> screen) throws Exception {
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        // The click is made only once the wallet's data has arrived; the next started intent is
        // then used to build the record screen.
        NetworkTest.waitFor(() -> wallet.walletData != null);
        wallet.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /** The list laid out, so its rows exist. */
    private static RecyclerView laidOut(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // An exact 1080 by 4000 size makes the list tall enough to lay out every seeded row, so
        // getChildAt(i) is the row at adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** num of a new gift (sold for cash, else for 10 gold) sent from user from to user to's content, as the gift route keeps it. */
    private void sentGift(int from, int to, String name, BigDecimal cash, int num, int type, int targetId, boolean paid) {
        WalletRoutes.Gift gift = new WalletRoutes.Gift();
        // Ids come from the shared nextId counter, so a gift id and an order id never collide.
        gift.gid = backend.state.nextId.incrementAndGet();
        gift.name = name;
        gift.cash = cash;
        // Every gift is worth 10 gold; two of one gift show as 20 gold in the reward row.
        gift.gold = 10;
        backend.state.wallet.gifts.add(gift);
        WalletRoutes.SentGift sent = new WalletRoutes.SentGift();
        sent.fromUid = from;
        sent.toUid = to;
        sent.gid = gift.gid;
        sent.num = num;
        sent.type = type;
        sent.targetId = targetId;
        sent.orderId = "G" + backend.state.nextId.incrementAndGet();
        sent.time = "2026-12-16 10:00:00";
        sent.paid = paid;
        backend.state.wallet.sentGifts.add(sent);
    }

    private WalletRoutes.RedPacket paidPacket(String amount) {
        WalletRoutes.RedPacket packet = new WalletRoutes.RedPacket();
        packet.id = backend.state.nextId.incrementAndGet();
        // Packets are always sent by the signed-in user and marked paid, so they count against her
        // balance.
        packet.fromUid = uid;
        packet.amount = new BigDecimal(amount);
        packet.paid = true;
        backend.state.wallet.redPackets.add(packet);
        return packet;
    }

    @Test
    public void aRedPacketTheWalletCannotCoverIsSentOnlyOnceThePayServicePaysItsOrder() throws Exception {
        // A red packet for a group with id 7.
        SendPacketEntity packet = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 7);
        Intent send = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", packet);
        SendRedPacketActivity activity = Robolectric.buildActivity(SendRedPacketActivity.class, send).setup().get();
        // The form fragment appears only after a response; idling the main looper lets its view
        // finish setting up before the fields are filled.
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        ((EditText) form.findViewById(R.id.et_amount)).setText("5");
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        // Sends 5 split into 2, an amount the wallet cannot cover, so an order is raised and the
        // pay page is started instead of the packet going straight out.
        form.findViewById(R.id.btn_send).performClick();
        NetworkTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        // The order number shown is the id of the red packet the server recorded.
        assertEquals("订单号：" + backend.state.wallet.redPackets.get(0).id, text(pay, R.id.tv_order));
        pay.findViewById(R.id.btn_pay).performClick();
        // While PayService is unpaid, the pay page closes but the send page stays open.
        assertTrue(pay.isFinishing());
        assertFalse(activity.isFinishing());

        PayService.setPaid(true);
        // A new pay page for the same order, with PayService now paying, lets the send page
        // finish.
        Robolectric.buildActivity(PayActivity.class, order).setup().get().findViewById(R.id.btn_pay).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWalletTipSetsThePayPasswordEnteredTwiceAndGoes() throws Exception {
        AccountRoutes.Account account = new AccountRoutes.Account();
        account.uid = uid;
        account.username = "alice";
        account.phone = "13800000000";
        // The account with a phone is registered under alice's name before the wallet loads; the
        // test then waits for tipsType 2, at which point tapping the tip starts the set-password
        // screen for a result.
        backend.state.accounts.accounts.put("alice", account);
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        NetworkTest.waitFor(() -> wallet.tipsType == 2);
        wallet.findViewById(R.id.ll_tips).performClick();
        ShadowActivity.IntentForResult set = shadowOf(wallet).getNextStartedActivityForResult();
        VerifySetPayPwdActivity page = Robolectric.buildActivity(VerifySetPayPwdActivity.class, set.intent).setup().get();
        LoginTest.type(page, R.id.et_password, "123456");
        // The second entry swaps the last two digits, so the mismatch toast shows and the page
        // stays open.
        LoginTest.type(page, R.id.et_password_again, "123465");
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        LoginTest.type(page, R.id.et_password_again, "123456");
        page.findViewById(R.id.btn_confirm).performClick();
        NetworkTest.waitFor(page::isFinishing);
        assertEquals("123456", backend.state.wallet.account(uid).payPassword);
        // The page's result code is handed back to the wallet by hand; on that result the tip is
        // hidden.
        shadowOf(wallet).receiveResult(set.intent, shadowOf(page).getResultCode(), null);
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void theAssetDetailListsThePacketsAndOrdersWithTheBalanceAfterEach() throws Exception {
        // Seeded oldest first: a paid packet of 2, an unpaid 9.9 gift, a paid packet of 3, and a
        // balance of 5.
        WalletRoutes.RedPacket first = paidPacket("2");
        sentGift(uid, 7, "钻戒", new BigDecimal("9.9"), 1, 4, 7, false);
        paidPacket("3");
        backend.state.wallet.account(uid).balance = new BigDecimal("5");

        MyAssetDetailActivity detail = (MyAssetDetailActivity) openFromWallet(R.id.tv_asset_detail, MyAssetDetailActivity.class);
        // Waits until the footer state is 1105, the value both record tests wait for once loading
        // ends.
        NetworkTest.waitFor(() -> detail.adapter.footerState == 1105);
        RecyclerView list = laidOut(detail);
        assertEquals("余额明细", text(detail, R.id.tv_title));
        // Rows run newest first, each with the balance after it. The packet of 3 leaves 5.00;
        // before it the balance was 5 + 3 = 8.00. The unpaid gift is marked pending and changes
        // nothing, so the packet of 2 also shows 8.00.
        String[][] rows = {{"发红包", "-3.00", "5.00", ""}, {"赠送礼物 钻戒×1", "-9.90", "8.00", "待支付"}, {"发红包", "-2.00", "8.00", ""}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
            assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.tv_tips)).getText().toString());
        }
        // The third row is the first packet; tapping it opens the balance detail with that
        // packet's id.
        list.getChildAt(2).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyAssetBalanceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.id, opened.getIntExtra("asset_detail_id", 0));
    }

    @Test
    public void theRewardRecordsListThePaidGiftsToTheUsersContentAndARowOpensIt() throws Exception {
        int bob = backend.state.addUser("bob");
        backend.state.mypage.avatars.put(bob, "/files/bob.jpg");
        // The paid gift and the unpaid gift both go to content 42 with type 1.
        sentGift(bob, uid, "玫瑰", null, 2, 1, 42, true);
        sentGift(bob, uid, "钻戒", new BigDecimal("9.9"), 1, 1, 42, false);
        // A gift to the person page is no reward of content: no row can open it.
        sentGift(bob, uid, "蛋糕", null, 1, 4, uid, true);

        MyRewardDetailActivity detail = (MyRewardDetailActivity) openFromWallet(R.id.tv_reward_detail, MyRewardDetailActivity.class);
        NetworkTest.waitFor(() -> detail.adapter.footerState == 1105);
        RecyclerView list = laidOut(detail);
        // Three gifts were sent, but only 2 rows are listed; the first row is the rose.
        assertEquals(2, detail.adapter.getItemCount());
        assertEquals("/files/bob.jpg", detail.adapter.items.get(0).getUser().getAvatar());
        View row = list.getChildAt(0);
        assertEquals("bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("打赏了玫瑰×2", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Ten gold for each rose, times two roses, gives 20.
        assertEquals("20金币", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(SystemPostActivity.class.getName(), opened.getComponent().getClassName());
        // The content id 42 is passed on as the String extra "tid".
        assertEquals("42", opened.getStringExtra("tid"));
    }
}
