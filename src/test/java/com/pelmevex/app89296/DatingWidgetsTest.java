/*
 * Robolectric tests for the dating screens and widgets, run against an in-process BackendServer.
 * Each test starts a fresh server, with "alice" signed in as the host user. The visit and gift
 * helpers append records straight to the server's state, so its answers contain them.
 * openFootprints reaches the footprint screen through the same intent the deep-link route builds,
 * then lays out the list so its rows exist as child views. Server answers arrive asynchronously,
 * so tests poll with NetworkTest.waitFor before reading a list.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.My.DatingFootprintActivity;
import com.pelmevex.app89296.entity.MeetRecordListEntity;
import com.pelmevex.app89296.fragment.adapter.DatingFootprintAdapter;
import com.pelmevex.app89296.wedgit.LayerIconsAvatar;
import com.pelmevex.app89296.wedgit.adapter.MeetFilterAdapter;
import com.pelmevex.app89296.wedgit.dialog.live.BottomPopularityDialog;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.UserManager;
import app.deeplink.MeetVisitorRoute;
import backend.BackendServer;
import backend.LiveRoutes;
import backend.WalletRoutes;

/**
 * The dating widgets: the footprint list, the layered avatar, the meet filter.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingWidgetsTest {
    /**
     * A new server is started before each test and stopped after it, so state seeded by one test
     * never reaches another.
     */
    private BackendServer backend;
    /**
     * Alice's id: the host whose visitors and popularity the screens show.
     */
    private int uid;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        // signIn returns the new user's id; tests use it as the host of visits and the receiver of
        // gifts.
        uid = WalletTest.signIn(backend, "alice");
    }

    @After
    public void stopBackend() {
        // UserManager.getInstance() hands out one shared manager, so the user is cleared here or
        // the next test would start signed in.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    /**
     * Records one visit by visitor to host, stamped with the current time, in the server's state,
     * where the visitor-list answer reads it.
     */
    private void visit(int visitor, int host) {
        LiveRoutes.Visit visit = new LiveRoutes.Visit();
        visit.visitorUid = visitor;
        visit.hostUid = host;
        visit.time = System.currentTimeMillis();
        backend.state.live.visits.add(visit);
    }

    /**
     * createIntent needs a Context, so a bare activity is built first to serve as one.
     */
    private RecyclerView openFootprints() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new MeetVisitorRoute().createIntent(host, "meet_visitor?type=1", null);
        DatingFootprintActivity activity = Robolectric.buildActivity(DatingFootprintActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_dating_footprint);
        // A RecyclerView creates no child views until it has been measured and laid out; without
        // this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theFootprintListShowsTheVisitorsTheServerHolds() throws Exception {
        // Bob visits alice twice and carol once, and alice visits carol. Alice's list should show
        // two visitors, bob with a count of 2, and leave out the visit alice made.
        int bob = backend.state.addUser("bob");
        int carol = backend.state.addUser("carol");
        visit(bob, uid);
        visit(carol, uid);
        visit(bob, uid);
        visit(uid, carol);
        RecyclerView list = openFootprints();
        // Three items are the two visitor rows plus the footer; the third test shows that one
        // record plus the footer gives two children.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Laid out again because the rows arrived after the first layout.
        list.layout(0, 0, 1080, 1920);
        TextView firstName = list.getChildAt(0).findViewById(R.id.name_item_dating_footprint);
        TextView firstTimes = list.getChildAt(0).findViewById(R.id.num_item_dating_footprint);
        TextView secondName = list.getChildAt(1).findViewById(R.id.name_item_dating_footprint);
        assertEquals("bob", firstName.getText().toString());
        // Only the prefix with the visit count is checked; the text after the separator is not.
        assertTrue(firstTimes.getText().toString().startsWith("来访2次 · "));
        assertEquals("carol", secondName.getText().toString());
        assertTrue(backend.requests.contains("GET /meet/visitor-list"));
    }

    @Test
    public void aUserWithNoVisitorsSeesNoRowsNotEvenTheFooter() throws Exception {
        RecyclerView list = openFootprints();
        // Waiting for the request first keeps the zero-count check from passing before the answer
        // has arrived, when the adapter is empty anyway.
        NetworkTest.waitFor(() -> backend.requests.contains("GET /meet/visitor-list"));
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void recordsAddedToAFreshFootprintListShowWithTheFooter() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is built directly, with type 1 and a handler on the main looper, so no
        // screen or server is involved.
        DatingFootprintAdapter adapter = new DatingFootprintAdapter(host, 1, new Handler(Looper.getMainLooper()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // A minimal record that holds only a username, parsed with fastjson.
        adapter.addData(Collections.singletonList(JSON.parseObject("{\"user\":{\"data\":{\"username\":\"bob\"}}}", MeetRecordListEntity.class)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two children: the one record and the footer. The empty list above shows no footer at
        // all.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void theLayeredAvatarDrawsOneLayerPerBadge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LayerIconsAvatar avatar = new LayerIconsAvatar(host);
        // Three badge entries, all empty strings, should still give three layers.
        avatar.setAvatarAndIcons("http://127.0.0.1/a.png", new ArrayList<>(Arrays.asList("", "", "")));
        android.view.View icons = avatar.findViewById(R.id.iv_layer_icons);
        // The layered background is not set immediately, so the test polls until it becomes a
        // LayerDrawable.
        NetworkTest.waitFor(() -> icons.getBackground() instanceof LayerDrawable);
        assertEquals(3, ((LayerDrawable) icons.getBackground()).getNumberOfLayers());
    }

    /**
     * Builds one filter group: name is its key, desc its label, and each option gets its text as
     * both name and value.
     */
    private static MakeFriendsData.ListOptionsEntity group(String name, String desc, String... options) {
        MakeFriendsData.ListOptionsEntity group = new MakeFriendsData.ListOptionsEntity();
        group.setName(name);
        group.setDesc(desc);
        List<MakeFriendsData.OptionsEntity> list = new ArrayList<>();
        for (String option : options) {
            MakeFriendsData.OptionsEntity entity = new MakeFriendsData.OptionsEntity();
            entity.setName(option);
            entity.setVal(option);
            list.add(entity);
        }
        group.setOptions(list);
        return group;
    }

    @Test
    public void theMeetFilterReportsThePickedChoiceAndPlace() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picks = new ArrayList<>();
        // The filter starts at 浙江 and 杭州. The listener writes each report into picks in the order
        // it arrives, so the final assertion also checks order.
        MeetFilterAdapter adapter = new MeetFilterAdapter(host, "浙江", "杭州", new MeetFilterAdapter.FilterActionListener() {
            @Override
            public void onAddressSelected(String addr) {
                picks.add("place " + addr);
            }

            @Override
            public void onOptionSelected(MakeFriendsData.OptionsEntity bean) {
                picks.add("option " + bean.getVal());
            }

            // Menu taps are not part of this test.
            @Override
            public void onMenuClick(TextView tv) {
            }
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // The habitation group has no options and becomes the location row at position 0. The age
        // group, with two choices, is row 1.
        adapter.setData(Arrays.asList(group("habitation", "居住地"), group("age", "年龄", "18-25", "26-35")));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 holds its own RecyclerView of choices, which needs its own measure and layout. Its
        // child 1 is "26-35".
        RecyclerView choices = list.getChildAt(1).findViewById(R.id.rv_item_meet_filter);
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 400);
        choices.getChildAt(1).performClick();

        TextView place = list.getChildAt(0).findViewById(R.id.tv_location_item_meet_filter);
        assertEquals("浙江杭州", place.getText().toString());
        // Tapping the location row opens a dialog; typing 宁波 and confirming reports the province
        // joined with the new city.
        list.getChildAt(0).findViewById(R.id.ll_location_item_meet_filter).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_city_address)).setText("宁波");
        ((Button) dialog.findViewById(R.id.btn_confirm_address)).performClick();

        assertEquals(Arrays.asList("option 26-35", "place 浙江宁波"), picks);
        assertEquals("浙江宁波", place.getText().toString());
    }

    /**
     * Records a gift of num from one user to another in the server's wallet state. Like visits, it
     * is read from there when the server answers.
     */
    private void gift(int from, int to, int num) {
        WalletRoutes.SentGift sent = new WalletRoutes.SentGift();
        sent.fromUid = from;
        sent.toUid = to;
        sent.num = num;
        backend.state.wallet.sentGifts.add(sent);
    }

    @Test
    public void thePopularityDialogRanksWhoGaveTheMost() throws Exception {
        int bob = backend.state.addUser("bob");
        int carol = backend.state.addUser("carol");
        // Bob gives alice 5 + 1 = 6 and carol gives her 2. Carol's 9 go to bob, so they do not
        // count for alice.
        gift(carol, uid, 2);
        gift(bob, uid, 5);
        gift(bob, uid, 1);
        gift(carol, bob, 9);
        // a cash gift whose order waits for its payment gives no popularity yet
        gift(backend.state.addUser("dave"), uid, 50);
        // The last gift added, dave's 50, is marked unpaid, so dave gets no row.
        backend.state.wallet.sentGifts.get(backend.state.wallet.sentGifts.size() - 1).paid = false;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BottomPopularityDialog dialog = new BottomPopularityDialog(host, 1, uid, "", "alice");
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_bootom_goods);
        // Two rows: bob and carol, with dave left out.
        NetworkTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("alice", ((TextView) dialog.findViewById(R.id.tv_name_bootom_goods)).getText().toString());
        assertEquals("bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name_popularity)).getText().toString());
        // Bob's 6 is the sum of his two gifts to alice, 5 and 1, and it puts him ahead of carol's
        // 2.
        assertEquals("6", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num_popularity)).getText().toString());
        assertEquals("carol", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name_popularity)).getText().toString());
    }
}
