/*
 * Drives ChatActivity under Robolectric against the shared ConversationManager. Each screen test
 * seeds the PEER conversation's message list, launches the screen with an intent naming that peer
 * and lays out its RecyclerView. It then inspects rows, long-press popup menus, the clipboard,
 * toasts and the messages recorded by ImMessageSender. ConversationManager is cleared before and
 * after each test because any activity opening that conversation reuses the seeded list. Other
 * tests cover the chat client's unread count and notifications, the bus reload when the app
 * returns to the foreground, and the messages tab's conversation list.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.Chat.adapter.ChatActivityAdapter;
import com.pelmevex.app89296.fragment.ChatFragment;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Notification;
import android.app.NotificationManager;

import account.UserManager;
import backend.BackendServer;
import chat.ChatEvents;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: its message list, the long-press menu of a row, and sending a text.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Peer user id, used as the conversation key and as the from or to of every seeded message.
     */
    private static final String PEER = "2001";

    @Before
    public void clearChats() {
        ConversationManager.INSTANCE.clear();
    }

    @After
    public void forgetChats() {
        ConversationManager.INSTANCE.clear();
    }

    /**
     * Direct 0 gives a message received from PEER by user 1; any other value gives one sent from 1
     * to PEER. The timestamp grows by one minute per id number, so "m12" gives base + 12 * 60000;
     * ids must be a letter followed by digits or parseInt throws. Send status 2 matches what the
     * send test expects of a sent message.
     */
    private static QfMessage message(String id, int type, int direct, String content) {
        QfMessage message = new QfMessage(id, 1, direct == 0 ? PEER : "1", direct == 0 ? "1" : PEER, type, 2, 2,
                1_700_000_000_000L + Integer.parseInt(id.substring(1)) * 60_000L, content, null, direct);
        message.setSend_status(2);
        return message;
    }

    /**
     * Messages are added to the conversation before the activity starts so the adapter sees them.
     * Idling the main looper runs posted work. The explicit measure and layout over 1080x20000
     * binds every row so that row() can find its holder.
     */
    private static ChatActivity openChat(List<QfMessage> messages) {
        QfConversation conversation = ConversationManager.INSTANCE.getConversation(PEER, 1);
        conversation.getMessageList().addAll(messages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", PEER).putExtra("nickname", "小王").putExtra("headimagename", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return activity;
    }

    private static ChatActivityAdapter adapter(ChatActivity activity) {
        return (ChatActivityAdapter) ((RecyclerView) activity.findViewById(R.id.rv_chat)).getAdapter();
    }

    /**
     * Only rows bound by the latest layout pass have a holder; findViewHolderForAdapterPosition
     * returns null otherwise. That is why tests that change the list lay it out again before
     * calling this.
     */
    private static View row(ChatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static QfMessage withExt(QfMessage message, String key, String value) {
        message.putExt(key, value);
        return message;
    }

    /**
     * Reads the most recent PopupWindow and assumes its content view is a ViewGroup whose children
     * are all TextViews. It returns the item whose text equals the label and fails the test when
     * none matches.
     */
    private static TextView menuItem(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup bar = (ViewGroup) popup.getContentView();
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView item = (TextView) bar.getChildAt(i);
            if (label.contentEquals(item.getText())) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void messageListShowsEachKind() {
        List<QfMessage> messages = new ArrayList<>();
        messages.add(message("m1", 1, 0, "你好"));
        messages.add(message("m2", 1, 1, "在吗"));
        messages.add(message("m3", 2, 0, "{\"url\":\"https://img.example/a.jpg\",\"width\":300,\"height\":200}"));
        messages.add(withExt(message("m4", 1, 0, "名片"), "card", "{\"title\":\"二手房\",\"desc\":\"三室两厅\",\"right\":\"100万\"}"));
        messages.add(withExt(message("m5", 1, 0, "分享"), "shareInfo", "{\"shareType\":1,\"shareTitle\":\"好帖\",\"shareContent\":\"快来看\"}"));
        QfMessage notice = message("m6", 1, 0, "群主修改了群名称");
        // Chat type 2 turns this text into a group notice row instead of an ordinary received
        // text.
        notice.setChat_type(2);
        messages.add(notice);
        messages.add(withExt(withExt(message("m7", 1, 0, "模板"), "showType", "101"), "showData",
                "{\"title\":\"订单通知\",\"date\":\"12-16\",\"content\":\"已发货\"}"));
        messages.add(withExt(message("m8", 1, 0, "分类"), "classify_info", "{\"classify_info_content\":\"出租单间\"}"));
        // Type -1 marks a recalled message. The received one shows its own content, but the sent
        // one (m10) is expected to show the send_recall string instead of its text.
        messages.add(message("m9", -1, 0, "对方撤回了一条消息"));
        messages.add(message("m10", -1, 1, "在吗"));
        messages.add(message("m11", 4, 0, "{\"url\":\"https://video.example/v.mp4\",\"length\":75}"));
        messages.add(message("m12", 4, 1, "{\"url\":\"https://video.example/w.mp4\",\"length\":8}"));
        ChatActivity activity = openChat(messages);
        ChatActivityAdapter adapter = adapter(activity);

        // Expected view type per row, in the order added: received text 0, sent text 1, received
        // image 3, card 23, shareInfo 28, group notice 22, showType 101 template 37, classify_info
        // 33, both recalls 40, received video 9 and sent video 8.
        int[] types = {0, 1, 3, 23, 28, 22, 37, 33, 40, 40, 9, 8};
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        }
        assertEquals("你好", text(row(activity, 0), R.id.tv_chatcontent));
        assertEquals("在吗", text(row(activity, 1), R.id.tv_chatcontent));
        assertTrue(row(activity, 2).findViewById(R.id.iv_receive_Picture).getVisibility() == View.VISIBLE);
        assertEquals("二手房", text(row(activity, 3), R.id.title_text));
        assertEquals("三室两厅", text(row(activity, 3), R.id.desc_text));
        assertEquals("好帖", text(row(activity, 4), R.id.tv_share_title));
        assertEquals("群主修改了群名称", text(row(activity, 5), R.id.tv_group_notice));
        assertEquals("订单通知", text(row(activity, 6), R.id.tv_title));
        assertEquals("已发货", text(row(activity, 6), R.id.tv_content));
        assertEquals("出租单间", text(row(activity, 7), R.id.tv_content));
        assertEquals("对方撤回了一条消息", text(row(activity, 8), R.id.tv_recall));
        assertEquals(activity.getString(R.string.send_recall), text(row(activity, 9), R.id.tv_recall));
        // Video length in seconds is shown as minutes and zero-padded seconds, so 75 gives 1:15
        // and 8 gives 0:08.
        assertEquals("1:15", text(row(activity, 10), R.id.chatting_length_iv));
        assertEquals("0:08", text(row(activity, 11), R.id.chatting_length_iv));
    }

    @Test
    public void longPressCopiesAReceivedText() {
        List<QfMessage> messages = new ArrayList<>();
        messages.add(message("m1", 1, 0, "明天见"));
        ChatActivity activity = openChat(messages);

        // Long-pressing the text bubble, not the row, is what opens the popup menu that menuItem
        // reads.
        row(activity, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        menuItem("复制").performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressRecallsASentText() {
        List<QfMessage> messages = new ArrayList<>();
        QfMessage sent = message("m1", 1, 1, "发错了");
        messages.add(sent);
        ChatActivity activity = openChat(messages);

        row(activity, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        menuItem("撤回").performClick();
        // The recall does not show until the adapter's handler refreshes the list. So the test
        // sends MSG_REFRESH_LIST itself, runs the looper and lays the list out again before
        // reading the row.
        adapter(activity).mHandler.sendEmptyMessage(ChatActivityAdapter.MSG_REFRESH_LIST);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.layout(0, 0, 1080, 20000);

        // Recalling changes the seeded message object in place to type -1.
        assertEquals(-1, sent.getType());
        assertEquals(activity.getString(R.string.send_recall), text(row(activity, 0), R.id.tv_recall));
    }

    @Test
    public void sendsATypedText() {
        ChatActivity activity = openChat(new ArrayList<>());
        // The sender's record persists across tests, so the check is against its size before this
        // send rather than an absolute count.
        int before = ImMessageSender.INSTANCE.getSentMessages().size();

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("晚上一起吃饭");
        activity.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.layout(0, 0, 1080, 20000);

        List<QfMessage> sent = ImMessageSender.INSTANCE.getSentMessages();
        assertEquals(before + 1, sent.size());
        QfMessage message = sent.get(sent.size() - 1);
        assertEquals("晚上一起吃饭", message.getContent());
        assertEquals(PEER, message.getTo());
        // After sending, the message is recorded with status 2, shows as the first row, and the
        // input box is cleared.
        assertEquals(2, message.getSend_status());
        assertEquals("晚上一起吃饭", text(row(activity, 0), R.id.tv_chatcontent));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_chat_input)).getText().toString());
    }

    @Test
    public void aTextGoesToItsOwnChatWhenAnotherChatWasOpenedSince() {
        // A second chat with another peer is built after the first. The first screen's send must
        // still be addressed to PEER.
        ChatActivity first = openChat(new ArrayList<>());
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "2002").putExtra("nickname", "小李").putExtra("headimagename", "");
        Robolectric.buildActivity(ChatActivity.class, other).setup();

        ((EditText) first.findViewById(R.id.et_chat_input)).setText("还在吗");
        first.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<QfMessage> sent = ImMessageSender.INSTANCE.getSentMessages();
        assertEquals(PEER, sent.get(sent.size() - 1).getTo());
    }

    @Test
    public void anEmptyBoxSendsNothing() {
        ChatActivity activity = openChat(new ArrayList<>());
        int before = ImMessageSender.INSTANCE.getSentMessages().size();

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("   ");
        // Input of only spaces counts as empty: nothing is recorded as sent and no row is added.
        activity.findViewById(R.id.btn_chat_send).performClick();

        assertEquals(before, ImMessageSender.INSTANCE.getSentMessages().size());
        assertEquals(0, adapter(activity).getItemCount());
    }

    @Test
    public void theChatClientCountsAndNotifiesAReceivedMessage() {
        // Signs in as user 1 with account im_1 before initChatClient. Of the two messages then
        // received, only r1 from im_2001 is expected to add one unread and post the single
        // notification; r2 comes from im_1 itself.
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        me.setAccount("im_1");
        UserManager.getInstance().setUserData(me);
        ((MyApplication) RuntimeEnvironment.getApplication()).initChatClient();
        int unread = ChatEvents.instance.getUnreadCount();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // The notification is expected to summarise this image message (type 2) as the image label
        // in its text and to use the sender account im_2001 as its title.
        ImMessageSender.INSTANCE.receive(new QfMessage("r1", 1, "im_2001", "im_1", 2, 2, 1, 1_700_000_000_000L,
                "{\"url\":\"https://img.example/p.jpg\"}", null, 0));
        ImMessageSender.INSTANCE.receive(new QfMessage("r2", 1, "im_1", "im_2001", 1, 2, 1, 1_700_000_060_000L,
                "我自己发的", null, 1));
        // Signs out right after receiving, so later tests start with no user.
        UserManager.getInstance().clearUser();

        assertEquals(unread + 1, ChatEvents.instance.getUnreadCount());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("[图片]", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("im_2001", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Counts the chat list reloads asked for on the app's bus. */
    public static class ChatReloads {
        int count;

        /**
         * Counts every RefreshChatEvent posted while registered; the test registers it only around
         * the resume so earlier posts are not counted.
         */
        public void onEvent(RefreshChatEvent event) {
            count++;
        }
    }

    @Test
    public void aMessageThatCameWhileTheAppWasAwayReloadsTheChatsOnReturn() {
        // The screen is paused and stopped before the message arrives, so it arrives while the app
        // is in the background. Starting and resuming the screen is then expected to post exactly
        // one reload.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.pause().stop();
        ChatEvents.instance.onReceive(message("m1", 1, 0, "你好"));
        ChatReloads reloads = new ChatReloads();
        MyApplication.getBus().register(reloads);

        screen.start().resume();
        MyApplication.getBus().unregister(reloads);
        assertEquals(1, reloads.count);
    }

    @Test
    public void theMessagesTabNamesAChatTheUserStartedAndDropsItsUnreadOnceRead() {
        // Sending to PEER is expected to make the tab list that chat under the intent's nickname.
        // A later received message shows an unread count of 1, and opening the chat again hides
        // the badge.
        UserDataEntity me = new UserDataEntity();
        me.setUser_id(1);
        UserManager.getInstance().setUserData(me);
        ((MyApplication) RuntimeEnvironment.getApplication()).initChatClient();
        ChatFragment tab = ChatFragment.newInstance(0, "消息");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", PEER).putExtra("nickname", "小王").putExtra("headimagename", "");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ((EditText) chat.get().findViewById(R.id.et_chat_input)).setText("在吗");
        chat.get().findViewById(R.id.btn_chat_send).performClick();
        // The chat screen is destroyed before the reply arrives, so it is not open then, and the
        // badge check expects the reply as unread.
        chat.pause().stop().destroy();
        ImMessageSender.INSTANCE.receive(new QfMessage("r1", 1, PEER, "1", 1, 2, 1, System.currentTimeMillis(), "在", null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.getView().findViewById(R.id.rv_conversation);
        // measure(0, 0) is an unspecified measure; the fixed layout that follows binds the rows so
        // child 0 is the first conversation.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("小王", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("1", text(list.getChildAt(0), R.id.tv_unread));

        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        UserManager.getInstance().clearUser();
    }

    @Test
    public void longPressSavesAReceivedPicture() throws Exception {
        // Writes a small local file and uses its path as the picture url. Saving is expected to
        // put a file with the same name in the public Pictures directory and show the success
        // toast.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "chat_pic.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<QfMessage> messages = new ArrayList<>();
        messages.add(message("m1", 2, 0, "{\"url\":\"" + picture.getPath() + "\"}"));
        ChatActivity activity = openChat(messages);

        row(activity, 0).findViewById(R.id.iv_receive_Picture).performLongClick();
        menuItem("保存").performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        java.io.File album = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        assertTrue(new java.io.File(album, "chat_pic.png").isFile());
    }

    @Test
    public void longPressAddsABigExpression() {
        // Adding an expression goes through the local backend for the signed-in user and is
        // recorded per uid in its state. The finally block signs out and stops the backend
        // whatever the outcome.
        BackendServer backend = BackendServer.start();
        try {
            WalletTest.signIn(backend, "我");
            String face = "https://img.example/bigface/7.gif";
            List<QfMessage> messages = new ArrayList<>();
            messages.add(message("m1", 2, 0, "{\"url\":\"" + face + "\"}"));
            ChatActivity activity = openChat(messages);

            row(activity, 0).findViewById(R.id.iv_receive_Picture).performLongClick();
            // Both the popup and the success toast appear asynchronously, so the test polls for
            // them instead of checking at once.
            NetworkTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            menuItem("添加到表情").performClick();
            NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

            assertTrue(backend.state.chat.expressions.get(UserManager.getInstance().getUid()).contains(face));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            UserManager.getInstance().clearUser();
            backend.stop();
        }
    }

    @Test
    public void aQuotedMessageGoesWithTheNextText() {
        List<QfMessage> messages = new ArrayList<>();
        // from_nickname gives the name put before the quoted text, producing the reference line
        // "小王：几点出发" under the reply.
        messages.add(withExt(message("m1", 1, 0, "几点出发"), "from_nickname", "小王"));
        ChatActivity activity = openChat(messages);

        row(activity, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        menuItem("引用").performClick();
        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("八点");
        activity.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        list.layout(0, 0, 1080, 20000);

        List<QfMessage> sent = ImMessageSender.INSTANCE.getSentMessages();
        // The quote travels with the next sent message under the reference_message key, and the
        // reply becomes row 1 after the quoted row 0.
        assertTrue(sent.get(sent.size() - 1).containsKey("reference_message"));
        View reply = row(activity, 1);
        assertEquals("八点", text(reply, R.id.tv_chatcontent));
        assertEquals("小王：几点出发", text(reply, R.id.tv_reference));
    }
}
