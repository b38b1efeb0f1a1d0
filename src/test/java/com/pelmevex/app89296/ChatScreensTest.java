/*
 * Robolectric tests for the chat area's secondary screens, each run against a fresh BackendServer
 * whose logged requests and stored state the tests both seed and check. Most tests sign in through
 * WalletTest.signIn and use the returned id to fill server state, then build an activity and wait
 * through idleUntil until its asynchronous load has filled a RecyclerView. layout gives lists a
 * fixed size so rows have view holders, and text reads a TextView's string.
 * deviceAtThePeoplesSquare grants location access and sets a last known GPS fix for the nearby and
 * place-search screens. Tests that touch the EMClient singleton clear its conversations at the
 * end, because that state outlives the test.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Chat.GroupQrCodeActivity;
import com.pelmevex.app89296.activity.Chat.NearbyActivity;
import com.pelmevex.app89296.activity.Chat.NewGroupAddressActivity;
import com.pelmevex.app89296.activity.Chat.PickAddressActivity;
import com.pelmevex.app89296.activity.Chat.UnfollowMessageActivity;
import com.pelmevex.app89296.activity.Chat.WalletDetailActivity;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgActivity;
import com.pelmevex.app89296.activity.My.privateMessage.MyPrivateMsgHistoryActivity;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import backend.BackendServer;

/**
 * The chat area's other screens: people nearby, the wallet's messages and a group's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        // A new server per test keeps users, messages and the request log from leaking between
        // tests.
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Sign-out happens even in tests that never signed in, so the user singleton is always
        // empty for the next test.
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        try {
            // NetworkTest.waitFor polls the condition until it holds; the list loads run off the
            // main thread, so the tests cannot read counts right after setup.
            NetworkTest.waitFor(condition);
        } catch (InterruptedException e) {
            // The interruption is rethrown as an AssertionError, so the test fails without every
            // test having to declare InterruptedException.
            throw new AssertionError(e);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(View view, int id) {
        // The cast throws if the id names a view that is not a TextView, which fails the test at
        // that point.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The app may read the location, and the device's last known one is 31.2304, 121.4737. */
    private static void deviceAtThePeoplesSquare() {
        // Without this grant the screens cannot read the fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow returns this fix as the GPS provider's last known location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void nearbyListsOthersNearestFirst() {
        // signIn returns the new user's id, which keys that user's position and the server's other
        // maps.
        int me = WalletTest.signIn(backend, "我");
        int far = backend.state.addUser("远处的人");
        int near = backend.state.addUser("隔壁的人");
        // The far user is about 0.07° of latitude and 0.13° of longitude from the device, while
        // the near one is 0.0001° and 0.0003° away, so the near one must be listed first.
        backend.state.chat.positions.put(far, new double[]{31.30, 121.60});
        backend.state.chat.positions.put(near, new double[]{31.2305, 121.4740});
        com.alibaba.fastjson.JSONObject profile = new com.alibaba.fastjson.JSONObject();
        profile.put("declaration", "周末一起爬山");
        // The near user's declaration is what the row shows as its content line.
        backend.state.mypage.friendInfo.put(near, profile);
        deviceAtThePeoplesSquare();

        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.nearby_recyclerView);
        // The wait ends on the adapter count, which reaches three only after the nearby response
        // has been bound.
        idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        layout(list);

        assertTrue(backend.requests.contains("GET /chat/nearby"));
        // Only far and near were given positions, so a position stored for me shows that the
        // screen sent the device's fix to the server.
        assertTrue(backend.state.chat.positions.containsKey(me));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("隔壁的人", text(first, R.id.tv_name));
        assertEquals("远处的人", text(second, R.id.tv_name));
        assertEquals("周末一起爬山", text(first, R.id.tv_content));
    }

    @Test
    public void nearbyClosesWhenSignedOut() {
        // No one is signed in here, so the screen must close before it asks the server for
        // anything.
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertFalse(backend.requests.contains("GET /chat/nearby"));
    }

    @Test
    public void walletDetailShowsTheWalletsMessages() {
        int me = WalletTest.signIn(backend, "我");
        backend.state.chat.addWalletMessage(backend.state, me, "充值成功", "你充值了10元");
        // This is added second and so is newer, which is why it must be row 0 and "充值成功" row 1.
        backend.state.chat.addWalletMessage(backend.state, me, "提现到账", "5元已到账");

        WalletDetailActivity activity = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        layout(list);

        assertTrue(backend.requests.contains("GET /wallet/messages"));
        assertEquals("提现到账", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("充值成功", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        // The time is shown as two-digit month-day and hour:minute, for example "11-14 22:13".
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        activity.findViewById(R.id.rl_clean).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The extras are the failure message, so a wrong url shows everything the page was started
        // with.
        assertTrue(String.valueOf(page.getExtras()), page.getStringExtra("url").endsWith("wallet/record?uid=" + me));
    }

    @Test
    public void groupQrCodeShowsTheGroupAndWaitsForTheCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class)
                .putExtra("group_name", "周末爬山群").putExtra("group_desc", "每周六早上集合");
        Activity activity = Robolectric.buildActivity(GroupQrCodeActivity.class, intent).setup().get();

        assertEquals("周末爬山群", text(activity.getWindow().getDecorView(), R.id.tv_group_name));
        assertEquals("每周六早上集合", text(activity.getWindow().getDecorView(), R.id.tv_group_desc));
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar is found by the Material library's own text id inside the window.
        TextView snackbar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Saving before the code has loaded only shows this loading message.
        assertEquals("二维码加载中~", snackbar.getText().toString());
    }

    @Test
    public void groupQrCodeIsSharedThroughAContentLink() {
        GroupQrCodeActivity activity = Robolectric.buildActivity(GroupQrCodeActivity.class).setup().get();
        // Setting the flag and path directly skips the code download, so sharing uses the file
        // already saved.
        activity.qrCodeLoaded = true;
        // Saved before: the share sends that picture.
        activity.savedPath = new File(Environment.getExternalStorageDirectory(), "Pictures/QR_CODE1.jpg").getPath();
        activity.findViewById(R.id.tv_share).performClick();

        // The share starts a chooser, and the real send intent is the one wrapped in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The picture goes out as a content URI, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /**
     * The "from" attribute is the name the row shows, and "followed" decides whether the message
     * belongs on the unfollowed list.
     */
    private static EMMessage emMessage(String id, String from, String to, long time, int followed) {
        EMMessage message = new EMMessage(id, from, to, time);
        message.setAttribute("from", "用户" + from);
        message.setAttribute("followed", followed);
        return message;
    }

    @Test
    public void unfollowedMessagesListAndClear() {
        WalletTest.signIn(backend, "我");
        String me = String.valueOf(UserManager.getInstance().getUid());
        // The current user must be me so these messages count as received by the signed-in user.
        EMClient.getInstance().setCurrentUser(me);
        EMClient.getInstance().chatManager().saveMessage(emMessage("e1", "3001", me, 1_700_000_000_000L, 0));
        // Only e1 has followed 0, so the list must hold just the message from 3001.
        EMClient.getInstance().chatManager().saveMessage(emMessage("e2", "3002", me, 1_700_000_060_000L, 1));

        UnfollowMessageActivity activity = Robolectric.buildActivity(UnfollowMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("用户3001", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));

        activity.findViewById(R.id.rl_clear_msg).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();

        // The clear runs only after the dialog's confirm button, and it removes the unfollowed
        // conversation while keeping the followed one with 3002.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("3001"));
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().containsKey("3002"));
        // The chat manager is a singleton, so its conversations are removed here to keep them out
        // of later tests.
        EMClient.getInstance().chatManager().getAllConversations().clear();
    }

    @Test
    public void newGroupAddressShowsThePickedPlace() {
        NewGroupAddressActivity activity = Robolectric.buildActivity(NewGroupAddressActivity.class).setup().get();
        activity.findViewById(R.id.tv_address).performClick();
        assertEquals(PickAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent picked = new Intent().putExtra("name", "人民广场").putExtra("latitude", "31.23").putExtra("longitude", "121.47");
        // The picker's result carries a place name plus latitude and longitude as strings, and the
        // screen writes the name into tv_address.
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, picked);

        assertEquals("人民广场", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void pickAddressAsksForSomethingToSearch() {
        PickAddressActivity activity = Robolectric.buildActivity(PickAddressActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.search_forum_Bar);
        // The search field is the bar's first child, since the bar has no id for the field itself.
        EditText input = (EditText) bar.getChildAt(0);

        // Input of spaces only counts as empty and gets the prompt toast instead of a search.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("请输入搜索内容……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickAddressSearchesAroundTheDevicesLocation() {
        // The search is made around this fix, so the device location is set before the screen
        // starts.
        deviceAtThePeoplesSquare();
        PickAddressActivity activity = Robolectric.buildActivity(PickAddressActivity.class).setup().get();
        EditText input = (EditText) ((ViewGroup) activity.findViewById(R.id.search_forum_Bar)).getChildAt(0);

        input.setText("咖啡");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The place search (a stand-in that finds no place) answered, so the list ends in "nothing more".
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        // With no places found, the only row is the footer, and its "nothing more" view is
        // visible.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_footer_nomore).getVisibility());
    }

    @Test
    public void privateMessagesOpenTheirHistory() {
        int me = WalletTest.signIn(backend, "我");
        int friend = backend.state.addUser("老同学");
        backend.state.chat.addPrivateMessage(backend.state, friend, me, "好久不见");
        // Messages go both ways, and the row shows the newer one, "最近好吗", under the friend's name.
        backend.state.chat.addPrivateMessage(backend.state, me, friend, "最近好吗");

        MyPrivateMsgActivity activity = Robolectric.buildActivity(MyPrivateMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("老同学", text(row, R.id.tv_name));
        assertEquals("最近好吗", text(row, R.id.tv_content));
        assertTrue(text(row, R.id.tv_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        row.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPrivateMsgHistoryActivity.class.getName(), history.getComponent().getClassName());
        // TOU_ID carries the other user's id, which the history screen uses to load the
        // conversation.
        assertEquals(String.valueOf(friend), history.getStringExtra(MyPrivateMsgHistoryActivity.TOU_ID));

        MyPrivateMsgHistoryActivity historyActivity = Robolectric.buildActivity(MyPrivateMsgHistoryActivity.class, history).setup().get();
        RecyclerView messages = historyActivity.findViewById(R.id.msg_history_recyclerView);
        // The wait ends when the adapter holds at least three items, after both messages in the
        // conversation have loaded.
        idleUntil(() -> messages.getAdapter().getItemCount() >= 3);
        layout(messages);
        assertEquals("好久不见", text(messages.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));
        assertEquals("最近好吗", text(messages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));
    }

    @Test
    public void anotherUsersHistoryIsRefused() {
        int a = backend.state.addUser("甲");
        int b = backend.state.addUser("乙");
        // addPrivateMessage returns the id of the conversation between 甲 and 乙, passed below as
        // plid.
        int plid = backend.state.chat.addPrivateMessage(backend.state, a, b, "悄悄话");
        // 丙 signs in after the message is stored, so the history request comes from someone
        // outside that conversation.
        WalletTest.signIn(backend, "丙");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPrivateMsgHistoryActivity.class)
                .putExtra(MyPrivateMsgHistoryActivity.TOU_ID, String.valueOf(a)).putExtra(MyPrivateMsgHistoryActivity.USERNAME, "甲")
                .putExtra("plid", String.valueOf(plid)).putExtra("icon", "");
        MyPrivateMsgHistoryActivity activity = Robolectric.buildActivity(MyPrivateMsgHistoryActivity.class, intent).setup().get();
        // Waiting for the logged request and then idling the main looper lets the response be
        // handled before the count is read.
        idleUntil(() -> backend.requests.contains("GET /message/private-history"));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView messages = activity.findViewById(R.id.msg_history_recyclerView);
        // Only one item is left, so neither message from the other users' conversation is shown.
        assertEquals(1, messages.getAdapter().getItemCount());
    }
}
