/*
 * Tests the settings screens under Robolectric: what they store in MMKV and which activity each
 * action starts. The young-mode tests chain screens by hand. A screen is opened with open(),
 * digits are typed with type(), and the intent it started is read with next() and passed to open()
 * for the following screen. The account tests start their own BackendServer, save accounts on the
 * device through account(), and drive ManagerAccountActivity's adapter. That adapter's positions
 * run one ahead of its account list. signOut clears the signed-in user after each test.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Setting.DarkThemeActivity;
import com.pelmevex.app89296.activity.Setting.DisclaimerActivity;
import com.pelmevex.app89296.activity.Setting.ExplainActivity;
import com.pelmevex.app89296.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app89296.activity.Setting.adapter.AccountManagerAdapter;
import com.pelmevex.app89296.activity.Setting.young.ConfirmYoungModePasswordActivity;
import com.pelmevex.app89296.activity.Setting.young.GuardianInfoActivity;
import com.pelmevex.app89296.activity.Setting.young.ResetConfirmYoungModePasswordActivity;
import com.pelmevex.app89296.activity.Setting.young.ResetYoungModePasswordActivity;
import com.pelmevex.app89296.activity.Setting.young.SetYoungModePasswordActivity;
import com.pelmevex.app89296.activity.Setting.young.VerifyGuardianInfoActivity;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.wedgit.PasswordGroupView;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;

/**
 * Young mode, the dark theme, the saved accounts and the explanation pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * An id number the guardian screens accept; the first guardian test also tries one the screen
     * rejects.
     */
    private static final String GUARDIAN_ID = "11010519491231002X";

    @After
    public void signOut() {
        UserManager.getInstance().clearUser();
    }

    /**
     * Builds and sets up the screen. With no intent given, it makes an explicit one for that
     * class, so the screen reads no extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent)
                .setup().get();
    }

    /**
     * Removes and returns the next start the application recorded, or null when none is pending.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the digits one at a time into the four boxes, as the keyboard does. */
    private static void type(Activity screen, String digits) {
        PasswordGroupView view = screen.findViewById(R.id.password_view);
        for (char c : digits.toCharArray()) {
            // Every digit goes into the first child box at its cursor, so spreading the digits
            // over the four boxes is left to PasswordGroupView.
            EditText box = (EditText) view.getChildAt(0);
            box.getText().insert(box.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void settingAYoungModePasswordAsksForItTwice() {
        // Four digits on the set screen start the confirm screen with the password "1234" as an
        // extra.
        type(open(SetYoungModePasswordActivity.class, null), "1234");
        Intent confirm = next();
        assertEquals(ConfirmYoungModePasswordActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1234", confirm.getStringExtra("password"));

        ConfirmYoungModePasswordActivity confirmScreen = open(ConfirmYoungModePasswordActivity.class, confirm);
        // A mismatch shows the wrong text, stores no password and starts no screen.
        type(confirmScreen, "4321");
        assertEquals(View.VISIBLE, confirmScreen.findViewById(R.id.tv_wrong).getVisibility());
        assertNull(MMKV.defaultMMKV().getString("young_mode_password", null));
        assertNull(next());

        // Typing again on the same screen with matching digits stores the password, turns young
        // mode on and opens BaseFunctionActivity.
        type(confirmScreen, "1234");
        assertEquals("1234", MMKV.defaultMMKV().getString("young_mode_password", null));
        assertTrue(MMKV.defaultMMKV().getBoolean("is_open_young_mode", false));
        assertEquals(BaseFunctionActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void guardianInfoIsRecordedOnlyWithAValidIdNumber() {
        GuardianInfoActivity screen = open(GuardianInfoActivity.class, null);
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_id_card)).setText("110105194912310021");
        // The first id number fails the screen's format check, so the error shows and no guardian
        // data is stored.
        screen.findViewById(R.id.btn_confirm).performClick();
        TextView error = screen.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("身份证格式不正确", error.getText().toString());
        assertNull(MMKV.defaultMMKV().getString("guardian_idcard", null));

        ((EditText) screen.findViewById(R.id.et_id_card)).setText(GUARDIAN_ID);
        screen.findViewById(R.id.btn_confirm).performClick();
        // With a valid number, both name and id are stored and base-function mode opens.
        assertEquals("张三", MMKV.defaultMMKV().getString("guardian_name", null));
        assertEquals(GUARDIAN_ID, MMKV.defaultMMKV().getString("guardian_idcard", null));
        assertEquals(BaseFunctionActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void resettingThePasswordFirstChecksTheGuardian() {
        // A guardian and an old password 1111 are stored first, so the reset has something to
        // check and replace.
        MMKV.defaultMMKV().putString("guardian_name", "张三");
        MMKV.defaultMMKV().putString("guardian_idcard", GUARDIAN_ID);
        MMKV.defaultMMKV().putString("young_mode_password", "1111");

        VerifyGuardianInfoActivity verify = open(VerifyGuardianInfoActivity.class, null);
        ((EditText) verify.findViewById(R.id.et_name)).setText("李四");
        ((EditText) verify.findViewById(R.id.et_id_card)).setText(GUARDIAN_ID);
        verify.findViewById(R.id.btn_confirm).performClick();
        // A wrong name with the right id fails, so both fields must match the stored guardian.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_error).getVisibility());
        assertNull(next());

        ((EditText) verify.findViewById(R.id.et_name)).setText("张三");
        verify.findViewById(R.id.btn_confirm).performClick();
        Intent reset = next();
        assertEquals(ResetYoungModePasswordActivity.class.getName(), reset.getComponent().getClassName());

        type(open(ResetYoungModePasswordActivity.class, reset), "2468");
        Intent confirm = next();
        ResetConfirmYoungModePasswordActivity confirmScreen = open(ResetConfirmYoungModePasswordActivity.class, confirm);
        // 2460 differs from the 2468 typed on the reset screen, so the old 1111 stays stored.
        type(confirmScreen, "2460");
        assertEquals(View.VISIBLE, confirmScreen.findViewById(R.id.tv_wrong).getVisibility());
        assertEquals("1111", MMKV.defaultMMKV().getString("young_mode_password", null));
        type(confirmScreen, "2468");
        assertEquals("2468", MMKV.defaultMMKV().getString("young_mode_password", null));
        // On a match, 2468 replaces 1111 and the confirm screen finishes.
        assertTrue(confirmScreen.isFinishing());
    }

    @Test
    public void choosingTheNightThemeRestartsTheMainTabsInIt() {
        DarkThemeActivity screen = open(DarkThemeActivity.class, null);
        // Confirming with no choice just closes.
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(screen.isFinishing());

        screen = open(DarkThemeActivity.class, null);
        // Choosing night and confirming asks through a two-button dialog before anything restarts.
        screen.findViewById(R.id.tv_night).performClick();
        screen.findViewById(R.id.btn_sure).performClick();
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        dialog.getConfirmButton().performClick();
        Intent restart = next();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries new_mode 2 for the night choice; 0 is only the default when
        // the extra is missing.
        assertEquals(2, restart.getIntExtra("new_mode", 0));
    }

    @Test
    public void savedAccountsAreListedSwitchedAndRemoved() throws Exception {
        // Each account test starts its own server and stops it in finally, even when an assertion
        // fails.
        BackendServer backend = BackendServer.start();
        try {
            UserDataEntity alice = account(backend, "alice");
            UserDataEntity bob = account(backend, "bob");
            UserDataEntity carol = account(backend, "carol");
            // Only alice holds a session on the server, under this token, so switching away can be
            // checked by that session disappearing.
            alice.setToken("alice-session");
            backend.state.sessions.put("alice-session", alice.getUser_id());
            UserManager.getInstance().setUserData(alice);

            ManagerAccountActivity screen = open(ManagerAccountActivity.class, null);
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            AccountManagerAdapter adapter = (AccountManagerAdapter) screen.accountAdapter;
            // Three saved accounts give four items. Adapter position p holds account p - 1, which
            // is why alice's current position is shifted down by one here.
            assertEquals(4, adapter.getItemCount());
            int alicePosition = adapter.getCurrentPosition();
            assertEquals("alice", adapter.getAccounts().get(alicePosition - 1).getUserName());

            // Tapping bob's row signs in as bob with his saved password.
            int bobPosition = positionOf(adapter, "bob");
            // Measure and layout create the view holders; without them
            // findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Tapping bob's row logs in with the password saved on the device, which account() set
            // to "bob-pw".
            list.findViewHolderForAdapterPosition(bobPosition).itemView.performClick();
            NetworkTest.waitFor(() -> UserManager.getInstance().getUid() == bob.getUser_id());
            assertTrue(backend.requests.contains("POST /user/login"));
            assertEquals(bobPosition, adapter.getCurrentPosition());
            // alice's session ended before bob's began
            assertFalse(backend.state.sessions.containsKey("alice-session"));

            // Deleting another account removes it from the device; going back restarts the tabs as bob.
            int carolPosition = positionOf(adapter, "carol");
            // The swipe menu's delete is triggered by calling onItemClick directly with a bridge
            // at menu position 0 on carol's row.
            screen.onItemClick(new SwipeMenuBridge(new SwipeMenuLayout(screen), -1, 0), carolPosition, 0, 0);
            // Two of the three accounts remain, and carol's saved login is gone from the device.
            assertEquals(2, adapter.getAccounts().size());
            assertNull(AccountUtils.getLoginUser(carol.getUser_id()));
            // Going back after a switch restarts MainTabActivity.
            screen.onBackPressed();
            assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void eachSwitchedToAccountIsSignedInToChat() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            UserDataEntity[] users = {account(backend, "dan"), account(backend, "erin"), account(backend, "finn")};
            // dan signed in, and to chat, as a login leaves him
            UserManager.getInstance().setUserData(users[0]);
            // dan is also signed in to chat, so each switch below must move chat to the new user.
            LoginActivity.getImAccount(false, users[0].getUser_id());
            ManagerAccountActivity screen = open(ManagerAccountActivity.class, null);
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            AccountManagerAdapter adapter = (AccountManagerAdapter) screen.accountAdapter;

            // Switching twice checks that chat follows every switch, not just the first.
            for (UserDataEntity next : new UserDataEntity[]{users[1], users[2]}) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(positionOf(adapter, next.getUsername())).itemView.performClick();
                // The switch completes asynchronously, so the uid is waited for before the chat
                // user is compared with the uid as a string.
                NetworkTest.waitFor(() -> UserManager.getInstance().getUid() == next.getUser_id());
                assertEquals(String.valueOf(next.getUser_id()), EMClient.getInstance().getCurrentUser());
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Returns the named account's adapter position, its list index plus one. Throws AssertionError
     * carrying the name when the account is not listed.
     */
    private static int positionOf(AccountManagerAdapter adapter, String name) {
        for (int i = 0; i < adapter.getAccounts().size(); i++) {
            if (adapter.getAccounts().get(i).getUserName().equals(name)) {
                return i + 1;
            }
        }
        throw new AssertionError(name);
    }

    /** An account on the server, saved on the device as a login saves it. */
    private static UserDataEntity account(BackendServer backend, String name) {
        AccountRoutes.Account account = new AccountRoutes.Account();
        // The server user, its account and the device copy share one uid, so a login from the
        // device maps back to this server user.
        account.uid = backend.state.addUser(name);
        account.username = name;
        // The same password, name plus "-pw", is stored on the server and saved on the device.
        account.password = name + "-pw";
        backend.state.accounts.accounts.put(name, account);
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(account.uid);
        user.setUsername(name);
        AccountUtils.saveAccount(user, account.password);
        return user;
    }

    @Test
    public void disclaimerAndExplanationPages() {
        DisclaimerActivity disclaimer = open(DisclaimerActivity.class, null);
        // No '<' is left in the shown disclaimer, so no raw tag appears, and the text is not
        // empty.
        assertFalse(((TextView) disclaimer.findViewById(R.id.tv_disclaimer)).getText().toString().contains("<"));
        assertTrue(((TextView) disclaimer.findViewById(R.id.tv_disclaimer)).getText().length() > 0);

        ExplainActivity explain = open(ExplainActivity.class, null);
        explain.findViewById(R.id.explain_yinsi).performClick();
        // The privacy policy url comes from a string resource; the service terms and the
        // collected-info list are asset files. Only the last link is checked to open
        // SystemWebviewActivity.
        assertEquals(explain.getString(R.string.privacy_policy), next().getStringExtra("url"));
        explain.findViewById(R.id.explain_xieyi).performClick();
        assertEquals("file:///android_asset/serviceprovision.html", next().getStringExtra("url"));
        explain.findViewById(R.id.setting_app_collect_info).performClick();
        Intent collected = next();
        assertEquals(SystemWebviewActivity.class.getName(), collected.getComponent().getClassName());
        assertEquals("file:///android_asset/appprivacylist.html", collected.getStringExtra("url"));
    }
}
