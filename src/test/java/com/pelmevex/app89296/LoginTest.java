/*
 * Drives the password, SMS, registration, QQ and password-reset screens under Robolectric against
 * a BackendServer started fresh for each test. Robolectric only records the activities a screen
 * starts, so each test builds the next screen itself from the recorded intent. Tests seed the
 * server's state (accounts, picture and SMS codes, QQ bindings, the captcha switch), type into
 * views and tap them with click, then call waitFor to run the main looper until the asynchronous
 * reply has been handled. Assertions check the views, the signed-in user and the server's state
 * and request log. UserManager and AppSettings are singletons, so setUp resets them and tearDown
 * clears the preset QQ user before stopping the server.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Setting.FindPasswordActivity;
import com.pelmevex.app89296.activity.login.LoginSmsActivity;
import com.pelmevex.app89296.activity.login.PswUpdateSuccessActivity;
import com.pelmevex.app89296.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app89296.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app89296.activity.login.RegistFillCodeActivity;
import com.pelmevex.app89296.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app89296.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app89296.activity.login.RegistUserInfoActivity;
import com.pelmevex.app89296.activity.login.SelectCountryActivity;
import com.pelmevex.app89296.fragment.LoginFragment;
import com.pelmevex.app89296.wedgit.dialog.PrivacyConfirmDialog;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Base_setting;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.UserManager;
import dialog.TipDialog;
import backend.AccountRoutes;
import backend.BackendServer;
import settings.AppSettings;

/**
 * Signing in, registering and resetting the password, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The server for the current test: its state is read and seeded directly, and its requests
     * list logs each call as a "METHOD /path" string that tests check with contains.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Started before the settings reset and stopped in tearDown, so each test talks to its own
        // server.
        backend = BackendServer.start();
        // The settings and the signed-in user are process-wide: each test starts signed out, with defaults.
        UserManager.getInstance().clear();
        AppSettings settings = AppSettings.getInstance();
        settings.baseSettingLoaded = true;
        // Every mode flag starts at 0; a test that needs another value sets it before it opens the
        // screen, as registeringAPhoneSendsItACodeAndMovesOn does with registerMode.
        settings.registerMode = 0;
        settings.thirdLoginBindMode = 0;
        settings.thirdLoginDirect = 0;
        settings.phoneMode = 0;
        settings.openIntelPhone = 0;
        settings.captchaMode = 0;
    }

    @After
    public void tearDown() {
        // Null drops the QQ profile that the QQ tests preset, so no later test's QQ button finds a
        // signed-in QQ user.
        UMShareAPI.setSignedInUser(SHARE_MEDIA.QQ, null);
        backend.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds: the app's callbacks arrive on it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 100 ms of looper time plus 20 ms of real sleep: about 20 s of
        // looper time and at least 4 s of wall time before the test fails.
        for (int i = 0; i < 200; i++) {
            // idleFor also runs tasks posted with a delay that falls inside the 100 ms just
            // skipped, not only tasks that are due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives work on other threads time to finish and post its result to the
            // looper before the next round.
            Thread.sleep(20);
        }
        // Throws an AssertionError, so the test stops here instead of asserting on half-finished
        // state.
        fail("timed out");
    }

    private AccountRoutes.Account addAccount(String username, String password, String phone) {
        AccountRoutes.Account account = new AccountRoutes.Account();
        // addUser creates the user record and returns its uid, and the account entry below is
        // keyed by the same username; tests later look accounts up by that name, e.g.
        // accounts.get("dave").
        account.uid = backend.state.addUser(username);
        account.username = username;
        account.password = password;
        account.phone = phone;
        backend.state.accounts.accounts.put(username, account);
        return account;
    }

    /**
     * setText fires the field's text watchers at once, but any work they post waits until the next
     * click or waitFor runs the looper.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, after which the frame ends (ButterKnife's listeners take one tap a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, a second tap in the same test would land in the same frame and be
        // dropped, and work posted by the handler would not have run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity openLogin() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // setup() takes the activity through create, start and resume and makes it visible.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Waits until btn_login can be found, because views the test taps may not exist until the
        // looper has run.
        waitFor(() -> activity.findViewById(R.id.btn_login) != null);
        return activity;
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the recorded queue, so each start can be
        // taken only once; waits use peekNextStartedActivity, which leaves it in place.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // Compared by name because the intent's component holds the class name as a string.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The picture code the server issued to the page (the code the user reads off the picture). */
    private String pictureCode(String sessKey) {
        // Looked up by the page's session key; null if the server issued no code for that key.
        return backend.state.accounts.imageCodes.get(sessKey);
    }

    private int pictureRequests() {
        // The server appends to the list from another thread and streaming iterates it, so the
        // read holds the list's lock.
        synchronized (backend.requests) {
            // Counts exact matches only; each new picture the app fetches adds one, which
            // anExpiredCodeSendsTheUserBackForANewOne uses to detect a refetch.
            return (int) backend.requests.stream().filter("POST /user/image-verify-code"::equals).count();
        }
    }

    private LoginSmsActivity openSmsLogin() throws InterruptedException {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sms_login);
        Intent next = nextStarted(login, LoginSmsActivity.class);
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class, next).setup().get();
        // The session key arrives with the page's first picture code, and pictureCode needs it.
        waitFor(() -> !activity.sessKey.isEmpty());
        return activity;
    }

    @Test
    public void smsLoginWithThePictureCodeSignsIn() throws Exception {
        addAccount("bob", "secret12", "13800000002");
        LoginSmsActivity activity = openSmsLogin();
        // The picture-code row is shown because captchaOpen is left as it is here; tests that set
        // it false expect GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_check).getVisibility());
        // Ticks the consent box first: with it unticked a tap opens PrivacyConfirmDialog and
        // nothing is sent, as passwordLoginAsksForConsentThenSignsIn shows.
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.et_phone, "13800000002");
        type(activity, R.id.et_check, pictureCode(activity.sessKey));

        click(activity, R.id.tv_get_message);
        // The server stores the issued code in smsCodes under the phone, and the test types that
        // value as if it had received it.
        waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000002"));
        type(activity, R.id.et_check_sms, backend.state.accounts.smsCodes.get("13800000002"));
        click(activity, R.id.btn_login);

        // The screen finishes only after a successful sign-in, so isFinishing marks the end of the
        // exchange.
        waitFor(activity::isFinishing);
        assertTrue(backend.requests.contains("POST /user/sms-login"));
        assertEquals("bob", UserManager.getInstance().getUserName());
    }

    @Test
    public void aNumberOfAnotherCountrySignsInWithItsSmsCode() throws Exception {
        // Turns on foreign numbers, which gives the page the rl_country picker used below.
        AppSettings.getInstance().openIntelPhone = 1;
        // Captcha off, so this page needs no picture code before it sends an SMS.
        backend.state.accounts.captchaOpen = false;
        // The phone is stored with its country code and a space; this is also the smsCodes key the
        // server uses once the country is picked.
        addAccount("hana", "secret12", "+852 51234567");
        LoginSmsActivity activity = openSmsLogin();
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.et_phone, "51234567");
        // Under the default +86 the number is too short: the page says so and sends nothing.
        click(activity, R.id.tv_get_message);
        // The check runs on tap with no request, so no wait is needed before reading the warning.
        assertEquals("手机号码格式不正确", ((TextView) activity.findViewById(R.id.warningview)).getText().toString());
        click(activity, R.id.rl_country);
        SelectCountryActivity picker = Robolectric.buildActivity(SelectCountryActivity.class,
                nextStarted(activity, SelectCountryActivity.class)).setup().get();
        ListView countries = picker.findViewById(R.id.lv_select);
        // Picks row 1 of the list; the later smsCodes key shows this row sets the +852 prefix. The
        // choice reaches the SMS page without the test passing any result back.
        countries.performItemClick(countries.getAdapter().getView(1, null, countries), 1, 1);

        click(activity, R.id.tv_get_message);
        waitFor(() -> backend.state.accounts.smsCodes.containsKey("+852 51234567"));
        type(activity, R.id.et_check_sms, backend.state.accounts.smsCodes.get("+852 51234567"));
        click(activity, R.id.btn_login);

        waitFor(activity::isFinishing);
        assertEquals("hana", UserManager.getInstance().getUserName());
    }

    @Test
    public void aWrongPictureCodeSendsNoSmsAndBringsANewPicture() throws Exception {
        LoginSmsActivity activity = openSmsLogin();
        // Kept so the wait can look up the first key even if the page moves to a new session.
        String firstKey = activity.sessKey;
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.et_phone, "13800000002");
        type(activity, R.id.et_check, "wrong");

        click(activity, R.id.tv_get_message);

        // The emptied picture-code field marks that the server refused the code and the page has
        // reset it.
        waitFor(() -> pictureCode(firstKey) != null && ((EditText) activity.findViewById(R.id.et_check)).length() == 0);
        // No SMS code was issued for any phone after the refused picture code.
        assertTrue(backend.state.accounts.smsCodes.isEmpty());
    }

    @Test
    public void withoutAPictureCodeTheSmsCodeIsSentAtOnce() throws Exception {
        addAccount("bob", "secret12", "13800000002");
        backend.state.accounts.captchaOpen = false;
        LoginSmsActivity activity = openSmsLogin();
        // With captchaOpen false the picture-code row is GONE and tapping send requests the SMS
        // directly.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_check).getVisibility());
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.et_phone, "13800000002");

        click(activity, R.id.tv_get_message);

        waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000002"));
    }

    @Test
    public void anSmsCodeForAnUnknownPhoneOpensRegistration() throws Exception {
        LoginSmsActivity activity = openSmsLogin();
        click(activity, R.id.iv_select_privacy_login);
        // No account uses this phone, so asking for a code leads to registration instead of
        // sign-in.
        type(activity, R.id.et_phone, "13800000009");
        type(activity, R.id.et_check, pictureCode(activity.sessKey));

        click(activity, R.id.tv_get_message);

        // Peek leaves the intent in place for nextStarted to take on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity, RegistUserInfoActivity.class);
        assertTrue(next.getBooleanExtra("canStPrivacy", false));
    }

    private <T extends Activity> T openFromLogin(int id, Class<T> screen) throws InterruptedException {
        LoginActivity login = openLogin();
        click(login, id);
        // The screen is taken from the login page's started intent, so it gets the extras that
        // page put on it.
        return Robolectric.buildActivity(screen, nextStarted(login, screen)).setup().get();
    }

    @Test
    public void registeringAPhoneSendsItACodeAndMovesOn() throws Exception {
        // With registerMode 1 the register link opens RegistIdentifyPhoneActivity; with the
        // default 0 it opens RegistUserInfoActivity, as
        // fillingNamePasswordAndGenderRegistersAndSignsIn shows.
        AppSettings.getInstance().registerMode = 1;
        RegistIdentifyPhoneActivity activity = openFromLogin(R.id.regist, RegistIdentifyPhoneActivity.class);
        waitFor(() -> !activity.sessKey.isEmpty());
        click(activity, R.id.iv_isselect_privacy_register);
        type(activity, R.id.et_phone, "13800000003");
        type(activity, R.id.et_check, pictureCode(activity.sessKey));

        click(activity, R.id.next);

        waitFor(activity::isFinishing);
        assertTrue(backend.state.accounts.smsCodes.containsKey("13800000003"));
        // The phone is passed on to the code page as regist_phone.
        assertEquals("13800000003", nextStarted(activity, RegistFillCodeActivity.class).getStringExtra("regist_phone"));
    }

    @Test
    public void aRegisteredPhoneIsOfferedTheLoginPage() throws Exception {
        addAccount("carol", "secret12", "13800000004");
        AppSettings.getInstance().registerMode = 1;
        RegistIdentifyPhoneActivity activity = openFromLogin(R.id.regist, RegistIdentifyPhoneActivity.class);
        waitFor(() -> !activity.sessKey.isEmpty());
        click(activity, R.id.iv_isselect_privacy_register);
        type(activity, R.id.et_phone, "13800000004");
        type(activity, R.id.et_check, pictureCode(activity.sessKey));

        click(activity, R.id.next);

        // The phone already has an account, so the page shows tipDialog instead of sending a code.
        waitFor(() -> activity.tipDialog.isShowing());
        assertEquals("该手机已被注册", activity.tipDialog.contentView.getText().toString());
        // Confirming the dialog leads to the login page, and no SMS code is issued for the
        // registered phone.
        activity.tipDialog.getOkButton().performClick();
        nextStarted(activity, LoginActivity.class);
        assertFalse(backend.state.accounts.smsCodes.containsKey("13800000004"));
    }

    @Test
    public void fillingNamePasswordAndGenderRegistersAndSignsIn() throws Exception {
        RegistUserInfoActivity activity = openFromLogin(R.id.regist, RegistUserInfoActivity.class);
        waitFor(() -> !activity.sessKey.isEmpty());
        type(activity, R.id.username, "dave");
        type(activity, R.id.password, "abc12345");
        // The male icon stores gender 1, which the server saves and which is passed on as
        // regist_key_gender.
        click(activity, R.id.icon_regist_male);
        click(activity, R.id.iv_select_privacy_register);
        type(activity, R.id.et_check, pictureCode(activity.sessKey));

        click(activity, R.id.btn_next);

        waitFor(activity::isFinishing);
        AccountRoutes.Account dave = backend.state.accounts.accounts.get("dave");
        assertEquals("abc12345", dave.password);
        assertEquals(1, dave.gender);
        assertEquals("dave", UserManager.getInstance().getUserName());
        assertEquals(1, nextStarted(activity, RegistUploadAvatarActivity.class).getIntExtra("regist_key_gender", -1));
    }

    @Test
    public void aPasswordOfDigitsOnlyIsRefusedBeforeAnyRequest() throws Exception {
        RegistUserInfoActivity activity = openFromLogin(R.id.regist, RegistUserInfoActivity.class);
        type(activity, R.id.username, "dave");
        // Eight digits and nothing else; the page refuses this on tap before it sends any request,
        // so no wait is needed.
        type(activity, R.id.password, "12345678");

        click(activity, R.id.btn_next);

        assertEquals(activity.getString(R.string.password_style_msg),
                ((TextView) activity.findViewById(R.id.warningview)).getText().toString());
        assertFalse(backend.requests.contains("POST /user/register"));
    }

    private Intent thirdPartyIntent(Class<?> screen) {
        // The extras LoginFragment and ThirdLoginBindPhoneActivity hand on for a QQ user with no account yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The open id and type form the key "qq:qq-1" under which the server's thirdAccounts map
        // binds this identity.
        intent.putExtra("third_login_open_id", "qq-1");
        intent.putExtra("third_login_type", "qq");
        intent.putExtra("third_login_username", "erin");
        intent.putExtra("third_login_unionId", "union-1");
        return intent;
    }

    @Test
    public void qqLoginOfANewIdentityAsksToBindAPhone() throws Exception {
        Map<String, String> qqUser = new HashMap<>();
        qqUser.put("openid", "qq-1");
        qqUser.put("unionid", "union-1");
        qqUser.put("name", "erin");
        // The QQ profile handed back when the app asks for the QQ user, with the open id, union id
        // and name the app reads.
        UMShareAPI.setSignedInUser(SHARE_MEDIA.QQ, qqUser);
        // With thirdLoginBindMode 1 an identity the server does not know is sent to bind a phone.
        AppSettings.getInstance().thirdLoginBindMode = 1;
        LoginActivity login = openLogin();
        click(login, R.id.iv_select_privacy_login);

        click(login, R.id.btn_qq);

        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login, ThirdLoginBindPhoneActivity.class);
        assertEquals("qq-1", next.getStringExtra("third_login_open_id"));
        assertEquals("qq", next.getStringExtra("third_login_type"));
        assertEquals("erin", next.getStringExtra("third_login_username"));
        // Nothing is signed in yet: binding comes before any account exists.
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aBoundQqIdentitySignsInDirectly() throws Exception {
        addAccount("erin", "", "13800000005");
        // Binds the QQ identity to erin on the server, so the third-login request returns that
        // account and the page finishes.
        backend.state.login.thirdAccounts.put("qq:qq-1", "erin");
        Map<String, String> qqUser = new HashMap<>();
        qqUser.put("openid", "qq-1");
        qqUser.put("unionid", "union-1");
        qqUser.put("name", "erin");
        UMShareAPI.setSignedInUser(SHARE_MEDIA.QQ, qqUser);
        LoginActivity login = openLogin();
        click(login, R.id.iv_select_privacy_login);

        click(login, R.id.btn_qq);

        waitFor(login::isFinishing);
        assertTrue(backend.requests.contains("POST /user/third-login"));
    }

    private ThirdLoginBindPhoneActivity openBindPhone() throws InterruptedException {
        ThirdLoginBindPhoneActivity activity = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class,
                thirdPartyIntent(ThirdLoginBindPhoneActivity.class)).setup().get();
        // Waits for the page's picture-code session key, which pictureCode needs.
        waitFor(() -> activity.sessKey != null);
        return activity;
    }

    @Test
    public void bindingAPhoneLeadsToFillingUserInfo() throws Exception {
        ThirdLoginBindPhoneActivity activity = openBindPhone();
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.et_phone, "13800000005");
        type(activity, R.id.et_check, pictureCode(activity.sessKey));
        click(activity, R.id.tv_get_message);
        waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000005"));
        type(activity, R.id.et_check_sms, backend.state.accounts.smsCodes.get("13800000005"));

        click(activity, R.id.btn_next);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity, ThirdLoginFillUserInfoActivity.class);
        assertEquals("13800000005", next.getStringExtra("phone"));
        assertEquals("qq-1", next.getStringExtra("third_login_open_id"));
        // Checking the SMS code records the phone in verifiedPhones, which the fill-info step
        // requires later.
        assertTrue(backend.state.login.verifiedPhones.contains("13800000005"));
    }

    private ThirdLoginFillUserInfoActivity openFillUserInfo(String phone) {
        Intent intent = thirdPartyIntent(ThirdLoginFillUserInfoActivity.class);
        // The extras the bind-phone page hands on. Tests that expect success first add the phone
        // to verifiedPhones, as bindingAPhoneLeadsToFillingUserInfo leaves it.
        intent.putExtra("comeType", "phone");
        intent.putExtra("phone", phone);
        return Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void fillingUserInfoRegistersTheQqIdentity() throws Exception {
        backend.state.login.verifiedPhones.add("13800000005");
        ThirdLoginFillUserInfoActivity activity = openFillUserInfo("13800000005");
        click(activity, R.id.icon_regist_male);

        click(activity, R.id.btn_next);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity, RegistUploadAvatarActivity.class);
        assertEquals("third", next.getStringExtra("type"));
        assertEquals(1, next.getIntExtra("regist_key_gender", -1));
        // The identity is now bound to a new account named after the QQ user, with the verified
        // phone on it.
        assertEquals("erin", backend.state.login.thirdAccounts.get("qq:qq-1"));
        assertEquals("13800000005", backend.state.accounts.accounts.get("erin").phone);
        assertEquals("erin", UserManager.getInstance().getUserName());
    }

    @Test
    public void aSignedInUserIsSwitchedToTheNewQqAccount() throws Exception {
        UserDataEntity signedIn = new UserDataEntity();
        signedIn.setUser_id(addAccount("alice", "secret12", "13800000001").uid);
        signedIn.setUsername("alice");
        // alice is signed in before the QQ registration, and the last check shows erin replaces
        // her.
        UserManager.getInstance().setUserData(signedIn);
        backend.state.login.verifiedPhones.add("13800000005");
        ThirdLoginFillUserInfoActivity activity = openFillUserInfo("13800000005");

        click(activity, R.id.btn_next);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("third", nextStarted(activity, RegistUploadAvatarActivity.class).getStringExtra("type"));
        assertEquals("erin", UserManager.getInstance().getUserName());
    }

    @Test
    public void anExpiredCodeSendsTheUserBackForANewOne() throws Exception {
        // The bind-phone page is opened first so it is alive when the expired-code event arrives,
        // and a code is typed so the clearing can be seen.
        ThirdLoginBindPhoneActivity bindPhone = openBindPhone();
        type(bindPhone, R.id.et_check, "1234");
        // The phone was never checked by bind-phone: the server takes the code as expired.
        ThirdLoginFillUserInfoActivity activity = openFillUserInfo("13800000007");

        click(activity, R.id.btn_next);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        // Counted before the OK tap, so the wait below sees only the picture fetch the tap
        // triggers.
        int pictures = pictureRequests();
        ((TipDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();

        assertTrue(activity.isFinishing());
        // The phone page hears ClearCodeEvent: the typed picture code goes and a new picture comes.
        assertEquals(0, ((EditText) bindPhone.findViewById(R.id.et_check)).length());
        waitFor(() -> pictureRequests() > pictures);
        // The refused registration leaves no account for the QQ user.
        assertFalse(backend.state.accounts.accounts.containsKey("erin"));
    }

    private FindPasswordActivity openFindPassword() throws InterruptedException {
        UserDataEntity signedIn = new UserDataEntity();
        signedIn.setUser_id(addAccount("frank", "secret12", "13800000006").uid);
        signedIn.setUsername("frank");
        signedIn.setPhone("13800000006");
        // frank is signed in with a phone, which the reset page uses to send the SMS code with no
        // number typed.
        UserManager.getInstance().setUserData(signedIn);
        // Captcha off, so the page hides the picture-code row.
        backend.state.accounts.captchaOpen = false;
        FindPasswordActivity activity = openFromLogin(R.id.forget, FindPasswordActivity.class);
        waitFor(() -> backend.requests.contains("GET /user/pic-code-status"));
        // The wait ends once the status request is logged; this idle lets its reply, if already
        // posted, be handled before the test looks at the page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void resettingThePasswordAsksToLogInAgain() throws Exception {
        FindPasswordActivity activity = openFindPassword();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pic_code).getVisibility());
        click(activity, R.id.btn_code);
        waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000006"));
        type(activity, R.id.et_verify_code, backend.state.accounts.smsCodes.get("13800000006"));
        type(activity, R.id.et_password_new, "newpass12");
        type(activity, R.id.et_password_again, "newpass12");

        click(activity, R.id.btn_next);

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        // The new password is stored and the user is signed out before the dialog is confirmed.
        assertEquals("newpass12", backend.state.accounts.accounts.get("frank").password);
        assertFalse(UserManager.getInstance().isLogin());
        ((TipDialog) ShadowDialog.getLatestDialog()).getConfirmView().performClick();
        // Confirming opens MainTabActivity with should_login set so the user can sign in again.
        assertTrue(nextStarted(activity, MainTabActivity.class).getBooleanExtra("should_login", false));
    }

    @Test
    public void twoDifferentPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        FindPasswordActivity activity = openFindPassword();
        type(activity, R.id.et_verify_code, "123456");
        type(activity, R.id.et_password_new, "newpass12");
        type(activity, R.id.et_password_again, "newpass13");

        click(activity, R.id.btn_next);

        // The mismatch is reported in a toast before any request, so no wait is needed.
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /user/find-password"));
    }

    @Test
    public void theUpdatedPasswordScreenClosesOnConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PswUpdateSuccessActivity.class);
        PswUpdateSuccessActivity activity = Robolectric.buildActivity(PswUpdateSuccessActivity.class, intent).setup().get();

        click(activity, R.id.btn_confirm);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWechatFirstPageWithoutWechatOffersTheAccountLogin() throws Exception {
        Login loginConfig = new Login();
        // Login type 1 is set on the shared config before the page is opened, so the page reads it
        // when it is built.
        loginConfig.setType(1);
        Base_setting baseSetting = new Base_setting();
        baseSetting.setLogin(loginConfig);
        Config config = ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig();
        config.setBase_setting(baseSetting);
        try {
            LoginActivity activity = openLogin();
            TextView button = activity.findViewById(R.id.btn_login);
            // Without WeChat the main button shows the account-password label, and tapping it
            // shows LoginFragment in the login container.
            assertEquals(activity.getString(R.string.login_account_password), button.getText().toString());

            click(activity, R.id.btn_login);

            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_login_container) instanceof LoginFragment);
        } finally {
            // ConfigProvider keeps one config, so the base setting is cleared even if an assertion
            // fails, to keep it out of later tests.
            config.setBase_setting(null);
        }
    }

    @Test
    public void passwordLoginAsksForConsentThenSignsIn() throws Exception {
        addAccount("alice", "secret12", "13800000001");
        LoginActivity activity = openLogin();
        type(activity, R.id.username, "alice");
        type(activity, R.id.password, "secret12");

        click(activity, R.id.btn_login);
        // The consent box was left unticked: nothing is sent until the user agrees.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyConfirmDialog);
        // While the dialog is open no login request has been sent.
        assertFalse(backend.requests.contains("POST /user/login"));
        ((PrivacyConfirmDialog) dialog).getPositiveButton().performClick();

        waitFor(activity::isFinishing);
        assertTrue(backend.requests.contains("POST /user/login"));
        assertEquals("alice", UserManager.getInstance().getUserName());
    }

    @Test
    public void aWrongPasswordKeepsTheUserSignedOut() throws Exception {
        addAccount("alice", "secret12", "13800000001");
        LoginActivity activity = openLogin();
        click(activity, R.id.iv_select_privacy_login);
        type(activity, R.id.username, "alice");
        type(activity, R.id.password, "wrong123");

        click(activity, R.id.btn_login);

        // The wait ends once the request has been logged and the username field is enabled again,
        // so the failure reply has been handled.
        waitFor(() -> activity.findViewById(R.id.username).isEnabled() && backend.requests.contains("POST /user/login"));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity activity = openLogin();
        type(activity, R.id.username, "alice");

        click(activity, R.id.btn_login);

        // The empty password is caught on tap, before any request and without a wait.
        assertEquals("密码不能为空！", ((TextView) activity.findViewById(R.id.warningview)).getText().toString());
        assertFalse(backend.requests.contains("POST /user/login"));
    }
}
