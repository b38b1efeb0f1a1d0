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

import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.redpacket.SendRedPacketActivity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import backend.BackendServer;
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
        backend = BackendServer.start();
        uid = WalletTest.signIn(backend, "alice");
    }

    @After
    public void stopBackend() {
        PayService.setPaid(false);
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRedPacketTheWalletCannotCoverIsSentOnlyOnceThePayServicePaysItsOrder() throws Exception {
        SendPacketEntity packet = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 7);
        Intent send = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("red_packet_entity", packet);
        SendRedPacketActivity activity = Robolectric.buildActivity(SendRedPacketActivity.class, send).setup().get();
        NetworkTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        ((EditText) form.findViewById(R.id.et_amount)).setText("5");
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        form.findViewById(R.id.btn_send).performClick();
        NetworkTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        assertEquals("订单号：" + backend.state.wallet.redPackets.get(0).id, text(pay, R.id.tv_order));
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(pay.isFinishing());
        assertFalse(activity.isFinishing());

        PayService.setPaid(true);
        Robolectric.buildActivity(PayActivity.class, order).setup().get().findViewById(R.id.btn_pay).performClick();
        assertTrue(activity.isFinishing());
    }
}
