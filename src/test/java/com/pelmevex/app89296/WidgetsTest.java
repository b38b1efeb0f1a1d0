/*
 * Exercises the shared widgets and dialogs as their callers reach them, under Robolectric and with
 * a BackendServer started for each test. setUp builds a MainTabActivity whose context hosts the
 * widgets that tests create by hand. Each test clicks through a widget and reads the result from
 * Robolectric's shadows (latest dialog, latest toast, next started activity) or from the app's own
 * stores. Tests that change singletons such as AppSettings, UserManager or the draft store put
 * them back before they end.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.EditPersonInfoActivity;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.fragment.WaitForPublishDraftFragment;
import com.pelmevex.app89296.databinding.LayoutPosterWatchMoreBinding;
import com.pelmevex.app89296.databinding.LayoutPrivilegedescrip1Binding;
import com.pelmevex.app89296.databinding.LayoutSetCoverBinding;
import com.pelmevex.app89296.databinding.LayoutProgressLoadingBinding;
import com.pelmevex.app89296.util.SmileUtils;
import com.pelmevex.app89296.wedgit.DraftDeleteDialog;
import com.pelmevex.app89296.wedgit.LinkClickMethod;
import com.pelmevex.app89296.wedgit.ListChoiceDialog;
import com.pelmevex.app89296.wedgit.MessageDialog;
import com.pelmevex.app89296.wedgit.ToastHelper;
import com.pelmevex.app89296.wedgit.custom.BottomReplayComponent;
import com.qianfanyun.base.entity.EveryButtonData;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import backend.BackendServer;
import draft.UploadDraftManager;
import settings.AppSettings;

/**
 * The shared widgets and dialogs as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private BackendServer backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // The resumed main tab activity serves only as the context for widgets constructed
        // directly in the tests.
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // AppSettings is a singleton, and one test sets uid 7 on it; resetting it keeps later
        // tests from running as that user.
        AppSettings.getInstance().uid = 0;
        backend.stop();
    }

    @Test
    public void aRefusedBoundPhoneShowsTheMessageDialogWhoseSecondButtonOpensTheAdminsChat() throws Exception {
        backend.route("/channel/channel-data", request -> {
            // Every channel-data request is refused with ret 1009 and this text, which the
            // MessageDialog must show.
            throw new BackendServer.ApiError(1009, "该手机号已绑定其他账号");
        });
        // This uid comes back later as the chat intent's "uid" extra, as the string "7".
        AppSettings.getInstance().uid = 7;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Tapping the fourth tab sends the channel-data request; its refusal is what opens the
        // dialog polled for next.
        main.tabBar.getChildAt(3).performClick();
        NetworkTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已绑定其他账号", dialog.contentView.getText().toString());

        // The cancel button both dismisses the dialog and starts ChatActivity.
        dialog.getCancelButton().performClick();
        assertFalse(dialog.isShowing());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
    }

    /**
     * callBack is "on" plus msg, so button("reply", 0) reports "onreply" when tapped. login 1
     * marks a button that needs a signed-in user.
     */
    private static EveryButtonData button(String msg, int login) {
        EveryButtonData data = new EveryButtonData();
        data.icon = "reply";
        data.msg = msg;
        data.login = login;
        data.callBack = "on" + msg;
        return data;
    }

    @Test
    public void theBottomReplyBarKeepsFiveButtonsAndHandsTapsToThePage() {
        List<EveryButtonData> buttons = new ArrayList<>();
        buttons.add(button("reply", 0));
        buttons.add(button("like", 1));
        // Seven buttons in all (reply, like, more0 to more4), but the bar shows only the first
        // five.
        for (int i = 0; i < 5; i++) {
            buttons.add(button("more" + i, 0));
        }
        List<String> called = new ArrayList<>();
        BottomReplayComponent bar = new BottomReplayComponent(activity);
        // The listener records only the callback name, so `called` lists the taps that reached the
        // page, in order.
        bar.setData(buttons, (type, args, callbackName) -> called.add(callbackName));

        assertEquals(5, bar.container.getChildCount());
        bar.buttons.get(0).performClick();
        assertEquals("onreply", called.get(0));
        // A button that needs a signed-in user opens the login screen instead.
        bar.buttons.get(1).performClick();
        // The tap on "like" added nothing, so only "onreply" is in the list.
        assertEquals(1, called.size());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An empty list, even with a null listener, hides the whole bar.
        bar.setData(new ArrayList<>(), null);
        assertEquals(android.view.View.GONE, bar.getVisibility());
    }

    @Test
    public void aLinkInTextIsMadeClickableAndATapBesideItClicksTheRow() {
        FrameLayout row = new FrameLayout(activity);
        boolean[] rowClicked = new boolean[1];
        row.setOnClickListener(v -> rowClicked[0] = true);
        TextView text = new TextView(activity);
        row.addView(text);
        SpannableStringBuilder shown = SmileUtils.getSmiledText(activity, "看看 www.example.com 吧", text, R.color.color_4c9ee8);
        text.setText(shown);

        URLSpan[] links = shown.getSpans(0, shown.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://www.example.com", links[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkClickMethod);

        // An ACTION_UP at (0, 0) lands on the first character, "看", which is outside the link.
        // LinkClickMethod therefore passes the tap to the parent row, which sets rowClicked[0].
        long now = SystemClock.uptimeMillis();
        LinkClickMethod.getInstance().onTouchEvent(text, (android.text.Spannable) text.getText(),
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(rowClicked[0]);
    }

    @Test
    public void theCustomToastShowsTheMessageInItsOwnView() {
        ToastHelper.getInstance().showToast(activity, "已保存");
        // ToastHelper's toast carries its own view; the message is read from its mytoastTv rather
        // than from the toast's text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.mytoastTv);
        assertEquals("已保存", message.getText().toString());
    }

    @Test
    public void theRemainingBindingsInflateTheirLayouts() {
        // Each binding must find its named view in its layout; a null field would mean that id is
        // missing from the layout.
        LayoutInflater inflater = LayoutInflater.from(activity);
        assertNotNull(LayoutPosterWatchMoreBinding.inflate(inflater).tvWatchMore);
        assertNotNull(LayoutProgressLoadingBinding.inflate(inflater).tvProgressbarMsg);
        assertNotNull(LayoutPrivilegedescrip1Binding.inflate(inflater).getRoot());
        assertNotNull(LayoutSetCoverBinding.inflate(inflater).rvChooseList);
    }

    @Test
    public void deletingADraftAsksFirstAndRemovesItOnlyOnConfirm() throws Exception {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(3);
        UserManager.getInstance().setUserData(user);
        // The draft is stored while user 3 is signed in. The finally block removes both the draft
        // and the signed-in user, so a failed assertion still leaves nothing behind.
        long draftId = UploadDraftManager.insertDraft(null, 0, "3", "草稿标题", "草稿内容", 0, "1", "社区", 0, "", "{}", 0);
        try {
            MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
            WaitForPublishDraftFragment waiting = (WaitForPublishDraftFragment) drafts.fragments.get(0);
            // The fragment loads its drafts and builds its adapter after setup, so the test polls
            // until the adapter exists.
            NetworkTest.waitFor(() -> waiting.draftAdapter != null);
            RecyclerView list = ((PullRefreshRecycleView) waiting.getView().findViewById(R.id.pull_recyclerView)).getRecycleView();
            // The RecyclerView creates view holders only after measure and layout; without this,
            // findViewHolderForAdapterPosition(0) returns null. 1080 by 2000 is just room enough
            // for the first row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete);

            delete.performClick();
            DraftDeleteDialog ask = (DraftDeleteDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定删除这条草稿吗？", ask.getContentText().getText().toString());
            // Cancelling closes the dialog and leaves the single draft in the store.
            ask.getCancelButton().performClick();
            assertFalse(ask.isShowing());
            assertEquals(1, UploadDraftManager.getDraftList(0).size());

            delete.performClick();
            DraftDeleteDialog confirm = (DraftDeleteDialog) ShadowDialog.getLatestDialog();
            // Confirming removes the draft from the store and from the adapter, leaving both with
            // 0 items.
            confirm.getOkButton().performClick();
            assertFalse(confirm.isShowing());
            assertEquals(0, UploadDraftManager.getDraftList(0).size());
            assertEquals(0, waiting.draftAdapter.getItemCount());
        } finally {
            // After a successful delete the draft is already gone; this covers the paths where an
            // assertion failed before it.
            UploadDraftManager.deleteDraft(draftId);
            UserManager.getInstance().clearUser();
        }
    }

    @Test
    public void aPickInTheListDialogReachesTheProfileEditorOnTheAppBus() {
        EditPersonInfoActivity edit = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // Tapping the stature row opens a ListChoiceDialog of heights, in which index 1 is
        // "150CM".
        edit.findViewById(R.id.rl_stature).performClick();
        ListChoiceDialog dialog = (ListChoiceDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals("150CM", list.getAdapter().getItem(1));

        // Picking index 1 closes the dialog, and the editor that opened it shows "150CM" in
        // tv_stature.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("150CM", ((TextView) edit.findViewById(R.id.tv_stature)).getText().toString());
    }
}
