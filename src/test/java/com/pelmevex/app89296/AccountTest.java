/*
 * Drives sign-up by phone, the new user's avatar, account deletion, phone binding, QQ account
 * binding, password reset and sign-in through real activities under Robolectric. Each test runs
 * against a local BackendServer whose state it seeds beforehand and inspects afterwards. setUp
 * starts the server, clears UserManager and sets the shared AppSettings switches to fixed values,
 * so every test starts signed out with the same settings. tearDown drains the main looper before
 * it clears the shared picture list and the user and stops the server. The helpers seed server
 * accounts, sign one in locally or open a page as its caller would.
 */
package com.pelmevex.app89296;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.activity.My.BindPhoneActivity;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app89296.activity.My.wallet.MyWalletDetailActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import draft.UploadDraftManager;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app89296.activity.Setting.adapter.AccountManagerAdapter;
import com.pelmevex.app89296.activity.login.BindAccountActivity;
import com.pelmevex.app89296.activity.login.LoginSmsActivity;
import com.pelmevex.app89296.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app89296.activity.login.RegistFillCodeActivity;
import com.pelmevex.app89296.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app89296.activity.login.RegistUserInfoActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app89296.util.AccountUtils;
import com.pelmevex.app89296.util.AppNavigator;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import account.UserManager;
import backend.AccountRoutes;
import backend.BackendServer;
import settings.AppSettings;

/**
 * Registering by phone, the new user's avatar, signing out, and what signing in leaves behind (the chat user,
 * the saved account), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server is started in setUp and stopped in tearDown. Tests read backend.state for what
     * the app stored and backend.requests for which calls were made, as "METHOD /path" strings.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserManager.getInstance().clear();
        AppSettings settings = AppSettings.getInstance();
        // AppSettings is a singleton shared by all tests. Marking the base settings loaded and
        // zeroing the switches below gives each test the same starting settings, whatever an
        // earlier test changed.
        settings.baseSettingLoaded = true;
        settings.registerMode = 0;
        settings.captchaMode = 0;
        settings.openIntelPhone = 0;
        settings.publishBindPhone = 0;
        // The server's own captcha flag is turned off as well, to match captchaMode 0 on the app
        // side.
        backend.state.accounts.captchaOpen = false;
        MyPageTest.enableClicks();
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper while the server is still up. Only then
        // are the shared picture list and the user cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // This list is shared and filled by hand in the avatar test. Clearing it keeps one test's
        // picture out of the next.
        MyApplication.getmSeletedImg().clear();
        UserManager.getInstance().clear();
        backend.stop();
    }

    /**
     * addUser on the server state yields the uid. The account is then filed under its username,
     * the same key the tests later read back, for example accounts.get("gina").
     */
    private AccountRoutes.Account addAccount(String username, String password, String phone) {
        AccountRoutes.Account account = new AccountRoutes.Account();
        account.uid = backend.state.addUser(username);
        account.username = username;
        account.password = password;
        account.phone = phone;
        backend.state.accounts.accounts.put(username, account);
        return account;
    }

    /**
     * After the tap, the main looper is idled so that work posted by the click runs before the
     * caller asserts. MyPageTest.enableClicks is then called again, so every tap in a test runs
     * under the same condition.
     */
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyPageTest.enableClicks();
    }

    private RegistFillCodeActivity openFillCode(String phone) {
        // What RegistIdentifyPhoneActivity opens once the server has sent the phone its code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistFillCodeActivity.class);
        // The code check below succeeds only if this phone matches a key the test put into
        // backend.state.accounts.smsCodes.
        intent.putExtra("regist_phone", phone);
        return Robolectric.buildActivity(RegistFillCodeActivity.class, intent).setup().get();
    }

    /**
     * Seeds code 246810 for the phone and follows the flow. The code page finishes and hands the
     * phone on as regist_key_phone_number. Signing up as gina on the next page must then store
     * 13800000011 as gina's phone on the server.
     */
    @Test
    public void theSmsCodeOfARegisteringPhoneGoesWithItToTheNewAccount() throws Exception {
        backend.state.accounts.smsCodes.put("13800000011", "246810");
        RegistFillCodeActivity fillCode = openFillCode("13800000011");
        LoginTest.type(fillCode, R.id.et_code, "246810");

        click(fillCode, R.id.btn_next);

        LoginTest.waitFor(fillCode::isFinishing);
        Intent next = LoginTest.nextStarted(fillCode, RegistUserInfoActivity.class);
        assertEquals("13800000011", next.getStringExtra("regist_key_phone_number"));
        RegistUserInfoActivity userInfo = Robolectric.buildActivity(RegistUserInfoActivity.class, next).setup().get();
        // The user info page must first have its sessKey before the sign-up is submitted.
        LoginTest.waitFor(() -> !userInfo.sessKey.isEmpty());
        LoginTest.type(userInfo, R.id.username, "gina");
        LoginTest.type(userInfo, R.id.password, "abc12345");
        click(userInfo, R.id.btn_next);
        LoginTest.waitFor(userInfo::isFinishing);
        assertEquals("13800000011", backend.state.accounts.accounts.get("gina").phone);
    }

    /**
     * Enters 111111 against the seeded 246810. The page shows its warning text and stays open, and
     * the server does not count the phone as verified.
     */
    @Test
    public void aWrongSmsCodeStaysOnThePage() throws Exception {
        backend.state.accounts.smsCodes.put("13800000012", "246810");
        RegistFillCodeActivity fillCode = openFillCode("13800000012");
        LoginTest.type(fillCode, R.id.et_code, "111111");

        click(fillCode, R.id.btn_next);

        // The answer arrives asynchronously, so the test waits until the warning view has text
        // before comparing it.
        LoginTest.waitFor(() -> ((TextView) fillCode.findViewById(R.id.warningview)).length() > 0);
        assertEquals("验证码错误", ((TextView) fillCode.findViewById(R.id.warningview)).getText().toString());
        assertFalse(fillCode.isFinishing());
        assertFalse(backend.state.login.verifiedPhones.contains("13800000012"));
    }

    private RegistUploadAvatarActivity openUploadAvatar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistUploadAvatarActivity.class);
        // Gender 1 is the only extra the tests give the avatar page.
        intent.putExtra("regist_key_gender", 1);
        return Robolectric.buildActivity(RegistUploadAvatarActivity.class, intent).setup().get();
    }

    /**
     * Signs ivy in and picks a three-byte file through PhotoActivity. The server must then store
     * an avatar URL ending in me.jpg for ivy's uid, the local user data must hold the same URL,
     * and fetching that URL from the server must return the same three bytes.
     */
    @Test
    public void thePickedAvatarBecomesTheNewUsersAvatar() throws Exception {
        int uid = WalletTest.signIn(backend, "ivy");
        RegistUploadAvatarActivity activity = openUploadAvatar();
        click(activity, R.id.iv_avatar);
        Intent pick = LoginTest.nextStarted(activity, PhotoActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // Three known bytes, so the download at the end can be compared byte for byte.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // What the picker leaves for its caller.
        MyApplication.getmSeletedImg().add(picture.getPath());
        // The result carries RESULT_OK and no data; the picture travels only through the shared
        // list filled above.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);

        click(activity, R.id.btn_next);

        LoginTest.waitFor(activity::isFinishing);
        String avatar = backend.state.mypage.avatars.get(uid);
        assertTrue(avatar.endsWith("me.jpg"));
        assertEquals(avatar, UserManager.getInstance().getUserData().getAvatar());
        HttpURLConnection served = (HttpURLConnection) new URL(avatar).openConnection();
        assertArrayEquals(new byte[]{1, 2, 3}, served.getInputStream().readAllBytes());
    }

    /**
     * With no picture chosen, tapping next only shows the toast. The page stays open and no upload
     * request reaches the server.
     */
    @Test
    public void finishingWithoutAPictureUploadsNothing() throws Exception {
        WalletTest.signIn(backend, "ivy");
        RegistUploadAvatarActivity activity = openUploadAvatar();

        click(activity, R.id.btn_next);

        assertEquals("请先选择头像", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(backend.requests.contains("POST /user/upload-avatar"));
    }

    /** Swipes the signed-in account's row on the account page and taps its delete button. */
    private ManagerAccountActivity deleteSignedInAccount() {
        ManagerAccountActivity screen = Robolectric.buildActivity(ManagerAccountActivity.class).setup().get();
        // The position comes from the adapter, so the click acts on the signed-in row whichever
        // position it has.
        int position = ((AccountManagerAdapter) screen.accountAdapter).getCurrentPosition();
        // onItemClick is called directly with a hand-made SwipeMenuBridge instead of swiping a
        // real row.
        screen.onItemClick(new SwipeMenuBridge(new SwipeMenuLayout(screen), -1, 0), position, 0, 0);
        return screen;
    }

    /**
     * Deleting the signed-in account signs it out. UserManager ends signed out, the server drops
     * the old token from its sessions, and MainTabActivity is started with restart true.
     */
    @Test
    public void deletingTheSignedInAccountEndsItsSession() throws Exception {
        WalletTest.signIn(backend, "jack");
        // The token is kept before the delete so the server's session map can be checked for it
        // afterwards.
        String token = UserManager.getInstance().getToken();

        ManagerAccountActivity screen = deleteSignedInAccount();

        LoginTest.waitFor(() -> !UserManager.getInstance().isLogin());
        assertFalse(backend.state.sessions.containsKey(token));
        assertTrue(LoginTest.nextStarted(screen, MainTabActivity.class).getBooleanExtra("restart", false));
    }

    /**
     * The server is stopped after sign-in, so the logout request fails. The page shows the failure
     * toast and the local session is kept.
     */
    @Test
    public void aLogoutTheServerNeverHeardKeepsTheUserSignedIn() throws Exception {
        WalletTest.signIn(backend, "jack");
        backend.stop();

        deleteSignedInAccount();

        LoginTest.waitFor(() -> "退出登录失败……".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserManager.getInstance().isLogin());
    }

    /** A signed-in account of the server's, as a login leaves it. */
    private AccountRoutes.Account signInAccount(String username, String phone) {
        // Builds the signed-in state by hand instead of logging in. The token "token-<uid>" is
        // entered in the server's sessions under the account's uid and set on UserManager's user,
        // so the server can map it back to this account. The phone argument is stored only on the
        // server account, never on the local user.
        AccountRoutes.Account account = addAccount(username, "secret12", phone);
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(account.uid);
        user.setUsername(username);
        user.setToken("token-" + account.uid);
        backend.state.sessions.put(user.getToken(), account.uid);
        UserManager.getInstance().setUserData(user);
        return account;
    }

    /**
     * mia has no phone, so the wallet shows its tip, and tapping it opens BindPhoneActivity for a
     * result. Binding with the code the server stored sets mia's phone on the server and returns
     * RESULT_BOUND. Feeding that result back to the wallet brings tipsType to 2.
     */
    @Test
    public void theWalletsTipBindsAPhoneAndGoesAway() throws Exception {
        AccountRoutes.Account mia = signInAccount("mia", "");
        MyWalletDetailActivity wallet = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        LoginTest.waitFor(() -> wallet.tipsLayout.getVisibility() == View.VISIBLE);
        wallet.tipsLayout.performClick();
        // The wallet waits for a result, and the request intent is needed later to deliver the
        // answer to it.
        ShadowActivity.IntentForResult bind = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        LoginTest.type(activity, R.id.et_phone, "13800000015");
        click(activity, R.id.tv_get_message);
        LoginTest.waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000015"));
        // The code is read from whatever the server stored for the phone, not typed as a constant.
        LoginTest.type(activity, R.id.et_check_sms, backend.state.accounts.smsCodes.get("13800000015"));

        click(activity, R.id.btn_next);

        LoginTest.waitFor(activity::isFinishing);
        assertEquals("13800000015", mia.phone);
        assertEquals(BindPhoneActivity.RESULT_BOUND, shadowOf(activity).getResultCode());
        shadowOf(wallet).receiveResult(bind.intent, shadowOf(activity).getResultCode(), null);
        // the wallet reloads: with a phone bound, its tip moves on to the pay password
        LoginTest.waitFor(() -> wallet.tipsType == 2);
    }

    /**
     * Sets publishBindPhone to 1 in the server's base settings, while setUp left the app's copy at
     * 0, and nora has no phone. Tapping publish on nora's saved draft must raise the bind-phone
     * dialog instead of posting. Confirming it opens VerifyBindPhoneActivity with
     * needQueryBindExcept true, and the forum stays empty.
     */
    @Test
    public void publishingWithoutABoundPhoneOffersToBindOne() throws Exception {
        backend.state.baseSetting.put("publishBindPhone", 1);
        AccountRoutes.Account nora = signInAccount("nora", "");
        PublishForumPageData page = new PublishForumPageData();
        page.target_fid = 1;
        page.title = "新帖";
        // The draft is written straight into the draft store under nora's uid. The forum id and
        // title travel inside the JSON page data serialized by fastjson.
        UploadDraftManager.insertDraft(-1L, 0, String.valueOf(nora.uid), "新帖", "正文", 0, "1", "社区", 0, "",
                JSON.toJSONString(page), 0);
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        RecyclerView list = MyDraftTest.rows(drafts, 0);
        LoginTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is laid out by hand so its first row exists as a child view that can be
        // clicked.
        list.layout(0, 0, 1000, 2000);

        list.getChildAt(0).findViewById(R.id.tv_publish).performClick();

        LoginTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog);
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布内容前请先绑定手机号", dialog.getContentView().getText().toString());
        dialog.getConfirmButton().performClick();
        assertTrue(LoginTest.nextStarted(drafts, VerifyBindPhoneActivity.class).getBooleanExtra("needQueryBindExcept", false));
        assertTrue(backend.state.forum.posts.isEmpty());
    }

    /** The account binding page as the third-party user info page opens it ("绑定已有账号"). */
    private BindAccountActivity openBindAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginFillUserInfoActivity.class);
        // These extras identify the QQ user. A successful bind shows up on the server as the key
        // "qq:qq-2", that is type and open id.
        intent.putExtra("third_login_open_id", "qq-2");
        intent.putExtra("third_login_type", "qq");
        intent.putExtra("third_login_username", "olga");
        intent.putExtra("third_login_unionId", "union-2");
        ThirdLoginFillUserInfoActivity fillUserInfo = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, intent).setup().get();
        click(fillUserInfo, R.id.tv_bind_account);
        // The intent the user info page started is used to build the bind page, just as the app
        // would open it.
        Intent next = LoginTest.nextStarted(fillUserInfo, BindAccountActivity.class);
        return Robolectric.buildActivity(BindAccountActivity.class, next).setup().get();
    }

    /**
     * Signing in with olga's existing password makes the server link qq:qq-2 to olga. The app is
     * then signed in as olga, and AccountUtils records qq as that uid's login type.
     */
    @Test
    public void aQqUserBindsTheirExistingAccountAndSignsIn() throws Exception {
        addAccount("olga", "secret12", "13800000016");
        BindAccountActivity activity = openBindAccount();
        LoginTest.type(activity, R.id.username, "olga");
        LoginTest.type(activity, R.id.password, "secret12");

        click(activity, R.id.btn_next);

        LoginTest.waitFor(activity::isFinishing);
        assertEquals("olga", backend.state.login.thirdAccounts.get("qq:qq-2"));
        assertEquals("olga", UserManager.getInstance().getUserName());
        assertEquals("qq", AccountUtils.getLoginType(UserManager.getInstance().getUid()));
    }

    /**
     * A wrong password shows the warning text, leaves qq:qq-2 unlinked and keeps the user signed
     * out.
     */
    @Test
    public void aWrongPasswordBindsNothing() throws Exception {
        addAccount("olga", "secret12", "13800000016");
        BindAccountActivity activity = openBindAccount();
        LoginTest.type(activity, R.id.username, "olga");
        LoginTest.type(activity, R.id.password, "wrong123");

        click(activity, R.id.btn_next);

        LoginTest.waitFor(() -> ((TextView) activity.findViewById(R.id.warningview)).length() > 0);
        assertEquals("用户名或密码错误", ((TextView) activity.findViewById(R.id.warningview)).getText().toString());
        assertFalse(backend.state.login.thirdAccounts.containsKey("qq:qq-2"));
        assertFalse(UserManager.getInstance().isLogin());
    }

    /**
     * The forget link opens SystemWebviewActivity with type_find_password true at HostManager.HOST
     * + "find-password". Fetching that URL from the running server must return a page that
     * mentions user/find-password.
     */
    @Test
    public void aSignedOutUserResetsThePasswordOnTheSitesPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the login layout, with its login button, is in place before clicking.
        LoginTest.waitFor(() -> login.findViewById(R.id.btn_login) != null);

        click(login, R.id.forget);

        Intent page = LoginTest.nextStarted(login, SystemWebviewActivity.class);
        assertTrue(page.getBooleanExtra("type_find_password", false));
        String url = page.getStringExtra("url");
        assertEquals(HostManager.HOST + "find-password", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("user/find-password"));
    }

    /**
     * Sets publishBindPhone on the app side directly, unlike the draft test. While pete has no
     * phone, buildRouteIntent returns null for the publish link and shows the dialog, whose
     * confirm opens VerifyBindPhoneActivity. Once a phone is set on the local user data, the same
     * link resolves to ForumPublishActivity.
     */
    @Test
    public void aPublishLinkAsksAUserWithoutAPhoneToBindOneFirst() throws Exception {
        AppSettings.getInstance().publishBindPhone = 1;
        signInAccount("pete", "");
        Activity host = Robolectric.setupActivity(Activity.class);
        String link = "pelmevex://forumpublish?fid=1";

        assertNull(AppNavigator.buildRouteIntent(host, link, null));

        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        LoginTest.nextStarted(host, VerifyBindPhoneActivity.class);
        // Bound, the same link opens the publish page.
        UserManager.getInstance().getUserData().setPhone("13800000017");
        assertEquals(ForumPublishActivity.class.getName(), AppNavigator.buildRouteIntent(host, link, null).getComponent().getClassName());
    }

    /**
     * kate's password is the same as her phone. Logging in must make kate's uid the chat client's
     * current user and save 13800000013 as her password, as getDecodeUserPassword reads it back.
     */
    @Test
    public void signingInSignsInToChatAndSavesThePasswordEvenWhenItIsThePhone() throws Exception {
        AccountRoutes.Account kate = addAccount("kate", "13800000013", "13800000013");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.waitFor(() -> login.findViewById(R.id.btn_login) != null);
        // The privacy box is ticked before the credentials are typed, as in each login test here.
        click(login, R.id.iv_select_privacy_login);
        LoginTest.type(login, R.id.username, "kate");
        LoginTest.type(login, R.id.password, "13800000013");

        click(login, R.id.btn_login);

        LoginTest.waitFor(login::isFinishing);
        assertEquals(String.valueOf(kate.uid), EMClient.getInstance().getCurrentUser());
        assertEquals("13800000013", AccountUtils.getLoginUser(kate.uid).getDecodeUserPassword());
    }

    /**
     * The saved entry holds the password Base64-encoded with NO_WRAP, the form
     * getDecodeUserPassword reads. After an sms-code login with phone 13800000014, the saved
     * password must still decode to secret12, not the phone.
     */
    @Test
    public void anSmsLoginKeepsTheSavedPasswordNotThePhone() throws Exception {
        AccountRoutes.Account liam = addAccount("liam", "secret12", "13800000014");
        // Saved on this device by an earlier password login.
        AccountUtils.saveLoginUser(new UserLoginEntity(liam.uid, "liam", "",
                Base64.encodeToString("secret12".getBytes(), Base64.NO_WRAP)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.waitFor(() -> login.findViewById(R.id.btn_login) != null);
        click(login, R.id.tv_sms_login);
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class, LoginTest.nextStarted(login, LoginSmsActivity.class)).setup().get();
        // As on the user info page, the sms page must have its sessKey before a code is requested.
        LoginTest.waitFor(() -> !sms.sessKey.isEmpty());
        click(sms, R.id.iv_select_privacy_login);
        LoginTest.type(sms, R.id.et_phone, "13800000014");
        click(sms, R.id.tv_get_message);
        LoginTest.waitFor(() -> backend.state.accounts.smsCodes.containsKey("13800000014"));
        LoginTest.type(sms, R.id.et_check_sms, backend.state.accounts.smsCodes.get("13800000014"));

        click(sms, R.id.btn_login);

        LoginTest.waitFor(sms::isFinishing);
        assertEquals("secret12", AccountUtils.getLoginUser(liam.uid).getDecodeUserPassword());
    }
}
