/*
 * Tests the quick login screen against a BackendServer started for each test. The phone, picture
 * and SMS codes are typed into the screen's fields; the codes are the ones the test server stored,
 * read back from its state. Success is seen in the server's recorded requests, the screen
 * finishing and the signed-in user name; an empty SMS code must stop the screen before any
 * request.
 */
package com.pelmevex.app89296;

import static com.pelmevex.app89296.NetworkTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app89296.activity.login.QuickLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;

/**
 * The quick login screen: phone, picture code when the server asks for one, and SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // The screen is opened with no user signed in, so a leftover user from another test cannot
        // make the login look successful.
        UserManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts with empty state.
        backend.stop();
    }

    private QuickLoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class);
        return Robolectric.buildActivity(QuickLoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the text of the EditText with the given id; it does not press any button.
     */
    private static void type(QuickLoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndSmsCodeWithThePictureCodeSignIn() throws Exception {
        // The account the SMS login has to find: its phone is the number typed below, and it is
        // stored under its user name.
        AccountRoutes.Account account = new AccountRoutes.Account();
        account.uid = backend.state.addUser("carol");
        account.username = "carol";
        account.password = "secret12";
        account.phone = "13800000007";
        backend.state.accounts.accounts.put("carol", account);
        QuickLoginActivity activity = open();
        // The server asks for the picture code: the row shows and the picture is fetched.
        waitFor(() -> backend.state.accounts.imageCodes.containsKey(""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_check).getVisibility());

        type(activity, R.id.et_phone, "13800000007");
        // The code the server issued is typed back unchanged, so the SMS request is accepted.
        type(activity, R.id.et_check, backend.state.accounts.imageCodes.get(""));
        activity.findViewById(R.id.btn_sms).performClick();
        waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000007"));
        // Once the code is sent the button stops taking clicks while its countdown runs, and its
        // text ends with the resend wording.
        waitFor(() -> !activity.findViewById(R.id.btn_sms).isClickable());
        assertTrue(((Button) activity.findViewById(R.id.btn_sms)).getText().toString().endsWith("重新发送"));

        type(activity, R.id.et_verify_code, backend.state.accounts.smsCodes.get("13800000007"));
        activity.findViewById(R.id.btn_login).performClick();

        waitFor(() -> backend.requests.contains("POST /user/sms-login"));
        // The page takes the answer a second later.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return activity.isFinishing();
        });
        assertTrue(backend.requests.contains("POST /user/sms-login"));
        // The signed-in name comes from the server's answer.
        assertEquals("carol", UserManager.getInstance().getUserName());
    }

    @Test
    public void anEmptySmsCodeSendsNoLogin() throws Exception {
        QuickLoginActivity activity = open();
        type(activity, R.id.et_phone, "13800000007");

        // The phone is filled in but the SMS code is empty.
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // The check happens on the screen, so no login request is sent and the screen stays open.
        assertFalse(backend.requests.contains("POST /user/sms-login"));
        assertFalse(activity.isFinishing());
    }
}
