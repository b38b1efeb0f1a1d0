/*
 * Tests red packets against a BackendServer started for each test, with alice signed in. Envelopes
 * and wallet balances are put straight into the server's state; the send page is opened with a
 * SendPacketEntity naming the target, and its form fragment is filled and sent. Results are read
 * from balances and orders in the server's state, from rows the screens lay out, and from intents
 * they start. Conversations and the red packet switch are cleared after each test because they
 * live in singletons.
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

import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app89296.activity.My.RedPacketListActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app89296.entity.forum.ForumShareEntity;
import com.pelmevex.app89296.fragment.chat.sendGroupRedPacketFragment;
import com.pelmevex.app89296.fragment.packet.RedPacketActivitiesFragment;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import account.UserManager;
import backend.BackendServer;
import backend.WalletRoutes;
import settings.AppSettings;

/**
 * Sending red packets from the wallet, and the activity red packets of the red packet list.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private BackendServer backend;
    /**
     * Alice's user id, used as owner of her envelopes and as her wallet account.
     */
    private int uid;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "alice");
        // Cleared on both sides, so the chat test reads only the message it sends itself.
        ConversationManager.INSTANCE.clear();
    }

    @After
    public void stopBackend() {
        ConversationManager.INSTANCE.clear();
        // The share dialog shows its red packet option only with this switch set to 1; it goes
        // back to 0 here.
        AppSettings.getInstance().redPacketSwitch = 0;
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * An envelope with a fixed brand and the unit 元; status decides whether the row shows the
     * amount or the expired text.
     */
    private void envelope(int owner, String packetName, String award, int status) {
        WalletRoutes.Envelope envelope = new WalletRoutes.Envelope();
        envelope.uid = owner;
        envelope.brandName = "Brand";
        envelope.packetName = packetName;
        envelope.awardName = award;
        envelope.awardUnit = "元";
        envelope.status = status;
        backend.state.wallet.envelopes.add(envelope);
    }

    /**
     * The list screen is built with its default tab, and the tab fragment is taken from its
     * adapter.
     */
    private static RedPacketActivitiesFragment activitiesTab() {
        RedPacketListActivity list = Robolectric.buildActivity(RedPacketListActivity.class).setup().get();
        return list.adapter.activitiesFragment;
    }

    @Test
    public void theActivityTabListsTheUsersActivityPacketsAndARowOpensItsDetail() throws Exception {
        envelope(uid, "新年红包", "6.66", 1);
        envelope(uid, "周年红包", "1.00", 7);
        // Bob's envelope must not show up, so the tab waits for alice's two.
        envelope(backend.state.addUser("bob"), "别人的红包", "9.00", 1);
        RedPacketActivitiesFragment tab = activitiesTab();
        NetworkTest.waitFor(() -> tab.dataList.size() == 2);
        RecyclerView recycler = tab.getView().findViewById(R.id.recyclerView);
        // The recycler gets an exact 1080 by 1920 layout, otherwise it creates no view holders to
        // read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // The envelope added last is listed first; with status 7 it shows the expired text in
        // place of the amount.
        View newest = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周年红包", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已过期", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        // Status 1 shows the amount joined to its unit: 6.66 and 元 give 6.66元.
        assertEquals("6.66元", ((TextView) second.findViewById(R.id.tv_money)).getText().toString());

        // A row opens the detail page with the envelope as a serializable extra.
        second.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardRedPackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("新年红包", ((EnvelopeDetail) detail.getSerializableExtra("data")).getPacketName());
    }

    @Test
    public void anActivityTabWithoutPacketsShowsTheEmptyPage() throws Exception {
        RedPacketActivitiesFragment tab = activitiesTab();
        // With no envelopes the loading view ends in its empty state instead of a list.
        NetworkTest.waitFor(() -> "empty".equals(tab.mLoadingView.getState()));
    }

    private static SendRedPacketActivity openSend(int targetType, int targetId) throws Exception {
        SendPacketEntity entity = new SendPacketEntity(targetType, targetId);
        return openSend(new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", entity));
    }

    /**
     * Returns only after the form fragment is in its container and the main looper has run, so
     * form can fill the fragment straight away.
     */
    static SendRedPacketActivity openSend(Intent intent) throws Exception {
        SendRedPacketActivity activity = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup().get();
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills amount, count and message in that order and presses send; an empty string leaves the
     * field blank.
     */
    static sendGroupRedPacketFragment form(SendRedPacketActivity activity, String amount, String num, String msg) {
        sendGroupRedPacketFragment form = (sendGroupRedPacketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ((EditText) form.getView().findViewById(R.id.et_amount)).setText(amount);
        ((EditText) form.getView().findViewById(R.id.et_num)).setText(num);
        ((EditText) form.getView().findViewById(R.id.et_msg)).setText(msg);
        form.getView().findViewById(R.id.btn_send).performClick();
        return form;
    }

    @Test
    public void aPacketToAPersonIsPaidFromTheWalletAndShowsInTheChatAndTheRecords() throws Exception {
        // Balance 10 and a packet of 5 leave exactly 5, checked after the page finishes.
        backend.state.wallet.account(uid).balance = new BigDecimal("10");
        int bob = backend.state.addUser("bob");
        SendRedPacketActivity activity = openSend(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT, bob);
        // A packet to one person is sent with the count left blank.
        form(activity, "5", "", "给你的");
        NetworkTest.waitFor(activity::isFinishing);
        assertEquals(0, new BigDecimal("5").compareTo(backend.state.wallet.account(uid).balance));

        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", String.valueOf(bob)).putExtra("nickname", "bob").putExtra("headimagename", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = chat.findViewById(R.id.rv_chat);
        // The list is laid out 20000 pixels tall so the last row, the packet just sent, gets a
        // view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        View packetRow = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals("给你的", ((TextView) packetRow.findViewById(R.id.message_view)).getText().toString());

        // Type 1 opens the records screen; its share tab lists the packet and sums 5 into the
        // header total 5.00.
        Intent records = new Intent(RuntimeEnvironment.getApplication(), RedPacketListActivity.class).putExtra("type", 1);
        RedPacketListActivity list = Robolectric.buildActivity(RedPacketListActivity.class, records).setup().get();
        NetworkTest.waitFor(() -> list.adapter.shareFragment.adapter.header != null);
        assertEquals("给你的", list.adapter.shareFragment.adapter.dataList.get(0).getTitle());
        assertEquals("5.00", list.adapter.shareFragment.adapter.header.getTotal());
    }

    @Test
    public void aSharePacketFromTheThreadPanelThatTheWalletCannotCoverGoesToPayAndIsNotSent() throws Exception {
        // A balance of 1 cannot cover a packet of 20.
        backend.state.wallet.account(uid).balance = new BigDecimal("1");
        AppSettings.getInstance().redPacketSwitch = 1;
        android.app.Activity page = Robolectric.buildActivity(ChatRecentlyActivity.class).setup().get();
        // The share names thread 42, and the signed-in user is its author.
        ForumShareEntity share = new ForumShareEntity("42", "my post", "http://127.0.0.1/t", "", "", 0, 0, 1, 0, 0, 0, "");
        share.setAuthorId(uid);
        ShareTest.option(new ShareDialog(page, share), "添加分享红包").performClick();
        SendRedPacketActivity activity = openSend(shadowOf(page).getNextStartedActivity());
        // Twenty split into 4 packets with no message.
        form(activity, "20", "4", "");
        NetworkTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The server keeps the order but leaves it unpaid, and the page sends the user to
        // PayActivity with the order id as its pay info.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        WalletRoutes.RedPacket order = backend.state.wallet.redPackets.get(0);
        assertEquals(String.valueOf(order.id), pay.getStringExtra("pay_info"));
        assertFalse(order.paid);
        assertEquals(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, order.targetType);
        assertEquals(42, order.targetId);
        assertEquals(4, order.num);
        // A blank message is sent as the default wishing text.
        assertEquals("恭喜发财，大吉大利", order.msg);
        // Nothing is taken from the balance of 1, no share record exists, and the send page stays
        // open.
        assertEquals(0, BigDecimal.ONE.compareTo(backend.state.wallet.account(uid).balance));
        assertTrue(backend.state.wallet.shareRecords.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGroupPacketWithoutACountIsRefused() throws Exception {
        backend.state.wallet.account(uid).balance = new BigDecimal("10");
        // A group packet needs a count, and here the count field is left empty.
        SendRedPacketActivity activity = openSend(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 7);
        sendGroupRedPacketFragment form = form(activity, "5", "", "");
        // The send button is disabled while the request runs, so the test waits until it is
        // enabled again and a toast has been shown.
        NetworkTest.waitFor(() -> form.getView().findViewById(R.id.btn_send).isEnabled()
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        // The refusal takes nothing: the balance is still 10.
        assertEquals(0, BigDecimal.TEN.compareTo(backend.state.wallet.account(uid).balance));
        assertFalse(activity.isFinishing());
    }
}
