// Part of the backend stand-in: accounts and sign-in. It issues picture and SMS codes, checks them, and keeps
// accounts and session tokens in memory.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AccountRoutes {
    /** ret of a refused account request (wrong code, taken name, wrong password...); the text says which. */
    public static final int RET_REFUSED = 1;
    /** ret: the site asks for a bound phone first (the app offers VerifyBindPhoneActivity). */
    public static final int RET_NO_BOUND_PHONE = 10009;

    public static class Account {
        public int uid;
        public String username;
        public String password;
        public String phone;
        public int gender;
        /** "yyyy-MM-dd", or none. */
        public String birthday;
    }

    /** sessKey -> the picture code issued under it. */
    public final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    /** phone -> the SMS code last sent to it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** user name -> account. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Whether sending an SMS code first asks for the picture code. */
    public volatile boolean captchaOpen = true;
    private final SecureRandom random = new SecureRandom();

    public static void register(BackendServer server) {
        server.state.accounts.routes(server);
    }

    private void routes(BackendServer server) {
        BackendState state = server.state;

        server.route("/user/image-verify-code", request -> {
            String sessKey = request.param("sessKey");
            if (sessKey == null || sessKey.isEmpty()) {
                sessKey = UUID.randomUUID().toString();
            }
            String code = digits(4);
            imageCodes.put(sessKey, code);
            JSONObject data = new JSONObject();
            data.put("open", captchaOpen ? 1 : 0);
            data.put("captcha", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture(code, "jpg")));
            data.put("sessKey", sessKey);
            return data;
        });

        server.route("/user/send-verify-code", request -> {
            String phone = phone(request.require("phone"));
            if (captchaOpen) {
                String expected = imageCodes.remove(sessKey(request));
                if (expected == null || !expected.equalsIgnoreCase(String.valueOf(request.param("code")))) {
                    throw new BackendServer.ApiError(RET_REFUSED, "图片验证码错误");
                }
            }
            int type = request.intParam("type", 0);
            if (type == LoginRoutes.TYPE_SMS_LOGIN && accountOfPhone(phone) == null) {
                throw new BackendServer.ApiError(LoginRoutes.RET_NO_ACCOUNT, "该手机号尚未注册");
            }
            if (type == LoginRoutes.TYPE_FIND_PASSWORD && accountOfPhone(phone) == null) {
                throw new BackendServer.ApiError(LoginRoutes.RET_NO_ACCOUNT, "该手机号尚未注册");
            }
            if (type == LoginRoutes.TYPE_REGISTER && accountOfPhone(phone) != null) {
                throw new BackendServer.ApiError(LoginRoutes.RET_PHONE_TAKEN, "该手机已被注册");
            }
            smsCodes.put(phone, digits(6));
            return "";
        });

        server.route("/user/register", request -> {
            String username = request.require("username");
            String phone = phone(String.valueOf(request.params.getOrDefault("phone", "")));
            // The site's captchaMode 1 and 2 register without a picture code (AppSettings).
            int captchaMode = state.baseSetting.getIntValue("captchaMode");
            if (captchaOpen && captchaMode != 1 && captchaMode != 2) {
                String expected = imageCodes.remove(sessKey(request));
                if (expected == null) {
                    throw new BackendServer.ApiError(LoginRoutes.RET_CODE_EXPIRED, "验证码已失效");
                }
                if (!expected.equalsIgnoreCase(String.valueOf(request.param("code")))) {
                    throw new BackendServer.ApiError(RET_REFUSED, "图片验证码错误");
                }
            }
            if (!phone.isEmpty() && accountOfPhone(phone) != null) {
                throw new BackendServer.ApiError(LoginRoutes.RET_PHONE_TAKEN, "该手机已被注册");
            }
            // A phone is taken only with its SMS code checked (check-verify-code).
            if (!phone.isEmpty() && !state.login.verifiedPhones.contains(phone)) {
                throw new BackendServer.ApiError(LoginRoutes.RET_CODE_EXPIRED, "验证码已失效");
            }
            if (accounts.containsKey(username)) {
                throw new BackendServer.ApiError(RET_REFUSED, "用户名已存在");
            }
            Account account = new Account();
            account.uid = state.addUser(username);
            account.username = username;
            account.password = password(request);
            account.phone = phone;
            account.gender = request.intParam("gender", 0);
            accounts.put(username, account);
            state.login.verifiedPhones.remove(phone);
            return signIn(state, account);
        });

        server.route("/user/login", request -> {
            String username = request.require("username");
            Account account = accounts.get(username);
            if (account == null) {
                account = accountOfPhone(username);
            }
            if (account == null || !account.password.equals(password(request))) {
                throw new BackendServer.ApiError(RET_REFUSED, "用户名或密码错误");
            }
            // Binding a third-party identity to the account (BindAccountActivity): it signs in here from now on.
            String openId = request.param("openId");
            if (openId != null && !openId.isEmpty()) {
                state.login.thirdAccounts.put(request.require("thirdPartyType") + ":" + openId, account.username);
            }
            return signIn(state, account);
        });

        // The tip the login and registration pages show: the site's "login_tip" setting, "" when it sets none.
        server.route("/user/login-tip", request -> {
            JSONObject data = new JSONObject();
            String tip = state.baseSetting.getString("login_tip");
            data.put("login_tip", tip == null ? "" : tip);
            return data;
        });
    }

    /** The account that holds this phone, or null. */
    public Account accountOfPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account of this user id, or null. */
    public Account accountOf(int uid) {
        for (Account a : accounts.values()) {
            if (a.uid == uid) {
                return a;
            }
        }
        return null;
    }

    /** ret 10009 where the base setting's publishBindPhone (1) asks for a bound phone and the user has none. */
    static void requireBoundPhone(BackendState state, int uid) throws BackendServer.ApiError {
        Account account = state.accounts.accountOf(uid);
        if (state.baseSetting.getIntValue("publishBindPhone") == 1 && (account == null || account.phone.isEmpty())) {
            throw new BackendServer.ApiError(RET_NO_BOUND_PHONE, "发布内容前请先绑定手机号");
        }
    }

    /**
     * The phone a route is sent, as the routes keep it: a number alone, or with international numbers on its calling
     * code, a space and the number ("+852 51234567"). The number must fit its code: 1 and ten digits for +86 (kept
     * without the code, as a page without international numbers sends it), 5 to 15 digits for any other.
     */
    static String phone(String phone) throws BackendServer.ApiError {
        if (phone == null || phone.isEmpty()) {
            return phone;
        }
        String[] parts = phone.trim().split(" +", 2);
        String code = parts.length == 2 ? parts[0] : "+86";
        String number = parts[parts.length - 1];
        if (!code.matches("\\+\\d{1,4}") || !number.matches(code.equals("+86") ? "1\\d{10}" : "\\d{5,15}")) {
            throw new BackendServer.ApiError(RET_REFUSED, "手机号格式不正确");
        }
        return code.equals("+86") ? number : code + " " + number;
    }

    /** The key a picture code was issued under: "" for the picture that pages load by its address. */
    static String sessKey(BackendServer.Request request) {
        String sessKey = request.param("sessKey");
        return sessKey == null ? "" : sessKey;
    }

    /** The password as sent: Base64 when encode is 1. */
    static String password(BackendServer.Request request) throws BackendServer.ApiError {
        String password = request.require("password");
        if ("1".equals(request.param("encode"))) {
            return new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
        }
        return password;
    }

    static JSONObject signIn(BackendState state, Account account) {
        String token = UUID.randomUUID().toString();
        state.sessions.put(token, account.uid);
        JSONObject user = new JSONObject();
        user.put("user_id", account.uid);
        user.put("username", account.username);
        user.put("phone", account.phone);
        user.put("gender", account.gender);
        user.put("birthday", account.birthday);
        user.put("avatar", state.avatar(account.uid));
        user.put("token", token);
        return user;
    }

    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** The picture code in the format given ("png", "jpg"): the digits in black on white. */
    static byte[] picture(String code, String format) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 14, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
