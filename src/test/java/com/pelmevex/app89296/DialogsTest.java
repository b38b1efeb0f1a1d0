/*
 * Robolectric tests that open the profile editor, a person page and a chat, trigger the dialog
 * each one shows, and check the dialog's text and what its buttons do. Each test gets a fresh
 * server and an empty conversation manager. Teardown idles the main looper before it clears
 * conversations, signs out and stops the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.fragment.person.DataListFragment;
import com.pelmevex.app89296.wedgit.CustomItemDialog;
import com.pelmevex.app89296.wedgit.OptionsDialog;
import com.pelmevex.app89296.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import backend.BackendServer;

/**
 * The dialogs that the profile editor, the person page and the chat show, and what their buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Started fresh in setUp and stopped in teardown.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
        // The conversation manager keeps conversations across tests; clearing it means the chat
        // test sees only the message it adds.
        ConversationManager.INSTANCE.clear();
    }

    @After
    public void stopBackend() {
        // Work still queued on the main looper runs before the shared state it may touch is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ConversationManager.INSTANCE.clear();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    @Test
    public void optionsDialogReportsThePickOnTheBus() throws Exception {
        WalletTest.signIn(backend, "me");
        EditPersonInfoActivity editor = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // The education choices come from the server, so the tap waits until the editor has stored
        // them.
        NetworkTest.waitFor(() -> editor.optionsByName.containsKey("education"));

        editor.findViewById(R.id.rl_education).performClick();
        OptionsDialog dialog = (OptionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        // Picks the second entry, at position 1 with id 1, which is expected to read 硕士.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The editor hears the pick through the app bus and shows the chosen option.
        assertEquals("硕士", ((TextView) editor.findViewById(R.id.tv_education)).getText().toString());
        // Picking an entry also closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void customItemDialogTellsAboutAPrivateAlbum() throws Exception {
        int me = WalletTest.signIn(backend, "me");
        int anna = backend.state.addUser("anna");
        // The signed-in user's own info is an empty object. Anna's has privacy_status 2 and two
        // photos.
        backend.state.mypage.friendInfo.put(me, JSON.parseObject("{}"));
        backend.state.mypage.friendInfo.put(anna, JSON.parseObject("{\"privacy_status\":2,"
                + "\"photos\":[{\"id\":5,\"url\":\"http://127.0.0.1/p5.jpg\"},{\"id\":6,\"url\":\"http://127.0.0.1/p6.jpg\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class);
        // The screen takes the uid as a string extra.
        intent.putExtra("uid", String.valueOf(anna));
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        // The photo list does not exist until the fragment has a view, so null is checked before
        // the row count.
        NetworkTest.waitFor(() -> photos(activity) != null && photos(activity).getAdapter().getItemCount() == 2);

        RecyclerView photos = photos(activity);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 300);
        // Tapping a photo of this private user shows a notice instead of the photo.
        photos.getChildAt(1).performClick();
        CustomItemDialog dialog = (CustomItemDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("对不起，该用户设置了隐私", dialog.getFirstText().getText().toString());
        assertEquals("知道了", dialog.getSecondText().getText().toString());
        dialog.getSecondText().performClick();
        assertTrue(!dialog.isShowing());
    }

    /**
     * Returns the photo list of the first DataListFragment that has a view, or null while none
     * does.
     */
    private static RecyclerView photos(PersonHomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_jiaoyou_photo);
            }
        }
        return null;
    }

    @Test
    public void aQuotedTextOpensInFullAndClosesOnTap() {
        // A reply whose ext holds, as JSON, the message it quotes, with the text 明天八点见.
        QfMessage reply = new QfMessage("m2", 1, "2001", "1", 1, 2, 2, 1_700_000_060_000L, "好", null, 0);
        reply.putExt("reference_message", "{\"id\":\"m1\",\"type\":1,\"content\":\"明天八点见\",\"ext\":{\"from_nickname\":\"我\"}}");
        // The message is put straight into the conversation's list before the chat opens, so it is
        // the row at position 0.
        ConversationManager.INSTANCE.getConversation("2001", 1).getMessageList().add(reply);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "2001").putExtra("nickname", "小王").putExtra("headimagename", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // An exact size of 1080 by 20000 gives every row room, so the view holder at position 0 is
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_chat_reference).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // DisplayTextDialog is a fragment, so it is looked up among the activity's fragments
        // rather than through ShadowDialog.
        DisplayTextDialog dialog = (DisplayTextDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DisplayTextDialog).findFirst().get();
        assertEquals("明天八点见", dialog.contentView.getText().toString());
        dialog.contentView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap and an idle pass, no DisplayTextDialog fragment is left.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DisplayTextDialog));
    }
}
