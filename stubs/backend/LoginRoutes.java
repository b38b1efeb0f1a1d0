// Part of the backend stand-in: signing in with an SMS code or a third-party identity, binding a phone, and
// resetting a forgotten password. It checks the codes that AccountRoutes issued and keeps its records in memory.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginRoutes {
    /** send-verify-code types: 0 registering or binding a phone, 2 signing in, 3 resetting the password. */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_SMS_LOGIN = 2;
    public static final int TYPE_FIND_PASSWORD = 3;
    /** ret: the phone is already registered (the app offers to log in). */
    public static final int RET_PHONE_TAKEN = 705;
    /** ret: no account holds the phone (the SMS login page offers to register). */
    public static final int RET_NO_ACCOUNT = 709;
    /** ret: no account holds this third-party identity yet; data.nickname is the name it came with. */
    public static final int RET_NO_THIRD_ACCOUNT = 1008;
    /** ret: the code the request rests on is used up or was never issued. */
    public static final int RET_CODE_EXPIRED = 10004;

    private static final String FIND_PASSWORD_PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>找回密码</title></head>
            <body>
            <h3>找回密码</h3>
            <p><input id="phone" placeholder="手机号"></p>
            <p><input id="code" placeholder="图片验证码"> <img src="user/pic-code" onclick="this.src='user/pic-code?t='+Date.now()"></p>
            <p><input id="sms" placeholder="短信验证码"> <button onclick="send()">获取验证码</button></p>
            <p><input id="password" type="password" placeholder="新密码"></p>
            <p><button onclick="reset()">确定</button></p>
            <p id="tip"></p>
            <script>
            function v(id) { return document.getElementById(id).value; }
            function post(path, body, done) {
                fetch(path, {method: 'POST', body: new URLSearchParams(body)})
                    .then(function (r) { return r.json(); })
                    .then(function (e) { document.getElementById('tip').textContent = e.ret == 0 ? done : e.text; });
            }
            function send() { post('user/send-verify-code', {phone: v('phone'), code: v('code'), type: 3}, '验证码已发送'); }
            function reset() { post('user/find-password', {phone: v('phone'), verifyCode: v('sms'), password: v('password')}, '密码已重置，请重新登录'); }
            </script>
            </body></html>
            """;

    public static class Records {
        /** "type:openId" of a third-party identity -> the user name of the account it signs in to. */
        public final Map<String, String> thirdAccounts = new ConcurrentHashMap<>();
        /** Phones whose SMS code was checked (bind-phone, check-verify-code) and not yet used for an account. */
        public final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
        /** user id -> the status the app last reported (0 signed out, 1 active). */
        public final Map<Integer, Integer> statuses = new ConcurrentHashMap<>();
    }

    public static void register(BackendServer server) {
        BackendState state = server.state;
        AccountRoutes accounts = state.accounts;
        Records records = state.login;

        server.route("/user/sms-login", request -> {
            String phone = AccountRoutes.phone(request.require("phone"));
            checkSmsCode(accounts, phone, request.param("verifyCode"));
            AccountRoutes.Account account = accounts.accountOfPhone(phone);
            if (account == null) {
                throw new BackendServer.ApiError(RET_NO_ACCOUNT, "该手机号尚未注册");
            }
            return AccountRoutes.signIn(state, account);
        });

        server.route("/user/third-login", request -> {
            String key = request.require("thirdPartyType") + ":" + request.require("openId");
            AccountRoutes.Account account = accounts.accounts.get(records.thirdAccounts.getOrDefault(key, ""));
            if (account == null) {
                JSONObject data = new JSONObject();
                data.put("nickname", request.param("nickname"));
                throw new BackendServer.ApiError(RET_NO_THIRD_ACCOUNT, "请绑定手机号完成注册", data);
            }
            return AccountRoutes.signIn(state, account);
        });

        server.route("/user/bind-phone", request -> {
            String phone = AccountRoutes.phone(request.require("phone"));
            checkSmsCode(accounts, phone, request.param("verifyCode"));
            Integer uid = state.userOf(request);
            if (uid == null) {
                records.verifiedPhones.add(phone);
            } else if (accounts.accountOf(uid) != null) {
                accounts.accountOf(uid).phone = phone;
            }
            return "";
        });

        // Registering by phone: the SMS code is checked here, and /user/register then takes the phone.
        server.route("/user/check-verify-code", request -> {
            String phone = AccountRoutes.phone(request.require("phone"));
            checkSmsCode(accounts, phone, request.param("verifyCode"));
            records.verifiedPhones.add(phone);
            return "";
        });

        server.route("/user/third-login-register", request -> {
            // Signing in directly (ThirdLoginHelper) names no user: the account takes the third-party nickname.
            String username = request.param("username");
            if (username == null || username.isEmpty()) {
                username = request.require("nickname");
            }
            String phone = AccountRoutes.phone(request.param("phone"));
            if (phone != null && !records.verifiedPhones.remove(phone)) {
                throw new BackendServer.ApiError(RET_CODE_EXPIRED, "验证码已失效");
            }
            if (accounts.accounts.containsKey(username)) {
                throw new BackendServer.ApiError(AccountRoutes.RET_REFUSED, "用户名已存在");
            }
            AccountRoutes.Account account = new AccountRoutes.Account();
            account.uid = state.addUser(username);
            account.username = username;
            account.password = "";
            account.phone = phone == null ? "" : phone;
            account.gender = request.intParam("gender", 0);
            accounts.accounts.put(username, account);
            if (request.intParam("needBindThird", 0) == 1) {
                records.thirdAccounts.put(request.require("thirdPartyType") + ":" + request.require("openId"), username);
            }
            return AccountRoutes.signIn(state, account);
        });

        // The site's password reset page (R.string.find_password_url): the phone and picture code it sends the SMS
        // code for (type 3), then that code and the new password (find-password).
        server.route("/find-password", request -> new BackendServer.Page(FIND_PASSWORD_PAGE));

        // The password reset page: whether it shows the picture code, the picture itself, and the new password.
        server.route("/user/pic-code-status", request -> {
            JSONObject data = new JSONObject();
            data.put("open", accounts.captchaOpen ? 1 : 0);
            return data;
        });

        server.route("/user/pic-code", request -> {
            String code = accounts.digits(4);
            accounts.imageCodes.put(AccountRoutes.sessKey(request), code);
            return AccountRoutes.picture(code, "png");
        });

        server.route("/user/find-password", request -> {
            String phone = AccountRoutes.phone(request.require("phone"));
            checkSmsCode(accounts, phone, request.param("verifyCode"));
            AccountRoutes.Account account = accounts.accountOfPhone(phone);
            if (account == null) {
                throw new BackendServer.ApiError(RET_NO_ACCOUNT, "该手机号尚未注册");
            }
            account.password = AccountRoutes.password(request);
            return "";
        });

        // Status 0 is signing out: the session of the request's token ends.
        server.route("/user/status", request -> {
            Integer uid = state.userOf(request);
            if (uid != null) {
                int status = request.intParam("status", 0);
                records.statuses.put(uid, status);
                if (status == 0) {
                    String token = request.headers.get("token");
                    state.sessions.remove(token == null ? request.param("token") : token);
                }
            }
            return "";
        });
    }

    /** The SMS code last sent to the phone, used up by this check. */
    private static void checkSmsCode(AccountRoutes accounts, String phone, String code) throws BackendServer.ApiError {
        String expected = accounts.smsCodes.get(phone);
        if (expected == null) {
            throw new BackendServer.ApiError(RET_CODE_EXPIRED, "验证码已失效");
        }
        if (!expected.equals(code)) {
            throw new BackendServer.ApiError(AccountRoutes.RET_REFUSED, "验证码错误");
        }
        accounts.smsCodes.remove(phone);
    }
}
