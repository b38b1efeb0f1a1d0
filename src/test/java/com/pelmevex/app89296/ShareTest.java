/*
 * Robolectric tests that drive the share panel and the share-into-chat flow against a local
 * BackendServer, which is started before each test and stopped after it. Each test builds a page,
 * waits with NetworkTest.waitFor until its data has arrived, opens the panel, and finds an option
 * icon by its title through option() before clicking it. The tests then check the backend state,
 * toasts, started intents, the clipboard or the EMClient chat manager. Teardown idles the main
 * looper first, so queued callbacks still run while the user and conversations exist, and only
 * then clears both so nothing leaks into the next test.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelmevex.app89296.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app89296.activity.Forum.ForumPlateActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.entity.forum.ForumShareEntity;
import com.pelmevex.app89296.wedgit.dialog.ShareChatDialog;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;

/**
 * The share panel (ShareDialog with the options of ShareManagerAdapter) as the pages open it, and
 * sharing into a chat (ChatRecentlyActivity and ShareChatDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Fresh for every test: tests seed users, boards and threads into its state, then read that
     * state back to check what an action did.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Runs whatever is still queued on the main thread before the signed-in user and the
        // conversations are removed below.
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        // Conversations live in the EMClient singleton, which outlives a single test; clearing
        // them keeps chatWithBen's conversation out of the next test's recent-chats list.
        EMClient.getInstance().chatManager().getAllConversations().clear();
        backend.stop();
    }

    /** The share panel of user uid's home page, opened by its share button once the page loaded. */
    private ShareDialog personSharePanel(int uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        intent.putExtra("uid", String.valueOf(uid));
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // The wait ends only when the title shows "anna", so callers must pass the uid of a user
        // added as "anna"; tapping share before the profile has loaded would act on an empty page.
        NetworkTest.waitFor(() -> "anna".equals(((TextView) activity.findViewById(R.id.tv_title_username)).getText().toString()));
        activity.findViewById(R.id.rl_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        return (ShareDialog) dialog;
    }

    /** The icon of the panel's option with this title (the adapter listens on the icon). */
    static View option(Dialog panel, String title) {
        RecyclerView list = panel.findViewById(R.id.rv_share_manager);
        // A RecyclerView has no child views until it is measured and laid out; the 3000 px exact
        // width gives room for the options to fit in one row, and only laid-out children are
        // searched below.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 3000, 400);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.text_title)).getText().toString())) {
                return item.findViewById(R.id.icon_share_cus);
            }
        }
        // A title that is not among the laid-out items fails the test here rather than returning
        // null to the caller.
        throw new AssertionError("no option " + title);
    }

    @Test
    public void aBoardsPanelCollectsTheBoard() throws Exception {
        // signIn returns the new user's uid, which is later looked up in the board's followers.
        int me = WalletTest.signIn(backend, "me");
        backend.state.addForum("5", "摄影");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPlateActivity.class);
        intent.putExtra("fid", "5");
        ForumPlateActivity activity = Robolectric.buildActivity(ForumPlateActivity.class, intent).setup().get();
        // Sharing waits for the board's page: until then a tap only says so.
        NetworkTest.waitFor(() -> {
            // The tap sits inside the wait, so it repeats until the board's page has loaded and a
            // tap finally opens a ShareDialog.
            activity.findViewById(R.id.icon_share).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });

        option(ShadowDialog.getLatestDialog(), "收藏").performClick();
        NetworkTest.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend recorded the signed-in user as a follower of board "5", and the panel closed
        // itself after the action.
        assertTrue(backend.state.forum.followers.get("5").contains(me));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void copyLinkPutsTheUsersPageOnTheClipboard() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        option(personSharePanel(anna), "复制链接").performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/wap-view/homepage/profile/" + anna, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpensTheReportPageForTheUser() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        ShareDialog panel = personSharePanel(anna);
        option(panel, "举报").performClick();
        // Lets the posted work of the tap run, so the report page has been started and the panel
        // dismissed before either is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), next.getComponent().getClassName());
        // The URL itself is the assertion message, so a failure shows which address was opened.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("wap/report?type=side&belong_id=" + anna));
        assertFalse(panel.isShowing());
    }

    @Test
    public void aPlatformSharesTheLinkThroughItsApp() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        ComponentName weixin = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        // Registers an activity that accepts plain-text ACTION_SEND under the button's target
        // package; without it the package manager would resolve no app for the share intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weixin);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weixin, filter);
        personSharePanel(anna).findViewById(R.id.tv_share_weixin).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertEquals("com.tencent.mm", next.getPackage());
        // Only the suffix is compared, so the check holds whatever host the link begins with.
        assertTrue(next.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wap-view/homepage/profile/" + anna));
    }

    @Test
    public void saveDownloadsTheVideoAndTheAuthorCanTurnItOff() throws Exception {
        WalletTest.signIn(backend, "me");
        // ChatRecentlyActivity serves only as a FragmentActivity host for a panel built by hand.
        FragmentActivity page = Robolectric.buildActivity(ChatRecentlyActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        LocalShareEntity video = new LocalShareEntity("http://127.0.0.1/v/1", null);
        video.setVideoUrl("http://127.0.0.1:1/v/1.mp4");
        ShareDialog panel = new ShareDialog.Builder(page, 8).build();
        panel.show(new ShareEntity(), video, null);

        option(panel, "保存到相册").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel closes as soon as the save option is tapped, before the download has finished.
        assertFalse(panel.isShowing());
        // the download dialog fetches the video (nothing answers at that address) and says how it went
        NetworkTest.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));

        // Another author's video whose download was turned off: the option only says so.
        video.setVideoAllow(0);
        // One above the signed-in uid is sure to be a different user, so the video counts as
        // another author's.
        video.setAuthorId(UserManager.getInstance().getUid() + 1);
        // The same panel and entity are shown again, now with download turned off.
        panel.show(new ShareEntity(), video, null);
        option(panel, "保存到相册").performClick();
        // This toast is checked at once with no wait, because the option refuses without going to
        // the network.
        assertEquals("作者已关闭下载功能", ShadowToast.getTextOfLatestToast());
    }

    /** What a thread's panel told its page: "deleted", "order 1", "filter 1", ... */
    private static class PageListener implements ShareDialog.OnShareListener {
        /**
         * Entries are appended in call order, so tests can compare the whole sequence exactly.
         */
        final List<String> told = new java.util.ArrayList<>();

        public void onRefresh() {
            told.add("refresh");
        }

        public void onOrderChanged(int order) {
            told.add("order " + order);
        }

        public void onFilterChanged(int filter) {
            told.add("filter " + filter);
        }

        public void onJumpPage() {
            told.add("jump");
        }

        public void onCollectChanged(int isCollect) {
            told.add("collect " + isCollect);
        }

        public void onDeleted() {
            told.add("deleted");
        }
    }

    /** A thread's panel as its page opens it: made with the thread's share and shown at once. */
    private static ShareDialog threadPanel(int tid, int canDelete, PageListener listener) {
        Activity page = Robolectric.buildActivity(ChatRecentlyActivity.class).setup().get();
        // The tid, title, link and canDelete (the seventh argument) are the only values the tests
        // vary; the deletion test passes 1.
        ForumShareEntity share = new ForumShareEntity(String.valueOf(tid), "old post", "http://127.0.0.1/t", "", "",
                0, canDelete, 1, 0, 0, 0, "");
        ShareDialog panel = new ShareDialog(page, share);
        panel.setOnShareListener(listener);
        assertTrue(panel.isShowing());
        return panel;
    }

    @Test
    public void theThreadPanelDeletesTheThreadAfterItsConfirm() throws Exception {
        WalletTest.signIn(backend, "me");
        // The thread's author is "me", the user who just signed in.
        ForumRoutes.Thread thread = ForumRoutes.addThread(backend.state, "1", 0, "old post", "me", 0);
        PageListener page = new PageListener();
        option(threadPanel(thread.tid, 1, page), "删除").performClick();

        // Tapping delete only opens a two-button confirm dialog; the delete request is sent only
        // after the confirm button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof Custom2btnDialog);
        ((Custom2btnDialog) confirm).getConfirmButton().performClick();
        // The listener hears "deleted" only after the server has answered, so the wait also covers
        // the request.
        NetworkTest.waitFor(() -> page.told.contains("deleted"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.forum.threads.isEmpty());
    }

    @Test
    public void theThreadPanelTellsThePageTheNewOrderAndFilter() throws Exception {
        PageListener page = new PageListener();
        // No sign-in and no thread on the backend: order and filter are reported to the listener
        // without the server.
        ShareDialog panel = threadPanel(1, 0, page);
        // The list goes oldest first and shows everyone's posts until the page says otherwise.
        option(panel, "正序查看").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each option tap closes the panel, so it is shown again before the next option is
        // searched for.
        panel.show();
        option(panel, "只看楼主").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The listener heard exactly two calls, in tap order: order 1 and then filter 1.
        assertEquals(java.util.Arrays.asList("order 1", "filter 1"), page.told);
        panel.show();
        // After the switch, the panel offers the opposite options, so it keeps the order and
        // filter it reported.
        assertNotNull(option(panel, "倒序查看"));
        assertNotNull(option(panel, "查看全部"));
    }

    /** A private conversation with user 77 whose last message came from them. */
    private static void chatWithBen() {
        EMMessage message = new EMMessage("m1", "77", "me", 1000);
        // The "from" attribute is the name the recent-chat row shows, which shareToFirstChat
        // asserts is "ben".
        message.setAttribute("from", "ben");
        message.setAttribute("fheadimg", "");
        // Passing true creates the conversation when it is absent, so the message always has a
        // conversation to go into.
        EMClient.getInstance().chatManager().getConversation("77", EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    /** The recent chats as the share panel's chat item opens them, and the share dialog of the first one. */
    private ShareChatDialog shareToFirstChat(Intent intent) {
        // setClass keeps the incoming intent's extras, whether they come from the panel's started
        // intent or from the test, and points the intent at the recent-chats page.
        intent.setClass(RuntimeEnvironment.getApplication(), ChatRecentlyActivity.class);
        ChatRecentlyActivity chats = Robolectric.buildActivity(ChatRecentlyActivity.class, intent).setup().get();
        RecyclerView list = chats.findViewById(R.id.rv_chat_recently);
        // Measuring and laying out the list makes its rows exist, so the first row can be read and
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals("ben", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chat_name)).getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its simple class name as fragment tag; this returns null when it
        // was never added, which the refusal tests allow.
        return (ShareChatDialog) chats.getSupportFragmentManager().findFragmentByTag(ShareChatDialog.class.getSimpleName());
    }

    @Test
    public void shareToChatSendsTheLinkAndTheNoteToTheChosenChat() throws Exception {
        WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        chatWithBen();
        personSharePanel(anna).findViewById(R.id.tv_share_chat).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRecentlyActivity.class.getName(), next.getComponent().getClassName());

        ShareChatDialog dialog = shareToFirstChat(next);
        View content = dialog.getView();
        assertEquals("ben", ((TextView) content.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) content.findViewById(R.id.et_content)).setText("看看这个");
        content.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("77", EMConversation.EMConversationType.Chat, false).getAllMessages();
        // Three messages: ben's inserted message first, then the shared link, then the typed note.
        assertEquals(3, sent.size());
        assertEquals("link", sent.get(1).getStringAttribute("msg_type", ""));
        assertTrue(sent.get(1).getStringAttribute("shareInfo", "").contains("homepage/profile/" + anna));
        assertEquals("看看这个", sent.get(2).getStringAttribute("content", ""));
        List<EMMessage> sentOut = EMClient.getInstance().chatManager().getSentMessages();
        // The same two messages, in the same order, are the last two the chat manager reports as
        // sent.
        assertEquals(sent.subList(1, 3), sentOut.subList(sentOut.size() - 2, sentOut.size()));
        // The dialog has removed itself once the send is done.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aPictureShareWithoutItsPictureIsRefused() throws Exception {
        WalletTest.signIn(backend, "me");
        chatWithBen();
        ShareEntity picture = new ShareEntity();
        picture.setTitle("a picture");
        picture.setImageUrl("");
        // Share type 2 marks a picture share in these tests, and the empty image URL is what makes
        // it refused.
        picture.setShareType(2);
        Intent intent = new Intent();
        intent.putExtra("entity", picture);

        ShareChatDialog dialog = shareToFirstChat(intent);
        assertEquals("图片地址不能为空", ShadowToast.getTextOfLatestToast());
        // A refused share either never adds the dialog or has already removed it.
        assertTrue(dialog == null || !dialog.isAdded());
        // Only ben's inserted message is in the conversation, so nothing was sent.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("77", EMConversation.EMConversationType.Chat, false).getAllMessages().size());
    }

    @Test
    public void aPictureShareWithANullAddressIsRefused() throws Exception {
        WalletTest.signIn(backend, "me");
        chatWithBen();
        ShareEntity picture = new ShareEntity();
        picture.setTitle("a picture");
        // The image URL is never set here, unlike the test above, which sets it to an empty
        // string.
        picture.setShareType(2);

        ShareChatDialog dialog = shareToFirstChat(new Intent().putExtra("entity", picture));
        assertEquals("图片地址不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog == null || !dialog.isAdded());
    }
}
