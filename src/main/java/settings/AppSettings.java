package settings;

import account.UserManager;
import setting.BaseSettingCallback;

/**
 * The site's settings as the app currently knows them, with defaults until the server's base
 * setting is loaded.
 */
public class AppSettings {
    /** Set once the user has agreed to the privacy policy. */
    public static boolean agreedPrivacy = false;

    private static final AppSettings INSTANCE = new AppSettings();

    /** 0: a video post opens in the video detail page; any other value shows every post in the picture detail page. */
    public int paiDetailStyle = 0;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public int getPaiDetailStyle() {
        return paiDetailStyle;
    }

    /** True once the server's base setting has been received. */
    public boolean baseSettingLoaded = false;
    /** The page that explains clearing the wallet. */
    public String clearWalletUrl = "";
    /** 1 and 2: sign-up by phone number; any other value: the plain sign-up form. */
    public int registerMode = 0;
    /** 1: private chat is closed for this user, chatForbidMessage says why. */
    public int chatForbidStatus = 0;
    public String chatForbidMessage = "";
    /** 1: publishing starts on the forum picker page. */
    public int publishSelectMode = 0;
    /** 0: posts go to defaultFid; any other value: the user first picks a forum type. */
    public int publishTypeMode = 0;
    /** 0: the classic publish page, 1: the new editor, any other value: the rich editor. */
    public int publishMode = 0;
    public int defaultFid = 0;
    /** The site's name for its gold coins, from the base setting. */
    public String goldName = "金币";

    /** 1: phone numbers go with a country picked from a list (countryName, mobilePrefix); any other value: mainland numbers only. */
    public int phoneMode = 0;
    public String countryName = "中国";
    public String mobilePrefix = "+86";
    /** 1 and 2: registration asks for no image code; any other value asks for one. */
    public int captchaMode = 0;

    public int getPhoneMode() {
        return phoneMode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMobilePrefix() {
        return mobilePrefix;
    }

    public int getCaptchaMode() {
        return captchaMode;
    }

    /** Forgets the signed-out user's data. */
    public void clearUserInfo() {
        UserManager.getInstance().clearUser();
    }

    public boolean isBaseSettingLoaded() {
        return baseSettingLoaded;
    }

    /** Same as isBaseSettingLoaded: whether the base setting is at hand without asking the server. */
    public boolean hasBaseSetting() {
        return baseSettingLoaded;
    }

    /** The site's name for its gold coins. */
    public String getGoldName() {
        return goldName;
    }

    /**
     * Asks for the server's base setting; the callback hears whether it is loaded. The network
     * layer sets the values and baseSettingLoaded when the answer comes in.
     */
    public void requestBaseSetting(BaseSettingCallback callback) {
        if (callback != null) {
            callback.onBaseSettingReceived(baseSettingLoaded);
        }
    }

    public String getClearWalletUrl() {
        return clearWalletUrl;
    }

    public int getRegisterMode() {
        return registerMode;
    }

    public int getChatForbidStatus() {
        return chatForbidStatus;
    }

    public String getChatForbidMessage() {
        return chatForbidMessage;
    }

    public int getPublishSelectMode() {
        return publishSelectMode;
    }

    public int getPublishTypeMode() {
        return publishTypeMode;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public int getDefaultFid() {
        return defaultFid;
    }

    /** 1: the author tools show in the share panel. */
    public int authorMode = 0;
    /** 1: gifts are hidden across the site. */
    public int giftHidden = 0;
    /** 1: the account is an enterprise account, which cannot edit a make-friends profile. */
    public int enterpriseStatus = 0;

    public int getAuthorMode() {
        return authorMode;
    }

    public int getGiftHidden() {
        return giftHidden;
    }

    public int getEnterpriseStatus() {
        return enterpriseStatus;
    }

    /** Drops the cached base setting so the next request loads it again. */
    public void clear() {
        baseSettingLoaded = false;
    }
}
