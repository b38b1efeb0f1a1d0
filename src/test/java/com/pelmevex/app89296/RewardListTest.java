/*
 * Tests the two reward lists under Robolectric against a local BackendServer. The dialog tests
 * seed gift definitions and sent gifts into the server's wallet state, then open RewardListDialog
 * on a bare FragmentActivity. They wait until the list request has been logged and loading has
 * ended, then lay the RecyclerView out at a fixed size and search its rows for text. The record
 * test needs no server: it binds one hand-built record to MyRewardBalanceAdapter in its own
 * RecyclerView, then checks the row text and the activity a click starts. Each test gets its own
 * server from startBackend, and stopBackend stops it.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app89296.fragment.adapter.MyRewardBalanceAdapter;
import com.pelmevex.app89296.wedgit.dialog.RewardListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import backend.WalletRoutes;

/**
 * The reward lists: the rewards a source got (RewardListDialog) and the user's reward records
 * (MyRewardBalanceAdapter). Nothing in the program opens either yet, so they are opened here directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardListTest {
    /**
     * Started anew for each test; tests add gifts through its state and read its request log to
     * know when the list was fetched.
     */
    private BackendServer backend;
    /**
     * Supplies the fragment manager the dialog is shown with and the context for the adapter test.
     */
    private FragmentActivity host;

    @Before
    public void startBackend() {
        ((MyApplication) RuntimeEnvironment.getApplication()).lateInit();
        backend = BackendServer.start();
        // setup() creates, starts and resumes the activity, so a dialog can be shown on it at
        // once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * A null cash leaves the gift with only its gold value, as gift 1 below. Cash is parsed as a
     * BigDecimal, so "6.60" keeps its two decimals.
     */
    private void addGift(int gid, int gold, String cash) {
        WalletRoutes.Gift gift = new WalletRoutes.Gift();
        gift.gid = gid;
        gift.gold = gold;
        gift.cash = cash == null ? null : new BigDecimal(cash);
        backend.state.wallet.gifts.add(gift);
    }

    /**
     * The server creates the giver by name. targetId is the source the gift went to, and paid
     * marks whether it is meant to count. Unpaid gifts and gifts to other targets are expected to
     * stay out of that source's list.
     */
    private void sendGift(String from, int gid, int num, int targetId, boolean paid) {
        WalletRoutes.SentGift sent = new WalletRoutes.SentGift();
        sent.fromUid = backend.state.addUser(from);
        sent.gid = gid;
        sent.num = num;
        // Matches the "type" argument 2 that openRewardList gives the dialog.
        sent.type = 2;
        sent.targetId = targetId;
        sent.paid = paid;
        backend.state.wallet.sentGifts.add(sent);
    }

    private RewardListDialog openRewardList(int sourceId) throws Exception {
        RewardListDialog dialog = new RewardListDialog();
        Bundle args = new Bundle();
        args.putInt("", sourceId);
        args.putInt("type", 2);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "reward");
        // Waits for the loading view to close as well as for the request, because the request can
        // be logged before its response has filled the list.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /reward/list")
                && !dialog.getLoadingView().isLoadingShowing());
        return dialog;
    }

    /**
     * The list is laid out at 720 by 1280 before searching, because RecyclerView creates and binds
     * row views only during layout. Without that, findViewsWithText would find nothing.
     */
    private static ArrayList<View> shown(RewardListDialog dialog, String text) {
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void theListShowsThePaidRewardsOfTheSource() throws Exception {
        // Gift 1 is worth 10 gold and has no cash; gift 2 has cash 6.60 and no gold.
        addGift(1, 10, null);
        addGift(2, 0, "6.60");
        // Source 77 gets alice's three of gift 1, bob's two of gift 2 and carol's unpaid one;
        // dave's gift goes to source 78.
        sendGift("alice", 1, 3, 77, true);
        sendGift("bob", 2, 2, 77, true);
        sendGift("carol", 2, 1, 77, false);
        sendGift("dave", 1, 1, 78, true);

        RewardListDialog dialog = openRewardList(77);

        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, shown(dialog, "bob").size());
        // bob sent two of gift 2 at 6.60 each, so 2 × 6.60 = 13.20 is shown with the cash unit.
        assertEquals(1, shown(dialog, "13.20元").size());
        assertEquals(1, shown(dialog, "alice").size());
        // alice sent three of gift 1 at 10 gold each, so 3 × 10 = 30 is shown with the gold unit.
        assertEquals(1, shown(dialog, "30金币").size());
        // carol's record is unpaid and dave's went to source 78, so neither name may appear.
        assertTrue(shown(dialog, "carol").isEmpty());
        assertTrue(shown(dialog, "dave").isEmpty());
    }

    @Test
    public void aSourceWithoutRewardsShowsTheEmptyView() throws Exception {
        // No gifts were seeded, so the server returns no rewards for source 77.
        RewardListDialog dialog = openRewardList(77);

        // With no rewards, the loading view stays visible in its empty state instead of hiding.
        assertEquals("empty", dialog.getLoadingView().getState());
        assertTrue(dialog.getLoadingView().isShowing());
    }

    @Test
    public void aRewardRecordShowsItsGiverAndOpensItsPai() {
        // The record is built by hand, so this test sends no request.
        MyRewardBalanceEntity.RewardUser user = new MyRewardBalanceEntity.RewardUser();
        user.setUsername("alice");
        MyRewardBalanceEntity.MyRewardBalanceData record = new MyRewardBalanceEntity.MyRewardBalanceData();
        record.setUser(user);
        record.setAmount("+5.00");
        record.setSourcetype(2);
        record.setSourceid(55);
        MyRewardBalanceAdapter adapter = new MyRewardBalanceAdapter(host, null, 0);
        adapter.setData(Collections.singletonList(record));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Attaching the list to the host and laying it out creates the single row as child 0.
        host.setContentView(list, new FrameLayout.LayoutParams(720, 1280));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View row = list.getChildAt(0);
        assertEquals("alice", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+5.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        // A click on the row opens PaiDetailActivity for the record's sourceid. The int 55 arrives
        // as the string extra "55".
        row.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("id"));
    }
}
