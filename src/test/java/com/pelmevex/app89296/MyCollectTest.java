/*
 * Exercises the collection screen's folder tab against a BackendServer started fresh for each
 * test: a signed-in user with one collected thread sees the default folder, then creates, opens
 * and deletes a folder, and a signed-out user is sent to log in. The folders helper forces a
 * layout on the list so its rows exist as child views, and withText finds a menu entry by its
 * label. Sign-in and waiting reuse the helpers of WalletTest and NetworkTest, and setup calls
 * MyPageTest.enableClicks before the server starts.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.CollectFolderItemsActivity;
import com.pelmevex.app89296.activity.My.MyCollectionActivity;
import com.qianfanyun.base.wedgit.dialog.collect.NewCollectorFolderDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.UserManager;
import backend.BackendServer;
import backend.ForumRoutes;
import backend.MyPageRoutes;

/**
 * My collections: the collect folders, making and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        MyPageTest.enableClicks();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Runs the work still queued on the main looper while this test's server and user are
        // still in place.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserManager.getInstance().clearUser();
        backend.stop();
    }

    private int signIn() {
        // Returns the user id that keys the server's collect and folder data below.
        return WalletTest.signIn(backend, "me");
    }

    private static RecyclerView folders(MyCollectionActivity activity) {
        RecyclerView list = activity.folderFragment.getBinding().recyclerView;
        // A fixed 1000 by 2000 layout makes the list create its rows as child views; getChildAt
        // reads those, and each call lays out again so rows follow the adapter's latest data.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private static View withText(View view, String text) {
        // Depth-first: returns the first TextView whose text equals the label exactly, or null if
        // none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void collectFoldersAreMadeOpenedAndDeleted() throws Exception {
        int me = signIn();
        ForumRoutes.Thread thread = ForumRoutes.addThread(backend.state, "1", 0, "山顶日出", "me", 0);
        // One collected thread, so the default folder shows a count of 1.
        backend.state.share.threadCollects.put(me, new java.util.HashSet<>(java.util.Collections.singleton(thread.tid)));
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        activity.findViewById(R.id.tv_folder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NetworkTest.waitFor(() -> folders(activity).getAdapter().getItemCount() == 1);
        assertEquals("默认收藏夹", name(folders(activity), 0));
        assertEquals("1", ((TextView) folders(activity).getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.VISIBLE, folders(activity).getChildAt(0).findViewById(R.id.imv_default).getVisibility());

        activity.findViewById(R.id.tv_new_collect).performClick();
        NewCollectorFolderDialog create = (NewCollectorFolderDialog) ShadowDialog.getLatestDialog();
        create.confirmView.performClick();
        // An empty name is refused with a toast and no folder is created, so the count stays at
        // one until a name is typed.
        assertEquals("请输入收藏夹名称", ShadowToast.getTextOfLatestToast());
        create.nameView.setText("旅行");
        create.confirmView.performClick();
        NetworkTest.waitFor(() -> folders(activity).getAdapter().getItemCount() == 2);
        assertEquals("旅行", name(folders(activity), 1));

        folders(activity).getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectFolderItemsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("旅行", open.getStringExtra("favorite_name"));

        // The row's menu button opens a dialog; the idle lets it show before it is read back.
        folders(activity).getChildAt(1).findViewById(R.id.fl_collect_menu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        withText(menu.getWindow().getDecorView(), "删除收藏夹").performClick();
        NetworkTest.waitFor(() -> folders(activity).getAdapter().getItemCount() == 1);
        // The server also keeps just one folder after the delete.
        assertEquals(1, MyPageRoutes.folders(backend.state, me).size());
    }

    @Test
    public void myCollectionsAskSignedOutUsersToLogIn() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // With no user signed in, the screen starts the login page and finishes.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
