package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    private int uid;
    private int bob;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        addGift(1, "玫瑰", 10);
        addGift(2, "火箭", 50);
        uid = WalletTest.signIn(backend, "alice");
        bob = backend.state.addUser("bob");
    }

    @After
    public void stopBackend() {
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private void addGift(int gid, String name, int gold) {
        WalletRoutes.Gift gift = new WalletRoutes.Gift();
        gift.gid = gid;
        gift.name = name;
        gift.gold = gold;
        backend.state.wallet.gifts.add(gift);
    }

    /** Opens the gift dialog on a user's home page, as PersonHomeActivity does, once its gifts came. */
    private GiftDialog openGiftDialog() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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

    private static View giftCell(GiftDialog dialog, String name) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getView().findViewById(R.id.viewpager).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aPickedGiftAndCountAreSentAndPaidFromTheGold() throws Exception {
        backend.state.wallet.account(uid).gold = 120;
        GiftDialog dialog = openGiftDialog();
        View root = dialog.getView();
        assertEquals("120", ((TextView) root.findViewById(R.id.tv_rest)).getText().toString());

        giftCell(dialog, "火箭").performClick();
        tap(root.findViewById(R.id.rl_add));
        NetworkTest.waitFor(() -> "2".equals(((TextView) root.findViewById(R.id.tv_gift_num)).getText().toString()));
        root.findViewById(R.id.btn_give).performClick();
        NetworkTest.waitFor(() -> !dialog.isAdded());

        assertEquals(20, backend.state.wallet.account(uid).gold);
        WalletRoutes.SentGift sent = backend.state.wallet.sentGifts.get(0);
        assertEquals(2, sent.gid);
        assertEquals(2, sent.num);
        assertEquals(bob, sent.toUid);
        assertEquals("送出 火箭 × 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooLittleGoldShowsTheLowGoldDialogAndSendsNothing() throws Exception {
        backend.state.wallet.account(uid).gold = 5;
        GiftDialog dialog = openGiftDialog();
        dialog.getView().findViewById(R.id.btn_give).performClick();
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isAdded());
        assertEquals(5, backend.state.wallet.account(uid).gold);
        assertTrue(backend.state.wallet.sentGifts.isEmpty());
        assertFalse(((TextView) dialog.getView().findViewById(R.id.btn_give)).getText().toString().equals("赠送中"));
    }
}
